/*
 * Fills five fields of a ConversationsActivity from dagger Providers. The constructor, or create,
 * stores one Provider per field. injectMembers calls get on each Provider and assigns the result
 * straight to the activity's fields, so those fields must be visible within the package. The
 * static inject methods each set a single field from a given Provider. get is called again on
 * every injection, so whether repeated injections share objects depends on each Provider's scope.
 */
package com.google.area120.sonic.android.ui;

import android.content.SharedPreferences;
import android.os.Handler;

import com.google.area120.sonic.android.core.FirebaseAccountManager;
import com.google.area120.sonic.android.core.FirebaseMessageListener;
import com.google.common.util.concurrent.ListeningExecutorService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConversationsActivity_MembersInjector implements MembersInjector<ConversationsActivity> {
  private final Provider<Handler> mHandlerProvider;

  private final Provider<ListeningExecutorService> mExecutorProvider;

  private final Provider<FirebaseAccountManager> mAccountManagerProvider;

  private final Provider<FirebaseMessageListener> mMessageListenerProvider;

  private final Provider<SharedPreferences> mPrefsProvider;

  public ConversationsActivity_MembersInjector(
      Provider<Handler> mHandlerProvider,
      Provider<ListeningExecutorService> mExecutorProvider,
      Provider<FirebaseAccountManager> mAccountManagerProvider,
      Provider<FirebaseMessageListener> mMessageListenerProvider,
      Provider<SharedPreferences> mPrefsProvider) {  
    // These checks run only when Java assertions are enabled; otherwise a null Provider is stored
    // and fails later, at injection.
    assert mHandlerProvider != null;
    this.mHandlerProvider = mHandlerProvider;
    assert mExecutorProvider != null;
    this.mExecutorProvider = mExecutorProvider;
    assert mAccountManagerProvider != null;
    this.mAccountManagerProvider = mAccountManagerProvider;
    assert mMessageListenerProvider != null;
    this.mMessageListenerProvider = mMessageListenerProvider;
    assert mPrefsProvider != null;
    this.mPrefsProvider = mPrefsProvider;
  }

  /**
   * Static factory that builds the same injector as the constructor, typed as the MembersInjector
   * interface.
   */
  public static MembersInjector<ConversationsActivity> create(
      Provider<Handler> mHandlerProvider,
      Provider<ListeningExecutorService> mExecutorProvider,
      Provider<FirebaseAccountManager> mAccountManagerProvider,
      Provider<FirebaseMessageListener> mMessageListenerProvider,
      Provider<SharedPreferences> mPrefsProvider) {  
      return new ConversationsActivity_MembersInjector(
      mHandlerProvider, mExecutorProvider, mAccountManagerProvider, mMessageListenerProvider, mPrefsProvider);
  }

  @Override
  public void injectMembers(ConversationsActivity instance) {
    // A null activity fails here with a clear message before any Provider is consulted.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are assigned in order, so a Provider that throws leaves the later fields unset.
    instance.mHandler = mHandlerProvider.get();
    instance.mExecutor = mExecutorProvider.get();
    instance.mAccountManager = mAccountManagerProvider.get();
    instance.mMessageListener = mMessageListenerProvider.get();
    instance.mPrefs = mPrefsProvider.get();
  }

  /**
   * Single-field variant that sets only mHandler and leaves the activity's other injected fields
   * untouched.
   */
  public static void injectMHandler(ConversationsActivity instance, Provider<Handler> mHandlerProvider) {
    instance.mHandler = mHandlerProvider.get();
  }

  public static void injectMExecutor(ConversationsActivity instance, Provider<ListeningExecutorService> mExecutorProvider) {
    instance.mExecutor = mExecutorProvider.get();
  }

  public static void injectMAccountManager(ConversationsActivity instance, Provider<FirebaseAccountManager> mAccountManagerProvider) {
    instance.mAccountManager = mAccountManagerProvider.get();
  }

  public static void injectMMessageListener(ConversationsActivity instance, Provider<FirebaseMessageListener> mMessageListenerProvider) {
    instance.mMessageListener = mMessageListenerProvider.get();
  }

  public static void injectMPrefs(ConversationsActivity instance, Provider<SharedPreferences> mPrefsProvider) {
    instance.mPrefs = mPrefsProvider.get();
  }
}
