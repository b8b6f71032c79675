/*
 * Holds one message's sender, id, group, transcription, timestamp and heard-by list as a value
 * object built through the nested Builder. The builder trims and checks the sender and id strings
 * as they are set. build() passes every field to a constructor that rejects a null display name,
 * username or message id. Equality and hashing use every field except the sender image URI, while
 * ordering uses only the creation timestamp.
 */
package com.google.area120.sonic.android.core;

import static com.google.common.base.Preconditions.checkArgument;
import static com.google.common.base.Preconditions.checkNotNull;

import android.support.annotation.NonNull;

import com.google.common.base.Strings;

import java.util.List;
import java.util.Locale;
import java.util.Objects;

import javax.annotation.Nullable;

public class SonicMessage implements Comparable<SonicMessage> {
  private final String mSenderDisplayName;
  private final String mSenderUsername;
  private final String mMessageId;
  private final String mGroupId;
  private final String mTranscription;
  private final long mCreatedTs;
  private final boolean mInvalid;
  /**
   * Stored as the same list reference it was given; neither the builder nor the getter copies it,
   * so later changes to that list show through this message and its equals and hashCode.
   */
  private final List<String> mHeardUsernames;
  private String mSenderImageUri;

  private SonicMessage(
      String senderDisplayName,
      String senderUsername,
      String senderImageUri,
      String messageId,
      String groupId,
      String transcription,
      long createdTs,
      boolean isInvalid,
      List<String> heardUsernames) {
    // Builder fields that were never set arrive here as null, so building without a display name,
    // username or message id throws NullPointerException. The other strings may stay null.
    mSenderDisplayName = checkNotNull(senderDisplayName);
    mSenderUsername = checkNotNull(senderUsername);
    mSenderImageUri = senderImageUri;
    mMessageId = checkNotNull(messageId);
    mGroupId = groupId;
    mTranscription = transcription;
    mCreatedTs = createdTs;
    mInvalid = isInvalid;
    mHeardUsernames = heardUsernames;
  }

  @NonNull
  public String getSenderUsername() {
    return mSenderUsername;
  }

  @NonNull
  public String getSenderDisplayName() {
    return mSenderDisplayName;
  }

  public String getSenderImageUri() {
    return mSenderImageUri;
  }

  @NonNull
  public String getMessageId() {
    return mMessageId;
  }

  @Nullable
  public String getGroupId() {
    return mGroupId;
  }

  @Nullable
  public String getTranscription() {
    return mTranscription;
  }

  public long getCreatedTs() {
    return mCreatedTs;
  }

  public boolean isInvalid() {
    return mInvalid;
  }

  @Nullable
  public List<String> getHeardUsernames() {
    return mHeardUsernames;
  }

  @Override
  public String toString() {
    // Locale.US fixes number formatting. The image URI appears only as a present or absent flag,
    // and the heard list only by its size, which is 0 when the list is null.
    return String.format(Locale.US,
        "Name: %s  Username: %s  has image? %b  id: %s  Transcription: %s  groupId: %s  Created %d  Invalid? %b  Heard by %d",
        getSenderDisplayName(),
        getSenderUsername(),
        getSenderImageUri() != null,
        getMessageId(),
        getTranscription(),
        getGroupId(),
        getCreatedTs(),
        isInvalid(),
        getHeardUsernames() != null ? getHeardUsernames().size() : 0
    );
  }

