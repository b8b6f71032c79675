/*
 * Stores wearable-specific settings for a whole notification in one Bundle and attaches it to the
 * notification's extras under EXTRA_DATA_EXTENSIONS, the same key DataActionExtender uses inside
 * action extras. A new instance starts empty or reads back the Bundle already on a Notification,
 * and extend writes it onto a support or framework builder. Every setter writes to mBundle and
 * returns this so calls can be chained. Passing null to a nullable setter removes the key, so the
 * matching getter then returns null.
 */
package android.preview.support.wearable.data;

import android.annotation.TargetApi;
import android.app.Notification;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.IntDef;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@TargetApi(20)
public class DataNotificationExtender implements NotificationCompat.Extender, Notification.Extender {

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({
            SUGGESTED_TYPE_ALL,
            SUGGESTED_TYPE_NONE,
            SUGGESTED_TYPE_DISPLAY,
            SUGGESTED_TYPE_DATA,
    })
    public @interface DataNotificationExtenderTypes {
    }

    /**
     * Package-visible so that DataActionExtender stores its own bundle under the same key.
     */
    static final String EXTRA_DATA_EXTENSIONS =
            "data.extensions";

    private static final String KEY_DELIVERED_INTENT =
            "delivered_intent";

    private static final String KEY_CONTENT_VERSION_ID =
            "content_version_id";

    private static final String KEY_DATA_URI =
            "data_uri";

    /**
     * Default that getSuggestedWTsFromBundle returns when no value was set.
     */
    public static final int SUGGESTED_TYPE_ALL = -1;

    public static final int SUGGESTED_TYPE_NONE = 0;

    public static final int SUGGESTED_TYPE_DISPLAY = 1;

    public static final int SUGGESTED_TYPE_DATA = 2;

    /**
     * Shared with DataActionExtender.setSuggestedWTs, so notification and action bundles keep the
     * suggestion under one key.
     */
    static final String KEY_SUGGESTED_WT =
            "suggested_types";

    private static final String KEY_SENDERS_NAME =
            "senders_name";

    private static final String KEY_GROUP_NAME =
            "group_name";

    private static final String KEY_TEXT_SUMMARY =
            "text_summary";

    private static final String KEY_TEXT_CONTENTS =
            "text_contents";

    private static final String KEY_ONGOING_TASK_TEXT_CONTENTS =
            "ongoing_text_contents";

    private final Bundle mBundle;

    public DataNotificationExtender() {
        mBundle = new Bundle();
    }

    public DataNotificationExtender(DataNotificationExtender wne) {
        // Shares the other instance's Bundle instead of copying it, so later setters on either
        // instance change both.
        mBundle = wne.mBundle;
    }

