/*
 * Fills the three injected fields of LoungeActivity from Providers supplied at construction.
 * injectMembers sets all three fields in one call. The static inject methods each set a single
 * field from a Provider passed in. A Provider's get() is called again on each injection, so
 * whether an activity gets a shared or a new object depends on that provider.
 */
package com.google.area120.sonic.android.ui;

import android.os.Handler;

import com.google.area120.sonic.android.core.FirebaseAccountManager;
import com.google.area120.sonic.android.core.FirebaseLoungeListener;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoungeActivity_MembersInjector implements MembersInjector<LoungeActivity> {
  private final Provider<Handler> mHandlerProvider;

  private final Provider<FirebaseAccountManager> mAccountManagerProvider;

  private final Provider<FirebaseLoungeListener> mLoungeListenerProvider;

  public LoungeActivity_MembersInjector(
      Provider<Handler> mHandlerProvider,
      Provider<FirebaseAccountManager> mAccountManagerProvider,
      Provider<FirebaseLoungeListener> mLoungeListenerProvider) {
    // These null checks only run when Java assertions are enabled; otherwise a null provider is
    // stored and fails later, when get() is called.
    assert mHandlerProvider != null;
    this.mHandlerProvider = mHandlerProvider;
    assert mAccountManagerProvider != null;
    this.mAccountManagerProvider = mAccountManagerProvider;
    assert mLoungeListenerProvider != null;
    this.mLoungeListenerProvider = mLoungeListenerProvider;
  }

  public static MembersInjector<LoungeActivity> create(
      Provider<Handler> mHandlerProvider,
      Provider<FirebaseAccountManager> mAccountManagerProvider,
      Provider<FirebaseLoungeListener> mLoungeListenerProvider) {
    return new LoungeActivity_MembersInjector(
        mHandlerProvider, mAccountManagerProvider, mLoungeListenerProvider);
  }

  @Override
  public void injectMembers(LoungeActivity instance) {
    // A null activity fails here with a clear message instead of failing on the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The fields are set in this order: handler, account manager, then lounge listener.
    instance.mHandler = mHandlerProvider.get();
    instance.mAccountManager = mAccountManagerProvider.get();
    instance.mLoungeListener = mLoungeListenerProvider.get();
  }

  /**
   * Unlike injectMembers, these methods do not check for a null instance, so a null activity
   * throws from the field write.
   */
  public static void injectMHandler(
      LoungeActivity instance, Provider<Handler> mHandlerProvider) {
    instance.mHandler = mHandlerProvider.get();
  }

  public static void injectMAccountManager(
      LoungeActivity instance, Provider<FirebaseAccountManager> mAccountManagerProvider) {
    instance.mAccountManager = mAccountManagerProvider.get();
  }

  public static void injectMLoungeListener(
      LoungeActivity instance, Provider<FirebaseLoungeListener> mLoungeListenerProvider) {
    instance.mLoungeListener = mLoungeListenerProvider.get();
  }
}
