/*
 * Receives Firebase Cloud Messaging data messages and dispatches them on their "type" entry. Audio
 * messages go to the FirebaseMessageListener, which either finalizes a transcript or handles the
 * message in the background. Group changes and the three invitation kinds become broadcasts
 * limited to this package, carrying payload fields as EXTRA_ values. Each of these broadcasts is
 * followed by dropping the related cached recipient on FirebaseAccountManager. Both injected
 * fields are set by inject() in onCreate, and unknown types are only logged.
 */
package com.google.area120.sonic.android.core;

import android.content.Intent;

import com.google.area120.sonic.android.inject.InjectableFirebaseMessagingService;
import com.google.area120.sonic.android.util.Logger;
import com.google.common.base.Strings;
import com.google.firebase.messaging.RemoteMessage;

import javax.inject.Inject;

/**
 * Handles the receipt of incoming Firebase Cloud Messaging messages from the Sonic
 * server.
 */
public class FcmReceiverService extends InjectableFirebaseMessagingService {
  private static final String TAG = "FcmReceiverService";

  /**
   * Keys read from the message's data map; they must match the server's payload keys exactly.
   */
  private static final String KEY_TYPE = "type";
  private static final String KEY_PRIORITY = "priority";
  private static final String KEY_MESSAGE_ID = "message_id";
  private static final String KEY_RECIPIENT = "recipient";
  private static final String KEY_SENDER = "sender";
  private static final String KEY_TRANSCRIPT = "transcript";
  private static final String KEY_SENDER_DISPLAY_NAME = "sender_display_name";

  /**
   * Incoming invites read the inviter keys, while accepted invites read the invited keys.
   */
  private static final String KEY_INVITED_ID = "invited";
  private static final String KEY_INVITER_ID = "inviter";
  private static final String KEY_INVITED_PROFILE_URL = "invited_profile_url";
  private static final String KEY_INVITER_PROFILE_URL = "inviter_profile_url";
  private static final String KEY_INVITED_DISPLAY_NAME = "invited_dn";
  private static final String KEY_INVITER_DISPLAY_NAME = "inviter_dn";

  /**
   * Group updates carry the group id under "group_id", but group invites carry it under "group".
   */
  private static final String KEY_GROUP_ID = "group_id";
  private static final String KEY_GROUP = "group";
  private static final String KEY_GROUP_PROFILE_URL = "profile_url";
  private static final String KEY_GROUP_DISPLAY_NAME = "group_dn";

  private static final String KEY_ADDED = "added";
  private static final String KEY_REMOVED = "removed";

  /**
   * Values of "type" that onMessageReceived recognises; matching is exact and case-sensitive.
   */
  private static final String TYPE_MESSAGE = "message";
  private static final String TYPE_INVITE = "invite";
  private static final String TYPE_ACCEPTED_INVITE = "acceptedinvite";
  private static final String TYPE_GROUP = "group";
  private static final String TYPE_GROUP_INVITE = "groupinvite";

  /**
   * Broadcast actions; each intent is given setPackage(getPackageName()), so only receivers in
   * this app get them.
   */
  public static final String ACTION_MESSAGE_RECEIVED =
      "com.google.area120.sonic.MESSAGE_RECEIVED";
  public static final String ACTION_INVITATION_RECEIVED =
      "com.google.area120.sonic.INVITATION_RECEIVED";
  public static final String ACTION_INVITATION_ACCEPTED =
      "com.google.area120.sonic.INVITATION_ACCEPTED";
  public static final String ACTION_GROUP_INVITATION_RECEIVED =
      "com.google.area120.sonic.GROUP_INVITATION_RECEIVED";
  public static final String ACTION_GROUP_MEMBERS_CHANGED =
      "com.google.area120.sonic.GROUP_MEMBERS_CHANGED";

  /**
   * Extra names for the broadcasts; a payload key that is absent is put as a null extra.
   */
  public static final String EXTRA_SENDER_ID =  "com.google.area120.sonic.SENDER_ID";
  public static final String EXTRA_MESSAGE_ID = "com.google.area120.sonic.MESSAGE_ID";
  public static final String EXTRA_TIMESTAMP =  "com.google.area120.sonic.TIMESTAMP";
  public static final String EXTRA_AUDIO_URI =  "com.google.area120.sonic.AUDIO_URI";
  public static final String EXTRA_SENDER_DISPLAY_NAME =
      "com.google.area120.sonic.SENDER_DISPLAY_NAME";
  public static final String EXTRA_TRANSCRIPTION =
      "com.google.area120.sonic.TRANSCRIPTION";
  public static final String EXTRA_GROUP_ID = "com.google.area120.sonic.GROUP_ID";
  public static final String EXTRA_GROUP_DISPLAY_NAME =
      "com.google.area120.sonic.GROUP_DISPLAY_NAME";
  public static final String EXTRA_MEMBERS_ADDED = "com.google.area120.sonic.MEMBERS_ADDED";
  public static final String EXTRA_MEMBERS_REMOVED =
      "com.google.area120.sonic.MEMBERS_REMOVED";

  /**
   * Set by inject() during onCreate and null before that.
   */
  @Inject
  FirebaseAccountManager mAccountManager;
  @Inject
  FirebaseMessageListener mMessageListener;

  @Override
  public void onCreate() {
    super.onCreate();
    // Fills mAccountManager and mMessageListener before onMessageReceived can use them.
    inject();
  }

