package com.google.area120.sonic.android.core;

import android.support.annotation.NonNull;

import com.google.area120.sonic.android.util.Logger;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ServerValue;

import javax.inject.Inject;
import javax.inject.Singleton;

/** Manages presence state for a conversation */
@Singleton
public class FirebasePresenceManager {

  private static final String TAG = "FirebasePresenceManager";

  private final FirebaseAccountManager mAccountManager;
  /**
   * Set while a conversation is being observed; enterConversation attaches a listener only when
   * this is null.
   */
  private ChildEventListener mPresenceListener;

  @Inject
  public FirebasePresenceManager(FirebaseAccountManager accountManager) {
    mAccountManager = accountManager;
  }

  /**
   * Add ourselves to the presence node of the database and add a listener to our presence node to
   * observe when our conversational partner enters or leaves.
   *
   * @param remoteUsername The username of the other side of this conversation.
   * @param callback The callback to be called in various presence events.
   */
  public void enterConversation(String remoteUsername, PresenceCallback callback) {
    String currentUsername = mAccountManager.getCurrentUsername();
    if (currentUsername == null) {
      Logger.e(TAG, "Couldn't get presence data, no username?");
    } else {
      // Our entry is written on every call, before the listener check.
      addPresenceEntry(currentUsername, remoteUsername);
      if (mPresenceListener == null) {
        mPresenceListener =
            new ChildEventListener() {
              @Override
              public void onChildAdded(DataSnapshot presenceSnapshot, String s) {
                String username = presenceSnapshot.getKey();
                // Our own entry is a child of the same node, so it is filtered out of both add and
                // remove events.
                if (currentUsername.equals(username)) {
                  Logger.d(TAG, "Ignoring myself in this conversation.");
                  return;
                }
                callback.onUserPresenceChange(username, true);
              }

              @Override
              public void onChildRemoved(DataSnapshot presenceSnapshot) {
                String username = presenceSnapshot.getKey();
                if (currentUsername.equals(username)) {
                  Logger.d(TAG, "Ignoring myself in this conversation.");
                  return;
                }
                callback.onUserPresenceChange(username, false);
              }

              @Override
              public void onCancelled(DatabaseError databaseError) {
                Logger.e(TAG, "Failed to get presence data", databaseError.toException());
              }

              @Override
              public void onChildChanged(DataSnapshot dataSnapshot, String s) {}

              @Override
              public void onChildMoved(DataSnapshot dataSnapshot, String s) {}
            };
        // Both participants compute the same path, so each observes the node where the other
        // writes.
        String presencePath = getPresencePath(currentUsername, remoteUsername);
        FirebaseDatabaseWrapper.getReference(presencePath).addChildEventListener(mPresenceListener);
      }
    }
  }

  /**
   * Remove ourselves from our presence node and detach the listener.
   *
   * @param remoteUsername The username of the other party to this conversation.
   */
  public void leaveConversation(String remoteUsername) {
    String currentUsername = mAccountManager.getCurrentUsername();
    if (currentUsername == null) {
      Logger.e(TAG, "Couldn't leave conversation, no username?");
      return;
    }
    // The listener is detached only if attached, but the entry below is removed either way.
    if (mPresenceListener != null) {
      String presencePath = getPresencePath(currentUsername, remoteUsername);
      FirebaseDatabaseWrapper.getReference(presencePath).removeEventListener(mPresenceListener);
      mPresenceListener = null;
    }
    removePresenceEntry(currentUsername, remoteUsername);
  }

  /**
   * Add the current user to the Presence node of the database.
   *
   * @param currentUsername The current user's username.
   * @param remoteUsername The username of the other party to this conversation.
   */
  private void addPresenceEntry(String currentUsername, String remoteUsername) {
    String presencePath = getPresencePath(currentUsername, remoteUsername);
    // The listeners above read only keys, so this class never uses the timestamp value itself.
    FirebaseDatabaseWrapper.getReference(presencePath)
        .child(currentUsername)
        .setValue(ServerValue.TIMESTAMP);
    // The server removes the entry if the connection drops, so the partner sees us leave even
    // without leaveConversation.
    FirebaseDatabaseWrapper.getReference(presencePath)
        .child(currentUsername)
        .onDisconnect()
        .removeValue();
  }

  /**
   * Remove the current user from the Presence node of the database.
   *
   * @param currentUsername The current user's username.
   * @param remoteUsername The username of the other party to this conversation.
   */
  private void removePresenceEntry(String currentUsername, String remoteUsername) {
    String presencePath = getPresencePath(currentUsername, remoteUsername);
    FirebaseDatabaseWrapper.getReference(presencePath).child(currentUsername).removeValue();
  }

  @NonNull
  private String getPresencePath(String currentUsername, String remoteUsername) {
    // Usernames are ordered with String.compareTo so both sides agree; "u2" and "u1" give
    // "presence/u1|u2" from either side.
    String sortedUsernames =
        currentUsername.compareTo(remoteUsername) < 0
            ? currentUsername + "|" + remoteUsername
            : remoteUsername + "|" + currentUsername;
    return "presence/" + sortedUsernames;
  }

  public interface PresenceCallback {
    void onUserPresenceChange(String username, boolean present);
  }
}
