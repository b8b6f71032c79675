/*
 * Dagger member injector for BlockedUsersActivity. It keeps a provider for the main-looper handler
 * and one for the account manager; injectMembers fetches a value from each and assigns both
 * fields. The static inject methods each set one field from a provider given by the caller.
 */
package com.google.area120.sonic.android.ui;

import android.os.Handler;

import com.google.area120.sonic.android.core.FirebaseAccountManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Writes the two injected fields of BlockedUsersActivity directly, so they must stay non-private.
 */
public final class BlockedUsersActivity_MembersInjector
    implements MembersInjector<BlockedUsersActivity> {
  private final Provider<Handler> mHandlerProvider;
  private final Provider<FirebaseAccountManager> mAccountManagerProvider;

  public BlockedUsersActivity_MembersInjector(
      Provider<Handler> mHandlerProvider,
      Provider<FirebaseAccountManager> mAccountManagerProvider) {
    // Checked only when assertions are enabled; a null provider otherwise fails on first use.
    assert mHandlerProvider != null;
    this.mHandlerProvider = mHandlerProvider;
    assert mAccountManagerProvider != null;
    this.mAccountManagerProvider = mAccountManagerProvider;
  }

  public static MembersInjector<BlockedUsersActivity> create(
      Provider<Handler> mHandlerProvider,
      Provider<FirebaseAccountManager> mAccountManagerProvider) {
    return new BlockedUsersActivity_MembersInjector(mHandlerProvider, mAccountManagerProvider);
  }

  @Override
  public void injectMembers(BlockedUsersActivity instance) {
    // Rejects a null activity before either provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Every injectMembers call fetches new values from both providers and overwrites whatever the
    // fields held.
    instance.mHandler = mHandlerProvider.get();
    instance.mAccountManager = mAccountManagerProvider.get();
  }

  /**
   * Sets just the handler field; no null check on the activity.
   */
  public static void injectMHandler(
      BlockedUsersActivity instance, Provider<Handler> mHandlerProvider) {
    instance.mHandler = mHandlerProvider.get();
  }

  public static void injectMAccountManager(
      BlockedUsersActivity instance, Provider<FirebaseAccountManager> mAccountManagerProvider) {
    instance.mAccountManager = mAccountManagerProvider.get();
  }
}
