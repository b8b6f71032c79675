/*
 * Holds one user or group as a recipient, together with the invite state, block state, unread
 * count and last-contact time. Instances are built by the Builder, which records which fields were
 * set; apply() overlays only those fields on a copy of an existing recipient and returns a new
 * one. fromUserProto converts the backend User, turning a seconds timestamp into milliseconds and
 * positive relationship timestamps into true flags. compareTo sets the list order: received
 * invites first, sent invites after the rest, and everyone else by most recent session. equals and
 * hashCode cover every field.
 */
package com.google.area120.sonic.android.core;

import android.net.Uri;
import android.support.annotation.NonNull;

import area120.sonic.backend.src.api.nano.User;

import com.google.common.base.Preconditions;
import com.google.common.base.Strings;

import java.io.Serializable;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import javax.annotation.Nullable;

/**
 * A message recipient, either a user or a group.
 */
public class SonicRecipient implements Comparable<SonicRecipient>, Serializable {
  private final String mName;
  private final String mUsername;
  private final long mLastSessionTs;
  private final String mImageUri;
  private final boolean mBlocked;
  private final boolean mInviteSentPending;
  private final boolean mInviteReceivedPending;
  private final boolean mInviteAccepted;
  private final boolean mGroup;
  /**
   * Not final, but only the constructor assigns it in this class.
   */
  private int mMessageCount;

  /**
   * Only build() calls this constructor. A builder that never had its name or username set passes
   * null here, and checkNotNull throws a NullPointerException.
   */
  private SonicRecipient(String name, String username,
                         long lastSessionTs,
                         boolean group,
                         boolean blocked,
                         boolean inviteSentPending,
                         boolean inviteReceivedPending,
                         boolean inviteAccepted,
                         String imageUri,
                         int messageCount) {
    mName = Preconditions.checkNotNull(name);
    mUsername = Preconditions.checkNotNull(username);
    mLastSessionTs = lastSessionTs;
    mGroup = group;
    mBlocked = blocked;
    mInviteSentPending = inviteSentPending;
    mInviteReceivedPending = inviteReceivedPending;
    mInviteAccepted = inviteAccepted;
    mImageUri = imageUri;
    mMessageCount = messageCount;
  }

  @NonNull
  public String getName() {
    return mName;
  }

  @NonNull
  public String getUsername() {
    return mUsername;
  }

  /**
   * @return The timestamp of the last session, in milliseconds.
   */
  public long getLastSessionTs() {
    return mLastSessionTs;
  }

  public boolean isGroup() {
    return mGroup;
  }

  public boolean isBlocked() {
    return mBlocked;
  }

  public boolean isInviteSentPending() {
    return mInviteSentPending;
  }

  public boolean isInviteReceivedPending() {
    return mInviteReceivedPending;
  }

  public boolean isInviteAccepted() {
    return mInviteAccepted;
  }

  /**
   * @return String URI of recipient's image.
   */
  @Nullable
  public String getImageUriString() {
    return mImageUri;
  }

  /**
   * @return The location of the user's image.
   */
  @Nullable
  public Uri getImageUri() {
    // Returns null when no image string is stored; otherwise the string is parsed into a Uri.
    String uriString = getImageUriString();
    return (uriString == null) ? null : Uri.parse(uriString);
  }

  public int getMessageCount() {
    return mMessageCount;
  }

  @Override
  public String toString() {
    // Each flag adds its text, with a leading space, only when true. A recipient named Ann with
    // username ann, timestamp 0, blocked, no image and a count of 2 gives "Ann (ann): last
    // session: 0 BLOCKED uri=null msgCount=2".
    return String.format(Locale.US, "%s (%s): last session: %d%s%s%s%s uri=%s msgCount=%d",
        getName(),
        getUsername(),
        getLastSessionTs(),
        isBlocked() ? " BLOCKED" : "",
        isInviteSentPending() ? " SENT INVITE PENDING" : "",
        isInviteReceivedPending() ? " RECEIVED INVITE PENDING" : "",
        isInviteAccepted() ? " INVITE ACCEPTED" : "",
        getImageUriString(),
        getMessageCount());
  }

