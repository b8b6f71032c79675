/*
 * Turns message and error happenings into Firebase Analytics events. Each log method builds a
 * Bundle whose keys are the names of Param constants, then logs it under the name of one EventType
 * constant. Numbers and booleans are stored in their String forms, so every parameter arrives as
 * text. One FirebaseAnalytics instance, handed in through the injected constructor, serves every
 * call. The methods keep no state of their own, so they can be called in any order.
 */
package com.google.area120.sonic.android.core;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import javax.inject.Inject;
import javax.inject.Singleton;

/** A layer of indirection around logging Analytics events. */
@Singleton
public final class AnalyticsHelper {
  /**
   * Constant names double as bundle keys, so renaming a constant changes the key that is reported
   * for it.
   */
  private enum Param {
    MESSAGE_ID,
    IS_COMPRESSED,
    MESSAGE_SIZE,
    MESSAGE_LENGTH_MS,
    STREAM_QUALITY,
    MESSAGE_SOURCE,
    ERROR_TYPE;
  }

  private enum EventType {
    UNKNOWN_EVENT_TYPE,
    INITIATION_STREAMED,
    REPLY_STREAMED,
    MESSAGE_RECEIVED,
    MESSAGE_PLAYBACK_STARTED,
    MESSAGE_PLAYBACK_COMPLETE,
    MESSAGE_MANUALLY_HEARD,
    MESSAGE_REJECTED,
    ERROR;
  }

  /**
   * Package-private so callers in this package can pass a source in; its name() becomes the
   * MESSAGE_SOURCE value.
   */
  enum MessageSource {
    APP,
    GSA,
    REMOTE_INPUT,
    VOICE_TARGETING;
  }

  enum ErrorType {
    UNKNOWN,
    UNREGISTERED_CONTACT,
    PROTOCOL_MISMATCH;
  }

  private final FirebaseAnalytics mFirebaseAnalytics;

  @Inject
  public AnalyticsHelper(FirebaseAnalytics firebaseAnalytics) {
    mFirebaseAnalytics = firebaseAnalytics;
  }

  /**
   * Logs MESSAGE_RECEIVED; for example isCompressed true and a size of 2048 are stored as the
   * strings "true" and "2048".
   */
  void logIncomingMessage(String msgId, boolean isCompressed,
      int encodedSizeInBytes, int durationInMilliseconds, int streamQuality) {
    Bundle bundle = new Bundle();
    bundle.putString(Param.MESSAGE_ID.name(), msgId);
    bundle.putString(Param.IS_COMPRESSED.name(), String.valueOf(isCompressed));
    bundle.putString(Param.MESSAGE_SIZE.name(), String.valueOf(encodedSizeInBytes));
    bundle.putString(Param.MESSAGE_LENGTH_MS.name(), String.valueOf(durationInMilliseconds));
    bundle.putString(Param.STREAM_QUALITY.name(), String.valueOf(streamQuality));
    mFirebaseAnalytics.logEvent(EventType.MESSAGE_RECEIVED.name(), bundle);
  }

  void logOutgoingMessage(boolean isInitiation, MessageSource source, String msgId,
      boolean isCompressed, int encodedSizeInBytes, int durationInMilliseconds,
      int streamQuality) {
    Bundle bundle = new Bundle();
    // source.name() is called directly, so a null source throws NullPointerException before
    // anything is logged.
    bundle.putString(Param.MESSAGE_SOURCE.name(), source.name());
    bundle.putString(Param.MESSAGE_ID.name(), msgId);
    bundle.putString(Param.IS_COMPRESSED.name(), String.valueOf(isCompressed));
    bundle.putString(Param.MESSAGE_SIZE.name(), String.valueOf(encodedSizeInBytes));
    bundle.putString(Param.MESSAGE_LENGTH_MS.name(), String.valueOf(durationInMilliseconds));
    bundle.putString(Param.STREAM_QUALITY.name(), String.valueOf(streamQuality));

    // true maps to INITIATION_STREAMED and false to REPLY_STREAMED; both events carry the same
    // bundle.
    EventType type = isInitiation ? EventType.INITIATION_STREAMED : EventType.REPLY_STREAMED;
    mFirebaseAnalytics.logEvent(type.name(), bundle);
  }

  void logMessageHeard(String messageId, boolean wasManual) {
    Bundle bundle = new Bundle();
    bundle.putString(Param.MESSAGE_ID.name(), messageId);
    // A manual listen becomes MESSAGE_MANUALLY_HEARD, anything else MESSAGE_PLAYBACK_COMPLETE;
    // only the message id is attached.
    EventType eventType = wasManual
        ? EventType.MESSAGE_MANUALLY_HEARD
        : EventType.MESSAGE_PLAYBACK_COMPLETE;
    mFirebaseAnalytics.logEvent(eventType.name(), bundle);
  }

  void logError(ErrorType errorType) {
    Bundle bundle = new Bundle();
    // A null errorType throws NullPointerException here, so no ERROR event is logged for it.
    bundle.putString(Param.ERROR_TYPE.name(), errorType.name());
    mFirebaseAnalytics.logEvent(EventType.ERROR.name(), bundle);
  }
}
