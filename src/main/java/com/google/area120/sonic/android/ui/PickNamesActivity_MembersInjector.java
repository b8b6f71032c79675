/*
 * Fills the three @Inject fields of PickNamesActivity from providers supplied at construction.
 * injectMembers fetches a value from each provider per call and assigns it to the matching field,
 * while the static inject methods set one field at a time from a provider passed in.
 */
package com.google.area120.sonic.android.ui;

import android.os.Handler;

import com.google.area120.sonic.android.core.FirebaseAccountManager;
import com.google.area120.sonic.android.core.SonicBackend;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PickNamesActivity_MembersInjector implements MembersInjector<PickNamesActivity> {
  private final Provider<FirebaseAccountManager> mAccountManagerProvider;
  private final Provider<SonicBackend> mSonicBackendProvider;
  private final Provider<Handler> mHandlerProvider;

  public PickNamesActivity_MembersInjector(
      Provider<FirebaseAccountManager> mAccountManagerProvider,
      Provider<SonicBackend> mSonicBackendProvider,
      Provider<Handler> mHandlerProvider) {
    // These asserts run only when assertions are enabled; otherwise a null provider fails later,
    // at its first get.
    assert mAccountManagerProvider != null;
    this.mAccountManagerProvider = mAccountManagerProvider;
    assert mSonicBackendProvider != null;
    this.mSonicBackendProvider = mSonicBackendProvider;
    assert mHandlerProvider != null;
    this.mHandlerProvider = mHandlerProvider;
  }

  public static MembersInjector<PickNamesActivity> create(
      Provider<FirebaseAccountManager> mAccountManagerProvider,
      Provider<SonicBackend> mSonicBackendProvider,
      Provider<Handler> mHandlerProvider) {
    return new PickNamesActivity_MembersInjector(
        mAccountManagerProvider, mSonicBackendProvider, mHandlerProvider);
  }

  @Override
  public void injectMembers(PickNamesActivity instance) {
    // A null instance fails here with an explicit message instead of at the first field
    // assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mAccountManager = mAccountManagerProvider.get();
    instance.mSonicBackend = mSonicBackendProvider.get();
    instance.mHandler = mHandlerProvider.get();
  }

  /**
   * Each static helper calls get on its provider once and assigns only its own field, leaving the
   * other two untouched.
   */
  public static void injectMAccountManager(
      PickNamesActivity instance, Provider<FirebaseAccountManager> mAccountManagerProvider) {
    instance.mAccountManager = mAccountManagerProvider.get();
  }

  public static void injectMSonicBackend(
      PickNamesActivity instance, Provider<SonicBackend> mSonicBackendProvider) {
    instance.mSonicBackend = mSonicBackendProvider.get();
  }

  public static void injectMHandler(
      PickNamesActivity instance, Provider<Handler> mHandlerProvider) {
    instance.mHandler = mHandlerProvider.get();
  }
}
