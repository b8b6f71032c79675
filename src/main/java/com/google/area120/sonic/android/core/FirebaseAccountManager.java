package com.google.area120.sonic.android.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.WorkerThread;

import area120.sonic.backend.src.api.nano.AddUserDeviceResponse;
import area120.sonic.backend.src.api.nano.ContactActionResponse;
import area120.sonic.backend.src.api.nano.Endpoint;
import area120.sonic.backend.src.api.nano.GetContactsResponse;
import area120.sonic.backend.src.api.nano.GetGroupInfoResponse;
import area120.sonic.backend.src.api.nano.MakeInviteLinkResponse;
import area120.sonic.backend.src.api.nano.User;
import area120.sonic.backend.src.api.nano.UserInfoResponse;

import com.google.android.apps.common.inject.annotation.ApplicationContext;
import com.google.area120.sonic.android.util.BackgroundExecutor;
import com.google.area120.sonic.android.util.Logger;
import com.google.common.collect.Lists;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListeningExecutorService;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.iid.FirebaseInstanceId;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import javax.annotation.Nullable;
import javax.annotation.concurrent.GuardedBy;
import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Manages an account on Firebase.
 */

@Singleton
public class FirebaseAccountManager {
  private static final String TAG = "FirebaseAccountManager";
  /** This LinkedHashMap contains the recipients that have been contacted, in the order they were
   * retrieved. It is updated with real time events. */
  private final LinkedHashMap<String, SonicRecipient> mConversations = new LinkedHashMap<>();

  /**
   * This HashMap contains the recipients that have NOT had conversations
   * and, therefore, don't appear in {@link #mConversations} but are part of the contacts list. Their
   * data is stored in case we need it, but no real time updates to them will be received.
   */
  private final Map<String, SonicRecipient> mNonConversationCachedRecipients = new HashMap<>();

  /**
   * This HashMap contains only group info, which can be useful as it's not saved in Firebase and
   * needs to be explicitly requested.
   */
  private final Map<String, GetGroupInfoResponse> mCachedGroupInfo = new HashMap<>();

  /**
   * Cached recipient for the current user.
   */
  private SonicRecipient mCurrentRecipient;
   /**
   * Whenever a profile's last contacted TS is updated, we will have a listener fire for that
   * profile. We store a reference to this listener here so that all of the listeners can be
   * removed later.
   */
  private final Map<DatabaseReference, ValueEventListener> mLastContactedListeners =
      new HashMap<>();

  private final Context mContext;
  private final ListeningExecutorService mExecutor;
  private final SonicBackend mSonicBackend;
  private final SharedPreferences mPrefs;

  /**
   * List of recipient update listeners, or those that are being notified of incoming updates to
   * fields of a SonicRecipient.
   */
  private final Object mRecipientUpdatedListenersLock = new Object();
  @GuardedBy("mRecipientUpdatedListenersLock")
  private final Set<RecipientUpdateListener> mRecipientUpdatedListeners = new HashSet<>();

  @Inject
  public FirebaseAccountManager(@ApplicationContext Context context,
      SonicBackend sonicBackend,
      @BackgroundExecutor ListeningExecutorService executor,
      SharedPreferences prefs) {
    mContext = context;
    mSonicBackend = sonicBackend;
    mExecutor = executor;
    mPrefs = prefs;
  }

  /**
   * Called after the user signs in with a username and name, password, etc. Tells the backend to
   * save that profile. If the username already exists, the callback is told that the profile
   * exists.
   *  @param email              Optional email of the newly logged in user.
   * @param username           The newly logged in user's username.
   * @param photoUri           A URI to the user's photo.
   * @param name               The newly logged in user's name.
   * @param userId             The new user's Firebase user id.
   * @param callback           The callback to run errors and successes on.
   */
  public void createAccount(String email, final String username, final Uri photoUri,
      final String name, final String userId, final ProfileExistenceCallback callback) {
    Logger.d(TAG, "Adding new user. username: %s name: %s id: %s", username, name, userId);
    final ListenableFuture<User> user =
        mSonicBackend.createUser(email, username, photoUri, name, userId);

    user.addListener(() -> {
      try {
        User newUser = user.get();
        if (newUser == null) {
          Logger.w(TAG, "Failed to create new user? It's null.");
          callback.onError(null);
        } else {
          setCurrentUsername(newUser.username);
          setCurrentDisplayName(newUser.displayName);
          setCurrentUserId(newUser.firebaseId);
          setCurrentEmail(email);
          setCurrentPhotoUri(newUser.photoUri);
          addUserDevice();
          // Keeps the new user's node synced, so Firebase holds a local copy of it.
          FirebaseDatabaseWrapper.getReference("userids/" + getCurrentUserId())
              .keepSynced(true);
          callback.onProfileExists(false);
        }
      } catch (ExecutionException e) {
        // Failures are told apart only by substrings of the exception message. "invalid username"
        // is checked before "ALREADY_EXISTS". An existing username is reported as
        // onProfileExists(true), not as an error.
        if (e.getMessage().contains("invalid username")) {
          Logger.d(TAG, "Invalid username: %s", username);
          callback.onError(mContext.getString(R.string.invalid_username));
        } else if (e.getMessage().contains("ALREADY_EXISTS")) {
          Logger.d(TAG, "Username already exists: %s", username);
          callback.onProfileExists(true);
        } else {
          Logger.e(TAG, "Failed to make account!", e);
          callback.onError(null);
        }
      } catch (InterruptedException e) {
        Logger.w(TAG, "Failed to create user.", e);
        callback.onError(null);
      }
    }, mExecutor);
  }

