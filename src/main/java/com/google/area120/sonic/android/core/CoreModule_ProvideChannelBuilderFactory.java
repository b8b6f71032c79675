/*
 * Adapts CoreModule.provideChannelBuilder to Dagger's Factory interface for gRPC OkHttp channel
 * builders. The three providers are held and asked for their values only when get() runs. Each
 * get() therefore draws a Context, executor and SharedPreferences at that moment and asks the
 * module for a builder. The static proxy method calls the same module method directly with values
 * the caller already has.
 */
package com.google.area120.sonic.android.core;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.common.util.concurrent.ListeningExecutorService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.grpc.okhttp.OkHttpChannelBuilder;

import javax.inject.Provider;

public final class CoreModule_ProvideChannelBuilderFactory implements Factory<OkHttpChannelBuilder> {
  private final Provider<Context> contextProvider;

  private final Provider<ListeningExecutorService> executorProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public CoreModule_ProvideChannelBuilderFactory(
      Provider<Context> contextProvider,
      Provider<ListeningExecutorService> executorProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    // Asserts run only when assertions are enabled; otherwise a null provider is stored and fails
    // later, at get().
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert executorProvider != null;
    this.executorProvider = executorProvider;
    assert sharedPreferencesProvider != null;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public OkHttpChannelBuilder get() {
    // A null from the module method becomes a NullPointerException carrying this message instead
    // of reaching the injection site.
    return Preconditions.checkNotNull(
        CoreModule.provideChannelBuilder(
            contextProvider.get(), executorProvider.get(), sharedPreferencesProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OkHttpChannelBuilder> create(
      Provider<Context> contextProvider,
      Provider<ListeningExecutorService> executorProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new CoreModule_ProvideChannelBuilderFactory(
        contextProvider, executorProvider, sharedPreferencesProvider);
  }

  /**
   * Skips the null check that get() performs, so a null from the module method is passed through
   * unchanged.
   */
  public static OkHttpChannelBuilder proxyProvideChannelBuilder(
      Context context, ListeningExecutorService executor, SharedPreferences sharedPreferences) {
    return CoreModule.provideChannelBuilder(context, executor, sharedPreferences);
  }
}
