/*
 * Builds a FirebaseAccountManager for Dagger from four providers. The constructor stores the
 * providers. Each get call asks every provider for one value and passes the values in the order
 * context, backend, executor, preferences. create is a static shortcut to the constructor.
 */
package com.google.area120.sonic.android.core;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.common.util.concurrent.ListeningExecutorService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FirebaseAccountManager_Factory implements Factory<FirebaseAccountManager> {

  private final Provider<Context> contextProvider;

  private final Provider<SonicBackend> sonicBackendProvider;

  private final Provider<ListeningExecutorService> executorProvider;

  private final Provider<SharedPreferences> preferencesProvider;

  public FirebaseAccountManager_Factory(
      Provider<Context> contextProvider,
      Provider<SonicBackend> sonicBackendProvider,
      Provider<ListeningExecutorService> executorProvider,
      Provider<SharedPreferences> preferencesProvider) {
    // These asserts take effect only when Java assertions are enabled.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert sonicBackendProvider != null;
    this.sonicBackendProvider = sonicBackendProvider;
    assert executorProvider != null;
    this.executorProvider = executorProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public FirebaseAccountManager get() {
    // Each call constructs a new FirebaseAccountManager, and the argument order must match the
    // parameter order of its constructor.
    return new FirebaseAccountManager(
        contextProvider.get(),
        sonicBackendProvider.get(),
        executorProvider.get(),
        preferencesProvider.get());
  }

  /**
   * Static counterpart of the constructor, returned as the Factory interface type so callers
   * depend only on get.
   */
  public static Factory<FirebaseAccountManager> create(
      Provider<Context> contextProvider,
      Provider<SonicBackend> sonicBackendProvider,
      Provider<ListeningExecutorService> executorProvider,
      Provider<SharedPreferences> preferencesProvider) {
    return new FirebaseAccountManager_Factory(
        contextProvider, sonicBackendProvider, executorProvider, preferencesProvider);
  }
}