  /**
   * Called when the user tries to log in or sign in with an id and email(aka an already
   * existing Firebase user). If the user already has a sonic profile, set local member
   * variables with their profile data and add the new device to push tokens in Firebase.
   *
   * @param userId    The user's firebase id.
   * @param email              Optional email.
   * @param callback           Callback that receives an error or whether the profile exists.
   */
  public void login(final String userId, final String email, final ProfileExistenceCallback callback) {
    FirebaseDatabaseWrapper.getReference("userids/" + userId + "/username")
        .addListenerForSingleValueEvent(new ValueEventListener() {
          @Override
          public void onDataChange(DataSnapshot usernameSnapshot) {
            // Firebase delivers this callback on the main thread. The work moves to the executor
            // because addUserDevice and retrieveCurrentDisplayNameAndPhotoUri can block.
            mExecutor.execute(() -> {
              setCurrentUsername(usernameSnapshot.getValue(String.class));
              setCurrentUserId(userId);
              setCurrentEmail(email);

              // A missing username node reads as null, which means no Sonic profile exists for
              // this Firebase id.
              boolean profileExists = getCurrentUsername() != null;
              if (profileExists) {
                // If the user has a profile, add the new device id.
                addUserDevice();

                // Fetches the display name and photo only when either is missing, to avoid a
                // lookup on every login.
                if (getCurrentDisplayName() == null || getCurrentPhotoUri() == null) {
                  retrieveCurrentDisplayNameAndPhotoUri();
                }
              } else {
                // Clears the user id and email stored above, so a user without a profile is not
                // left half logged in.
                setCurrentUsername(null);
                setCurrentDisplayName(null);
                setCurrentUserId(null);
                setCurrentEmail(null);
                setCurrentPhotoUri(null);
              }
              callback.onProfileExists(profileExists);
            });
          }

          @Override
          public void onCancelled(DatabaseError databaseError) {
            Logger.w(TAG, "Failed to get username", databaseError.toException());
            callback.onError(null);
          }
        });
  }

  /**
   * Store the current device's id in push tokens.
   */
  void addUserDevice() {
    final String deviceId = FirebaseInstanceId.getInstance().getToken();
    if (deviceId == null) {
      Logger.e(TAG, "No device id available yet!");
      return;
    }

    if (getCurrentUsername() == null || getCurrentUserId() == null) {
      Logger.e(TAG, "Can't add new device - not logged in?");
      return;
    }

    String prevAddedDevice = getLastDeviceId();
    // getLastDeviceId never returns null; its default is "". That makes this comparison null-safe
    // and means an unregistered device always differs from the token.
    if (prevAddedDevice.equals(deviceId)) {
      // This device has already been added
      return;
    }

    final ListenableFuture<AddUserDeviceResponse> userDeviceResponseFuture =
        mSonicBackend.addUserDevice(getCurrentUsername(), getCurrentUserId(), deviceId);

    userDeviceResponseFuture.addListener(() -> {
      try {
        AddUserDeviceResponse userDeviceResponse = userDeviceResponseFuture.get();
        if (userDeviceResponse == null) {
          Logger.e(TAG, "Failed to add user device.");
          return;
        }
        String addedDevice = userDeviceResponse.deviceIdAdded;
        Logger.d(TAG, "New device for %s: %s", getCurrentUsername(), addedDevice);
        // Records the device id the backend reports as added, not the local token.
        setLastDeviceId(addedDevice);
      } catch (InterruptedException | ExecutionException e) {
        Logger.w(TAG, "Failed to add new user device.", e);
      }
    }, mExecutor);
  }

  /**
   * Retrieve display name and photo URI from backend.
   */
  @WorkerThread
  private void retrieveCurrentDisplayNameAndPhotoUri() {
    Logger.d(TAG, "Fetching display name and photo URI...");
    SonicRecipient userSelf = getRecipient(getCurrentUsername());
    // getRecipient never returns null, but on failure the name it gives is just the username.
    setCurrentDisplayName(userSelf.getName());
    setCurrentPhotoUri(userSelf.getImageUriString());
  }

  /**
   * Clear backend user data and sign out of Firebase.
   */
  public void signOut() {
    setCurrentUsername(null);
    setCurrentDisplayName(null);
    setCurrentUserId(null);
    setCurrentEmail(null);
    setCurrentPhotoUri(null);
    // Clearing the stored device id makes the next login register this device again.
    setLastDeviceId(null);

    // ShortcutManager exists only from API 25. Pinned shortcuts are disabled rather than removed,
    // with a message telling the user they are signed out.
    if (Build.VERSION.SDK_INT >= 25) {
      ShortcutManager shortCutManager =
          mContext.getSystemService(ShortcutManager.class);
      List<String> shortcutIds = new LinkedList<>();
      for (ShortcutInfo shortcut : shortCutManager.getPinnedShortcuts()) {
        shortcutIds.add(shortcut.getId());
      }
      shortCutManager.disableShortcuts(shortcutIds,
          mContext.getString(R.string.shortcut_disabled_signed_out));
    }

    invalidateCaches();

    String deviceId = FirebaseInstanceId.getInstance().getToken();
    // Without a token only removeUserDevice is skipped; FirebaseAuth.signOut always runs.
    if (deviceId == null) {
      Logger.e(TAG, "No device id available!");
    } else {
      mSonicBackend.removeUserDevice(deviceId);
    }
    FirebaseAuth.getInstance().signOut();
  }

