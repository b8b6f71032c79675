/*
 * Decides whether an incoming message belongs to one conversation by comparing its recipient id
 * and, optionally, its sender id against stored values. A filter is built directly or through
 * fromRecipient, which needs a signed-in user. filter() then requires an exact recipient match
 * and, when a sender id is stored, an exact sender match too. equals and hashCode use both ids, so
 * two filters with the same ids are equal.
 */
package com.google.area120.sonic.android.core;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.area120.sonic.android.util.Logger;
import com.google.common.base.Preconditions;

import java.util.Locale;

/**
 * This filter is used to filter out messages that are not for the current recipient/user.
 */
public class SonicMessageFilter {
  private static final String TAG = "SonicMessageFilter";

  @NonNull
  private final String mRecipientId;
  @Nullable
  private final String mFilterSenderId;

  public SonicMessageFilter(String username) {
    this(username, null);
  }

  /**
   * recipientId must be non-null, and checkNotNull throws NullPointerException otherwise; a null
   * filterSenderId lets messages from any sender pass.
   */
  public SonicMessageFilter(@NonNull String recipientId, @Nullable String filterSenderId) {
    Preconditions.checkNotNull(recipientId);
    mRecipientId = recipientId;
    mFilterSenderId = filterSenderId;
  }

  @Nullable
  public static SonicMessageFilter fromRecipient(SonicRecipient recipient,
      FirebaseAccountManager accountManager) {
    String userName = accountManager.getCurrentUsername();

    if (userName == null) {
      // We don't have a signed in user
      return null;
    }

    // For a group, the group id is the recipient and every sender passes. For a single user, the
    // signed-in user is the recipient and only that user's messages pass: signed in as "alice"
    // with recipient "bob", the filter passes recipient "alice" from sender "bob" and nothing
    // else.
    if (recipient.isGroup()) {
      // Filter on group messages
      return new SonicMessageFilter(recipient.getUsername(), null);
    } else {
      // Filter on user messages
      return new SonicMessageFilter(userName, recipient.getUsername());
    }
  }

  public String getRecipientId() {
    return mRecipientId;
  }

  boolean filter(String recipientId, String senderId) {
    boolean matchesRecipient = mRecipientId.equals(recipientId);
    // Without a sender filter, any sender passes, including a null one.
    boolean matchesSender = mFilterSenderId == null || mFilterSenderId.equals(senderId);
    boolean passed = matchesRecipient && matchesSender;

    Logger.d(TAG, "Filtering message from %s to %s, passed? %b", senderId, recipientId, passed);
    return passed;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }

    SonicMessageFilter that = (SonicMessageFilter) o;

    // mFilterSenderId is @Nullable so need to check that
    if (!mRecipientId.equals(that.mRecipientId)) {
      return false;
    }
    return mFilterSenderId != null ? mFilterSenderId.equals(that.mFilterSenderId) :
        that.mFilterSenderId == null;

  }

  @Override
  public int hashCode() {
    int result = mRecipientId.hashCode();
    // A null sender adds 0, which matches equals treating two null senders as equal.
    result = 31 * result + (mFilterSenderId != null ? mFilterSenderId.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return String.format(
        Locale.US,
        "SonicMessageFilter for recipient: %s, senderId: %s",
        mRecipientId,
        mFilterSenderId);
  }
}
