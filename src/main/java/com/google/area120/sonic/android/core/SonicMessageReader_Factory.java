/*
 * Dagger factory that builds a SonicMessageReader from five injected providers. Each call to get()
 * takes one value from every provider and constructs a new reader with them. The static create()
 * method is a shortcut that returns a new factory around the same providers. The providers are
 * checked for null only by assert statements.
 */
package com.google.area120.sonic.android.core;

import android.content.Context;

import com.google.common.util.concurrent.ListeningExecutorService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SonicMessageReader_Factory implements Factory<SonicMessageReader> {
  private final Provider<Context> contextProvider;
  private final Provider<ListeningExecutorService> sharedExecutorProvider;
  private final Provider<AnalyticsHelper> analyticsHelperProvider;
  private final Provider<FirebaseAccountManager> accountManagerProvider;
  private final Provider<SonicBackend> sonicBackendProvider;

  public SonicMessageReader_Factory(Provider<Context> contextProvider,
      Provider<ListeningExecutorService> sharedExecutorProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<FirebaseAccountManager> accountManagerProvider,
      Provider<SonicBackend> sonicBackendProvider) {
    // These asserts run only when assertions are enabled; otherwise a null provider is stored and
    // fails with a NullPointerException on the first get().
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert sharedExecutorProvider != null;
    this.sharedExecutorProvider = sharedExecutorProvider;
    assert analyticsHelperProvider != null;
    this.analyticsHelperProvider = analyticsHelperProvider;
    assert accountManagerProvider != null;
    this.accountManagerProvider = accountManagerProvider;
    assert sonicBackendProvider != null;
    this.sonicBackendProvider = sonicBackendProvider;
  }

  @Override
  public SonicMessageReader get() {
    // Providers are queried on every call, in the order of the constructor's parameters, so each
    // call yields a new reader.
    return new SonicMessageReader(
        contextProvider.get(), 
        sharedExecutorProvider.get(), 
        analyticsHelperProvider.get(), 
        accountManagerProvider.get(), 
        sonicBackendProvider.get());
  }

  /**
   * Static entry point that wraps the providers in a new factory without extra checks.
   */
  public static Factory<SonicMessageReader> create(Provider<Context> contextProvider,
      Provider<ListeningExecutorService> sharedExecutorProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<FirebaseAccountManager> accountManagerProvider,
      Provider<SonicBackend> sonicBackendProvider) {  
    return new SonicMessageReader_Factory(
        contextProvider, sharedExecutorProvider, analyticsHelperProvider, accountManagerProvider, sonicBackendProvider);
  }
}
