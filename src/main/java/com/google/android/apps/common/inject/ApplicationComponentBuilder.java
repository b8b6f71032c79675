package com.google.android.apps.common.inject;

/**
 * Builder of an application's root component, as returned by ComponentApplication.newBuilder().
 */
public interface ApplicationComponentBuilder<C> {
  C build();
}
