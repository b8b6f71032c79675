/*
 * Watches the Firebase Realtime Database for voice messages addressed to one or more users and
 * turns each message node into notifications and filter callbacks. Starting to listen for a user
 * attaches a child listener under messages/<user>; the first user also gets shared listeners on
 * connection state and on the minversion node. Each new child is checked by checkMessageValidity,
 * handed to SonicMessageReader and matched against registered SonicMessageFilter keys. It is then
 * tracked by a per-message value listener that pushes transcription changes until a final
 * transcription arrives or a one-minute timeout fires. Message snapshot work is queued on one
 * single-thread executor. The listening set and the deferred-expiry set are touched only under one
 * lock, and expired update listeners are detached only once no user is listened to.
 */
package com.google.area120.sonic.android.core;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Pair;

import com.google.android.apps.common.inject.annotation.ApplicationContext;
import com.google.android.apps.common.inject.annotation.MainLooper;
import com.google.area120.sonic.android.util.ConfigHelper;
import com.google.area120.sonic.android.util.Logger;
import com.google.common.base.Strings;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import javax.annotation.concurrent.GuardedBy;
import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Listener that handles all communication directly with Firebase, receiving Sonic message
 * notifications and invoking callbacks for updates.
 */
@Singleton
public class FirebaseMessageListener {
    private static final String TAG = "FirebaseMessageListener";

    private final Context mContext;
    private final Handler mMainHandler;
    private final AnalyticsHelper mAnalyticsHelper;
    private final FirebaseAccountManager mAccountManager;
    private final SonicBackend mSonicBackend;
    private final SonicMessageReader mSonicMessageReader;

    /**
     * Guards mUserIdsListeningForMessages; mExpiredMessageUpdateListenerIds is also read and
     * written only while holding this monitor, in expireUpdateListener and
     * stopListeningForMessages().
     */
    private final Object mListeningForMessagesLock = new Object();
    @GuardedBy("mListeningForMessagesLock")
    private final Set<String> mUserIdsListeningForMessages = new HashSet<>();
    /**
     * Maps a message ID to the reference and value listener tracking it. An entry exists from the
     * moment onNewMessage accepts a valid sender until removeUpdateListener detaches it, and its
     * presence is what marks a message as tracked for onNewMessage, onChildChanged and
     * MessageUpdateListener.
     */
    private final Map<String, Pair<DatabaseReference, NewMessageListener.MessageUpdateListener>> mMessageUpdateListeners =
            Collections.synchronizedMap(new HashMap<>());
    /**
     * IDs whose update listener has been expired but is still attached, because a user was being
     * listened to at the time; stopListeningForMessages() detaches them all.
     */
    private final Set<String> mExpiredMessageUpdateListenerIds = new HashSet<>();
    private final NewMessageListener mNewMessageListener = new NewMessageListener();
    private final InternalFirebaseConnectionListener mInternalFirebaseConnectionListener = new InternalFirebaseConnectionListener();
    /**
     * Keyed by the emoji stream reference; removeEmojiStreamListener rebuilds the reference from
     * the same recipient and message IDs to find the entry, and a second registration for the same
     * message replaces the stored wrapper.
     */
    private final Map<DatabaseReference, InternalEmojiStreamListener> mInternalEmojiStreamListeners = new HashMap<>();
    private final InternalRequiredUpdateListener mInternalRequiredUpdateListener = new InternalRequiredUpdateListener();

    @Nullable
    private FirebaseConnectionListener mFirebaseConnectionListener;
    @Nullable
    private RequiredUpdateListener mRequiredUpdateListener;
    /**
     * One callback per filter. filterMessage builds a fresh SonicMessageFilter for each message
     * and looks it up here, so registered filters are matched by key equality.
     */
    private Map<SonicMessageFilter, MessageFilterCallback> mMessageFilterCallbacks = Collections.synchronizedMap(new HashMap<>());
    /**
     * Remembers which filter callback a message ID was routed to, so later invalidations of that
     * ID reach the same callback.
     */
    private Map<String, MessageFilterCallback> mMessageIdCallbacks = Collections.synchronizedMap(new HashMap<>());
    /**
     * Cache of every message built by filterMessage, grouped by the filter it would match, whether
     * or not a callback is registered for that filter; addMessageFilter replays it to a newly
     * added callback.
     */
    private final Map<SonicMessageFilter, Map<String, SonicMessage>> mFilteredMessages =
            Collections.synchronizedMap(new HashMap<>());
    /**
     * IDs of messages that a filter callback has received; these get no notification transcription
     * updates and no late notification from onNewMessage.
     */
    private final Set<String> mMessageIdsFiltered = Collections.synchronizedSet(new HashSet<>());
    /**
     * At most one mandatory filter per recipient; when present, checkMessageValidity rejects that
     * recipient's messages that fail it and reads heard state under the recipient's key.
     */
    private final Map<String, SonicMessageFilter> mMandatoryFilters = Collections.synchronizedMap(new HashMap<>());

    /**
     * All snapshot processing runs on this single thread, in order, off the main thread.
     */
    private final ExecutorService mMessageExecutor = Executors.newSingleThreadExecutor();

    @Inject
    public FirebaseMessageListener(
            @ApplicationContext Context context,
            @MainLooper Handler mainHandler,
            AnalyticsHelper analyticsHelper,
            FirebaseAccountManager accountManager,
            SonicBackend sonicBackend,
            SonicMessageReader sonicMessageReader) {
        mContext = context;
        mMainHandler = mainHandler;
        mAnalyticsHelper = analyticsHelper;
        mAccountManager = accountManager;
        mSonicBackend = sonicBackend;
        mSonicMessageReader = sonicMessageReader;
    }

