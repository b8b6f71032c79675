/*
 * Builds FirebaseMessageListener objects for Dagger from six providers: a context, a main Handler,
 * an analytics helper, the account manager, the backend and a message reader. The constructor
 * stores each provider after an assert check. get asks each provider once and constructs a new
 * listener, and create is a static wrapper over the constructor.
 */
package com.google.area120.sonic.android.core;

import android.content.Context;
import android.os.Handler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FirebaseMessageListener_Factory implements Factory<FirebaseMessageListener> {

  private final Provider<Context> contextProvider;

  /**
   * Supplies the Handler that is passed as the listener's second constructor argument.
   */
  private final Provider<Handler> mainHandlerProvider;

  private final Provider<AnalyticsHelper> analyticsHelperProvider;

  private final Provider<FirebaseAccountManager> accountManagerProvider;

  private final Provider<SonicBackend> sonicBackendProvider;

  private final Provider<SonicMessageReader> sonicMessageReaderProvider;

  public FirebaseMessageListener_Factory(
      Provider<Context> contextProvider,
      Provider<Handler> mainHandlerProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<FirebaseAccountManager> accountManagerProvider,
      Provider<SonicBackend> sonicBackendProvider,
      Provider<SonicMessageReader> sonicMessageReaderProvider) {
    // Asserts take effect only when Java assertions are enabled.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert mainHandlerProvider != null;
    this.mainHandlerProvider = mainHandlerProvider;
    assert analyticsHelperProvider != null;
    this.analyticsHelperProvider = analyticsHelperProvider;
    assert accountManagerProvider != null;
    this.accountManagerProvider = accountManagerProvider;
    assert sonicBackendProvider != null;
    this.sonicBackendProvider = sonicBackendProvider;
    assert sonicMessageReaderProvider != null;
    this.sonicMessageReaderProvider = sonicMessageReaderProvider;
  }

  @Override
  public FirebaseMessageListener get() {
    // Each provider is queried once per call, in declaration order, and a new listener is returned
    // each time.
    return new FirebaseMessageListener(
        contextProvider.get(),
        mainHandlerProvider.get(),
        analyticsHelperProvider.get(),
        accountManagerProvider.get(),
        sonicBackendProvider.get(),
        sonicMessageReaderProvider.get());
  }

  /**
   * Takes the same six providers, in the same order, as the constructor.
   */
  public static Factory<FirebaseMessageListener> create(
      Provider<Context> contextProvider,
      Provider<Handler> mainHandlerProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<FirebaseAccountManager> accountManagerProvider,
      Provider<SonicBackend> sonicBackendProvider,
      Provider<SonicMessageReader> sonicMessageReaderProvider) {
    return new FirebaseMessageListener_Factory(
        contextProvider,
        mainHandlerProvider,
        analyticsHelperProvider,
        accountManagerProvider,
        sonicBackendProvider,
        sonicMessageReaderProvider);
  }
}
