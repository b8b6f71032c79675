/*
 * Supplies a Vibrator to Dagger-generated code by calling SystemServiceModule.provideVibrator with
 * a Context fetched from contextProvider each time get() runs.
 */
package com.google.android.apps.common.inject;

import android.content.Context;
import android.os.Vibrator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SystemServiceModule_ProvideVibratorFactory implements Factory<Vibrator> {
  private final SystemServiceModule module;
  private final Provider<Context> contextProvider;

  public SystemServiceModule_ProvideVibratorFactory(SystemServiceModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public Vibrator get() {
    // Null from the module becomes a NullPointerException with this message rather than a null
    // Vibrator being returned.
    return Preconditions.checkNotNull(module.provideVibrator(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Each call builds a new factory; nothing is cached or shared between calls.
   */
  public static Factory<Vibrator> create(SystemServiceModule module, Provider<Context> contextProvider) {
    return new SystemServiceModule_ProvideVibratorFactory(module, contextProvider);
  }
}
