/*
 * Fills SearchUsersActivity's four injected fields from Dagger providers. The constructor or
 * create stores one provider per field. injectMembers then calls get() on each provider and
 * assigns the handler, account manager, executor and backend, in that order. Each static inject
 * method sets one field from a provider passed to it.
 */
package com.google.area120.sonic.android.ui;

import android.os.Handler;

import com.google.area120.sonic.android.core.FirebaseAccountManager;
import com.google.area120.sonic.android.core.SonicBackend;
import com.google.common.util.concurrent.ListeningExecutorService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchUsersActivity_MembersInjector
    implements MembersInjector<SearchUsersActivity> {
  /**
   * Each provider is held for the injector's lifetime and queried again on every injectMembers
   * call.
   */
  private final Provider<Handler> mHandlerProvider;

  private final Provider<FirebaseAccountManager> mAccountManagerProvider;

  private final Provider<ListeningExecutorService> mExecutorProvider;

  private final Provider<SonicBackend> mSonicBackendProvider;

  public SearchUsersActivity_MembersInjector(
      Provider<Handler> mHandlerProvider,
      Provider<FirebaseAccountManager> mAccountManagerProvider,
      Provider<ListeningExecutorService> mExecutorProvider,
      Provider<SonicBackend> mSonicBackendProvider) {
    // Checked only when Java assertions are enabled; otherwise a null provider surfaces as a
    // NullPointerException at get().
    assert mHandlerProvider != null;
    this.mHandlerProvider = mHandlerProvider;
    assert mAccountManagerProvider != null;
    this.mAccountManagerProvider = mAccountManagerProvider;
    assert mExecutorProvider != null;
    this.mExecutorProvider = mExecutorProvider;
    assert mSonicBackendProvider != null;
    this.mSonicBackendProvider = mSonicBackendProvider;
  }

  @Override
  public void injectMembers(SearchUsersActivity instance) {
    // Fails with a message instead of calling the providers for a null activity.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // SearchUsersActivity builds its adapter from mAccountManager and mHandler right after
    // inject(), so these must be assigned by then.
    instance.mHandler = mHandlerProvider.get();
    instance.mAccountManager = mAccountManagerProvider.get();
    instance.mExecutor = mExecutorProvider.get();
    instance.mSonicBackend = mSonicBackendProvider.get();
  }

  public static MembersInjector<SearchUsersActivity> create(
      Provider<Handler> mHandlerProvider,
      Provider<FirebaseAccountManager> mAccountManagerProvider,
      Provider<ListeningExecutorService> mExecutorProvider,
      Provider<SonicBackend> mSonicBackendProvider) {
    return new SearchUsersActivity_MembersInjector(
        mHandlerProvider,
        mAccountManagerProvider,
        mExecutorProvider,
        mSonicBackendProvider);
  }

  /**
   * No null check on instance here; a null activity fails with the language's own
   * NullPointerException.
   */
  public static void injectMHandler(
      SearchUsersActivity instance, Provider<Handler> mHandlerProvider) {
    instance.mHandler = mHandlerProvider.get();
  }

  public static void injectMAccountManager(
      SearchUsersActivity instance, Provider<FirebaseAccountManager> mAccountManagerProvider) {
    instance.mAccountManager = mAccountManagerProvider.get();
  }

  public static void injectMExecutor(
      SearchUsersActivity instance, Provider<ListeningExecutorService> mExecutorProvider) {
    instance.mExecutor = mExecutorProvider.get();
  }

  public static void injectMSonicBackend(
      SearchUsersActivity instance, Provider<SonicBackend> mSonicBackendProvider) {
    instance.mSonicBackend = mSonicBackendProvider.get();
  }
}
