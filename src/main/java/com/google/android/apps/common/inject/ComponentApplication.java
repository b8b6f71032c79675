package com.google.android.apps.common.inject;

import android.app.Application;

/**
 * An Application that holds its root Dagger component, built on first use from newBuilder().
 */
public abstract class ComponentApplication<C, CB extends ApplicationComponentBuilder<C>>
    extends Application {
  private C component;

  /** Returns a builder with every module the component needs already set. */
  protected abstract CB newBuilder();

  public synchronized C component() {
    if (component == null) {
      component = newBuilder().build();
    }
    return component;
  }
}