  /**
   * Deletes an account.
   */
  public void deleteAccount() {
    // The backend delete is issued before the local sign-out clears the stored profile. Its future
    // is not awaited.
    mSonicBackend.deleteAccount();
    signOut();
  }

  /**
   * Gets a list of all conversations from the backend.
   * @param forceRefresh Refreshes the local cache with fresh data from the backend if true.
   * @param callback     The callback to run on given conversation items & any errors.
   */
  public void getConversations(boolean forceRefresh, final ConversationsCallback callback) {
    // An empty cache always triggers a fetch, even when forceRefresh is false.
    boolean hasCachedConversations;
    synchronized (mConversations) {
      hasCachedConversations = !mConversations.isEmpty();
    }
    if (!forceRefresh && hasCachedConversations) {
      Logger.d(TAG, "Using cached conversations");
      conversationsReady(null, callback);
      return;
    }

    Logger.d(TAG, "Getting conversations from server");
    final ListenableFuture<GetContactsResponse> contactsResponseFuture = mSonicBackend
        .getContacts(true, false, true, true, false /* blocked */);
    contactsResponseFuture.addListener(() -> {
      GetContactsResponse contactsResponse = null;
      try {
        contactsResponse = contactsResponseFuture.get();
      } catch (InterruptedException | ExecutionException e) {
        Logger.e(TAG, "Failed to fetch contacts!", e);
      }

      if (contactsResponse == null) {
        callback.onErrorRetrievingConversations();
      } else {
        conversationsReady(contactsResponse.contacts, callback);
      }
    }, mExecutor);
  }

  private void conversationsReady(@Nullable User[] users, ConversationsCallback callback) {
    List<SonicRecipient> recipients = new ArrayList<>();
    synchronized (mConversations) {
      if (users != null) {
        // A fresh list replaces the whole cache. Insertion order keeps the server's ordering for
        // later replays.
        mConversations.clear();
        for (User user : users) {
          SonicRecipient recipient = SonicRecipient.fromUserProto(user);
          mConversations.put(user.username, recipient);
          recipients.add(recipient);
        }
      } else {
        // A null list means the cached conversations are replayed in stored order.
        recipients.addAll(mConversations.values());
      }
    }
    for (SonicRecipient recipient : recipients) {
      callback.onConversationRecipient(recipient);
    }
    callback.onAllConversationsRetrieved();
  }

  /**
   * Contacts getter. Contacts can be set to retrieve groups, pending sent invites, pending received
   * invites, or accepted contacts.
   *
   * @param includeGroups Whether any groups should be included.
   * @param includeInviteSentPending Whether contacts that there are pending sent invites to should
   *                                 be included.
   * @param includeInviteReceivedPending Whether contacts that there are pending received invites
   *                                     from should be included.
   * @param includeAccepted Whether accepted contacts should be included.
   * @param includeBlocked Whether blocked contacts should be included.
   * @param callback The callback to run whenever a new contact is received and when contacts are
   *                 done being retrieved.
   */
  public void getContacts(boolean includeGroups, boolean includeInviteSentPending,
      boolean includeInviteReceivedPending, boolean includeAccepted, boolean includeBlocked,
      final ConversationsCallback callback) {
    Logger.d(TAG, "getContacts(%b, %b, %b, %b, %b)", includeGroups, includeInviteSentPending,
        includeInviteReceivedPending, includeAccepted, includeBlocked);
    final ListenableFuture<GetContactsResponse> contactsResponseFuture = mSonicBackend
        .getContacts(includeGroups, includeInviteSentPending, includeInviteReceivedPending,
            includeAccepted, includeBlocked);
    contactsResponseFuture.addListener(() -> {
      GetContactsResponse contactsResponse = null;
      try {
        contactsResponse = contactsResponseFuture.get();
      } catch (InterruptedException | ExecutionException e) {
        Logger.e(TAG, "Failed to fetch contacts!", e);
      }

      if (contactsResponse == null) {
        callback.onErrorRetrievingConversations();
      } else {
        // Unlike getConversations, this path neither reads nor fills any cache.
        for (User user : contactsResponse.contacts) {
          callback.onConversationRecipient(SonicRecipient.fromUserProto(user));
        }
        callback.onAllConversationsRetrieved();
      }
    }, mExecutor);
  }

  /**
   * Adds a new listener to be updated when recipients are updated.
   *
   * @param listener The listener that will be updated.
   */
  public void addRecipientUpdateListener(RecipientUpdateListener listener) {
    synchronized (mRecipientUpdatedListenersLock) {
      mRecipientUpdatedListeners.add(listener);
    }
  }

  /**
   * Removes an existing listener.
   *
   * @param callback The callback to remove.
   */
  public void removeRecipientUpdateListener(RecipientUpdateListener callback) {
    synchronized (mRecipientUpdatedListenersLock) {
      mRecipientUpdatedListeners.remove(callback);
    }
  }

