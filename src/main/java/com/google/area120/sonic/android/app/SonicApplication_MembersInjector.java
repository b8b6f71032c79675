/*
 * Fills the three injected fields of SonicApplication from Dagger providers. The constructor, or
 * create, stores one provider per field. injectMembers calls each provider's get in turn and
 * assigns the result, and the static inject methods set a single field from a given provider.
 * Whether repeated injection yields the same objects depends on each provider's scoping.
 */
package com.google.area120.sonic.android.app;

import android.content.SharedPreferences;

import com.google.area120.sonic.android.core.FirebaseMessageListener;
import com.google.common.util.concurrent.ListeningExecutorService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SonicApplication_MembersInjector implements MembersInjector<SonicApplication> {
  private final Provider<ListeningExecutorService> mExecutorProvider;

  private final Provider<FirebaseMessageListener> mMessageListenerProvider;

  private final Provider<SharedPreferences> mSharedPreferencesProvider;

  public SonicApplication_MembersInjector(
      Provider<ListeningExecutorService> mExecutorProvider,
      Provider<FirebaseMessageListener> mMessageListenerProvider,
      Provider<SharedPreferences> mSharedPreferencesProvider) {
    // These asserts only run when assertions are enabled; otherwise a null provider is stored and
    // throws NullPointerException later, on get.
    assert mExecutorProvider != null;
    this.mExecutorProvider = mExecutorProvider;
    assert mMessageListenerProvider != null;
    this.mMessageListenerProvider = mMessageListenerProvider;
    assert mSharedPreferencesProvider != null;
    this.mSharedPreferencesProvider = mSharedPreferencesProvider;
  }

  public static MembersInjector<SonicApplication> create(
      Provider<ListeningExecutorService> mExecutorProvider,
      Provider<FirebaseMessageListener> mMessageListenerProvider,
      Provider<SharedPreferences> mSharedPreferencesProvider) {
    return new SonicApplication_MembersInjector(
        mExecutorProvider, mMessageListenerProvider, mSharedPreferencesProvider);
  }

  @Override
  public void injectMembers(SonicApplication instance) {
    // A null target is rejected before any provider is called, so no get runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mExecutor = mExecutorProvider.get();
    instance.mMessageListener = mMessageListenerProvider.get();
    instance.mSharedPreferences = mSharedPreferencesProvider.get();
  }

  /**
   * Unlike injectMembers, these static setters do not check the instance and throw
   * NullPointerException when it is null.
   */
  public static void injectMExecutor(
      SonicApplication instance, Provider<ListeningExecutorService> mExecutorProvider) {
    instance.mExecutor = mExecutorProvider.get();
  }

  public static void injectMMessageListener(
      SonicApplication instance, Provider<FirebaseMessageListener> mMessageListenerProvider) {
    instance.mMessageListener = mMessageListenerProvider.get();
  }

  public static void injectMSharedPreferences(
      SonicApplication instance, Provider<SharedPreferences> mSharedPreferencesProvider) {
    instance.mSharedPreferences = mSharedPreferencesProvider.get();
  }
}
