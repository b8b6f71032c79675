/*
 * Fills ProfileActivity's four injected fields from Dagger providers. The constructor or create
 * stores one provider per field. injectMembers then calls get() on each provider and assigns the
 * results in this order: API client builder, account manager, message listener, handler. Each
 * static inject method sets one field from a provider passed to it, without needing an injector
 * instance.
 */
package com.google.area120.sonic.android.ui;

import android.os.Handler;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.area120.sonic.android.core.FirebaseAccountManager;
import com.google.area120.sonic.android.core.FirebaseMessageListener;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfileActivity_MembersInjector
    implements MembersInjector<ProfileActivity> {
  /**
   * One provider per injected field, held for the injector's lifetime and asked for a value again
   * on every injectMembers call.
   */
  private final Provider<GoogleApiClient.Builder> mApiClientBuilderProvider;

  private final Provider<FirebaseAccountManager> mAccountManagerProvider;

  private final Provider<FirebaseMessageListener> mMessageListenerProvider;

  private final Provider<Handler> mHandlerProvider;

  public ProfileActivity_MembersInjector(
      Provider<GoogleApiClient.Builder> mApiClientBuilderProvider,
      Provider<FirebaseAccountManager> mAccountManagerProvider,
      Provider<FirebaseMessageListener> mMessageListenerProvider,
      Provider<Handler> mHandlerProvider) {
    // These asserts run only when Java assertions are enabled; otherwise a null provider is stored
    // and fails later with a NullPointerException at get() in injectMembers.
    assert mApiClientBuilderProvider != null;
    this.mApiClientBuilderProvider = mApiClientBuilderProvider;
    assert mAccountManagerProvider != null;
    this.mAccountManagerProvider = mAccountManagerProvider;
    assert mMessageListenerProvider != null;
    this.mMessageListenerProvider = mMessageListenerProvider;
    assert mHandlerProvider != null;
    this.mHandlerProvider = mHandlerProvider;
  }

  @Override
  public void injectMembers(ProfileActivity instance) {
    // Checked first so that a null activity fails before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each field takes whatever its provider returns at this call, so whether injecting twice
    // yields the same objects depends on the provider.
    instance.mApiClientBuilder = mApiClientBuilderProvider.get();
    instance.mAccountManager = mAccountManagerProvider.get();
    instance.mMessageListener = mMessageListenerProvider.get();
    instance.mHandler = mHandlerProvider.get();
  }

  public static MembersInjector<ProfileActivity> create(
      Provider<GoogleApiClient.Builder> mApiClientBuilderProvider,
      Provider<FirebaseAccountManager> mAccountManagerProvider,
      Provider<FirebaseMessageListener> mMessageListenerProvider,
      Provider<Handler> mHandlerProvider) {
    return new ProfileActivity_MembersInjector(
        mApiClientBuilderProvider,
        mAccountManagerProvider,
        mMessageListenerProvider,
        mHandlerProvider);
  }

  /**
   * Unlike injectMembers, these do not check for null; a null instance fails with the language's
   * own NullPointerException at the assignment.
   */
  public static void injectMApiClientBuilder(ProfileActivity instance,
      Provider<GoogleApiClient.Builder> mApiClientBuilderProvider) {
    instance.mApiClientBuilder = mApiClientBuilderProvider.get();
  }

  public static void injectMAccountManager(ProfileActivity instance,
      Provider<FirebaseAccountManager> mAccountManagerProvider) {
    instance.mAccountManager = mAccountManagerProvider.get();
  }

  public static void injectMMessageListener(ProfileActivity instance,
      Provider<FirebaseMessageListener> mMessageListenerProvider) {
    instance.mMessageListener = mMessageListenerProvider.get();
  }

  public static void injectMHandler(ProfileActivity instance,
      Provider<Handler> mHandlerProvider) {
    instance.mHandler = mHandlerProvider.get();
  }
}
