/*
 * Stores wearable-specific settings for a single notification action in one Bundle and attaches
 * that Bundle to the action's extras under DataNotificationExtender.EXTRA_DATA_EXTENSIONS. A
 * constructor either starts empty or reads back the Bundle already attached to a support or
 * framework action. The extend methods write the Bundle onto an action builder, so the usual
 * sequence is to construct, call setters, then pass the extender to a builder. Every setter and
 * getter works on the same mBundle. addDataOnlyInput flattens each data-only input into a list of
 * per-input Bundles, and getDataOnlyInputs rebuilds RemoteInput objects from that list.
 */
package android.preview.support.wearable.data;

import android.annotation.TargetApi;
import android.app.Notification;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.IntDef;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.RemoteInput;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

@TargetApi(20)
public class DataActionExtender implements NotificationCompat.Action.Extender, Notification.Action.Extender {

    /**
     * Source-only annotation that limits int arguments and return values to the five action type
     * constants below; at runtime the range is checked by isKnownActionType instead.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({
            ACTION_TYPE_ANSWER_CALL,
            ACTION_TYPE_REJECT_CALL,
            ACTION_TYPE_SNOOZE_ALARM,
            ACTION_TYPE_DISMISS_ALARM,
            ACTION_TYPE_REPLY
    })
    public @interface ActionType {
    }

    public static final int ACTION_TYPE_ANSWER_CALL = 0;

    public static final int ACTION_TYPE_REJECT_CALL = 1;

    public static final int ACTION_TYPE_SNOOZE_ALARM = 2;

    public static final int ACTION_TYPE_DISMISS_ALARM = 3;

    public static final int ACTION_TYPE_REPLY = 4;

    /**
     * Upper bound used by isKnownActionType. A type added after ACTION_TYPE_REPLY must become the
     * new value here, or getActionType will report it as null.
     */
    private static final int LAST_ACTION_TYPE = ACTION_TYPE_REPLY;

    /**
     * Keys inside mBundle. Values are found only under these exact strings, so renaming a key
     * means values already written under the old name are no longer read.
     */
    private static final String KEY_ACTION_TYPE =
            "action_type";

    private static final String KEY_DATA_ONLY_INPUTS =
            "data_only_inputs";

    private static final String KEY_INPUT_TRIGGER_ID =
            "input_trigger_id";

    private static final String KEY_INPUT_RESULT_KEY =
            "data_only_result_key";

    private static final String KEY_INPUT_RESULT_EXTRAS =
            "data_only_result_extras";

    private static final String KEY_INPUT_RESULT_FREE_FORM =
            "data_only_result_free_form";

    private static final String KEY_INPUT_RESULT_LABEL =
            "data_only_result_label";

    private static final String KEY_INPUT_RESULT_CHOICES =
            "data_only_result_choices";

    public static final String REPLY_INPUT_TRIGGER_ID = "wear.a." +
            "REPLY_INPUT_TRIGGER_ID";

    /**
     * Holds every setting. The copy constructor assigns the other extender's Bundle instead of
     * copying it, so a setter called on either instance changes both.
     */
    private final Bundle mBundle;

    public DataActionExtender() {
        mBundle = new Bundle();
    }

    public DataActionExtender(DataActionExtender wae) {
        mBundle = wae.mBundle;
    }

    public DataActionExtender(NotificationCompat.Action action) {
        // Reads back the bundle that an earlier extend call attached; without it the extender
        // starts empty and every getter returns its default.
        if (action.getExtras().containsKey(DataNotificationExtender.EXTRA_DATA_EXTENSIONS)) {
            mBundle = action.getExtras().getBundle(DataNotificationExtender.EXTRA_DATA_EXTENSIONS);
        } else {
            mBundle = new Bundle();
        }
    }

