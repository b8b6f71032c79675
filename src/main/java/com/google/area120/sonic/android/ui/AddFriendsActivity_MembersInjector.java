/*
 * Dagger member injector for AddFriendsActivity. It holds one provider per injected field, and
 * injectMembers asks each provider for a value and assigns it to the activity. The static inject
 * methods set a single field from a provider passed in, without needing an injector instance.
 */
package com.google.area120.sonic.android.ui;

import com.google.area120.sonic.android.core.FirebaseAccountManager;
import com.google.area120.sonic.android.core.SonicBackend;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Writes the two injected fields of AddFriendsActivity directly, so they must stay non-private.
 */
public final class AddFriendsActivity_MembersInjector implements MembersInjector<AddFriendsActivity> {
  private final Provider<FirebaseAccountManager> mAccountManagerProvider;
  private final Provider<SonicBackend> mSonicBackendProvider;

  public AddFriendsActivity_MembersInjector(
      Provider<FirebaseAccountManager> mAccountManagerProvider,
      Provider<SonicBackend> mSonicBackendProvider) {
    // These asserts run only when assertions are enabled; otherwise a null provider is stored and
    // fails only on its first get.
    assert mAccountManagerProvider != null;
    this.mAccountManagerProvider = mAccountManagerProvider;
    assert mSonicBackendProvider != null;
    this.mSonicBackendProvider = mSonicBackendProvider;
  }

  public static MembersInjector<AddFriendsActivity> create(
      Provider<FirebaseAccountManager> mAccountManagerProvider,
      Provider<SonicBackend> mSonicBackendProvider) {
    return new AddFriendsActivity_MembersInjector(mAccountManagerProvider, mSonicBackendProvider);
  }

  @Override
  public void injectMembers(AddFriendsActivity instance) {
    // A null activity is rejected before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection calls get again, so whether instances are shared depends on how the bound
    // types are scoped.
    instance.mAccountManager = mAccountManagerProvider.get();
    instance.mSonicBackend = mSonicBackendProvider.get();
  }

  /**
   * Sets only this field; the activity is not null-checked here.
   */
  public static void injectMAccountManager(
      AddFriendsActivity instance, Provider<FirebaseAccountManager> mAccountManagerProvider) {
    instance.mAccountManager = mAccountManagerProvider.get();
  }

  public static void injectMSonicBackend(
      AddFriendsActivity instance, Provider<SonicBackend> mSonicBackendProvider) {
    instance.mSonicBackend = mSonicBackendProvider.get();
  }
}