    /**
     * Start listening for new messages on behalf of the given user.
     */
    public boolean startListeningForMessages(String userId) {
        boolean startedListening = false;
        // Null or empty IDs attach nothing and return false.
        if (Strings.isNullOrEmpty(userId)) {
            Logger.d("FirebaseMessageListener", "Attempted to listen for messages with invalid id: [%s]", userId);
        } else {
            synchronized (mListeningForMessagesLock) {
                // The connection and minversion listeners are attached only while the set is still
                // empty, so they exist once however many users are listened to;
                // removeConnectionListeners undoes this when the set empties. The nested
                // amListeningForMessages call takes the same monitor again, which Java allows.
                if (!amListeningForMessages()) {
                    FirebaseDatabaseWrapper.getReference(".info/connected")
                            .addValueEventListener(mInternalFirebaseConnectionListener);
                    FirebaseDatabaseWrapper.getReference("minversion")
                            .addValueEventListener(mInternalRequiredUpdateListener);
                }
                // A repeat call for a user already in the set returns false; addMessageFilter
                // relies on this to add a mandatory filter only when listening actually begins for
                // a recipient.
                if (!mUserIdsListeningForMessages.contains(userId)) {
                    String messagesPath = "messages/" + userId;
                    Logger.d("FirebaseMessageListener", "Listening for messages at %s", messagesPath);
                    // The same NewMessageListener instance serves every user's path; the recipient
                    // is recovered later from the snapshot's parent key.
                    FirebaseDatabaseWrapper.getReference(messagesPath)
                            .addChildEventListener(mNewMessageListener);
                    mUserIdsListeningForMessages.add(userId);
                    startedListening = true;
                } else {
                    Logger.d("FirebaseMessageListener", "Already listening to messages for %s", userId);
                }
            }
        }
        return startedListening;
    }

    /**
     * Stop listening for any new messages for any user.
     */
    public void stopListeningForMessages() {
        synchronized (mListeningForMessagesLock) {
            // Passing true keeps each user in the set during the loop, so the set is not modified
            // while being iterated; it is cleared in one step afterwards.
            for (String userId : mUserIdsListeningForMessages) {
                stopListeningForMessages(userId, true);
            }
            // Listeners deferred by expireUpdateListener can be detached now because listening is
            // ending for everyone.
            for (String messageId : mExpiredMessageUpdateListenerIds) {
                removeUpdateListener(messageId);
            }
            mUserIdsListeningForMessages.clear();
            mExpiredMessageUpdateListenerIds.clear();
            // Dropping the cache and mandatory filters means a later addMessageFilter replays
            // nothing until new snapshots arrive.
            mFilteredMessages.clear();
            mMandatoryFilters.clear();
            // Runs even when no user was being listened to, so the connection listener is told
            // listening stopped in every case.
            removeConnectionListeners();
        }
    }

    /**
     * Detaches the connection and minversion listeners once no user is listened to any more.
     */
    private void removeConnectionListeners() {
        // Both internal listeners are detached before the external connection listener hears
        // onStoppedListeningForMessages.
        FirebaseDatabaseWrapper.getReference(".info/connected")
                .removeEventListener(mInternalFirebaseConnectionListener);
        FirebaseDatabaseWrapper.getReference("minversion")
                .removeEventListener(mInternalRequiredUpdateListener);
        if (mFirebaseConnectionListener != null) {
            mFirebaseConnectionListener.onStoppedListeningForMessages();
        }
    }

    /**
     * Stop listening for new messages for the given user.
     *
     * @param userId The user to stop listening for.
     * @param forAllUsers Whether this is a batch removal.
     */
    public void stopListeningForMessages(String userId, boolean forAllUsers) {
        synchronized (mListeningForMessagesLock) {
            // User IDs not in the set are ignored.
            if (mUserIdsListeningForMessages.contains(userId)) {
                String messagesPath = "messages/" + userId;
                Logger.d("FirebaseMessageListener", "No longer listening for messages at %s", messagesPath);
                FirebaseDatabaseWrapper.getReference(messagesPath)
                        .removeEventListener(mNewMessageListener);
                // In batch mode the caller clears the set, mandatory filters and shared listeners
                // itself; for a single user they are handled here, and the shared listeners go
                // only when the last user is removed.
                if (!forAllUsers) {
                    mUserIdsListeningForMessages.remove(userId);
                    mMandatoryFilters.remove(userId);
                    if (!amListeningForMessages()) {
                        removeConnectionListeners();
                    }
                }
            }
        }
    }

