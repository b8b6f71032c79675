/*
 * Adapts CoreModule.provideFirebaseAnalytics to Dagger's Factory interface. get() fetches a
 * Context from the held provider, calls the module method and rejects a null result.
 */
package com.google.area120.sonic.android.core;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CoreModule_ProvideFirebaseAnalyticsFactory
    implements Factory<FirebaseAnalytics> {
  private final Provider<Context> contextProvider;

  public CoreModule_ProvideFirebaseAnalyticsFactory(Provider<Context> contextProvider) {
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public FirebaseAnalytics get() {
    // A null result throws NullPointerException with the message below, so consumers such as
    // AnalyticsHelper never receive null from this path.
    return Preconditions.checkNotNull(
        CoreModule.provideFirebaseAnalytics(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FirebaseAnalytics> create(Provider<Context> contextProvider) {
    return new CoreModule_ProvideFirebaseAnalyticsFactory(contextProvider);
  }

  /**
   * Unlike get(), this returns whatever the module method gives, null included.
   */
  public static FirebaseAnalytics proxyProvideFirebaseAnalytics(Context context) {
    return CoreModule.provideFirebaseAnalytics(context);
  }
}
