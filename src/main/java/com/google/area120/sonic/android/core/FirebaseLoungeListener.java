package com.google.area120.sonic.android.core;

import com.google.area120.sonic.android.util.Logger;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.MutableData;
import com.google.firebase.database.ServerValue;
import com.google.firebase.database.Transaction;

import javax.inject.Inject;
import javax.inject.Singleton;

/** Maintains list of members currently in the lounge. */
@Singleton
public class FirebaseLoungeListener {

  private static final String TAG = "FirebaseLoungeListener";

  private final FirebaseAccountManager mAccountManager;
  /**
   * Non-null only while listening; it keeps repeated enterLounge calls from attaching a second
   * listener.
   */
  private volatile ChildEventListener mLoungeEventListener;

  @Inject
  public FirebaseLoungeListener(FirebaseAccountManager accountManager) {
    mAccountManager = accountManager;
  }

  /**
   * Add ourselves to the Lounge as a known member and add a listener to the lounge to observe when
   * other members join or leave.
   *
   * @param callback The callback to be called in various lounge events.
   */
  public void enterLounge(LoungeCallback callback) {
    String currentUsername = mAccountManager.getCurrentUsername();
    // Without a username, neither the entry nor the listener is set up, and the callback is never
    // called.
    if (currentUsername == null) {
      Logger.e(TAG, "Couldn't get lounge members, no username?");
    } else {
      if (mLoungeEventListener == null) {
        mLoungeEventListener =
            new ChildEventListener() {

              @Override
              public void onChildAdded(DataSnapshot loungeMemberSnapshot, String s) {
                String username = loungeMemberSnapshot.getKey();
                // Our own entry also arrives as a child of the lounge, so it is skipped and we are
                // never reported as a member.
                if (currentUsername.equals(username)) {
                  Logger.d(TAG, "Ignoring myself in the lounge.");
                  return;
                }
                String displayName =
                    loungeMemberSnapshot.child("displayName").getValue(String.class);
                // A missing joinedTs is passed on as 0, not null.
                Long lastSessionTs = loungeMemberSnapshot.child("joinedTs").getValue(Long.class);
                String imageUri =
                    loungeMemberSnapshot.child("profilePhotoUri").getValue(String.class);
                SonicRecipient recipient =
                    new SonicRecipient.Builder()
                        .setName(displayName)
                        .setUsername(username)
                        .setLastSessionTs(lastSessionTs == null ? 0 : lastSessionTs)
                        .setImageUri(imageUri)
                        .build();
                callback.onMemberJoined(recipient);
              }

              @Override
              public void onChildChanged(DataSnapshot dataSnapshot, String s) {}

              @Override
              public void onChildRemoved(DataSnapshot loungeSnapshot) {
                // Only the key reaches the callback; the removed member's other data is ignored.
                callback.onMemberLeft(loungeSnapshot.getKey());
              }

              @Override
              public void onChildMoved(DataSnapshot dataSnapshot, String s) {}

              @Override
              public void onCancelled(DatabaseError databaseError) {
                Logger.e(TAG, "Failed to get lounge members", databaseError.toException());
              }
            };
        FirebaseDatabaseWrapper.getReference("lounge").addChildEventListener(mLoungeEventListener);
        // The server deletes our entry if the connection drops, so other clients see us leave even
        // without leaveLounge.
        FirebaseDatabaseWrapper.getReference("lounge/" + currentUsername)
            .onDisconnect()
            .removeValue();
      }
      // Our entry is written on every call, even when the listener is already attached.
      addLoungeEntry(currentUsername);
    }
  }

  /** Remove ourselves from the Lounge and detach the Lounge listener. */
  public void leaveLounge() {
    // The reference is cleared so that a later enterLounge attaches a new listener. enterLounge
    // attaches none without a username.
    if (mLoungeEventListener != null) {
      FirebaseDatabaseWrapper.getReference("lounge").removeEventListener(mLoungeEventListener);
      mLoungeEventListener = null;
    }
    removeLoungeEntry(mAccountManager.getCurrentUsername());
  }

  /**
   * Add the current user to the Lounge node of the database.
   *
   * @param username The current user's username.
   */
  private void addLoungeEntry(String username) {
    // The write waits for the recipient lookup, so it may land after enterLounge has returned.
    mAccountManager.getRecipientAsync(
        username,
        recipient -> {
          // Skip the write if leaveLounge ran before the lookup finished.
          if (mLoungeEventListener == null) {
            return;
          }
          FirebaseDatabaseWrapper.getReference("lounge/" + username)
              .runTransaction(
                  new Transaction.Handler() {
                    @Override
                    public Transaction.Result doTransaction(MutableData mutableData) {
                      mutableData.child("displayName").setValue(recipient.getName());
                      mutableData.child("profilePhotoUri").setValue(recipient.getImageUriString());
                      // joinedTs comes from the server clock, not the device's.
                      mutableData.child("joinedTs").setValue(ServerValue.TIMESTAMP);
                      // Always update this, even if it was present before
                      return Transaction.success(mutableData);
                    }

                    @Override
                    public void onComplete(
                        DatabaseError databaseError, boolean b, DataSnapshot dataSnapshot) {}
                  });
        });
  }

  /**
   * Remove the current user from the Lounge node of the database.
   *
   * @param username The current user's username.
   */
  private void removeLoungeEntry(String username) {
    FirebaseDatabaseWrapper.getReference("lounge/" + username).removeValue();
  }

  /**
   * Join events carry the member's details; leave events carry only the username.
   */
  public interface LoungeCallback {
    void onMemberJoined(SonicRecipient recipient);

    void onMemberLeft(String username);
  }
}
