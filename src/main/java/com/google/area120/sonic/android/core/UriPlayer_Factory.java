/*
 * Builds a UriPlayer on each get call, passing it the Context and ListeningExecutorService
 * supplied by the two providers, so each call constructs a new instance.
 */
package com.google.area120.sonic.android.core;

import android.content.Context;

import com.google.common.util.concurrent.ListeningExecutorService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UriPlayer_Factory implements Factory<UriPlayer> {
  private final Provider<Context> contextProvider;

  private final Provider<ListeningExecutorService> executorServiceProvider;

  public UriPlayer_Factory(
      Provider<Context> contextProvider,
      Provider<ListeningExecutorService> executorServiceProvider) {
    // These asserts check only when assertions are enabled; otherwise a null provider fails later,
    // in get.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert executorServiceProvider != null;
    this.executorServiceProvider = executorServiceProvider;
  }

  @Override
  public UriPlayer get() {
    return new UriPlayer(contextProvider.get(), executorServiceProvider.get());
  }

  public static Factory<UriPlayer> create(
      Provider<Context> contextProvider,
      Provider<ListeningExecutorService> executorServiceProvider) {
    return new UriPlayer_Factory(contextProvider, executorServiceProvider);
  }
}