  /**
   * To be called when a recipient is updated, updates the recipient stored locally and notifies
   * the listeners of the recipient according to the updatedRecipient object passed in.
   *
   * @param recipientId        The id of the recipient to update.
   * @param updatedFields      A builder object containing the new values of any fields that
   *                           need to be updated in the recipient. Unchanged values should not
   *                           be included.
   */
  public void updateRecipient(final String recipientId,
      final SonicRecipient.Builder updatedFields) {
    Logger.d(TAG, "updateRecipient(%s)", recipientId);
    final SonicRecipient currentRecipient = getCachedRecipient(recipientId);
    if (currentRecipient != null) {
      // The result is always written to mConversations, even when the cached copy came from the
      // non-conversation cache. An update therefore moves a recipient into the conversations map.
      // Replacing an existing key in a LinkedHashMap keeps its original position.
      synchronized (mConversations) {
        mConversations.put(recipientId, currentRecipient.apply(updatedFields));
      }
      synchronized (mRecipientUpdatedListenersLock) {
        for (RecipientUpdateListener listener : mRecipientUpdatedListeners) {
          // Listeners receive only the changed fields, not the merged recipient.
          listener.onRecipientUpdated(recipientId, updatedFields);
        }
      }
    } else {
      Logger.d(
          TAG, "Attempted to update unknown recipient; adding instead: %s", recipientId);
      // On a cache miss the update is applied after an asynchronous fetch, on the executor thread.
      // If the fetch fails, it is applied to the id-only placeholder.
      getRecipientAsync(recipientId, recipient -> {
        final SonicRecipient updatedRecipient =
            recipient.toBuilder().apply(updatedFields).build();
        synchronized (mConversations) {
          mConversations.put(recipientId, updatedRecipient);
        }
        synchronized (mRecipientUpdatedListenersLock) {
          for (RecipientUpdateListener listener : mRecipientUpdatedListeners) {
            listener.onRecipientCached(updatedRecipient);
          }
        }
      });
    }
  }

  /**
   * Get a name and image uri from a username.
   *
   * @param username       The username to get data for.
   * @param callback       The callback to run data on.
   */
  private void fetchProfileData(final String username, ConversationsCallback callback) {
    // The id alone does not say whether it is a user or a group, so both kinds are requested. Each
    // placeholder's name is the id, which stays in place if the backend returns nothing better.
    fetchProfileData(
        Lists.newArrayList(new SonicRecipient.Builder()
            .setName(username).setUsername(username).build(),
            new SonicRecipient.Builder()
                .setName(username).setUsername(username).setGroup(true).build()),
        callback);
  }

  /**
   * Retrieve system-stored profile data for a list of SonicRecipients.
   *
   * @param profilesToFetch    List of SonicRecipients for which to retrieve data.
   * @param callback           Callback to receive the SonicRecipients.
   */
  private void fetchProfileData(List<SonicRecipient> profilesToFetch,
      final ConversationsCallback callback) {
    List<String> users = new ArrayList<>();
    List<String> groups = new ArrayList<>();
    Map<String, SonicRecipient> recipientMap = new HashMap<>(profilesToFetch.size());
    for (SonicRecipient r : profilesToFetch) {
      if (r.isGroup()) {
        groups.add(r.getUsername());
      } else {
        users.add(r.getUsername());
      }
      recipientMap.put(r.getUsername(), r);
    }
    ListenableFuture<UserInfoResponse> response =
        mSonicBackend.getPublicInfo(users, groups);
    // This path only calls onConversationRecipient and onErrorRetrievingConversations; it never
    // calls onAllConversationsRetrieved. A failed request produces one error callback and no
    // recipients.
    response.addListener(() -> {
      UserInfoResponse infoResponse = null;

      try {
        infoResponse = response.get();
      } catch (InterruptedException | ExecutionException e) {
        Logger.e(TAG, "Failed to fetch profile data", e);
      }
      if (infoResponse == null) {
        callback.onErrorRetrievingConversations();
      } else {
        // Each returned user or group is merged over its placeholder, looked up by username. The
        // merged result goes into the non-conversation cache, which receives no real-time updates.
        List<User> allres = new ArrayList<>();
        allres.addAll(Lists.newArrayList(infoResponse.publicUserInfo));
        allres.addAll(Lists.newArrayList(infoResponse.publicGroupInfo));
        for (User u : allres) {
          SonicRecipient old = recipientMap.get(u.username);
          SonicRecipient updated = new SonicRecipient.Builder(old)
              .apply(SonicRecipient.Builder.fromUserProto(u))
              .build();
          mNonConversationCachedRecipients.put(u.username, updated);
          callback.onConversationRecipient(updated);
        }
      }
    }, mExecutor);
  }

  /**
   * Gets the members of a group.
   * @param groupId  The groupId with its member usernames we want.
   * @param callback The callback to run given list of members.
   */
  public void getGroupMembers(final String groupId,
      final GroupMembersCallback callback) {
    mExecutor.execute(() -> {
      GetGroupInfoResponse groupInfoResponse = getGroupInfoResponse(groupId);
      if (groupInfoResponse == null) {
        callback.onErrorRetrievingGroupMembers();
      } else {
        List<SonicRecipient> groupMembers = new ArrayList<>();
        for (User groupMember : groupInfoResponse.members) {
          groupMembers.add(getRecipient(groupMember.username));
        }
        callback.onGroupMembers(groupMembers);
      }
    });
  }

