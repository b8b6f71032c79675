/*
 * Turns broadcasts from the messaging core into system notifications: onReceive dispatches on the
 * intent action, reads its extras and hands them to one of four builders for new voice messages,
 * group membership changes, incoming invitations and accepted invitations. Each builder posts
 * through NotificationManagerCompat with an id taken from a string hash, so a later broadcast
 * about the same message, group or person replaces the earlier notification rather than adding a
 * new one. Message notifications also wire pending intents back to WalkieTalkieService and
 * OverlayPlayerActivity and attach a wearable reply action that accepts streamed voice data. One
 * BigTextStyle instance is shared by every builder and has its text set again before each use.
 */
package com.google.area120.sonic.android.ui;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.preview.support.wearable.data.DataActionExtender;
import android.preview.support.wearable.data.DataNotificationExtender;
import android.preview.support.wearable.data.DataRemoteInputUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.app.RemoteInput;

import com.google.area120.sonic.android.core.WalkieTalkieService;
import com.google.area120.sonic.android.util.Logger;
import com.google.common.base.Preconditions;

/** Receives message intents and sets up notifications. */
public class MessageReceiver extends BroadcastReceiver {

    /** Tag for logging. */
    private static final String TAG = "MessageReceiver";

    /** Bisto package. */
    private static final String BISTO_PACKAGE = "com.google.android.apps.bisto";

    /** Big text style object for notifications. */
    private final NotificationCompat.BigTextStyle mBigTextStyle = new NotificationCompat.BigTextStyle();

