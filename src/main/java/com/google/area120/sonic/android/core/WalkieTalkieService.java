package com.google.area120.sonic.android.core;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.preview.support.wearable.data.DataRemoteInputUtil;
import android.support.annotation.NonNull;
import android.support.v4.app.NotificationManagerCompat;

import com.google.area120.sonic.android.inject.InjectableIntentService;
import com.google.area120.sonic.android.util.Logger;

import javax.inject.Inject;

/**
 * IntentService that handles WT related jobs (triggering of sending of an audio whisper and marking
 * of a notification as heard when delivered or dismissed).
 */
public class WalkieTalkieService extends InjectableIntentService
        implements SonicMessageWriter.MessageStatusCallback {
    private static final String TAG = "WalkieTalkieService";

    /**
     * Action for initiating an audio whisper to be sent to a given recipient
     */
    public static final String ACTION_REPLY_REMOTE = "com.google.area120.sonic.REPLY";

    /**
     * Action marking an incoming audio whisper as heard once delivered.
     */
    public static final String ACTION_NOTIFICATION_DELIVERED =
            "com.google.area120.sonic.NOTIFICATION_DELIVERED";

    /**
     * Action invalidating a notification when the user swipes it away.
     */
    public static final String ACTION_NOTIFICATION_DISMISSED =
            "com.google.area120.sonic.NOTIFICATION_DISMISSED";

    /**
     * Key used to grab remote input assets.
     */
    public static final String REMOTE_INPUT_KEY = "whisper_remote_input";

    /**
     * Extra tracking the recipient of a given message. Value should be a String with the recipient's
     * handle id.
     */
    public static final String WT_RECIPIENT_KEY = "recipient";

    /**
     * Extra tracking whether this message should be sent to a group
     */
    public static final String WT_IS_GROUP_KEY = "is_group";

    public static final int REPLY_COMMAND_CODE = 100;

    /**
     * Extra used to track the message id of a given notification
     */
    public static final String MESSAGE_ID_KEY = "message_id";

    /**
     * Extra used to track whether a notification was manually marked heard (i.e.: the play action button
     * was tapped as opposed to having the notification get auto dismissed).
     */
    public static final String NOTIFICATION_MANUALLY_MARKED_HEARD_KEY =
            "notification_manually_heard";

    /**
     * Logic to handle incoming firebase messages.
     */
    @Inject
    FirebaseMessageListener mFirebaseMessageListener;

    /**
     * Handles sending of an audio recording.
     */
    @Inject
    SonicMessageWriter mSonicMessageWriter;

    /**
     * The name is used for the IntentService worker thread.
     */
    public WalkieTalkieService() {
        super(TAG);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Work arrives only through started intents, which are handled one at a time on the worker
        // thread.
        throw new UnsupportedOperationException("bind not supported");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Fields must be injected before any intent reaches onHandleIntent.
        inject();
    }

    @Override
    public void inject() {
        ((Injector) getIntentServiceComponent()).inject(this);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // A null intent or an intent without an action is dropped silently.
        if (intent == null || intent.getAction() == null) return;
        String action = intent.getAction();
        Logger.d(TAG, "onHandleIntent(action = %s)", action);

        String messageId;
        boolean isGroupMessage;
        Bundle remoteInput;
        switch (action) {
            case ACTION_NOTIFICATION_DELIVERED:
                messageId = intent.getStringExtra(MESSAGE_ID_KEY);
                // Without a message id there is nothing to mark, so the intent is ignored.
                if (messageId == null) return;
                boolean messageManuallyMarkedHeard = intent.getBooleanExtra(
                        NOTIFICATION_MANUALLY_MARKED_HEARD_KEY, false);
                Logger.d(TAG, messageManuallyMarkedHeard ? "Message was manually marked heard" :
                        "Message was delivered.");
                markNotificationHeard(messageId, messageManuallyMarkedHeard);
                break;
            case ACTION_REPLY_REMOTE:
                String recipient = intent.getStringExtra(WT_RECIPIENT_KEY);
                isGroupMessage = intent.getBooleanExtra(WT_IS_GROUP_KEY, false);
                // If there is no remote input, or it lacks the audio key, nothing is sent and
                // nothing is logged. The recipient extra is passed on even if it is null.
                remoteInput = DataRemoteInputUtil.getDataResultsFromIntent(intent);
                if (remoteInput != null && remoteInput.containsKey(REMOTE_INPUT_KEY)) {
                    Uri audioFile = Uri.parse(remoteInput.getString(REMOTE_INPUT_KEY));
                    // This service is passed both as the context and as the status callback.
                    mSonicMessageWriter.startSendingMessage(recipient, isGroupMessage, this,
                            audioFile, null, this);
                }
                break;
            case ACTION_NOTIFICATION_DISMISSED:
                messageId = intent.getStringExtra(MESSAGE_ID_KEY);
                if (messageId == null) return;
                Logger.d(TAG, "Manually dismissed notification for %s", messageId);
                mFirebaseMessageListener.invalidateNotification(messageId);
                break;
            default:
                Logger.w(TAG, "Unknown action: " + action);
                break;
        }
    }

    /**
     * Warnings and errors from sending are only logged.
     */
    @Override
    public void onMessageWarning(SonicMessageWriter.MessageStatusCallback.WarningType warningType) {
        Logger.d(TAG, "onMessageWarning(%s)", warningType.toString());
    }

    @Override
    public void onMessageError(SonicMessageWriter.MessageStatusCallback.ErrorType errorType) {
        Logger.w(TAG, "onMessageError(%s)", errorType.toString());
    }

    @NonNull
    public static Intent getNotificationDeliveredIntent(Context context, String messageId) {
        Intent intent = new Intent(context, WalkieTalkieService.class);
        intent.setAction(ACTION_NOTIFICATION_DELIVERED);
        intent.putExtra(MESSAGE_ID_KEY, messageId);
        return intent;
    }

    @NonNull
    public static Intent getNotificationManuallyMarkedHeardIntent(Context context, String messageId) {
        // Uses the same action as a plain delivery. The extra flips the heard flag, which defaults
        // to false.
        return getNotificationDeliveredIntent(context, messageId)
                .putExtra(NOTIFICATION_MANUALLY_MARKED_HEARD_KEY, true);
    }

    private void markNotificationHeard(String messageId, boolean wasManuallyMarkedHeard) {
        Logger.d(TAG, "Dismissing notification for message %s", messageId);
        // The notification id is the message id's hashCode, so this only cancels a notification
        // posted under that same id with no tag.
        NotificationManagerCompat.from(getApplicationContext()).cancel(messageId.hashCode());
        mFirebaseMessageListener.markMessageHeard(messageId, wasManuallyMarkedHeard);
    }

    /**
     * Implemented by the component returned from getIntentServiceComponent().
     */
    public interface Injector {
        void inject(WalkieTalkieService walkieTalkieService);
    }
}
