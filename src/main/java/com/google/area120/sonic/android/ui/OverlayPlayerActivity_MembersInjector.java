/*
 * Fills the eight injected fields of an OverlayPlayerActivity from Dagger providers. The providers
 * are captured once, through create or the constructor, and injectMembers calls get() on each at
 * injection time, so whether the instances are shared or fresh depends on how each provider is
 * bound. The static single-field methods set one field from a provider passed in by the caller
 * instead of a stored one.
 */
package com.google.area120.sonic.android.ui;

import android.content.SharedPreferences;
import android.os.Handler;

import com.google.area120.sonic.android.core.FirebaseAccountManager;
import com.google.area120.sonic.android.core.FirebaseMessageListener;
import com.google.area120.sonic.android.core.FirebasePresenceManager;
import com.google.area120.sonic.android.core.SonicMessageReader;
import com.google.area120.sonic.android.core.SonicMessageWriter;
import com.google.area120.sonic.android.core.UriPlayer;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OverlayPlayerActivity_MembersInjector implements MembersInjector<OverlayPlayerActivity> {
  private final Provider<Handler> mHandlerProvider;

  private final Provider<UriPlayer> mUriPlayerProvider;

  private final Provider<FirebaseAccountManager> mAccountManagerProvider;

  private final Provider<FirebasePresenceManager> mPresenceManagerProvider;

  private final Provider<FirebaseMessageListener> mMessageListenerProvider;

  private final Provider<SonicMessageReader> mSonicMessageReaderProvider;

  private final Provider<SonicMessageWriter> mSonicMessageWriterProvider;

  private final Provider<SharedPreferences> mPrefsProvider;

  public OverlayPlayerActivity_MembersInjector(Provider<Handler> mHandlerProvider,
      Provider<UriPlayer> mUriPlayerProvider,
      Provider<FirebaseAccountManager> mAccountManagerProvider,
      Provider<FirebasePresenceManager> mPresenceManagerProvider,
      Provider<FirebaseMessageListener> mMessageListenerProvider,
      Provider<SonicMessageReader> mSonicMessageReaderProvider,
      Provider<SonicMessageWriter> mSonicMessageWriterProvider,
      Provider<SharedPreferences> mPrefsProvider) {
    // assert statements run only when assertions are enabled, so with them off these lines do not
    // reject a null provider.
    assert mHandlerProvider != null;
    this.mHandlerProvider = mHandlerProvider;
    assert mUriPlayerProvider != null;
    this.mUriPlayerProvider = mUriPlayerProvider;
    assert mAccountManagerProvider != null;
    this.mAccountManagerProvider = mAccountManagerProvider;
    assert mPresenceManagerProvider != null;
    this.mPresenceManagerProvider = mPresenceManagerProvider;
    assert mMessageListenerProvider != null;
    this.mMessageListenerProvider = mMessageListenerProvider;
    assert mSonicMessageReaderProvider != null;
    this.mSonicMessageReaderProvider = mSonicMessageReaderProvider;
    assert mSonicMessageWriterProvider != null;
    this.mSonicMessageWriterProvider = mSonicMessageWriterProvider;
    assert mPrefsProvider != null;
    this.mPrefsProvider = mPrefsProvider;
  }

  /**
   * Equivalent to the constructor; every parameter has a different type, so misordered arguments
   * fail to compile.
   */
  public static MembersInjector<OverlayPlayerActivity> create(
      Provider<Handler> mHandlerProvider,
      Provider<UriPlayer> mUriPlayerProvider,
      Provider<FirebaseAccountManager> mAccountManagerProvider,
      Provider<FirebasePresenceManager> mPresenceManagerProvider,
      Provider<FirebaseMessageListener> mMessageListenerProvider,
      Provider<SonicMessageReader> mSonicMessageReaderProvider,
      Provider<SonicMessageWriter> mSonicMessageWriterProvider,
      Provider<SharedPreferences> mPrefsProvider) {
    return new OverlayPlayerActivity_MembersInjector(
        mHandlerProvider,
        mUriPlayerProvider,
        mAccountManagerProvider,
        mPresenceManagerProvider,
        mMessageListenerProvider,
        mSonicMessageReaderProvider,
        mSonicMessageWriterProvider,
        mPrefsProvider);
  }

  @Override
  public void injectMembers(OverlayPlayerActivity instance) {
    // Unlike the asserts this check always runs, so a null activity fails before any provider is
    // queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each get() runs once per injection, in declaration order, and the activity's fields must be
    // accessible from this package because they are assigned directly.
    instance.mHandler = mHandlerProvider.get();
    instance.mUriPlayer = mUriPlayerProvider.get();
    instance.mAccountManager = mAccountManagerProvider.get();
    instance.mPresenceManager = mPresenceManagerProvider.get();
    instance.mMessageListener = mMessageListenerProvider.get();
    instance.mSonicMessageReader = mSonicMessageReaderProvider.get();
    instance.mSonicMessageWriter = mSonicMessageWriterProvider.get();
    instance.mPrefs = mPrefsProvider.get();
  }

  /**
   * Reads from the provider argument, not from the stored field, so it can be used without an
   * injector instance.
   */
  public static void injectMHandler(OverlayPlayerActivity instance,
      Provider<Handler> mHandlerProvider) {
    instance.mHandler = mHandlerProvider.get();
  }

  public static void injectMUriPlayer(OverlayPlayerActivity instance,
      Provider<UriPlayer> mUriPlayerProvider) {
    instance.mUriPlayer = mUriPlayerProvider.get();
  }

  public static void injectMAccountManager(OverlayPlayerActivity instance,
      Provider<FirebaseAccountManager> mAccountManagerProvider) {
    instance.mAccountManager = mAccountManagerProvider.get();
  }

  public static void injectMPresenceManager(OverlayPlayerActivity instance,
      Provider<FirebasePresenceManager> mPresenceManagerProvider) {
    instance.mPresenceManager = mPresenceManagerProvider.get();
  }

  public static void injectMMessageListener(OverlayPlayerActivity instance,
      Provider<FirebaseMessageListener> mMessageListenerProvider) {
    instance.mMessageListener = mMessageListenerProvider.get();
  }

  public static void injectMSonicMessageReader(OverlayPlayerActivity instance,
      Provider<SonicMessageReader> mSonicMessageReaderProvider) {
    instance.mSonicMessageReader = mSonicMessageReaderProvider.get();
  }

  public static void injectMSonicMessageWriter(OverlayPlayerActivity instance,
      Provider<SonicMessageWriter> mSonicMessageWriterProvider) {
    instance.mSonicMessageWriter = mSonicMessageWriterProvider.get();
  }

  /**
   * Like the other single-field methods, it does not check instance, so a null activity throws
   * NullPointerException on the assignment.
   */
  public static void injectMPrefs(OverlayPlayerActivity instance,
      Provider<SharedPreferences> mPrefsProvider) {
    instance.mPrefs = mPrefsProvider.get();
  }
}