  /**
   * mSenderImageUri is left out, so two messages that differ only in image URI are equal. hashCode
   * leaves it out too, which keeps the two methods consistent.
   */
  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null || getClass() != obj.getClass()) {
      return false;
    }
    SonicMessage that = (SonicMessage) obj;
    return
        mCreatedTs == that.mCreatedTs &&
        mInvalid == that.mInvalid &&
        Objects.equals(mSenderDisplayName, that.mSenderDisplayName) &&
        Objects.equals(mSenderUsername, that.mSenderUsername) &&
        Objects.equals(mMessageId, that.mMessageId) &&
        Objects.equals(mGroupId, that.mGroupId) &&
        Objects.equals(mTranscription, that.mTranscription) &&
        Objects.equals(mHeardUsernames, that.mHeardUsernames);
  }

  @Override
  public int hashCode() {
    return Objects.hash(mSenderDisplayName,
        mSenderUsername,
        mMessageId,
        mGroupId,
        mTranscription,
        mCreatedTs,
        mInvalid,
        mHeardUsernames);
  }

  /**
   * Orders by creation timestamp alone: timestamp 100 against 250 gives a negative result, and two
   * messages with the same timestamp compare as 0 whatever their other fields.
   */
  @Override
  public int compareTo(@NonNull SonicMessage sm) {
    return Long.compare(mCreatedTs, sm.mCreatedTs);
  }

  public static class Builder {
    private String mSenderDisplayName;
    private String mSenderUsername;
    private String mSenderImageUri;
    private String mMessageId;
    private String mGroupId;
    private String mTranscription;
    private long mCreatedTs;
    private boolean mInvalid;
    private List<String> mHeardUsernames;

    public Builder() {
    }

    /**
     * Copies every field as stored, including the same heard-list reference, without re-running
     * the setters' checks or trims.
     */
    public Builder(SonicMessage sm) {
      mSenderDisplayName = sm.mSenderDisplayName;
      mSenderUsername = sm.mSenderUsername;
      mSenderImageUri = sm.mSenderImageUri;
      mMessageId = sm.mMessageId;
      mGroupId = sm.mGroupId;
      mTranscription = sm.mTranscription;
      mCreatedTs = sm.mCreatedTs;
      mInvalid = sm.mInvalid;
      mHeardUsernames = sm.mHeardUsernames;
    }

    /**
     * Rejects null or empty input with IllegalArgumentException, then trims, so a string of only
     * spaces passes the check and is stored as empty. setSenderUsername and setMessageId apply the
     * same check and trim.
     */
    public Builder setSenderDisplayName(String senderDisplayName) {
      checkArgument(!Strings.isNullOrEmpty(senderDisplayName));
      mSenderDisplayName = senderDisplayName.trim();
      return this;
    }

    public Builder setSenderUsername(String senderUsername) {
      checkArgument(!Strings.isNullOrEmpty(senderUsername));
      mSenderUsername = senderUsername.trim();
      return this;
    }

    /**
     * Null stays null; anything else is trimmed, with no emptiness check.
     */
    public Builder setSenderImageUri(String senderImageUri) {
      mSenderImageUri = senderImageUri == null ? null : senderImageUri.trim();
      return this;
    }

    public Builder setMessageId(String messageId) {
      checkArgument(!Strings.isNullOrEmpty(messageId));
      mMessageId = messageId.trim();
      return this;
    }

    /**
     * Stored as given, untrimmed and unchecked; null leaves getGroupId returning null.
     */
    public Builder setGroupId(String groupId) {
      mGroupId = groupId;
      return this;
    }

    public Builder setTranscription(String transcription) {
      mTranscription = transcription;
      return this;
    }

    /**
     * Stays 0 if never set; compareTo sorts on this value.
     */
    public Builder setCreatedTs(long createdTs) {
      mCreatedTs = createdTs;
      return this;
    }

    public Builder setInvalid(boolean isInvalid) {
      mInvalid = isInvalid;
      return this;
    }

    public Builder setHeardUsernames(List<String> heardUsernames) {
      mHeardUsernames = heardUsernames;
      return this;
    }

    /**
     * Each call makes a new message from the builder's current values, so one builder can produce
     * several messages.
     */
    public SonicMessage build() {
      return new SonicMessage(mSenderDisplayName,
          mSenderUsername,
          mSenderImageUri,
          mMessageId,
          mGroupId,
          mTranscription,
          mCreatedTs,
          mInvalid,
          mHeardUsernames);
    }
  }
}
