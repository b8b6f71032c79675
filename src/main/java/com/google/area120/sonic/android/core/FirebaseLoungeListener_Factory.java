/*
 * Supplies FirebaseLoungeListener instances to Dagger, building each one from a single
 * account-manager provider that the constructor stores and get reads on every call.
 */
package com.google.area120.sonic.android.core;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FirebaseLoungeListener_Factory implements Factory<FirebaseLoungeListener> {

  private final Provider<FirebaseAccountManager> accountManagerProvider;

  public FirebaseLoungeListener_Factory(
      Provider<FirebaseAccountManager> accountManagerProvider) {
    assert accountManagerProvider != null;
    this.accountManagerProvider = accountManagerProvider;
  }

  @Override
  public FirebaseLoungeListener get() {
    // Each call makes a new listener that holds whatever account manager the provider returns at
    // that moment.
    return new FirebaseLoungeListener(accountManagerProvider.get());
  }

  public static Factory<FirebaseLoungeListener> create(
      Provider<FirebaseAccountManager> accountManagerProvider) {
    return new FirebaseLoungeListener_Factory(accountManagerProvider);
  }
}
