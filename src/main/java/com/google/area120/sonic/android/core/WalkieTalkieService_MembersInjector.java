/*
 * Sets the two injected fields of a WalkieTalkieService from their providers. injectMembers fills
 * both at once and rejects a null instance, while the two static helpers each set one field from a
 * provider passed in. create is the factory method that pairs the two providers into an injector.
 */
package com.google.area120.sonic.android.core;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WalkieTalkieService_MembersInjector implements MembersInjector<WalkieTalkieService> {
  private final Provider<FirebaseMessageListener> mFirebaseMessageListenerProvider;

  private final Provider<SonicMessageWriter> mSonicMessageWriterProvider;

  public WalkieTalkieService_MembersInjector(Provider<FirebaseMessageListener> mFirebaseMessageListenerProvider, Provider<SonicMessageWriter> mSonicMessageWriterProvider) {
    assert mFirebaseMessageListenerProvider != null;
    this.mFirebaseMessageListenerProvider = mFirebaseMessageListenerProvider;
    assert mSonicMessageWriterProvider != null;
    this.mSonicMessageWriterProvider = mSonicMessageWriterProvider;
  }

  public static MembersInjector<WalkieTalkieService> create(Provider<FirebaseMessageListener> mFirebaseMessageListenerProvider, Provider<SonicMessageWriter> mSonicMessageWriterProvider) {
    return new WalkieTalkieService_MembersInjector(mFirebaseMessageListenerProvider, mSonicMessageWriterProvider);
  }

  @Override
  public void injectMembers(WalkieTalkieService instance) {
	// Fails fast with a clear message instead of a later NullPointerException from the field
	// writes.
	if (instance == null) {
	  throw new NullPointerException("Cannot inject members into a null reference");
	}
	// Each call pulls from the providers again, so injecting twice replaces both fields.
	instance.mFirebaseMessageListener = mFirebaseMessageListenerProvider.get();
	instance.mSonicMessageWriter = mSonicMessageWriterProvider.get();
  }

  /**
   * Unlike injectMembers, these helpers do no null check on the instance and set only one field.
   */
  public static void injectMFirebaseMessageListener(WalkieTalkieService instance, Provider<FirebaseMessageListener> mFirebaseMessageListenerProvider) {
	instance.mFirebaseMessageListener = mFirebaseMessageListenerProvider.get();
  }

  public static void injectMSonicMessageWriter(WalkieTalkieService instance, Provider<SonicMessageWriter> mSonicMessageWriterProvider) {
	instance.mSonicMessageWriter = mSonicMessageWriterProvider.get();
  }
}