    /**
     * Runs on the main thread for each broadcast; each known action is matched by exact string
     * comparison, and a missing extra simply arrives as null (or the given default) and is passed
     * on unchanged.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.d(TAG, "onReceive(%s)", intent.getAction());
        if ("com.google.area120.sonic.MESSAGE_RECEIVED".equals(intent.getAction())) {
            String messageId = intent.getStringExtra("com.google.area120.sonic.MESSAGE_ID");
            // The message id's hash doubles as notification id and PendingIntent request code, so
            // a second broadcast for the same message (for example, once its transcription is
            // ready) updates the same notification; a missing id falls back to 0, which
            // createNotification warns about.
            int messageIdHash = messageId == null ? 0 : messageId.hashCode();
            String senderId = intent.getStringExtra("com.google.area120.sonic.SENDER_ID");
            String senderDisplayName = intent.getStringExtra("com.google.area120.sonic.SENDER_DISPLAY_NAME");
            String groupId = intent.getStringExtra("com.google.area120.sonic.GROUP_ID");
            String groupDisplayName = intent.getStringExtra("com.google.area120.sonic.GROUP_DISPLAY_NAME");
            // No default applies here, so a broadcast without this extra passes a null URI on to
            // createNotification.
            Uri streamingUri = intent.getParcelableExtra("com.google.area120.sonic.AUDIO_URI");
            String messageTranscription = intent.getStringExtra("com.google.area120.sonic.TRANSCRIPTION");
            // When the sender gives no timestamp, the receipt time is shown as the notification's
            // "when" instead.
            long timestamp = intent.getLongExtra("com.google.area120.sonic.TIMESTAMP", System.currentTimeMillis());
            createNotification(context, messageId, messageIdHash, senderId, senderDisplayName,
                    groupId, groupDisplayName, streamingUri, messageTranscription, timestamp);
        } else if ("com.google.area120.sonic.GROUP_MEMBERS_CHANGED".equals(intent.getAction())) {
            String groupId = intent.getStringExtra("com.google.area120.sonic.GROUP_ID");
            String groupDisplayName = intent.getStringExtra("com.google.area120.sonic.GROUP_DISPLAY_NAME");
            String membersAdded = intent.getStringExtra("com.google.area120.sonic.MEMBERS_ADDED");
            String membersRemoved = intent.getStringExtra("com.google.area120.sonic.MEMBERS_REMOVED");
            if (membersAdded != null) {
                // The separator swallows any spaces after each comma, so "Ann, Bob,Cy" becomes
                // ["Ann", "Bob", "Cy"]; a value of "," yields an empty array, which
                // getGroupChangeString reports as an error and handleGroupMembersChanged then
                // skips.
                String[] addedMemberNames = membersAdded.split(",\\s*");
                handleGroupMembersChanged(context, groupId, groupDisplayName, addedMemberNames, true);
            }
            // Added and removed lists are handled separately, so one broadcast carrying both posts
            // two notifications, told apart by the +1 offset in handleGroupMembersChanged.
            if (membersRemoved != null) {
                String[] removedMemberNames = membersRemoved.split(",\\s*");
                handleGroupMembersChanged(
                        context, groupId, groupDisplayName, removedMemberNames, false);
            }
        } else if ("com.google.area120.sonic.INVITATION_RECEIVED".equals(intent.getAction())) {
            String senderId = intent.getStringExtra("com.google.area120.sonic.SENDER_ID");
            String senderDisplayName = intent.getStringExtra("com.google.area120.sonic.SENDER_DISPLAY_NAME");
            // Passing null as the group id makes handleIncomingInvitation choose its one-to-one
            // strings.
            handleIncomingInvitation(context, senderId, senderDisplayName, null, null);
        } else if ("com.google.area120.sonic.GROUP_INVITATION_RECEIVED".equals(intent.getAction())) {
            String senderId = intent.getStringExtra("com.google.area120.sonic.SENDER_ID");
            String groupId = intent.getStringExtra("com.google.area120.sonic.GROUP_ID");
            String senderDisplayName = intent.getStringExtra("com.google.area120.sonic.SENDER_DISPLAY_NAME");
            String groupDisplayName = intent.getStringExtra("com.google.area120.sonic.GROUP_DISPLAY_NAME");
            // If the broadcast lacks a group id, this still falls into the one-to-one branch of
            // handleIncomingInvitation, because that method decides by groupId alone.
            handleIncomingInvitation(context, senderId, senderDisplayName, groupId,
                    groupDisplayName);
        } else if ("com.google.area120.sonic.INVITATION_ACCEPTED".equals(intent.getAction())) {
            String accepterId = intent.getStringExtra("com.google.area120.sonic.SENDER_ID");
            String accepterDisplayName = intent.getStringExtra("com.google.area120.sonic.SENDER_DISPLAY_NAME");
            handleAcceptedInvitation(context, accepterId, accepterDisplayName);
        } else {
            String valueOf = String.valueOf(intent.getAction());
            // String.valueOf turns a null action into the text "null", so the warning is logged
            // either way and the broadcast is otherwise ignored.
            Logger.w(TAG, valueOf.length() != 0 ? "Unexpected action: ".concat(valueOf) : new String("Unexpected action: "));
        }
    }

    /**
     * Creates a notification.
     */
    private void createNotification(
            Context context, String messageId, int notificationId, String senderId,
            String senderDisplayName, @Nullable String groupId,
            @Nullable String groupDisplayName, @NonNull Uri streamingUri,
            @Nullable String messageTranscription, long timestamp) {
        // A zero id comes from a missing message id or from a string whose hash happens to be
        // zero; posting still goes ahead, and all such messages share one notification slot.
        if (notificationId == 0) {
            Logger.w(TAG, "About to post notification with id 0 - unspecified?");
        }
        // A null transcription means the text is still pending; the same message is usually posted
        // again later with the text, replacing this notification under the same id.
        if (messageTranscription == null) {
            Logger.d(
                    TAG, "Creating notification %d from %s to group %s", notificationId, senderId,
                    groupDisplayName);
        } else {
            Logger.d(
                    TAG, "Adding transcription to notification %d from %s: %s", notificationId,
                    senderId, messageTranscription);
        }

        // A group id selects group wording and routes replies to the group; otherwise replies go
        // back to the sender alone.
        boolean isGroupMessage = groupId != null;
        String replyTargetId = isGroupMessage ? groupId : senderId;
        Logger.d(TAG, "Responses will go to %s", replyTargetId);
        Intent notificationDeliveredIntent =
                WalkieTalkieService.getNotificationDeliveredIntent(context, messageId);
        Intent markMessageHeardIntent =
                WalkieTalkieService.getNotificationManuallyMarkedHeardIntent(context, messageId);
        // The mark-heard, delete and content PendingIntents share the request code notificationId
        // but differ in component or action, so they stay distinct; FLAG_UPDATE_CURRENT refreshes
        // the extras of any existing match with this message's values.
        PendingIntent markMessageHeardPendingIntent = PendingIntent.getService(
                context, notificationId, markMessageHeardIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        Intent notificationDeletedIntent = new Intent(
                context, WalkieTalkieService.class).setAction(
                "com.google.area120.sonic.NOTIFICATION_DISMISSED").putExtra("message_id", messageId);
        PendingIntent notificationDeletedPendingIntent = PendingIntent.getService(
                context, notificationId, notificationDeletedIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent replyIntent = PendingIntent.getActivity(
                context, notificationId,
                OverlayPlayerActivity.getReplyIntent(context, replyTargetId),
                PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent playPendingIntent = OverlayPlayerActivity.getPlayPendingIntent(
                context, replyTargetId, messageId, streamingUri);

        // This check comes after the intents are built but before anything is posted, so a
        // suppressed message gets no notification and no URI permission grant.
        if (OverlayPlayerActivity.shouldNotPostNotification(replyTargetId)) {
            Logger.d(TAG, "Told not to post notification.", messageId);
            return;
        }

        String title;
        if (isGroupMessage) {
            title = context.getString(
                    R.string.wt_notification_title_to_group, senderDisplayName, groupDisplayName);
        } else {
            title = context.getString(R.string.wt_notification_title, senderDisplayName);
        }

        String packageName = context.getPackageName();
        int resId = isGroupMessage ? R.raw.group_notification : R.raw.individual_notification;
        // The initial capacity is only a sizing hint for the builder; the URI text is the same
        // whatever it is set to.
        StringBuilder sb = new StringBuilder(31 + String.valueOf(packageName).length());
        sb.append("android.resource://").append(packageName).append("/").append(resId);
        Uri soundUri = Uri.parse(sb.toString());

        Logger.d(TAG, "Building notification...");
        // The vibration array alternates off and on durations in milliseconds, starting with an
        // off period. setOnlyAlertOnce keeps the sound and vibration from repeating when the same
        // id is posted again with its transcription. setGroup bundles all notifications for one
        // conversation under the reply target.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setContentTitle(title)
                .setTicker(title)
                .setContentIntent(replyIntent)
                .addAction(R.drawable.quantum_ic_play_arrow_grey600_24,
                        context.getString(R.string.play_message), playPendingIntent)
                .setDeleteIntent(notificationDeletedPendingIntent)
                .setSmallIcon(R.drawable.ic_notification)
                .setColor(context.getResources().getColor(R.color.wt_primary))
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setVibrate(new long[]{0, 70, 20, 120, 20, 120, 50, 120})
                .setSound(soundUri)
                .setOnlyAlertOnce(true)
                .setCategory(NotificationCompat.CATEGORY_MESSAGE)
                .setGroup(replyTargetId)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setWhen(timestamp)
                .setShowWhen(true);

        // Three text states: null shows the pending text with no mark-heard button, empty shows
        // the no-transcript text, and anything else is shown as is; the mark-heard button is added
        // only once a transcription, even an empty one, has arrived.
        if (messageTranscription != null) {
            if (messageTranscription.isEmpty()) {
                messageTranscription = context.getString(R.string.no_transcript);
            }
            builder.setContentText(messageTranscription)
                    .setStyle(mBigTextStyle.bigText(messageTranscription))
                    .addAction(R.drawable.quantum_ic_delete_grey600_24,
                            context.getString(R.string.wt_notification_mark_heard), markMessageHeardPendingIntent);
        } else {
            CharSequence waitingMessage = context.getString(R.string.transcript_pending);
            builder.setContentText(waitingMessage)
                    .setStyle(mBigTextStyle.bigText(waitingMessage));
        }

        // Read access to the audio URI is granted to the package named by BISTO_PACKAGE before the
        // URI is attached through the data extender, together with the intent WalkieTalkieService
        // gets on delivery.
        context.grantUriPermission(BISTO_PACKAGE, streamingUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
        builder.extend(new DataNotificationExtender().setDataContentsUri(streamingUri)
                .setDeliveredIntent(notificationDeliveredIntent));
        String replyButtonText = context.getString(R.string.wt_notification_reply);
        // The reply action is added last and only through the wearable extender, so it appears on
        // the wearable while the phone shows the play and mark-heard buttons.
        addReplyAction(context, builder, replyButtonText, replyTargetId, isGroupMessage);
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
        // Posting with an id already in use replaces that notification, which is how the
        // transcription update lands on the earlier pending notification.
        notificationManager.notify(notificationId, builder.build());
    }

    /**
     * Adds a wearable reply action which can hand back a Data voice note from within a
     * notification.
     */
    private static void addReplyAction(
            Context context, NotificationCompat.Builder notificationBuilder, String actionTitle,
            String senderId, boolean isGroup) {
        Intent replyIntent = new Intent(context, WalkieTalkieService.class);
        replyIntent.setAction("com.google.area120.sonic.REPLY");
        replyIntent.putExtra("recipient", senderId);
        replyIntent.putExtra("is_group", isGroup);
        // The request code comes from the reply target, so every message in one conversation
        // shares a single reply PendingIntent, with its recipient and group flag set to the latest
        // values by FLAG_UPDATE_CURRENT.
        PendingIntent p = PendingIntent.getService(
                context,
                senderId.hashCode(),
                replyIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Action.Builder builder = new NotificationCompat.Action.Builder(
                0, actionTitle, p);
        // WalkieTalkieService reads the reply from the remote input under this key; typed text is
        // turned off and only streamed data is allowed, so the reply has to be a voice note.
        RemoteInput.Builder riBuilder = new RemoteInput.Builder(
                "whisper_remote_input");
        riBuilder.setAllowFreeFormInput(false);
        DataRemoteInputUtil.setAllowsStreamedData(riBuilder, true);
        new DataActionExtender()
                .setSuggestedWTs(2)
                .addDataOnlyInput(riBuilder.build())
                .extend(builder);
        notificationBuilder.extend(new NotificationCompat.WearableExtender().addAction(builder.build()));
    }

    /** Handles group changed messages and generates the appropriate notification. */
    private void handleGroupMembersChanged(
            Context context, String groupId, String groupName, String[] changedMemberNames, boolean added) {
        // Assumes a non-null array, since its length is read before getGroupChangeString checks
        // for null.
        Logger.d(TAG, "handleGroupMembersChanged %s: %d added? %b", groupId, changedMemberNames.length, added);

        String contentMessage = getGroupChangeString(context, changedMemberNames, groupName, added);

        // A null message means the member list was empty, so nothing is posted rather than an
        // empty notification.
        if (contentMessage == null) {
            // Not all arguments are preset correctly, so we can't tell the user what happened.
            return;
        }

        Intent replyIntent = OverlayPlayerActivity.getReplyIntent(context, groupId);
        // Tapping the notification opens the group conversation; the request code from the group
        // id keeps one PendingIntent per group.
        PendingIntent pendingReplyIntent =
                PendingIntent.getActivity(context, groupId.hashCode(), replyIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        Notification notification =
                new NotificationCompat.Builder(context)
                        .setContentTitle(groupName)
                        .setContentText(contentMessage)
                        .setStyle(mBigTextStyle.bigText(contentMessage))
                        .setContentIntent(pendingReplyIntent)
                        .setAutoCancel(true)
                        .setSmallIcon(R.drawable.ic_notification)
                        .setColor(context.getResources().getColor(R.color.wt_primary))
                        .setDefaults(Notification.DEFAULT_ALL)
                        .setGroup(groupId)
                        .build();

        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
        // Use one code for added, one code for removed.
        notificationManager.notify(groupId.hashCode() + (added ? 1 : 0), notification);
    }

    /** Returns a formatted string describing which group members changed. */
    @Nullable
    private String getGroupChangeString(
            Context context, String[] changedMemberNames, String groupName, boolean added) {
        // Stays null only in the empty or null case, which callers treat as "post nothing".
        String contentMessage = null;

        if (changedMemberNames == null || changedMemberNames.length == 0) {
            Logger.e(TAG, "Got group change message, but not sure what members changed?");
        } else if (changedMemberNames.length == 1) {
            String memberName = changedMemberNames[0];
            contentMessage = context.getString(
                    added ? com.google.area120.sonic.android.core.R.string.group_member_added
                            : com.google.area120.sonic.android.core.R.string.group_member_removed,
                    memberName, groupName);
        } else {
            String people = getReadableMembers(changedMemberNames);

            contentMessage = context.getString(
                    added ? com.google.area120.sonic.android.core.R.string.group_members_added
                            : com.google.area120.sonic.android.core.R.string.group_members_removed,
                    people, groupName);
        }
        return contentMessage;
    }

    /** Prints an array of strings in a sentence. */
    static String getReadableMembers(String[] someMembers) {
        return getReadableMembers(someMembers, null);
    }

    /** Prints an array of strings in a sentence. */
    static String getReadableMembers(String[] someMembers, @Nullable Integer maxLength) {
        // Null or empty input throws IllegalArgumentException, which is why getGroupChangeString
        // only calls this for two or more names.
        Preconditions.checkArgument(someMembers != null && someMembers.length >= 1);

        // A single name is returned unchanged; maxLength is applied only on the multi-name path.
        if (someMembers.length == 1) {
            return someMembers[0];
        } else {
            StringBuilder readableRepresentation = new StringBuilder(someMembers[0]);
            // Joins every name but the last with ", "; for ["A", "B", "C"] this gives "A, B"
            // before the final step.
            for (int i = 1; i < someMembers.length - 1; i++) {
                readableRepresentation.append(", ").append(someMembers[i]);
            }

            if (someMembers.length > 2) {
                // Oxford comma.
                readableRepresentation.append(",");
            }

            // Finishes the list, giving "A and B" for two names and "A, B, and C" for three.
            readableRepresentation.append(" and ").append(someMembers[someMembers.length - 1]);

            // Text at or over maxLength is cut to maxLength - 3 characters and "..." appended, so
            // the result is exactly maxLength long: "A, B, and Carol" (15) with maxLength 10
            // becomes "A, B, a...".
            if (maxLength != null && readableRepresentation.length() >= maxLength) {
                readableRepresentation.setLength(maxLength - 3);
                readableRepresentation.append("...");
            }

            return readableRepresentation.toString();
        }
    }

    /**
     * When the user receives an invitation, posts a notification.
     *
     * @param context the {@link Context}.
     * @param senderId accountId of the inviter
     * @param groupDisplayName displayName of the group that you are being invited to. For 1:1
     *        invites, set this to null.
     */
    private void handleIncomingInvitation(
            Context context, String senderId, String senderDisplayName, @Nullable String groupId,
            @Nullable String groupDisplayName) {
        Logger.d(TAG, "handleIncomingInvitation(%s, %s, %s, %s)",
                senderId, senderDisplayName, groupId, groupDisplayName);
        // Whether a group id is present decides both the title and the body text; the group body
        // needs the sender's and the group's display names.
        boolean isGroupInvite = groupId != null;
        String contentMessage;
        String title = context.getString(isGroupInvite
                ? R.string.group_invitation_received_title
                : R.string.invitation_received_title);
        if (isGroupInvite) {
            contentMessage = context.getString(R.string.group_invitation_received_content,
                    senderDisplayName, groupDisplayName);
        } else {
            contentMessage = context.getString(R.string.invitation_received_content,
                    senderDisplayName);
        }

        Intent openAppIntent = new Intent(context, GoogleSignInActivity.class);
        // Every invitation tap opens the sign-in activity with the same intent and request code 0,
        // so all invitation notifications share one PendingIntent.
        PendingIntent pendingOpenIntent = PendingIntent.getActivity(context, 0, openAppIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        Notification notification =
                new NotificationCompat.Builder(context)
                        .setContentTitle(title)
                        .setContentText(contentMessage)
                        .setStyle(mBigTextStyle.bigText(contentMessage))
                        .setContentIntent(pendingOpenIntent)
                        .setAutoCancel(true)
                        .setSmallIcon(R.drawable.ic_notification)
                        .setColor(context.getResources().getColor(R.color.wt_primary))
                        .setDefaults(Notification.DEFAULT_ALL)
                        .setGroup(senderId)
                        .build();
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
        // Keyed by the sender's id hash, so a newer invitation from the same sender, group or not,
        // replaces the older one; the same hash is used by handleAcceptedInvitation for an
        // accepter with that id.
        notificationManager.notify(senderId.hashCode(), notification);

    }

    /**
     * Posts a notification when an invitation created by the user is accepted by the
     * recipient.
     *
     * @param context the {@link Context}.
     * @param accepterId accountId of the user who accepted the invitation
     */
    private void handleAcceptedInvitation(
            Context context, String accepterId, String accepterDisplayName) {
        Logger.d(TAG, "handleAcceptedInvitation(%s, %s)", accepterId, accepterDisplayName);
        String contentMessage = context.getString(R.string.invite_accepted_message, accepterDisplayName);
        // Tapping opens the one-to-one conversation with the accepter, reusing the reply screen
        // that message notifications open.
        Intent openConversationIntent = OverlayPlayerActivity.getReplyIntent(context, accepterId);
        PendingIntent pendingOpenConversationIntent =
                PendingIntent.getActivity(context, accepterId.hashCode(), openConversationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        Notification notification =
                new NotificationCompat.Builder(context)
                        .setContentTitle(context.getString(R.string.invite_accepted_title))
                        .setContentText(contentMessage)
                        .setStyle(mBigTextStyle.bigText(contentMessage))
                        .setContentIntent(pendingOpenConversationIntent)
                        .setAutoCancel(true)
                        .setSmallIcon(R.drawable.ic_notification)
                        .setColor(context.getResources().getColor(R.color.wt_primary))
                        .setDefaults(Notification.DEFAULT_ALL)
                        .setGroup(accepterId)
                        .build();
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
        // Keyed by the accepter's id hash, so repeated acceptances from one person keep a single
        // notification, and auto-cancel removes it once tapped.
        notificationManager.notify(accepterId.hashCode(), notification);
    }
}
