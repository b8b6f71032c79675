/*
 * Implements Factory<Looper> by calling ApplicationModule.provideMainLooper on each get(). Since
 * that returns Looper.getMainLooper(), every call yields the same main-thread Looper.
 */
package com.google.android.apps.common.inject;

import android.os.Looper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory that asks ApplicationModule for the Looper again on every get().
 */
public final class ApplicationModule_ProvideMainLooperFactory implements Factory<Looper> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideMainLooperFactory(ApplicationModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Looper get() {
    // If the module returns null, checkNotNull throws NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideMainLooper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Looper> create(ApplicationModule module) {
    return new ApplicationModule_ProvideMainLooperFactory(module);
  }
}