  /**
   * Gets the member count of a group, or -1 if not retrieved.
   *
   * @param groupId Id of the group to get count of members for.
   * @return The member count.
   */
  @WorkerThread
  long getGroupMemberCount(String groupId) {
    GetGroupInfoResponse groupInfoResponse = getGroupInfoResponse(groupId);
    // Returns -1 when group info could not be fetched. A fetched group with no members gives 0.
    return groupInfoResponse == null ? -1 : groupInfoResponse.members.length;
  }

  /**
   * Gets the display name of an explicit group recipient, or null if it can't be retrieved.
   *
   * @param groupId The group name to get the display name of.
   * @return The display name of the given group.
   */
  @WorkerThread
  @Nullable
  String getGroupName(String groupId) {
    String name = null;
    if (groupId != null) {
      GetGroupInfoResponse groupInfoResponse = getGroupInfoResponse(groupId);
      if (groupInfoResponse != null) {
        name = groupInfoResponse.group.displayName;
      }
    }
    return name;
  }

  /**
   * Holds the instance lock across the blocking backend call, so concurrent group lookups run one
   * at a time.
   */
  @WorkerThread
  private synchronized GetGroupInfoResponse getGroupInfoResponse(
      final String groupId) {
    GetGroupInfoResponse groupInfoResponse = getCachedGroupInfoResponse(groupId);
    if (groupInfoResponse == null) {
      try {
        groupInfoResponse = mSonicBackend.getGroupInfo(groupId).get();
        // A null response is stored, but it still reads as a miss on the next call, so it is
        // requested again. A failed call stores nothing and returns null.
        mCachedGroupInfo.put(groupId, groupInfoResponse);
      } catch (InterruptedException | ExecutionException e) {
        Logger.e(TAG, "Failed to get group info!", e);
      }
    }
    return groupInfoResponse;
  }

  private GetGroupInfoResponse getCachedGroupInfoResponse(String groupId) {
    return mCachedGroupInfo.get(groupId);
  }

  void invalidateCachedRecipient(String publicId) {
    synchronized (mConversations) {
      mConversations.remove(publicId);
    }
    mNonConversationCachedRecipients.remove(publicId);
    mCachedGroupInfo.remove(publicId);
    // The recipient is no longer cached, so this takes the fetch path in updateRecipient. The
    // fresh copy is stored in mConversations, and listeners receive onRecipientCached rather than
    // onRecipientUpdated.
    updateRecipient(publicId, new SonicRecipient.Builder());
  }

  private void invalidateCaches() {
    synchronized (mConversations) {
      mConversations.clear();
    }
    mNonConversationCachedRecipients.clear();
    mCachedGroupInfo.clear();
    mCurrentRecipient = null;
  }

  /**
   * Leaves the given group for the current user and removes it from the conversations.
   *
   * @param groupId The groupId to leave.
   */
  public void leaveGroup(String groupId) {
    mSonicBackend.leaveGroup(groupId);
    // The backend call is not awaited. Only the conversation entry is dropped; cached group info
    // stays.
    synchronized (mConversations) {
      mConversations.remove(groupId);
    }
  }

  /**
   * Adds the given recipient(s) to the given group.
   *
   * @param groupId The group to add new members to.
   * @param membersToAdd The new members to add.
   */
  public void addGroupMembers(String groupId, String[] membersToAdd) {
    // The backend tells only the other members, so the adder drops its own cached copy.
    mSonicBackend.addGroupMembers(groupId, membersToAdd)
        .addListener(() -> invalidateCachedRecipient(groupId), mExecutor);
  }

  /**
   * Adds a listener for the "lastContactedTs" of a recipient of the currently logged in user, and
   * updates the recipient whenever it changes.
   *
   * @param recipientId The recipientId to add a listener for.
   */
  public void addLastContactedListener(final String recipientId) {
    ValueEventListener lastContactedListener = new ValueEventListener() {
      @Override
      public void onDataChange(DataSnapshot lastContactedTsSnapshot) {
        Long lastContactedTs = lastContactedTsSnapshot.getValue(Long.class);
        // A missing node gives null and is ignored. Only real timestamps update the recipient.
        if (lastContactedTs != null) {
          SonicRecipient.Builder updates =
              new SonicRecipient.Builder().setLastSessionTs(lastContactedTs);
          updateRecipient(recipientId, updates);
        }
      }

      @Override
      public void onCancelled(DatabaseError databaseError) {
        Logger.w(TAG, "No longer updating last contact time for %s", recipientId);
      }
    };

    String currentUsername = getCurrentUsername();
    // The path is built from the username stored at the moment this is called.
    DatabaseReference lastContactedReference = FirebaseDatabaseWrapper.getReference(
        "profiles/"
            + currentUsername
            + "/private/contacts/"
            + recipientId
            + "/lastContactedTs");
    lastContactedReference.addValueEventListener(lastContactedListener);
    Logger.d(TAG, "Adding listener for %s", lastContactedReference.toString());
    // The reference is kept so removeLastContactedListeners can detach this exact listener later.
    mLastContactedListeners.put(lastContactedReference, lastContactedListener);
  }

