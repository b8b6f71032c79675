/*
 * Fills the injected mAccountManager field of FcmInstanceIdService from a FirebaseAccountManager
 * provider. injectMembers uses the provider held by this object and draws a value from it on each
 * call. The static helper does the same write with a provider the caller passes in.
 */
package com.google.area120.sonic.android.core;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FcmInstanceIdService_MembersInjector
    implements MembersInjector<FcmInstanceIdService> {
  private final Provider<FirebaseAccountManager> mAccountManagerProvider;

  public FcmInstanceIdService_MembersInjector(
      Provider<FirebaseAccountManager> mAccountManagerProvider) {
    assert mAccountManagerProvider != null;
    this.mAccountManagerProvider = mAccountManagerProvider;
  }

  public static MembersInjector<FcmInstanceIdService> create(
      Provider<FirebaseAccountManager> mAccountManagerProvider) {
    return new FcmInstanceIdService_MembersInjector(mAccountManagerProvider);
  }

  @Override
  public void injectMembers(FcmInstanceIdService instance) {
    // A null instance fails at once with an explicit message rather than a bare
    // NullPointerException on the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    } else {
      instance.mAccountManager = mAccountManagerProvider.get();
    }
  }

  /**
   * There is no null check here: a null instance throws NullPointerException when the field is
   * assigned.
   */
  public static void injectMAccountManager(
      FcmInstanceIdService instance, Provider<FirebaseAccountManager> mAccountManagerProvider) {
    instance.mAccountManager = mAccountManagerProvider.get();
  }
}