  /**
   * Compares every field, including the unread count and the timestamp, so two snapshots of the
   * same user with different counts are not equal. Because the classes must match exactly, a
   * subclass instance is never equal to a base instance.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    SonicRecipient that = (SonicRecipient) o;
    return Objects.equals(mName, that.mName) &&
        Objects.equals(mUsername, that.mUsername) &&
        mLastSessionTs == that.mLastSessionTs &&
        mGroup == that.mGroup &&
        mBlocked == that.mBlocked &&
        mInviteSentPending == that.mInviteSentPending &&
        mInviteReceivedPending == that.mInviteReceivedPending &&
        mInviteAccepted == that.mInviteAccepted &&
        Objects.equals(mImageUri, that.mImageUri) &&
        mMessageCount == that.mMessageCount;
  }

  /**
   * Hashes the same fields that equals compares, so equal recipients always have equal hashes.
   */
  @Override
  public int hashCode() {
    return Objects.hash(mName, mUsername, mLastSessionTs, mGroup, mBlocked,
        mInviteSentPending, mInviteReceivedPending, mInviteAccepted, mImageUri, mMessageCount);
  }

  /**
   * Any recipient with a received pending invite sorts before every other recipient. Two such
   * recipients compare by name in lowercase. Among the rest, a sent pending invite makes a
   * recipient sort after one without it. Everything else sorts by descending timestamp, so one
   * with 2000 ms comes before one with 1000 ms, because the negated comparison returns -1.
   */
  @Override
  public int compareTo(SonicRecipient o) {
    // Put the invite received pending at the top
    if (isInviteReceivedPending() && !o.isInviteReceivedPending()) {
      return -1;
    } else if (!isInviteReceivedPending() && o.isInviteReceivedPending()) {
      return 1;
    } else if (isInviteReceivedPending() && o.isInviteReceivedPending()) {
      return getName().toLowerCase().compareTo(o.getName().toLowerCase());
    }

    // Then content invites that were sent by you and currently pending
    if (isInviteSentPending() && !o.isInviteSentPending()) {
      return 1;
    } else if (!isInviteSentPending() && o.isInviteSentPending()) {
      return -1;
    } else if (isInviteSentPending() && o.isInviteSentPending()) {
      return getName().toLowerCase().compareTo(o.getName().toLowerCase());
    }

    // Sort by last contact
    return -Long.compare(mLastSessionTs, o.getLastSessionTs());
  }

  public Builder toBuilder() {
    return new Builder(this);
  }

  /**
   * This recipient is left unchanged. For example, applying new Builder().setMessageCount(0)
   * returns a copy whose count is 0 and whose other fields match this recipient.
   */
  public SonicRecipient apply(Builder updates) {
    return toBuilder().apply(updates).build();
  }

  public static SonicRecipient fromUserProto(@NonNull User user) {
    return Builder.fromUserProto(user).build();
  }

  public static class Builder {

    private String mName;
    private String mUsername;
    private long mLastSessionTs;
    private String mImageUri;
    private boolean mBlocked;
    private boolean mInviteSentPending;
    private boolean mInviteReceivedPending;
    private boolean mInviteAccepted;
    private boolean mGroup;
    private int mMessageCount;

    /**
     * Each flag becomes true once its field is assigned; apply() copies only the flagged fields
     * from another builder.
     */
    private boolean mSetName;
    private boolean mSetUsername;
    private boolean mSetLastSessionTs;
    private boolean mSetImageUri;
    private boolean mSetBlocked;
    private boolean mSetInviteSentPending;
    private boolean mSetInviteReceivedPending;
    private boolean mSetInviteAccepted;
    private boolean mSetGroup;
    private boolean mSetMessageCount;

    /**
     * All set flags start false, and build() fails unless both name and username are set.
     */
    public Builder() {}

    /**
     * Copies the values with their set flags, so a builder made this way and passed to apply()
     * carries every field over.
     */
    public Builder(SonicRecipient base) {
      mName = base.mName;
      mUsername = base.mUsername;
      mLastSessionTs = base.mLastSessionTs;
      mGroup = base.mGroup;
      mBlocked = base.mBlocked;
      mInviteSentPending = base.mInviteSentPending;
      mInviteReceivedPending = base.mInviteReceivedPending;
      mInviteAccepted = base.mInviteAccepted;
      mImageUri = base.mImageUri;
      mMessageCount = base.mMessageCount;
      mSetName = mSetUsername = mSetLastSessionTs = mSetGroup = mSetBlocked = mSetInviteSentPending =
          mSetInviteReceivedPending = mSetInviteAccepted = mSetImageUri = mSetMessageCount = true;
    }

