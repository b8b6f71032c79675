/*
 * Supplies FirebasePresenceManager instances to Dagger from a single account-manager provider,
 * which the constructor stores and get reads each time it builds a manager.
 */
package com.google.area120.sonic.android.core;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FirebasePresenceManager_Factory
    implements Factory<FirebasePresenceManager> {

  private final Provider<FirebaseAccountManager> accountManagerProvider;

  public FirebasePresenceManager_Factory(
      Provider<FirebaseAccountManager> accountManagerProvider) {
    assert accountManagerProvider != null;
    this.accountManagerProvider = accountManagerProvider;
  }

  @Override
  public FirebasePresenceManager get() {
    // A new manager is made on every call, and each one holds the account manager the provider
    // returns at that moment.
    return new FirebasePresenceManager(accountManagerProvider.get());
  }

  public static Factory<FirebasePresenceManager> create(
      Provider<FirebaseAccountManager> accountManagerProvider) {
    return new FirebasePresenceManager_Factory(accountManagerProvider);
  }
}
