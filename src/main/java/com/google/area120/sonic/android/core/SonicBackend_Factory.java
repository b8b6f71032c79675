/*
 * Supplies SonicBackend to the dependency graph: each get() constructs a new SonicBackend from the
 * current values of the executor and channel-builder providers.
 */
package com.google.area120.sonic.android.core;

import com.google.common.util.concurrent.ListeningExecutorService;

import dagger.internal.Factory;

import io.grpc.okhttp.OkHttpChannelBuilder;

import javax.inject.Provider;

public final class SonicBackend_Factory implements Factory<SonicBackend> {
  private final Provider<ListeningExecutorService> executorProvider;

  private final Provider<OkHttpChannelBuilder> channelBuilderProvider;

  public SonicBackend_Factory(
      Provider<ListeningExecutorService> executorProvider,
      Provider<OkHttpChannelBuilder> channelBuilderProvider) {
    // These asserts run only when assertions are enabled; otherwise a null provider surfaces at
    // the first get().
    assert executorProvider != null;
    this.executorProvider = executorProvider;
    assert channelBuilderProvider != null;
    this.channelBuilderProvider = channelBuilderProvider;
  }

  @Override
  public SonicBackend get() {
    return new SonicBackend(executorProvider.get(), channelBuilderProvider.get());
  }

  public static Factory<SonicBackend> create(
      Provider<ListeningExecutorService> executorProvider,
      Provider<OkHttpChannelBuilder> channelBuilderProvider) {
    return new SonicBackend_Factory(executorProvider, channelBuilderProvider);
  }
}