    @TargetApi(19)
    public DataNotificationExtender(Notification notification) {
        // Notification.extras exists from API 19 (KITKAT); older devices get an empty extender.
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
                && notification.extras.containsKey(EXTRA_DATA_EXTENSIONS)) {
            mBundle = notification.extras.getBundle(EXTRA_DATA_EXTENSIONS);
        } else {
            mBundle = new Bundle();
        }
    }

    @Override
    public NotificationCompat.Builder extend(NotificationCompat.Builder builder) {
        // Skipping an empty bundle means an extender with nothing set adds no entry to the
        // notification.
        if (!mBundle.isEmpty()) {
            builder.getExtras().putBundle(EXTRA_DATA_EXTENSIONS, mBundle);
        }
        return builder;
    }

    @Override
    @TargetApi(20)
    public Notification.Builder extend(Notification.Builder builder) {
        // The framework Builder.getExtras needs API 20, hence the guard; below that level the
        // builder is returned untouched.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH && !mBundle.isEmpty()) {
            builder.getExtras().putBundle(EXTRA_DATA_EXTENSIONS, mBundle);
        }
        return builder;
    }

    /**
     * The Uri is stored as its string form and parsed back by getDataContentsUri, so the getter
     * returns a new Uri with the same string.
     */
    public DataNotificationExtender setDataContentsUri(@Nullable Uri dataContentsUri) {
        if (dataContentsUri == null) {
            mBundle.remove(KEY_DATA_URI);
        } else {
            mBundle.putString(KEY_DATA_URI, dataContentsUri.toString());
        }
        return this;
    }

    @Nullable
    public Uri getDataContentsUri() {
        String dataUriString = mBundle.getString(KEY_DATA_URI);
        return dataUriString == null ? null : Uri.parse(dataUriString);
    }

    public DataNotificationExtender setTextSummary(@Nullable CharSequence textSummary) {
        putNullableCharSequence(mBundle, KEY_TEXT_SUMMARY, textSummary);
        return this;
    }

    @Nullable
    public CharSequence getTextSummary() {
        return mBundle.getCharSequence(KEY_TEXT_SUMMARY);
    }

    public DataNotificationExtender setTextContents(@Nullable CharSequence textContents) {
        putNullableCharSequence(mBundle, KEY_TEXT_CONTENTS, textContents);
        return this;
    }

    @Nullable
    public CharSequence getTextContents() {
        return mBundle.getCharSequence(KEY_TEXT_CONTENTS);
    }

    public DataNotificationExtender setOngoingTaskTextContents(
            @Nullable CharSequence ongoingTaskTextContents) {

        putNullableCharSequence(mBundle,
                KEY_ONGOING_TASK_TEXT_CONTENTS,
                ongoingTaskTextContents);
        return this;
    }

    @Nullable
    public CharSequence getOngoingTaskTextContents() {
        return mBundle.getCharSequence(KEY_ONGOING_TASK_TEXT_CONTENTS);
    }

    public DataNotificationExtender setContentVersionId(@Nullable Integer contentVersionId) {
        if (contentVersionId == null) {
            mBundle.remove(KEY_CONTENT_VERSION_ID);
        } else {
            mBundle.putInt(KEY_CONTENT_VERSION_ID, contentVersionId);
        }
        return this;
    }

    @Nullable
    public Integer getContentVersionId() {
        // containsKey separates "not set", which returns null, from a stored 0; getInt alone would
        // return 0 in both cases.
        return mBundle.containsKey(KEY_CONTENT_VERSION_ID)
                ? mBundle.getInt(KEY_CONTENT_VERSION_ID) : null;
    }

    public DataNotificationExtender setDeliveredIntent(@Nullable Intent deliveredIntent) {
        if (deliveredIntent == null) {
            mBundle.remove(KEY_DELIVERED_INTENT);
        } else {
            mBundle.putParcelable(KEY_DELIVERED_INTENT, deliveredIntent);
        }
        return this;
    }

    @Nullable
    public Intent getDeliveredIntent() {
        return mBundle.getParcelable(KEY_DELIVERED_INTENT);
    }

    public DataNotificationExtender setSendersName(@Nullable CharSequence sendersName) {
        putNullableCharSequence(mBundle, KEY_SENDERS_NAME, sendersName);
        return this;
    }

    @Nullable
    public CharSequence getSendersName() {
        return mBundle.getCharSequence(KEY_SENDERS_NAME);
    }

    public DataNotificationExtender setGroupName(@Nullable CharSequence groupName) {
        putNullableCharSequence(mBundle, KEY_GROUP_NAME, groupName);
        return this;
    }

    @Nullable
    public CharSequence getGroupName() {
        return mBundle.getCharSequence(KEY_GROUP_NAME);
    }

    /**
     * Stores the value as given, with no range check.
     */
    public DataNotificationExtender setSuggestedWTs(int suggestedTypes) {
        mBundle.putInt(KEY_SUGGESTED_WT, suggestedTypes);
        return this;
    }

    @DataNotificationExtenderTypes
    public int getSuggestedWTs() {
        return getSuggestedWTsFromBundle(mBundle);
    }

    /**
     * Package-visible helper used by both extenders. A bundle without the key yields
     * SUGGESTED_TYPE_ALL (-1), so a fresh extender reports ALL, not NONE.
     */
    static int getSuggestedWTsFromBundle(Bundle bundle) {
        return bundle.getInt(KEY_SUGGESTED_WT, SUGGESTED_TYPE_ALL);
    }

    /**
     * Shared by the CharSequence setters: null removes the key so the getter returns null, and any
     * other value replaces an earlier one.
     */
    private static void putNullableCharSequence(Bundle bundle,
            String key,
            @Nullable CharSequence charSequence) {

        if (charSequence == null) {
            bundle.remove(key);
        } else {
            bundle.putCharSequence(key, charSequence);
        }
    }
}
