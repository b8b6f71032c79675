/*
 * Connects SystemServiceModule.provideWallpaperService to Dagger's Factory contract, turning a
 * module method plus a Context provider into an object that generated components call for
 * WallpaperManager instances.
 */
package com.google.android.apps.common.inject;

import android.app.WallpaperManager;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory that builds a WallpaperManager through SystemServiceModule, asking
 * contextProvider for a Context again on every get().
 */
public final class SystemServiceModule_ProvideWallpaperServiceFactory implements Factory<WallpaperManager> {
  private final SystemServiceModule module;
  private final Provider<Context> contextProvider;

  public SystemServiceModule_ProvideWallpaperServiceFactory(SystemServiceModule module, Provider<Context> contextProvider) {
    // Asserts are skipped unless assertions are enabled, so null arguments are not reliably caught
    // here.
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public WallpaperManager get() {
    // The module result must be non-null; Preconditions.checkNotNull throws NullPointerException
    // with the given message instead of returning null.
    return Preconditions.checkNotNull(module.provideWallpaperService(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<WallpaperManager> create(SystemServiceModule module, Provider<Context> contextProvider) {
    return new SystemServiceModule_ProvideWallpaperServiceFactory(module, contextProvider);
  }
}
