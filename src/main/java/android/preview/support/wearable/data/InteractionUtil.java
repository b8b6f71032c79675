/*
 * Sends broadcasts limited to the caller's own package that ask whether a device is present and
 * that open or close an action window. Each request carries an action string, and open requests
 * carry extras under the private keys defined here. Presence and open requests also attach a
 * PendingIntent so that results can be sent back. ActionWindowRequest holds the length, prompt and
 * result intent that getRequestIntent copies into the open broadcast. The public constants name
 * result keys, actions and integer codes.
 */
package android.preview.support.wearable.data;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;

import java.util.concurrent.TimeUnit;

public class InteractionUtil {

    /**
     * Private action strings set on the outgoing broadcasts, one for each kind of request.
     */
    private static final String ACTION_CLOSE_WINDOW =
            "interaction_close_window";

    public static final String KEY_ACTION_WINDOW_RESULT =
            "interaction_window_result";

    public static final String ACTION_ACTION_WINDOW_RESULT =
            "interaction_action_window_result";

    /**
     * Action window result codes range from 0 to 4.
     */
    public static final int ACTION_WINDOW_RESULT_NOT_PLAYED = 0;
    public static final int ACTION_WINDOW_RESULT_NOTHING = 1;
    public static final int ACTION_WINDOW_RESULT_CONFIRMED = 2;
    public static final int ACTION_WINDOW_RESULT_SKIP = 3;
    public static final int ACTION_WINDOW_RESULT_STOP = 4;

    private static final String KEY_ACTION_RESULT_INTENT =
            "interaction_action_result_intent";

    public static final String KEY_PRESENCE_RESULT =
            "interaction_presence_result";

    private static final String ACTION_IS_PRESENT =
            "interaction_action_is_present";

    public static final String ACTION_PRESENCE =
            "interaction_action_presence";

    private static final String ACTION_OPEN_WINDOW =
            "interaction_open_window";

    private static final String KEY_WINDOW_IS_INVISIBLE =
            "interaction_window_is_invisible";

    private static final String KEY_REQUESTED_LENGTH_MSEC =
            "interaction_req_len_msec";

    private static final String KEY_TEXT_PROMPT =
            "interaction_text_prompt";

    /**
     * Presence result codes: 0 means not present and 1 means present.
     */
    public static final int PRESENCE_RESULT_NOT_PRESENT = 0;
    public static final int PRESENCE_RESULT_IS_PRESENT = 1;

    /**
     * Immutable holder for one open request; all three fields are final and set only in the
     * constructor.
     */
    public static class ActionWindowRequest {

        private final PendingIntent mResultIntent;
        private final long mRequestedLengthMsec;
        private final CharSequence mTextPrompt;

        public ActionWindowRequest(
                final PendingIntent mResultIntent,
                final long mRequestedLengthMsec,
                final @Nullable CharSequence mTextPrompt) {
            this.mResultIntent = mResultIntent;
            this.mRequestedLengthMsec = mRequestedLengthMsec;
            this.mTextPrompt = mTextPrompt;
        }

        public PendingIntent getResultIntent() {
            return mResultIntent;
        }

        public long getRequestedLengthMsec() {
            return mRequestedLengthMsec;
        }

        public @Nullable
        CharSequence getTextPrompt() {
            return mTextPrompt;
        }

        /**
         * 2 seconds converts to 2000 ms; nothing here applies this default, so callers must pass
         * it to the constructor themselves.
         */
        public static final long DEFAULT_ACTION_WINDOW_LENGTH_MSEC =
                TimeUnit.SECONDS.toMillis(2);

    }

    public static void getPresence(
            final Context context,
            final PendingIntent resultIntent) {
        // getIntent scopes the broadcast to this app's package before the action is set.
        Intent requestIntent = getIntent(context)
                                .setAction(ACTION_IS_PRESENT);
        requestIntent.putExtra(KEY_ACTION_RESULT_INTENT, resultIntent);
        context.sendBroadcast(requestIntent);
    }

    public static void openActionWindow(
            final Context context,
            final ActionWindowRequest request) {
        // The visible and invisible open calls build the same Intent; only the invisible one adds
        // an extra.
        context.sendBroadcast(getRequestIntent(context, request));
    }

    public static void openInvisibleActionWindow(
            final Context context,
            final ActionWindowRequest request) {
        Intent intent = getRequestIntent(context, request);
        // The plain open call omits this extra entirely rather than writing false.
        intent.putExtra(KEY_WINDOW_IS_INVISIBLE, true);
        context.sendBroadcast(intent);
    }

    public static void closeActionWindow(final Context context) {
        Intent closeIntent = getIntent(context)
                .setAction(ACTION_CLOSE_WINDOW);
        context.sendBroadcast(closeIntent);
    }

    private static Intent getRequestIntent(
            final Context context,
            final ActionWindowRequest request) {
        Intent requestIntent = getIntent(context)
                        .setAction(ACTION_OPEN_WINDOW);
        // The length is copied without checks, so zero or negative values go out as given.
        requestIntent.putExtra(KEY_REQUESTED_LENGTH_MSEC, request.mRequestedLengthMsec);
        // The prompt extra is added only when non-null, so its absence signals that there is no
        // prompt.
        if (request.getTextPrompt() != null) {
            requestIntent.putExtra(KEY_TEXT_PROMPT, request.getTextPrompt());
        }
        // The result intent is put in unchanged, including when it is null.
        requestIntent.putExtra(KEY_ACTION_RESULT_INTENT, request.mResultIntent);
        return requestIntent;
    }

    private static Intent getIntent(final Context context) {
        // The Intent names no component, only the package, so any receiver in this package that
        // matches the action can receive it.
        return new Intent()
                .setPackage(context.getPackageName());
    }

}
