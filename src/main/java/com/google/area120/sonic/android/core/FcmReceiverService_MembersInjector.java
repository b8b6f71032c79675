/*
 * Fills the two injectable fields of an FcmReceiverService from providers held since construction.
 * create builds the injector, and injectMembers then pulls one value from each provider per call
 * and writes it into the instance. The two static methods each set a single field from a provider
 * passed in at call time.
 */
package com.google.area120.sonic.android.core;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FcmReceiverService_MembersInjector
    implements MembersInjector<FcmReceiverService> {
  private final Provider<FirebaseMessageListener> mMessageListenerProvider;

  private final Provider<FirebaseAccountManager> mAccountManagerProvider;

  public FcmReceiverService_MembersInjector(
      Provider<FirebaseMessageListener> mMessageListenerProvider,
      Provider<FirebaseAccountManager> mAccountManagerProvider) {
    // These asserts run only when Java assertions are enabled.
    assert mMessageListenerProvider != null;
    this.mMessageListenerProvider = mMessageListenerProvider;
    assert mAccountManagerProvider != null;
    this.mAccountManagerProvider = mAccountManagerProvider;
  }

  public static MembersInjector<FcmReceiverService> create(
      Provider<FirebaseMessageListener> mMessageListenerProvider,
      Provider<FirebaseAccountManager> mAccountManagerProvider) {
    return new FcmReceiverService_MembersInjector(mMessageListenerProvider, mAccountManagerProvider);
  }

  @Override
  public void injectMembers(FcmReceiverService instance) {
    // A null instance fails here with an explicit message, before either provider is asked for a
    // value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks both providers again, so injecting the same service twice fetches values
    // twice; the listener field is set before the account manager field.
    instance.mMessageListener = mMessageListenerProvider.get();
    instance.mAccountManager = mAccountManagerProvider.get();
  }

  public static void injectMMessageListener(
      FcmReceiverService instance, Provider<FirebaseMessageListener> mMessageListenerProvider) {
    // Sets only the listener field; unlike injectMembers, the instance is not checked for null
    // first.
    instance.mMessageListener = mMessageListenerProvider.get();
  }

  public static void injectMAccountManager(
      FcmReceiverService instance, Provider<FirebaseAccountManager> mAccountManagerProvider) {
    instance.mAccountManager = mAccountManagerProvider.get();
  }
}