  /**
   * Remove all existing {@link ValueEventListener} objects that were setup to listen to a
   * recipient's lastContacted time.
   */
  public void removeLastContactedListeners() {
    for (DatabaseReference lastContactedReference : mLastContactedListeners.keySet()) {
      Logger.d(TAG, "Removing listener for %s", lastContactedReference.toString());
      lastContactedReference.removeEventListener(mLastContactedListeners.get(lastContactedReference));
    }
    mLastContactedListeners.clear();
  }

  /**
   * Gets a list of all accepted contacts this user can add to a group.
   *
   * @param callback Receives the eligible members via
   *          {@link EligibleGroupMembersCallback}.
   */
  public void getEligibleGroupMembers(
      final EligibleGroupMembersCallback callback) {
    final ListenableFuture<GetContactsResponse> contactsResponseFuture =
        mSonicBackend.getContacts(
            false /* includeGroups */,
            false /* includeInviteSentPending */,
            false /* includeInviteReceivedPending*/,
            true /* includeAccepted*/,
            false /* includeBlocked */);
    contactsResponseFuture.addListener(() -> {
      GetContactsResponse contactsResponse = null;
      try {
        contactsResponse = contactsResponseFuture.get();
      } catch (InterruptedException | ExecutionException e) {
        Logger.e(TAG, "Failed to fetch contacts!", e);
      }

      // On failure the callback is never invoked.
      if (contactsResponse != null) {
        List<SonicRecipient> eligibleMembers = new ArrayList<>();
        for (User user : contactsResponse.contacts) {
          // The support and supersonic accounts are never offered as group members
          if (!user.username.equals("support") && !user.username.equals("supersonic")) {
            eligibleMembers.add(SonicRecipient.fromUserProto(user));
          }
        }
        callback.onEligibleGroupMembersRetrieved(eligibleMembers);
      }
    }, mExecutor);
  }

  /**
   * Gets the relationship between the current logged in user and the given user,
   * independent of which account is which.
   *
   * @param recipientId The recipient to query for.
   */
  public SonicRecipient.Builder getRelationship(String recipientId) {
    final SonicRecipient recipient = getCachedRecipient(recipientId);
    // A recipient that is not cached reports every relationship flag as false.
    return recipient == null
        ? new SonicRecipient.Builder()
            .setInviteSentPending(false)
            .setInviteReceivedPending(false)
            .setInviteAccepted(false)
            .setBlocked(false)
        : new SonicRecipient.Builder()
            .setInviteSentPending(recipient.isInviteSentPending())
            .setInviteReceivedPending(recipient.isInviteReceivedPending())
            .setInviteAccepted(recipient.isInviteAccepted())
            .setBlocked(recipient.isBlocked());
  }

  public void getRecipientAsync(String recipientId, RecipientCallback callback) {
    // Runs on the background executor because getRecipient can block.
    mExecutor.execute(() -> callback.onRecipientRetrieved(getRecipient(recipientId)));
  }

  /**
   * Blocks the calling thread for up to two seconds on a cache miss, so it must not run on the
   * main thread.
   */
  @WorkerThread
  public SonicRecipient getRecipient(String recipientId) {
    SonicRecipient recipient = getCachedRecipient(recipientId);

    if (recipient == null) {
      // The latch has a count of one, so the first recipient or the first error releases it. Two
      // placeholders are fetched, one as a user and one as a group, so a second result may still
      // arrive after the wait has ended.
      CountDownLatch latch = new CountDownLatch(1);
      final AtomicReference<SonicRecipient> recipientReference = new AtomicReference<>();
      fetchProfileData(recipientId, new ConversationsCallback() {
        @Override
        public void onConversationRecipient(
            SonicRecipient recipient) {
          recipientReference.set(recipient);
          latch.countDown();
        }

        @Override
        public void onAllConversationsRetrieved() {

        }

        @Override
        public void onErrorRetrievingConversations() {
          latch.countDown();
        }
      });

      try {
        // Waits at most two seconds for the lookup. An interrupt is swallowed, and the method goes
        // on with whatever result has arrived by then.
        latch.await(2, TimeUnit.SECONDS);
      } catch (InterruptedException e) {
        // Continue with whatever has been retrieved so far.
      }

      recipient = recipientReference.get();
      // On timeout or error this returns a placeholder that uses the id as both username and name.
      // The placeholder is not cached, so the next call for the same id fetches again.
      if (recipient == null) {
        Logger.w(
            TAG, "Failed to get non-cached SonicRecipient: %s", recipientId);
        recipient = new SonicRecipient.Builder()
            .setUsername(recipientId)
            .setName(recipientId)
            .build();
      }
    }
    return recipient;
  }

  /**
   * Retrieves a cached recipient from the conversations cache, or from the non-conversation
   * cache otherwise.
   *
   * @param recipientId The recipient to retrieve memory for.
   */
  @Nullable
  private SonicRecipient getCachedRecipient(String recipientId) {
    SonicRecipient recipient;
    // The conversations cache takes precedence, because only it receives real-time updates.
    synchronized (mConversations) {
      if (mConversations.containsKey(recipientId)) {
        Logger.v(TAG, "Got recipient cached in conversations.");
        recipient = mConversations.get(recipientId);
      } else {
        Logger.v(TAG, "Getting recipient from non-conversation cache.");
        recipient = mNonConversationCachedRecipients.get(recipientId);
      }
    }
    return recipient;
  }