  /**
   * Handle a message from the server, dispatching on its type.
   */
  @Override
  public void onMessageReceived(RemoteMessage remoteMessage) {
    // type is null when the key is absent; calling equals on the constants keeps that safe, and a
    // null type ends in the unrecognized branch.
    String type = remoteMessage.getData().get(KEY_TYPE);
    if (TYPE_MESSAGE.equals(type)) {
      String messageId = remoteMessage.getData().get(KEY_MESSAGE_ID);
      Logger.d(TAG, "Received message: %s", messageId);
      String recipientId = remoteMessage.getData().get(KEY_RECIPIENT);
      String transcript = remoteMessage.getData().get(KEY_TRANSCRIPT);
      // A transcript that is null or "" counts as absent; only a non-empty one is finalized,
      // otherwise the recipient and message id go to onBackgroundMessage.
      if (!Strings.isNullOrEmpty(transcript)) {
        mMessageListener.finalizeTranscription(messageId, transcript);
      } else {
        mMessageListener.onBackgroundMessage(recipientId, messageId);
      }
    } else if (TYPE_GROUP.equals(type)) {
      String groupId = remoteMessage.getData().get(KEY_GROUP_ID);
      Logger.d(TAG, "Group %s updated.", groupId);
      String groupName = remoteMessage.getData().get(KEY_GROUP_DISPLAY_NAME);
      String added = remoteMessage.getData().get(KEY_ADDED);
      String removed = remoteMessage.getData().get(KEY_REMOVED);
      Intent intent = new Intent(ACTION_GROUP_MEMBERS_CHANGED);
      // Restricting the intent to this package keeps the broadcast inside the app.
      intent.setPackage(getPackageName());
      intent.putExtra(FcmReceiverService.EXTRA_GROUP_ID, groupId);
      intent.putExtra(FcmReceiverService.EXTRA_GROUP_DISPLAY_NAME, groupName);
      // Empty member lists become null extras, so for added "" and removed "u1" the receiver sees
      // a null MEMBERS_ADDED and "u1" for MEMBERS_REMOVED.
      intent.putExtra(FcmReceiverService.EXTRA_MEMBERS_ADDED, Strings.emptyToNull(added));
      intent.putExtra(FcmReceiverService.EXTRA_MEMBERS_REMOVED, Strings.emptyToNull(removed));
      sendBroadcast(intent);
      // After the broadcast, the group's cached entry is dropped and then updated with
      // inviteAccepted set to true; this is the only branch that also updates the recipient.
      mAccountManager.invalidateCachedRecipient(groupId);
      mAccountManager.updateRecipient(
          groupId, new SonicRecipient.Builder().setInviteAccepted(true));
    } else if (TYPE_INVITE.equals(type)) {
      String senderId = remoteMessage.getData().get(KEY_INVITER_ID);
      String senderName = remoteMessage.getData().get(KEY_INVITER_DISPLAY_NAME);
      Logger.d(TAG, "Received invite from %s", senderId);
      final Intent intent = new Intent(ACTION_INVITATION_RECEIVED);
      intent.setPackage(getPackageName());
      intent.putExtra(FcmReceiverService.EXTRA_SENDER_ID, senderId);
      intent.putExtra(FcmReceiverService.EXTRA_SENDER_DISPLAY_NAME, senderName);
      sendBroadcast(intent);
      // Only the cache entry for the inviter is dropped; the recipient itself is not updated here.
      mAccountManager.invalidateCachedRecipient(senderId);
    } else if (TYPE_GROUP_INVITE.equals(type)) {
      String senderId = remoteMessage.getData().get(KEY_INVITER_ID);
      // The group id comes from "group" here, not from "group_id" as in group updates.
      String groupId = remoteMessage.getData().get(KEY_GROUP);
      String senderName = remoteMessage.getData().get(KEY_INVITER_DISPLAY_NAME);
      String groupName = remoteMessage.getData().get(KEY_GROUP_DISPLAY_NAME);
      Logger.d(TAG, "Received invite from %s for group %s", senderId, groupId);
      final Intent intent = new Intent(ACTION_GROUP_INVITATION_RECEIVED);
      intent.setPackage(getPackageName());
      intent.putExtra(FcmReceiverService.EXTRA_SENDER_ID, senderId);
      intent.putExtra(FcmReceiverService.EXTRA_GROUP_ID, groupId);
      intent.putExtra(FcmReceiverService.EXTRA_SENDER_DISPLAY_NAME, senderName);
      intent.putExtra(FcmReceiverService.EXTRA_GROUP_DISPLAY_NAME, groupName);
      sendBroadcast(intent);
      mAccountManager.invalidateCachedRecipient(groupId);
    } else if (TYPE_ACCEPTED_INVITE.equals(type)) {
      // The invited user's id and name are sent under the sender extras, so receivers read them
      // the same way as an inviter's.
      String senderId = remoteMessage.getData().get(KEY_INVITED_ID);
      String displayName = remoteMessage.getData().get(KEY_INVITED_DISPLAY_NAME);
      Logger.d(TAG, "Invite was accepted by %s", senderId);
      final Intent intent = new Intent(ACTION_INVITATION_ACCEPTED);
      intent.setPackage(getPackageName());
      intent.putExtra(FcmReceiverService.EXTRA_SENDER_ID, senderId);
      intent.putExtra(FcmReceiverService.EXTRA_SENDER_DISPLAY_NAME, displayName);
      sendBroadcast(intent);
      mAccountManager.invalidateCachedRecipient(senderId);
    } else {
      // This branch also catches messages with no type key, logged as null.
      Logger.w(TAG, "Unrecognized notification type: %s", type);
    }
  }

  /**
   * Casts the component to this class's Injector; a component that does not implement it throws
   * ClassCastException.
   */
  @Override
  public void inject() {
    ((Injector) getFirebaseMessagingServiceComponent()).inject(this);
  }

  /**
   * Implemented by the component that sets this service's injected fields.
   */
  public interface Injector {
    void inject(FcmReceiverService service);
  }
}
