/*
 * Dagger factory for SonicMessageWriter. It holds one Provider per constructor parameter and
 * creates a writer on demand by asking each provider for its value.
 */
package com.google.area120.sonic.android.core;

import com.google.common.util.concurrent.ListeningExecutorService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SonicMessageWriter_Factory implements Factory<SonicMessageWriter> {
  private final Provider<ListeningExecutorService> executorProvider;

  private final Provider<FirebaseAccountManager> accountManagerProvider;

  private final Provider<FirebaseMessageListener> firebaseMessageListenerProvider;

  private final Provider<AnalyticsHelper> analyticsHelperProvider;

  private final Provider<SonicBackend> sonicBackendProvider;

  /**
   * The null checks are Java asserts, so they run only when assertions are enabled; otherwise a
   * null provider fails later, on the first get().
   */
  public SonicMessageWriter_Factory(
      Provider<ListeningExecutorService> executorProvider,
      Provider<FirebaseAccountManager> accountManagerProvider,
      Provider<FirebaseMessageListener> firebaseMessageListenerProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<SonicBackend> sonicBackendProvider) {
    assert executorProvider != null;
    this.executorProvider = executorProvider;
    assert accountManagerProvider != null;
    this.accountManagerProvider = accountManagerProvider;
    assert firebaseMessageListenerProvider != null;
    this.firebaseMessageListenerProvider = firebaseMessageListenerProvider;
    assert analyticsHelperProvider != null;
    this.analyticsHelperProvider = analyticsHelperProvider;
    assert sonicBackendProvider != null;
    this.sonicBackendProvider = sonicBackendProvider;
  }

  /**
   * Every call builds a new writer and calls every provider again, in the constructor's parameter
   * order, so any sharing of instances depends on the providers themselves.
   */
  @Override
  public SonicMessageWriter get() {
    return new SonicMessageWriter(
        executorProvider.get(),
        accountManagerProvider.get(),
        firebaseMessageListenerProvider.get(),
        analyticsHelperProvider.get(),
        sonicBackendProvider.get());
  }

  /**
   * Static entry point that only wraps the constructor and returns the factory under its Factory
   * interface.
   */
  public static Factory<SonicMessageWriter> create(
      Provider<ListeningExecutorService> executorProvider,
      Provider<FirebaseAccountManager> accountManagerProvider,
      Provider<FirebaseMessageListener> firebaseMessageListenerProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<SonicBackend> sonicBackendProvider) {
    return new SonicMessageWriter_Factory(
        executorProvider,
        accountManagerProvider,
        firebaseMessageListenerProvider,
        analyticsHelperProvider,
        sonicBackendProvider);
  }
}
