/*
 * Supplies AnalyticsHelper instances through Dagger's Factory interface: each get() pulls a
 * FirebaseAnalytics from the held provider and passes it to the helper's constructor.
 */
package com.google.area120.sonic.android.core;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AnalyticsHelper_Factory implements Factory<AnalyticsHelper> {
  private final Provider<FirebaseAnalytics> analyticsProvider;

  public AnalyticsHelper_Factory(Provider<FirebaseAnalytics> analyticsProvider) {
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public AnalyticsHelper get() {
    // Nothing is cached here, so each call returns a new AnalyticsHelper.
    return new AnalyticsHelper(analyticsProvider.get());
  }

  public static Factory<AnalyticsHelper> create(Provider<FirebaseAnalytics> analyticsProvider) {
    return new AnalyticsHelper_Factory(analyticsProvider);
  }
}