    /**
     * Remove the message filter and its associated callback.
     */
    public void removeMessageFilter(SonicMessageFilter messageFilter) {
        // Returns null when the filter was never registered; no stored value is null, so the loop
        // below then removes nothing.
        MessageFilterCallback callback = mMessageFilterCallbacks.remove(messageFilter);

        // Iterating a synchronizedMap view requires holding the map's own monitor, which is why
        // the loop locks mMessageIdCallbacks itself.
        synchronized (mMessageIdCallbacks) {
            Iterator<Map.Entry<String, MessageFilterCallback>> iterator = mMessageIdCallbacks.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, MessageFilterCallback> entry = iterator.next();
                // Matching is by callback, not filter, so message IDs routed to the same callback
                // instance through another filter are dropped too.
                if (entry.getValue().equals(callback)) {
                    iterator.remove();
                }
            }
        }
    }

    /**
     * Remove all message filters and callbacks.
     */
    public void clearMessageFilters() {
        // Leaves mFilteredMessages intact, so filters added later still receive the cached
        // messages.
        mMessageFilterCallbacks.clear();
        mMessageIdCallbacks.clear();
    }

    /**
     * Add a message filter to receive callbacks when new messages arrive that pass the filter.
     *
     * @param messageFilter Filter to match messages to.
     * @param messageFilterCallback Callback to send data.
     * @param listenForMessages Whether to automatically manage listening for this recipient.
     */
    public void addMessageFilter(SonicMessageFilter messageFilter, @NonNull MessageFilterCallback messageFilterCallback,
                                 boolean listenForMessages) {
        // Replacing an existing filter's callback skips the replay; only a first registration
        // receives onInitialMessagesRetrieved.
        if (mMessageFilterCallbacks.containsKey(messageFilter)) {
            Logger.w("FirebaseMessageListener", "Updating existing message filter callback for %s", messageFilter);
            mMessageFilterCallbacks.put(messageFilter, messageFilterCallback);
        } else {
            Logger.d("FirebaseMessageListener", "Adding message filter callback for %s", messageFilter);
            mMessageFilterCallbacks.put(messageFilter, messageFilterCallback);
            // The replay runs under the same monitor filterMessage takes when inserting into the
            // cache, so the cached map is not changed while it is iterated.
            synchronized (mFilteredMessages) {
                Map<String, SonicMessage> existingMessages = mFilteredMessages.get(messageFilter);
                if (existingMessages != null) {
                    Iterator<SonicMessage> messageIterator = existingMessages.values().iterator();
                    while (messageIterator.hasNext()) {
                        SonicMessage existingMessage = messageIterator.next();
                        String existingMessageId = existingMessage.getMessageId();
                        // Messages cached as invalid are removed from the cache rather than
                        // replayed; the rest are marked filtered and routed to the new callback.
                        if (existingMessage.isInvalid()) {
                            Logger.d("FirebaseMessageListener", "Removing preexisting invalid message.");
                            messageIterator.remove();
                        } else {
                            mMessageIdsFiltered.add(existingMessageId);
                            mMessageIdCallbacks.put(existingMessageId, messageFilterCallback);
                        }
                    }
                }
                // Null, not an empty collection, is passed when nothing was ever cached for this
                // filter.
                messageFilterCallback.onInitialMessagesRetrieved(existingMessages == null ? null : existingMessages.values());
            }
        }

        // The && short-circuits, so nothing starts when listenForMessages is false; the filter
        // becomes mandatory only when this call actually began listening for that recipient.
        if (listenForMessages &&
                startListeningForMessages(messageFilter.getRecipientId())) {
            addMandatoryFilter(messageFilter.getRecipientId(), messageFilter);
        }
    }

    /**
     * Handle a message from the background. Registers for an update
     * and populates the notification accordingly once it's available.
     *
     * @param recipientId The message recipient.
     * @param messageId The ID of the message.
     */
    void onBackgroundMessage(@NonNull String recipientId, @NonNull String messageId) {
        Logger.d("FirebaseMessageListener", "onBackgroundMessage(%s, %s)", recipientId, messageId);
        // Either ID missing logs an error and registers nothing.
        if (Strings.isNullOrEmpty(recipientId) || Strings.isNullOrEmpty(messageId)) {
            Logger.e("FirebaseMessageListener", "Got message %s for %s", messageId, recipientId);
        } else {
            // Exact capacity including the one slash: recipient u1 and message m1 give 9 + 2 + 2 +
            // 1 = 14 characters for messages/u1/m1.
            int pathLength = "messages/".length() + recipientId.length() + messageId.length() + 1;
            final String path = new StringBuilder(pathLength)
                    .append("messages/")
                    .append(recipientId)
                    .append("/")
                    .append(messageId)
                    .toString();
            FirebaseDatabaseWrapper.getReference(path).addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot messageSnapshot) {
                    // The node can be seen before its sender is written, so the listener stays
                    // attached across changes until sender appears, then hands the snapshot to
                    // onNewMessage asking for a notification and detaches itself.
                    if (messageSnapshot.child("sender").getValue(String.class) == null) {
                        Logger.d("FirebaseMessageListener", "Waiting for sender to be populated.");
                    } else {
                        mNewMessageListener.onNewMessage(messageSnapshot, true);
                        FirebaseDatabaseWrapper.getReference(path).removeEventListener(this);
                    }
                }

                @Override
                public void onCancelled(DatabaseError databaseError) {
                    Logger.w("FirebaseMessageListener", "Failed to handle background message!",
                            databaseError.toException());
                    // On cancellation the listener detaches itself so no further events arrive.
                    FirebaseDatabaseWrapper.getReference(path).removeEventListener(this);
                }
            });
        }
    }

    /**
     * Finalize the transcription for the given message ID so it won't be updated
     * with changes.
     */
    void finalizeTranscription(String messageId, @Nullable String transcription) {
        Logger.d("FirebaseMessageListener", "Final transcription for %s: %s", messageId, transcription);
        // Expiring first returns null when the message was already expired or never tracked, so a
        // second call, such as the one-minute timeout after a final transcription already arrived,
        // does nothing more.
        Pair<DatabaseReference, NewMessageListener.MessageUpdateListener> messageReferenceAndListener =
                expireUpdateListener(messageId);
        if (messageReferenceAndListener != null) {
            messageReferenceAndListener.second.finalizeTranscription(transcription);
        }
    }

    /**
     * Stop listening for any new data to populate for the given message ID.
     */
    private Pair<DatabaseReference, NewMessageListener.MessageUpdateListener> expireUpdateListener(String messageId) {
        Pair<DatabaseReference, NewMessageListener.MessageUpdateListener> messageReferenceAndListener;
        synchronized (mListeningForMessagesLock) {
            // Already expired or untracked returns null. A tracked message returns its pair, and
            // the listener is either detached now or, while any user is listened to, parked in the
            // expired set and left attached.
            if (mExpiredMessageUpdateListenerIds.contains(messageId)) {
                Logger.d("FirebaseMessageListener", "Message update listener already expired.");
                messageReferenceAndListener = null;
            } else {
                messageReferenceAndListener = mMessageUpdateListeners.get(messageId);
                if (messageReferenceAndListener == null) {
                    Logger.d("FirebaseMessageListener", "Message update listener already removed.");
                } else if (amListeningForMessages()) {
                    Logger.d("FirebaseMessageListener", "Going to remove listener for %s when no longer listening for messages.",
                            messageId);
                    mExpiredMessageUpdateListenerIds.add(messageId);
                } else {
                    removeUpdateListener(messageId);
                }
            }
        }
        return messageReferenceAndListener;
    }

    private void removeUpdateListener(String messageId) {
        Logger.d("FirebaseMessageListener", "Removing message update listener for %s", messageId);
        // With the entry gone, a MessageUpdateListener that still fires sees its ID missing and
        // detaches itself.
        Pair<DatabaseReference, NewMessageListener.MessageUpdateListener> messageReferenceAndListener =
                mMessageUpdateListeners.remove(messageId);
        if (messageReferenceAndListener == null) {
            Logger.d("FirebaseMessageListener", "Update listener for %s was already removed.", messageId);
        } else {
            DatabaseReference messageReference = messageReferenceAndListener.first;
            NewMessageListener.MessageUpdateListener updateListener = messageReferenceAndListener.second;
            messageReference.removeEventListener(updateListener);
        }
    }

    /**
     * Report when a message is marked as heard.
     * @param messageId The ID of the message that was just heard.
     * @param isManuallyMarkedHeard Whether the user marked the message as heard.
     */
    void markMessageHeard(String messageId, boolean isManuallyMarkedHeard) {
        // Expires tracking and invalidates the notification, deletes the file at the message's
        // content URI, then reports the heard state to the backend and analytics.
        invalidateNotification(messageId);
        StreamedMessageContentProvider.deleteUriFromDisk(StreamedMessageContentProvider
                .getUriFromMessageId(messageId));
        mSonicBackend.markMessageHeard(messageId);
        mAnalyticsHelper.logMessageHeard(messageId, isManuallyMarkedHeard);
    }

    /**
     * Remove any notification data that hasn't been found yet and its associated database
     * listener.
     */
    void invalidateNotification(String messageId) {
        Pair<DatabaseReference, NewMessageListener.MessageUpdateListener> messageReferenceAndListener =
                expireUpdateListener(messageId);
        // The callback is told only when no update listener was returned, that is, the message was
        // already expired or never tracked; a still-tracked message is expired without telling the
        // callback.
        if (messageReferenceAndListener == null) {
            Logger.d("FirebaseMessageListener", "Invalidating untracked message: %s", messageId);
            if (mMessageIdCallbacks.containsKey(messageId)) {
                mMessageIdCallbacks.get(messageId).onMessageIdInvalidated(messageId);
            }
        }
    }

    /**
     * Set the listener for Firebase connection events.
     */
    public void setFirebaseConnectionChangeListener(FirebaseConnectionListener listener) {
        mFirebaseConnectionListener = listener;
        // A new listener gets the last cached connection state right away, but only while
        // listening; otherwise it waits for the next change.
        if (mFirebaseConnectionListener != null && amListeningForMessages()) {
            mFirebaseConnectionListener.onFirebaseConnectionStatusChanged(
                    mInternalFirebaseConnectionListener.amConnected());
        }
    }

    /**
     * Add a callback to receive updates to the emoji stream for a given message.
     */
    void addEmojiStreamListener(EmojiStreamListener emojiStreamListener, String recipientId,
                                String messageId) {
        Logger.d("FirebaseMessageListener", "Adding emoji stream listener for %s/%s", recipientId,
                messageId);
        DatabaseReference emojiStreamReference = getEmojiStreamRef(recipientId, messageId);
        InternalEmojiStreamListener internalEmojiStreamListener =
                new InternalEmojiStreamListener(emojiStreamListener);
        // The wrapper is stored before attaching so that removeEmojiStreamListener can later find
        // and detach it.
        mInternalEmojiStreamListeners.put(emojiStreamReference, internalEmojiStreamListener);
        emojiStreamReference.addValueEventListener(internalEmojiStreamListener);
    }

    /**
     * Set the listener for app update requirements from Sonic.
     */
    public void setRequiredUpdateListener(RequiredUpdateListener listener) {
        mRequiredUpdateListener = listener;
        // The minversion listener is attached only while listening, so the cached result is
        // replayed only then; before any snapshot the defaults report no update required. A null
        // listener is tolerated by the dispatch.
        if (amListeningForMessages()) {
            mInternalRequiredUpdateListener.dispatchUpdateRequiredToListener();
        }
    }

    /**
     * Remove a given emoji stream listener after a short delay.
     */
    void removeEmojiStreamListener(final String recipientId, final String messageId) {
        // Runs five seconds later on the main thread; the lookup happens then, and if no entry
        // exists nothing is done. The wrapped listener gets a null stream before the database
        // listener is detached.
        mMainHandler.postDelayed(() -> {
            Logger.d("FirebaseMessageListener", "Removing emoji stream listener for %s/%s", recipientId,
                    messageId);
            DatabaseReference emojiStreamReference = getEmojiStreamRef(recipientId, messageId);
            InternalEmojiStreamListener internalEmojiStreamListener =
                    mInternalEmojiStreamListeners.remove(emojiStreamReference);
            if (internalEmojiStreamListener != null) {
                internalEmojiStreamListener.getEmojiStreamListener().onEmojiStreamUpdated(null);
                emojiStreamReference.removeEventListener(internalEmojiStreamListener);
            }
        }, TimeUnit.SECONDS.toMillis(5));
    }

    private DatabaseReference getEmojiStreamRef(String recipientId, String messageId) {
        // String.valueOf turns a null config value or ID into the text null, so a path is always
        // built. Capacity counts both slashes: recipient u1, message m1 and a six-character suffix
        // give 9 + 2 + 2 + 6 + 2 = 21.
        String emojiStreamPath = String.valueOf(ConfigHelper.getString("emoji_stream_path"));
        int pathLength = "messages/".length() + String.valueOf(recipientId).length() +
                String.valueOf(messageId).length() + emojiStreamPath.length() + 2;
        return FirebaseDatabaseWrapper.getReference(new StringBuilder(pathLength)
                .append("messages/")
                .append(recipientId)
                .append("/")
                .append(messageId)
                .append("/")
                .append(emojiStreamPath)
                .toString());
    }

    private String getTranscription(DataSnapshot messageSnapshot) {
        // A final transcription wins; otherwise the in-progress transcription path is read, which
        // may be null.
        String finalTranscription = getFinalTranscription(messageSnapshot);
        if (finalTranscription == null) {
            finalTranscription = messageSnapshot.child(ConfigHelper.getString("transcription_path"))
                    .getValue(String.class);
        }
        return finalTranscription;
    }

    private String getFinalTranscription(DataSnapshot messageSnapshot) {
        String finalTranscription = messageSnapshot.child(ConfigHelper.getString("final_transcription_path"))
                .getValue(String.class);
        // Null means transcription is not final yet; an empty final value means it finished with
        // no text, so the no_transcript string is used instead.
        if (finalTranscription != null) {
            if (finalTranscription.isEmpty()) {
                finalTranscription = mContext.getString(R.string.no_transcript);
            }
        }
        return finalTranscription;
    }

    private boolean amListeningForMessages() {
        // Reentrant: callers already holding the lock, such as startListeningForMessages and
        // expireUpdateListener, can call this.
        synchronized (mListeningForMessagesLock) {
            return !mUserIdsListeningForMessages.isEmpty();
        }
    }

    /**
     * Verifies whether this message should be populated or heard based on Firebase data,
     * and returns the sender's username if the message is valid.
     *
     * @param messageSnapshot Latest Firebase message data.
     * @return Sender's username if the message is valid, null otherwise.
     */
    @Nullable
    private String checkMessageValidity(DataSnapshot messageSnapshot) {
        // Returns the sender when the message should be shown. Returns null when it has no sender,
        // was heard by all group members, fails the recipient's mandatory filter, was already
        // heard, or is an expired group message.
        String senderUsername = messageSnapshot.child("sender").getValue(String.class);
        String messageId = messageSnapshot.getKey();
        if (senderUsername == null) {
            Logger.w("FirebaseMessageListener", "Got message %s from unknown sender!", messageId);
            senderUsername = null;
        } else {
            String recipientId = getRecipientId(messageSnapshot);
            Boolean isGroupMessage = messageSnapshot.child("isGroup").getValue(Boolean.class);
            boolean isGroup = isGroupMessage != null && isGroupMessage;
            // Heard state is read by default under the signed-in user's name; for a recipient with
            // a mandatory filter it is read under the recipient ID instead.
            String heardTsPath = "heardTs/" + mAccountManager.getCurrentUsername();

            if (isGroup) {
                long numGroupMembers = mAccountManager.getGroupMemberCount(recipientId);
                // A non-positive member count skips the all-heard check, leaving the decision to
                // the later checks.
                if (numGroupMembers <= 0) {
                    Logger.w("FirebaseMessageListener", "Not checking if group message is valid - unsure how many members there are");
                } else {
                    List<String> heardUsernames = getHeardUsernames(messageSnapshot);
                    // The sender is not counted, hence members minus one: in a 4-member group, 3
                    // heardTs entries mark the message fully heard.
                    if (heardUsernames.size() >= numGroupMembers - 1) {
                        Logger.d("FirebaseMessageListener", "Ignoring message %s which all group members have heard.",
                                messageId);
                        return null;
                    }
                }
            }

            if (mMandatoryFilters.containsKey(recipientId)) {
                if (!mMandatoryFilters.get(recipientId).filter(recipientId, senderUsername)) {
                    Logger.d("FirebaseMessageListener", "Ignoring message %s which didn't match mandatory filter.",
                            messageId);
                    return null;
                }
                heardTsPath = "heardTs/" + recipientId;
            }
            Long heardTs = messageSnapshot.child(heardTsPath).getValue(Long.class);
            // Only a positive timestamp counts as heard; 0 or absent leaves the message unheard.
            if (heardTs != null && heardTs > 0) {
                Logger.d("FirebaseMessageListener", "Ignoring 1:1 message %s that was already heard.",
                        messageId);
                senderUsername = null;
            } else {
                if (isGroup) {
                    Long createdTs = messageSnapshot.child("createdTs").getValue(Long.class);
                    // A group message with no createdTs never expires here. For example, with a
                    // limit of 3600000 ms, a message created two hours ago is rejected.
                    if (createdTs != null && System.currentTimeMillis() - createdTs >
                            ConfigHelper.getLong("group_message_expiration_ms")) {
                        Logger.d("FirebaseMessageListener", "Ignoring expired group message %s.",
                                messageId);
                        senderUsername = null;
                    }
                }
            }
        }
        return senderUsername;
    }

    private String getRecipientId(DataSnapshot messageSnapshot) {
        // Messages sit at messages/<recipient>/<id>, so the parent key is the recipient, or the
        // group ID for group messages.
        return messageSnapshot.getRef().getParent().getKey();
    }

    private List<String> getHeardUsernames(DataSnapshot messageSnapshot) {
        List<String> heardUsernames = new LinkedList<>();
        // Every key under heardTs counts whatever its value, so a 0 timestamp is included here
        // although the heard check ignores it.
        for (DataSnapshot heardChild : messageSnapshot.child("heardTs").getChildren()) {
            heardUsernames.add(heardChild.getKey());
        }
        return heardUsernames;
    }

    private void addMandatoryFilter(String recipientId, SonicMessageFilter messageFilter) {
        // Filters on the signed-in user's own queue are never made mandatory.
        if (recipientId.equals(mAccountManager.getCurrentUsername())) {
            Logger.w("FirebaseMessageListener", "Not enforcing filter on my own messages.");
        } else {
            Logger.d("FirebaseMessageListener", "Adding mandatory filter: %s", messageFilter);
            mMandatoryFilters.put(recipientId, messageFilter);
        }
    }

    /**
     * Interface for connection status updates - whether we're connected to Firebase.
     */
    public interface FirebaseConnectionListener {
        void onFirebaseConnectionStatusChanged(boolean isConnected);

        /**
         * Called from removeConnectionListeners each time the shared listeners are detached.
         */
        void onStoppedListeningForMessages();
    }

    /**
     * Interface for listener updates based on data retrieved from Firebase.
     */
    public interface MessageFilterCallback {
        /**
         * Called once per first registration of a filter, with the cached valid messages, or null
         * if none were ever cached.
         */
        void onInitialMessagesRetrieved(@Nullable Collection<SonicMessage> messages);

        void onNewMessageRetrieved(SonicMessage newMessage);

        void onMessageUpdated(SonicMessage updatedMessage);

        /**
         * Called when a routed message ID lacks a sender during filtering, or is invalidated while
         * not tracked.
         */
        void onMessageIdInvalidated(String messageId);
    }

    /**
     * Interface for listener updates based on emoji stream updates from Firebase.
     */
    public interface EmojiStreamListener {
        /**
         * Null signals that the stream listener is being removed.
         */
        void onEmojiStreamUpdated(@Nullable String emojiStream);
    }

    /**
     * Interface for update requirement updates based on Firebase database configuration.
     */
    public interface RequiredUpdateListener {
        void onUpdateNotRequired();

        /**
         * The message comes from the androidMessage child and may be null.
         */
        void onRequiredUpdate(@Nullable String updateMessage);
    }

    /**
     * Shared child listener for every messages/<user> path. Each added child goes through
     * onNewMessage on the executor, and a nested MessageUpdateListener then follows changes to
     * that one message.
     */
    class NewMessageListener implements ChildEventListener {

        private static final String TAG = "NewMessageListener";

        @Override
        public void onChildAdded(DataSnapshot messageSnapshot, String previousChildName) {
            // Also called for children already present when the listener is attached; these never
            // request a notification, which only onBackgroundMessage asks for.
            onNewMessage(messageSnapshot, false);
        }

        void onNewMessage(DataSnapshot messageSnapshot, boolean postNotification) {
            // Tasks queued here run one at a time in submission order, together with
            // MessageUpdateListener updates and timeouts.
            mMessageExecutor.execute(() -> {
                String senderUsername = checkMessageValidity(messageSnapshot);
                String messageId = messageSnapshot.getKey();

                Logger.d(TAG, "New message from %s: %s", senderUsername, messageId);

                String senderDisplayName = messageSnapshot.child("senderDisplayName")
                        .getValue(String.class);
                Boolean isGroup = messageSnapshot.child("isGroup").getValue(Boolean.class);
                String groupId = null;
                if (isGroup != null && isGroup) {
                    groupId = getRecipientId(messageSnapshot);
                }
                Long createdTs = messageSnapshot.child("createdTs").getValue(Long.class);

                // A tracked message, for example seen first through the child listener and then
                // through onBackgroundMessage, is not registered again. If a notification is now
                // requested, the message is valid and no filter callback took it, a notification
                // is posted with no transcription and the existing listener switches to posting,
                // replaying its last snapshot.
                if (mMessageUpdateListeners.containsKey(messageId)) {
                    Logger.d(TAG, "Already have an active update listener for this message; ignoring.");
                    if (postNotification && senderUsername != null && !mMessageIdsFiltered.contains(messageId)) {
                        Logger.d(TAG, "... But still posting a notification.");
                        mSonicMessageReader.postNotification(messageId, senderUsername, senderDisplayName,
                                groupId, null, createdTs);
                        mMessageUpdateListeners.get(messageId).second.setShouldPostNotification(true);
                    }
                } else {
                    // Filtering runs even for invalid messages, so filter callbacks receive them
                    // marked invalid; true means a registered callback received it.
                    if (filterMessage(messageSnapshot, null)) {
                        mMessageIdsFiltered.add(messageId);
                    }
                    // Only messages with a valid sender are handed to the reader and tracked.
                    if (senderUsername != null) {
                        mSonicMessageReader.onMessage(messageId, senderUsername, senderDisplayName,
                                groupId, createdTs, postNotification);

                        DatabaseReference messageRef = messageSnapshot.getRef();
                        MessageUpdateListener messageUpdateListener =
                                new MessageUpdateListener(postNotification);
                        mMessageUpdateListeners.put(messageId, new Pair<>(messageRef,
                                messageUpdateListener));
                        messageRef.addValueEventListener(messageUpdateListener);
                        // After one minute the timeout finalizes with no new text, moving from the
                        // main thread back onto the executor so it stays ordered with snapshot
                        // processing.
                        mMainHandler.postDelayed(() -> {
                            mMessageExecutor.execute(() -> {
                                Logger.d(TAG, "Removing MessageUpdateListener after timeout.");
                                finalizeTranscription(messageId, null);
                            });
                        }, TimeUnit.MINUTES.toMillis(1));
                    }
                }
            });
        }

        private boolean filterMessage(DataSnapshot messageSnapshot, @Nullable String transcription) {
            return filterMessage(messageSnapshot, transcription, false);
        }

        /**
         * Builds a SonicMessage from the snapshot, caches it under the filter it matches and
         * reports it to that filter's callback, returning true only when a callback is registered.
         */
        private boolean filterMessage(DataSnapshot messageSnapshot, @Nullable String transcription,
                                      boolean isInvalidated) {
            if (messageSnapshot == null) {
                Logger.e(TAG, "Can't filter null message!");
                return false;
            }

            String messageId = messageSnapshot.getKey();
            String senderUsername = messageSnapshot.child("sender").getValue(String.class);
            String senderDisplayName = messageSnapshot.child("senderDisplayName").getValue(String.class);
            // Without a sender no message can be built; any callback already routed this ID is
            // told it is invalidated.
            if (senderUsername == null) {
                Logger.w(TAG, "Couldn't filter message with no sender.");
                if (mMessageIdCallbacks.containsKey(messageId)) {
                    mMessageIdCallbacks.get(messageId).onMessageIdInvalidated(messageId);
                }
                return false;
            }
            String senderImageUri = messageSnapshot.child("senderProfilePhotoUri")
                    .getValue(String.class);
            // isInvalidated short-circuits, forcing the invalid flag without running the validity
            // checks.
            boolean invalidMessage = isInvalidated || checkMessageValidity(messageSnapshot) == null;
            Boolean isGroup = messageSnapshot.child("isGroup").getValue(Boolean.class);
            // A supplied transcription takes precedence over the snapshot's.
            if (transcription == null) {
                transcription = getTranscription(messageSnapshot);
            }
            Long createdTs = messageSnapshot.child("createdTs").getValue(Long.class);

            String recipientId = getRecipientId(messageSnapshot);
            // Display name falls back to the username, and a missing createdTs becomes 0.
            SonicMessage newMessage = new SonicMessage.Builder()
                    .setSenderDisplayName(senderDisplayName == null ? senderUsername : senderDisplayName)
                    .setSenderUsername(senderUsername)
                    .setSenderImageUri(senderImageUri)
                    .setMessageId(messageId)
                    .setGroupId(isGroup != null && isGroup ? recipientId : null)
                    .setTranscription(transcription)
                    .setCreatedTs(createdTs == null ? 0 : createdTs)
                    .setInvalid(invalidMessage)
                    .setHeardUsernames(getHeardUsernames(messageSnapshot))
                    .build();

            // Group messages use a null sender, so one filter covers every sender in the group;
            // direct messages are keyed by recipient and sender.
            SonicMessageFilter messageFilter = new SonicMessageFilter(recipientId,
                    isGroup != null && isGroup ? null : senderUsername);
            boolean isExistingMessage;
            synchronized (mFilteredMessages) {
                Map<String, SonicMessage> filteredMessages = mFilteredMessages.get(messageFilter);
                if (filteredMessages == null) {
                    filteredMessages = new HashMap<>();
                    mFilteredMessages.put(messageFilter, filteredMessages);
                }
                isExistingMessage = filteredMessages.containsKey(messageId);
                Logger.d(TAG, "%s message for %s", isExistingMessage ? "Updating" : "Adding",
                        messageFilter);
                filteredMessages.put(messageId, newMessage);
            }
            // The cache is written before the callback lookup, so messages arriving while no
            // callback is registered can still be replayed later.
            if (mMessageFilterCallbacks.containsKey(messageFilter)) {
                MessageFilterCallback callback = mMessageFilterCallbacks.get(messageFilter);
                // A repeat sighting is an update; a first sighting also routes the ID to this
                // callback for later invalidations.
                if (isExistingMessage) {
                    callback.onMessageUpdated(newMessage);
                } else {
                    mMessageIdCallbacks.put(messageId, callback);
                    callback.onNewMessageRetrieved(newMessage);
                }
                return true;
            }
            return false;
        }

        /**
         * Changes are handled by the per-message MessageUpdateListener; this only logs when a
         * changed child has no such listener.
         */
        @Override
        public void onChildChanged(DataSnapshot messageSnapshot, String previousChildName) {
            if (!mMessageUpdateListeners.containsKey(messageSnapshot.getKey())) {
                Logger.e(TAG, "Got an update for an untracked message!");
            }
        }

        @Override
        public void onChildRemoved(DataSnapshot dataSnapshot) {
        }

        @Override
        public void onChildMoved(DataSnapshot dataSnapshot, String s) {
        }

        @Override
        public void onCancelled(DatabaseError databaseError) {
        }

        /**
         * Per-message value listener that keeps the latest snapshot and transcription and, on each
         * change, updates filter callbacks and, when allowed, the notification transcription.
         */
        class MessageUpdateListener implements ValueEventListener {
            private static final String TAG = "MessageUpdateListener";

            /**
             * Starts from the request that created the listener and can be switched on later by
             * onNewMessage.
             */
            private boolean mShouldPostNotification;
            @Nullable private DataSnapshot mMessageSnapshot;
            @Nullable private String mCurrentTranscription;

            MessageUpdateListener(boolean shouldPostNotification) {
                mShouldPostNotification = shouldPostNotification;
            }

            void setShouldPostNotification(boolean shouldPostNotification) {
                mShouldPostNotification = shouldPostNotification;

                // Post the notification with the data we have.
                onDataChange(mMessageSnapshot);
            }

            @Override
            public void onDataChange(@Nullable DataSnapshot messageSnapshot) {
                // A null snapshot is treated as an invalidation of the stored one; filterMessage
                // returns early if none was ever stored.
                mMessageExecutor.execute(() -> {
                    Logger.v(TAG, "onDataChanged: %s", messageSnapshot);
                    if (messageSnapshot == null) {
                        filterMessage(mMessageSnapshot, null, true);
                    } else {
                        mMessageSnapshot = messageSnapshot;
                        String messageId = mMessageSnapshot.getKey();
                        // A listener whose message was removed from tracking detaches itself on
                        // its next update.
                        if (!mMessageUpdateListeners.containsKey(messageId)) {
                            Logger.e(TAG, "Got an update from an untracked listener!");
                            // This will prevent future extraneous calls.
                            mMessageSnapshot.getRef().removeEventListener(this);
                        } else {
                            // Every change updates filter callbacks; only valid messages go on,
                            // where a final transcription expires the listener and an interim one
                            // updates the notification.
                            filterMessage(mMessageSnapshot, null);
                            if (checkMessageValidity(mMessageSnapshot) != null) {
                                String finalTranscription = getFinalTranscription(mMessageSnapshot);
                                if (finalTranscription != null) {
                                    // The outer method expires tracking first and then calls back
                                    // into this listener's finalizeTranscription.
                                    FirebaseMessageListener.this.finalizeTranscription(messageId, finalTranscription);
                                } else {
                                    updateTranscription(getTranscription(mMessageSnapshot));
                                }
                            }
                        }
                    }
                });
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                Logger.w(TAG, "Failed to get transcription: %s", databaseError.getMessage());
            }

            private void updateTranscription(String updatedTranscription) {
                Logger.d(TAG, "updateTranscription(%s)", updatedTranscription);

                if (mMessageSnapshot == null) {
                    Logger.w(TAG, "Can't update transcription - no message snapshot.");
                    return;
                }

                String messageId = mMessageSnapshot.getKey();
                // Messages taken by a filter callback, now or earlier, never update the
                // notification, and mCurrentTranscription is left unchanged for them.
                if (filterMessage(mMessageSnapshot, updatedTranscription) ||
                        mMessageIdsFiltered.contains(messageId)) {
                    Logger.d(TAG, "Not updating notification transcription - caught by filter");
                    return;
                }

                mCurrentTranscription = updatedTranscription;

                // A null interim text is stored but not shown; finalizeTranscription later
                // replaces null or empty with no_transcript.
                if (mCurrentTranscription == null) {
                    Logger.d(TAG, "Ignoring null transcription until finalized.");
                    return;
                }

                String senderUsername = checkMessageValidity(mMessageSnapshot);
                if (senderUsername == null) {
                    Logger.d(TAG, "Not updating notification transcription for invalid message.");
                    return;
                }
                // The signed-in user's own messages never update a notification.
                if (senderUsername.equals(mAccountManager.getCurrentUsername())) {
                    Logger.d(TAG, "Not updating notification transcription for my own message.");
                    return;
                }

                String senderDisplayName = mMessageSnapshot.child("senderDisplayName").getValue(String.class);
                Boolean isGroupMessage = mMessageSnapshot.child("isGroup").getValue(Boolean.class);
                String groupId = null;
                if (isGroupMessage != null && isGroupMessage) {
                    groupId = getRecipientId(mMessageSnapshot);
                }
                Long createdTs = mMessageSnapshot.child("createdTs").getValue(Long.class);
                // All checks above run regardless; only the notification call depends on the
                // posting flag.
                if (mShouldPostNotification) {
                    mSonicMessageReader.updateNotificationTranscription(messageId,
                            senderUsername, senderDisplayName, groupId, updatedTranscription,
                            createdTs);
                }
            }

            private void finalizeTranscription(@Nullable String finalTranscription) {
                if (mMessageSnapshot == null) {
                    Logger.w(TAG, "Can't finalize transcription - no message snapshot.");
                    return;
                }

                String messageId = mMessageSnapshot.getKey();
                // Invalid messages are not finalized.
                if (checkMessageValidity(mMessageSnapshot) == null) {
                    Logger.d(TAG, "Not finalizing invalid message: %s", messageId);
                    return;
                }

                // Null keeps the last interim text, as with the one-minute timeout. For example,
                // interim text hel followed by a timeout finalizes with hel, while no interim text
                // at all finalizes with no_transcript.
                if (finalTranscription != null) {
                    mCurrentTranscription = finalTranscription;
                }

                Logger.d(TAG, "Considering transcription for %s final: %s", messageId, mCurrentTranscription);

                if (Strings.isNullOrEmpty(mCurrentTranscription)) {
                    Logger.d(TAG, "Updating notification to reflect no transcription available.");
                    mCurrentTranscription = mContext.getString(R.string.no_transcript);
                }

                updateTranscription(mCurrentTranscription);
            }
        }
    }

    /**
     * Mirrors the .info/connected value and caches it, so setFirebaseConnectionChangeListener can
     * report the state immediately.
     */
    private class InternalFirebaseConnectionListener implements ValueEventListener {
        private boolean mConnected;

        private boolean amConnected() {
            return mConnected;
        }

        @Override
        public void onDataChange(DataSnapshot connectedSnapshot) {
            Boolean connected = connectedSnapshot.getValue(Boolean.class);
            // A null value counts as disconnected.
            mConnected = connected != null && connected;
            if (mFirebaseConnectionListener != null) {
                mFirebaseConnectionListener.onFirebaseConnectionStatusChanged(mConnected);
            }
        }

        @Override
        public void onCancelled(DatabaseError databaseError) {
            Logger.e("FirebaseMessageListener", "Firebase Database error!", databaseError.toException());
            // Cancellation is reported as disconnected, while mConnected keeps its last value.
            if (mFirebaseConnectionListener != null) {
                mFirebaseConnectionListener.onFirebaseConnectionStatusChanged(false);
            }
        }
    }

    /**
     * Compares minversion/android with this app's version code and caches the result, so
     * setRequiredUpdateListener can replay it.
     */
    private class InternalRequiredUpdateListener implements ValueEventListener {
        private boolean mUpdateRequired;
        private String mUpdateMessage;

        @Override
        public void onDataChange(DataSnapshot minversionSnapshot) {
            Integer minVersionCode = minversionSnapshot.child("android").getValue(Integer.class);
            // An update is required only when the minimum is strictly greater: minimum 42 with
            // installed 41 requires it, and 42 with 42 does not. A missing minimum never requires
            // one.
            if (minVersionCode != null && minVersionCode > versionCode()) {
                String updateMessage = minversionSnapshot.child("androidMessage").getValue(String.class);
                mUpdateRequired = true;
                mUpdateMessage = updateMessage;
            } else {
                mUpdateRequired = false;
                mUpdateMessage = null;
            }
            dispatchUpdateRequiredToListener();
        }

        void dispatchUpdateRequiredToListener() {
            Logger.d("FirebaseMessageListener", "Update required? %b to %s", mUpdateRequired, mRequiredUpdateListener);
            if (mRequiredUpdateListener != null) {
                if (mUpdateRequired) {
                    mRequiredUpdateListener.onRequiredUpdate(mUpdateMessage);
                } else {
                    mRequiredUpdateListener.onUpdateNotRequired();
                }
            }
        }

        @Override
        public void onCancelled(DatabaseError databaseError) {
            Logger.e("FirebaseMessageListener", "Firebase Database error!", databaseError.toException());
        }

        private int versionCode() {
            // If package info can't be read, the version stays 0, so any positive minimum requires
            // an update.
            int versionCode = 0;
            try {
                versionCode = mContext.getPackageManager()
                        .getPackageInfo(mContext.getPackageName(), 0).versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                Logger.e("FirebaseMessageListener", "Couldn't get version code!");
            }
            return versionCode;
        }
    }

    /**
     * Forwards the stream value as a string; keeping the wrapped listener lets
     * removeEmojiStreamListener send it a final null.
     */
    private static class InternalEmojiStreamListener implements ValueEventListener {
        private final EmojiStreamListener mEmojiStreamListener;

        private InternalEmojiStreamListener(EmojiStreamListener emojiStreamListener) {
            mEmojiStreamListener = emojiStreamListener;
        }

        private EmojiStreamListener getEmojiStreamListener() {
            return mEmojiStreamListener;
        }

        @Override
        public void onDataChange(DataSnapshot emojiStreamSnapshot) {
            String emojiStream = emojiStreamSnapshot.getValue(String.class);
            Logger.d("FirebaseMessageListener", "Updated emoji stream: %s", emojiStream);
            mEmojiStreamListener.onEmojiStreamUpdated(emojiStream);
        }

        @Override
        public void onCancelled(DatabaseError databaseError) {
            Logger.w("FirebaseMessageListener", "Failed to get emoji stream",
                    databaseError.toException());
        }
    }
}