    @TargetApi(20)
    public DataActionExtender(Notification.Action action) {
        // Notification.Action.getExtras needs API 20 (KITKAT_WATCH), so on older devices the
        // extender starts empty instead of calling it.
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) &&
                action.getExtras().containsKey(DataNotificationExtender.EXTRA_DATA_EXTENSIONS)) {
            mBundle = action.getExtras().getBundle(DataNotificationExtender.EXTRA_DATA_EXTENSIONS);
        } else {
            mBundle = new Bundle();
        }
    }

    @Override
    public NotificationCompat.Action.Builder extend(NotificationCompat.Action.Builder builder) {
        // An empty bundle is not attached, so an extender with nothing set leaves the builder's
        // extras exactly as they were.
        if (!mBundle.isEmpty()) {
            builder.getExtras().putBundle(DataNotificationExtender.EXTRA_DATA_EXTENSIONS, mBundle);
        }
        return builder;
    }

    @Override
    @TargetApi(20)
    public Notification.Action.Builder extend(Notification.Action.Builder builder) {
        // Guarded like the constructor because the framework builder's getExtras needs API 20;
        // below that level the builder is returned unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH && !mBundle.isEmpty()) {
            builder.getExtras().putBundle(DataNotificationExtender.EXTRA_DATA_EXTENSIONS, mBundle);
        }
        return builder;
    }

    public DataActionExtender setInputTriggerId(@Nullable String id) {
        // Null removes the key instead of storing null, so getInputTriggerId then returns null.
        if (id == null) {
            mBundle.remove(KEY_INPUT_TRIGGER_ID);
        } else {
            mBundle.putString(KEY_INPUT_TRIGGER_ID, id);
        }
        return this;
    }

    @Nullable
    public String getInputTriggerId() {
        return mBundle.getString(KEY_INPUT_TRIGGER_ID);
    }

    public DataActionExtender setActionType(@Nullable @ActionType Integer actionType) {
        if (actionType == null) {
            mBundle.remove(KEY_ACTION_TYPE);
        } else {
            mBundle.putInt(KEY_ACTION_TYPE, actionType);
        }
        return this;
    }

    @Nullable
    @ActionType
    public Integer getActionType() {
        // containsKey is checked first because getInt returns 0 for a missing key, which would
        // read as ACTION_TYPE_ANSWER_CALL. A stored value outside 0..4, for example 7, is also
        // reported as null.
        if (mBundle.containsKey(KEY_ACTION_TYPE)) {
            int actionType = mBundle.getInt(KEY_ACTION_TYPE);
            if (isKnownActionType(actionType)) {
                return actionType;
            }
        }
        return null;
    }

    public DataActionExtender setSuggestedWTs(
            @DataNotificationExtender.DataNotificationExtenderTypes int suggestedTypes) {

        // Stored under the same key that DataNotificationExtender uses, so both classes share one
        // reader and one default.
        mBundle.putInt(DataNotificationExtender.KEY_SUGGESTED_WT, suggestedTypes);
        return this;
    }

    @DataNotificationExtender.DataNotificationExtenderTypes
    public int getSuggestedWTs() {
        // Returns SUGGESTED_TYPE_ALL (-1) when no value was set.
        return DataNotificationExtender.getSuggestedWTsFromBundle(mBundle);
    }

    /**
     * Flattens the RemoteInput into plain values so it can travel in the action extras. The
     * free-form flag is stored as a byte, 1 for true and 0 for false. A null choices array or
     * label is left out so that getDataOnlyInputs can tell it was absent.
     */
    public DataActionExtender addDataOnlyInput(RemoteInput dataOnlyInput) {
        Bundle inputBundle = new Bundle();
        inputBundle.putString(KEY_INPUT_RESULT_KEY, dataOnlyInput.getResultKey());
        inputBundle.putBundle(KEY_INPUT_RESULT_EXTRAS, dataOnlyInput.getExtras());
        inputBundle.putByte(KEY_INPUT_RESULT_FREE_FORM,
                (byte) (dataOnlyInput.getAllowFreeFormInput() ? 1 : 0));

        if (dataOnlyInput.getChoices() != null) {
            inputBundle.putCharSequenceArray(KEY_INPUT_RESULT_CHOICES, dataOnlyInput.getChoices());
        }

        if (dataOnlyInput.getLabel() != null) {
            inputBundle.putString(KEY_INPUT_RESULT_LABEL, dataOnlyInput.getLabel().toString());
        }

        // Appends to the existing list so earlier inputs keep their call order. The list is put
        // back because getDataOnlyInputBundles returns a new, unstored list when none exists yet.
        ArrayList<Bundle> dataOnlyInputBundles = getDataOnlyInputBundles();
        dataOnlyInputBundles.add(inputBundle);

        mBundle.putParcelableArrayList(KEY_DATA_ONLY_INPUTS, dataOnlyInputBundles);

        return this;
    }

    /**
     * Rebuilds one RemoteInput per stored bundle, in stored order. The result can be shorter than
     * the number of added inputs because bundles without a result key are skipped.
     */
    public List<RemoteInput> getDataOnlyInputs() {
        ArrayList<Bundle> bundles = getDataOnlyInputBundles();
        List<RemoteInput> inputs = new ArrayList<RemoteInput>(bundles.size());
        for (Bundle bundle : bundles) {
            String resultKey = bundle.getString(KEY_INPUT_RESULT_KEY);
            if (resultKey == null) {
                continue; // Skip RemoteInput objects w/o a result key.
            }
            RemoteInput.Builder builder = new RemoteInput.Builder(resultKey);
            // A missing byte reads as 0, so an entry without the flag yields false.
            builder.setAllowFreeFormInput(bundle.getByte(KEY_INPUT_RESULT_FREE_FORM) != 0);
            String label = bundle.getString(KEY_INPUT_RESULT_LABEL);
            if (label != null) {
                builder.setLabel(label);
            }
            Bundle extras = bundle.getBundle(KEY_INPUT_RESULT_EXTRAS);
            if (extras != null) {
                builder.addExtras(extras);
            }
            CharSequence[] choices = bundle.getCharSequenceArray(KEY_INPUT_RESULT_CHOICES);
            if (choices != null) {
                builder.setChoices(choices);
            }
            inputs.add(builder.build());
        }
        return inputs;
    }

    /**
     * Never returns null: when the key is absent a new empty list is returned, which
     * addDataOnlyInput fills and stores.
     */
    private ArrayList<Bundle> getDataOnlyInputBundles() {
        ArrayList<Bundle> bundles = mBundle.getParcelableArrayList(
                KEY_DATA_ONLY_INPUTS);
        if (bundles == null) {
            bundles = new ArrayList<Bundle>();
        }
        return bundles;
    }

    private static boolean isKnownActionType(int actionType) {
        // Relies on the constants being consecutive, running from ACTION_TYPE_ANSWER_CALL (0) to
        // LAST_ACTION_TYPE (4).
        return (actionType >= ACTION_TYPE_ANSWER_CALL && actionType <= LAST_ACTION_TYPE);
    }
}