  /**
   * Creates a group with the given name and usernames, and stores it.
   *
   * @param groupName    Name of the group.
   * @param usernamesToAdd Usernames of the users to add to the group.
   * @return A future that wraps the Endpoint of the group made.
   */
  public ListenableFuture<Endpoint> createGroup(
      final String groupName, final String[] usernamesToAdd) {
    final ListenableFuture<Endpoint> groupFuture =
        mSonicBackend.createGroup(groupName, usernamesToAdd);
    groupFuture.addListener(() -> {
      Endpoint group = null;
      try {
        group = groupFuture.get();
      } catch (InterruptedException | ExecutionException e) {
        Logger.e(TAG, "Failed to make contact action.", e);
      }

      if (group != null) {
        // A new group id is not cached yet, so updateRecipient fetches it first and then applies
        // these fields over it.
        updateRecipient(
            group.id,
            new SonicRecipient.Builder()
                .setName(groupName)
                .setUsername(group.id)
                .setGroup(true)
                .setInviteAccepted(true));
      }
    }, mExecutor);
    return groupFuture;
  }

  /**
   * Add a user as a contact. This will immediately make them a friend. To invite them, invite them
   * using the invite link flow.
   *
   * @param recipientId The recipient id of the added contact.
   */
  public void autoAcceptContact(@NonNull String recipientId, ConversationsCallback callback) {
    // Adding yourself returns without calling the callback.
    if (recipientId.equals(getCurrentUsername())) {
      Logger.w(TAG, "Not adding myself as a contact.");
      return;
    }
    Logger.d(TAG, "Adding %s", recipientId);
    final ListenableFuture<ContactActionResponse> inviteResponseFuture =
        contactAction(
            recipientId,
            2,
            "tempFakeToken");

    inviteResponseFuture.addListener(() -> {
      ContactActionResponse inviteResponse = null;
      try {
        inviteResponse = inviteResponseFuture.get();
      } catch (InterruptedException | ExecutionException e) {
        Logger.e(TAG, "Failed to invite contact!", e);
      }
      if (inviteResponse == null) {
        callback.onErrorRetrievingConversations();
      } else {
        callback.onConversationRecipient(SonicRecipient.fromUserProto(inviteResponse.targetUser));
        callback.onAllConversationsRetrieved();
      }
    }, mExecutor);
  }

  /**
   * Executes a given contacts action on the given user.
   *
   * @param username The username to execute the action on.
   * @param action    The action to actually run.
   * @return A future wrapping the above.
   */
  public ListenableFuture<ContactActionResponse> contactAction(final String username,
      final int action) {
    return contactAction(username, action, null);
  }

  /**
   * Contact action with an additional token param.
   */
  private ListenableFuture<ContactActionResponse> contactAction(final String username,
      final int action, String fakeToken) {
    final ListenableFuture<ContactActionResponse> contactActionResponseFuture =
        mSonicBackend.contactAction(username, action, fakeToken);
    // Every successful action also writes the target user's returned fields into the cache through
    // updateRecipient.
    contactActionResponseFuture.addListener(() -> {
      ContactActionResponse actionResponse = null;
      try {
        actionResponse = contactActionResponseFuture.get();
      } catch (InterruptedException | ExecutionException e) {
        Logger.e(TAG, "Failed to make contact action.", e);
      }

      if (actionResponse != null) {
        updateRecipient(
            username, SonicRecipient.Builder.fromUserProto(actionResponse.targetUser));
      }
    }, mExecutor);

    return contactActionResponseFuture;
  }

  /**
   * Get an invitation link to send out.
   *
   * @param linkListener message callback to run the link on.
   */
  public void getInvitationLink(final InvitationLinkListener linkListener) {
    final ListenableFuture<MakeInviteLinkResponse> makeInviteLinkResponseFuture =
        mSonicBackend.makeInviteLink();
    makeInviteLinkResponseFuture.addListener(() -> {
      MakeInviteLinkResponse makeInviteLinkResponse = null;
      try {
        makeInviteLinkResponse = makeInviteLinkResponseFuture.get();
      } catch (InterruptedException | ExecutionException e) {
        Logger.e(TAG, "Failed to get invite link.", e);
      }

      // Always calls back, with null when the link could not be fetched.
      linkListener.onInvitationLink(
          makeInviteLinkResponse == null ? null : makeInviteLinkResponse.link);
    }, mExecutor);
  }

  ////////////////////////////////////////////////////////////////////
  //// SIMPLE ACCESSOR METHODS FOR OUR SHARED PREFERENCES STUFF //////
  ////////////////////////////////////////////////////////////////////

  private void setCurrentUsername(String username) {
    // Every profile key is prefixed with the backend host, so each backend keeps its own stored
    // user. Writing null through the editor removes the key.
    mPrefs.edit()
        .putString(getBackendHost() + "sonic_username", username)
        .apply();
  }

  private void setCurrentDisplayName(String name) {
    mPrefs.edit()
        .putString(getBackendHost() + "sonic_display_name", name)
        .apply();
  }