    /**
     * When the relationship is null, the timestamp, count and relationship flags keep their
     * defaults of 0 and false. Otherwise lastContact 1500 becomes 1500000 ms, the unread count is
     * cast to int, and each relationship timestamp above 0 sets its flag. setName and setUsername
     * throw IllegalArgumentException for a null or empty value.
     */
    public static Builder fromUserProto(@NonNull User user) {
      Builder recipientBuilder = new Builder()
          .setName(user.displayName)
          .setUsername(user.username)
          .setImageUri(user.photoUri)
          .setGroup(user.isGroup);
      if (user.relationship != null) {
        recipientBuilder.setLastSessionTs(TimeUnit.SECONDS.toMillis(user.relationship.lastContact))
            .setMessageCount((int) user.relationship.unreadMessageCount)
            .setInviteSentPending(user.relationship.sentInviteTo > 0L)
            .setInviteReceivedPending(user.relationship.wasInvitedBy > 0L)
            .setInviteAccepted(user.relationship.acceptedTheirInvite > 0L)
            .setBlocked(user.relationship.amBlockingSince > 0L);
      }
      return recipientBuilder;
    }

    /**
     * Package-private. Values pass through the public setters again, so they are checked and
     * trimmed a second time; trimming an already trimmed string changes nothing.
     */
    Builder apply(Builder updates) {
      if (updates.mSetName) {
        setName(updates.mName);
      }
      if (updates.mSetUsername) {
        setUsername(updates.mUsername);
      }
      if (updates.mSetLastSessionTs) {
        setLastSessionTs(updates.mLastSessionTs);
      }
      if (updates.mSetGroup) {
        setGroup(updates.mGroup);
      }
      if (updates.mSetBlocked) {
        setBlocked(updates.mBlocked);
      }
      if (updates.mSetInviteSentPending) {
        setInviteSentPending(updates.mInviteSentPending);
      }
      if (updates.mSetInviteReceivedPending) {
        setInviteReceivedPending(updates.mInviteReceivedPending);
      }
      if (updates.mSetInviteAccepted) {
        setInviteAccepted(updates.mInviteAccepted);
      }
      if (updates.mSetImageUri) {
        setImageUri(updates.mImageUri);
      }
      if (updates.mSetMessageCount) {
        setMessageCount(updates.mMessageCount);
      }
      return this;
    }

    /**
     * Throws IllegalArgumentException for null or empty input before trimming. A name of "  "
     * passes the check and is then stored as the empty string.
     */
    public Builder setName(String name) {
      Preconditions.checkArgument(!Strings.isNullOrEmpty(name));
      mName = name.trim();
      mSetName = true;
      return this;
    }

    public Builder setUsername(String username) {
      Preconditions.checkArgument(!Strings.isNullOrEmpty(username));
      mUsername = username.trim();
      mSetUsername = true;
      return this;
    }

    /**
     * Zero is accepted; any negative value throws IllegalArgumentException.
     */
    public Builder setLastSessionTs(long lastSessionTs) {
      Preconditions.checkArgument(lastSessionTs >= 0);
      mLastSessionTs = lastSessionTs;
      mSetLastSessionTs = true;
      return this;
    }

    public Builder setGroup(boolean group) {
      mGroup = group;
      mSetGroup = true;
      return this;
    }

    public Builder setBlocked(boolean blocked) {
      mBlocked = blocked;
      mSetBlocked = true;
      return this;
    }

    public Builder setInviteSentPending(boolean inviteSentPending) {
      mInviteSentPending = inviteSentPending;
      mSetInviteSentPending = true;
      return this;
    }

    public Builder setInviteReceivedPending(boolean inviteReceivedPending) {
      mInviteReceivedPending = inviteReceivedPending;
      mSetInviteReceivedPending = true;
      return this;
    }

    public Builder setInviteAccepted(boolean inviteAccepted) {
      mInviteAccepted = inviteAccepted;
      mSetInviteAccepted = true;
      return this;
    }

    /**
     * Accepts null without any check; getImageUri then returns null.
     */
    public Builder setImageUri(String imageUri) {
      mImageUri = imageUri;
      mSetImageUri = true;
      return this;
    }

    /**
     * The count is stored without any range check.
     */
    public Builder setMessageCount(int newCount) {
      mMessageCount = newCount;
      mSetMessageCount = true;
      return this;
    }

    /**
     * An accepted invite forces both pending flags to false through the setters, which also marks
     * them as set on this builder. If the same builder is later passed to apply(), those false
     * values are copied over.
     */
    public SonicRecipient build() {
      if (mInviteAccepted) {
        setInviteSentPending(false);
        setInviteReceivedPending(false);
      }
      return new SonicRecipient(
          mName,
          mUsername,
          mLastSessionTs,
          mGroup,
          mBlocked,
          mInviteSentPending,
          mInviteReceivedPending,
          mInviteAccepted,
          mImageUri,
          mMessageCount);
    }
  }
}