  private void setCurrentUserId(String userId) {
    mPrefs.edit().putString(getBackendHost() + "sonic_user_id", userId).apply();
  }

  private void setCurrentEmail(String email) {
    mPrefs.edit().putString(getBackendHost() + "sonic_email", email).apply();
  }

  private void setLastDeviceId(String deviceId) {
    mPrefs.edit()
        .putString(getBackendHost() + "sonic_device_id", deviceId)
        .apply();
  }

  private void setCurrentPhotoUri(String photoUri) {
    mPrefs.edit().putString(getBackendHost() + "sonic_photo_uri", photoUri).apply();
  }

  /** @return the username associated with the current Sonic user... or null if none is set. */
  @Nullable
  public String getCurrentUsername() {
    return mPrefs.getString(getBackendHost() + "sonic_username", null);
  }

  @Nullable
  public String getCurrentDisplayName() {
    return mPrefs.getString(getBackendHost() + "sonic_display_name", null);
  }

  @Nullable
  String getCurrentUserId() {
    return mPrefs.getString(getBackendHost() + "sonic_user_id", null);
  }

  @Nullable
  public String getCurrentEmail() {
    return mPrefs.getString(getBackendHost() + "sonic_email", null);
  }

  @NonNull
  private String getLastDeviceId() {
    // Defaults to "" rather than null, which addUserDevice relies on.
    return mPrefs.getString(getBackendHost() + "sonic_device_id", "");
  }

  @Nullable
  private String getCurrentPhotoUriString() {
    return mPrefs.getString(getBackendHost() + "sonic_photo_uri", null);
  }

  @Nullable
  public Uri getCurrentPhotoUri() {
    String photoUri = getCurrentPhotoUriString();
    return photoUri == null ? null : Uri.parse(photoUri);
  }

  public SonicRecipient getCurrentRecipient() {
    // Built once from the stored profile and reused until the caches are invalidated (sign-out).
    if (mCurrentRecipient == null) {
      mCurrentRecipient = new SonicRecipient.Builder()
          .setName(getCurrentDisplayName())
          .setUsername(getCurrentUsername())
          .setImageUri(getCurrentPhotoUriString())
          .build();
    }
    return mCurrentRecipient;
  }

  private String getBackendHost() {
    // Falls back to a fixed default host when none is stored.
    return mPrefs.getString("sonic_backend_host", "backend-host.example");
  }

  /**
   * Callback interface for the callback to {@link #createAccount} and {@link #login(
   *  String, String, FirebaseAccountManager.ProfileExistenceCallback)}.
   */
  public interface ProfileExistenceCallback {
    /**
     * Called when the profile is retrieved.
     *
     * @param profileExists Flag indicating if the profile exists (true) or doesn't exist (false).
     */
    void onProfileExists(boolean profileExists);

    /**
     * Called when an error occurred while trying to retrieve the profile.
     *  @param errorMessage Optional error message that will explain the error in more detail.
     */
    void onError(@Nullable String errorMessage);
  }

  /**
   * Callback for {@link #getConversations}.
   */
  public interface ConversationsCallback {
    /**
     * Called every time a conversation is added.
     */
    void onConversationRecipient(SonicRecipient recipient);

    /** Called when all conversations have been retrieved. */
    void onAllConversationsRetrieved();

    /** Called when an error occurred while trying to retrieve the conversations. */
    void onErrorRetrievingConversations();
  }

  /**
   * Callback for Group. Calls {@link #onGroupMembers} when the members of the specified group are
   * retrieved.
   */
  public interface GroupMembersCallback {
    /**
     * Called when all group members are retrieved.
     *
     * @param groupMembers All group members.
     */
    void onGroupMembers(List<SonicRecipient> groupMembers);

    /** Called when an error occurred while trying to retrieve the group members. */
    void onErrorRetrievingGroupMembers();
  }

  /**
   * Callback for {@link #getEligibleGroupMembers} that returns
   * the list of contacts that are eligible to be added to a group.
   */
  public interface EligibleGroupMembersCallback {
    /**
     * Called when all eligible group members are retrieved. An "eligible" group "member" is a
     * member currently associated with this user that can be added to a group.
     */
    void onEligibleGroupMembersRetrieved(
        List<SonicRecipient> eligibleMembers);
  }

  /**
   * Callback for invitation link retrieval to return the invitation link that was
   * retrieved.
   */
  public interface InvitationLinkListener {
    /**
     * Called when link retrieval is over.
     *
     * @param link The link retrieved. Null if an error occurred.
     **/
    void onInvitationLink(@Nullable String link);
  }

  /**
   * A generic callback for a single Recipient.
   */
  public interface RecipientCallback {
    void onRecipientRetrieved(SonicRecipient recipient);
  }

  /**
   * Listener interface to listen for updates to recipients held by the
   * {@link FirebaseAccountManager}.
   */
  public interface RecipientUpdateListener {
    /**
     * Called whenever a recipient is updated.
     *
     * @param recipientId Id of the recipient that was updated.
     * @param updatedFields Builder containing only the updated fields of the recipient.
     */
    void onRecipientUpdated(String recipientId,
        SonicRecipient.Builder updatedFields);

    /**
     * Called whenever a recipient is cached, after the actual caching is done.
     * @param recipient The recipient that was cached.
     */
    void onRecipientCached(SonicRecipient recipient);
  }
}
