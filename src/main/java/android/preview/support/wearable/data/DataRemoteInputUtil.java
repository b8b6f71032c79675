/*
 * Adds data results alongside RemoteInput text results, with overloads for both the support and
 * the framework RemoteInput classes. Two boolean flags live in each input's extras; they are set
 * through the builder, read from the built input, and default to false. Results travel in an
 * Intent's ClipData. addTextAndDataResultsToIntent builds one clip Intent holding a text results
 * Bundle under RemoteInput.EXTRA_RESULTS_DATA and a data results Bundle under
 * EXTRA_DATA_RESULTS_DATA, and getDataResultsFromIntent reads the second one back. Below API 20
 * the framework overloads do nothing or return false.
 */
package android.preview.support.wearable.data;

import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.RemoteInput;

import java.util.HashSet;
import java.util.Set;

public class DataRemoteInputUtil {

    /**
     * Extra key of the data results Bundle inside the clip Intent; setIntentForResults writes it
     * and getDataResultsFromIntent reads it.
     */
    public static final String EXTRA_DATA_RESULTS_DATA = "wear.a.dataResults";

    private static final String EXTRA_ALLOWS_DATA = "wear.a.ALLOWS_DATA";

    private static final String EXTRA_ALLOWS_STREAMED_DATA =
            "wear.a.ALLOWS_STREAMED_DATA";

    public static void setAllowsData(RemoteInput.Builder builder, boolean allowsData) {
        // Stores the flag in the builder's extras, which is where getAllowsData looks for it on
        // the built input.
        setAllowsDataInBundle(builder.getExtras(), allowsData);
    }

    @TargetApi(20)
    public static void setAllowsData(android.app.RemoteInput.Builder builder, boolean allowsData) {
        // Guarded because the framework RemoteInput.Builder.getExtras needs API 20; on older
        // devices the call is ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            setAllowsDataInBundle(builder.getExtras(), allowsData);
        }
    }

    private static void setAllowsDataInBundle(Bundle bundle, boolean allowsData) {
        bundle.putBoolean(EXTRA_ALLOWS_DATA, allowsData);
    }

    public static boolean getAllowsData(RemoteInput remoteInput) {
        return getAllowsDataFromBundle(remoteInput.getExtras());
    }

    @TargetApi(20)
    public static boolean getAllowsData(android.app.RemoteInput remoteInput) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            return getAllowsDataFromBundle(remoteInput.getExtras());
        } else {
            return false;
        }
    }

    private static boolean getAllowsDataFromBundle(Bundle bundle) {
        // An input whose extras lack the flag reads as false.
        return bundle.getBoolean(EXTRA_ALLOWS_DATA, false);
    }

    public static void setAllowsStreamedData(RemoteInput.Builder builder, boolean allowsStreamedData) {
        setAllowsDataStreamedInBundle(builder.getExtras(), allowsStreamedData);
    }

    @TargetApi(20)
    public static void setAllowsStreamedData(android.app.RemoteInput.Builder builder, boolean
            allowsStreamedData) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            setAllowsDataStreamedInBundle(builder.getExtras(), allowsStreamedData);
        }
    }

    private static void setAllowsDataStreamedInBundle(Bundle bundle, boolean allowsData) {
        bundle.putBoolean(EXTRA_ALLOWS_STREAMED_DATA, allowsData);
    }

    public static boolean getAllowsStreamedData(RemoteInput remoteInput) {
        return getAllowsStreamedDataFromBundle(remoteInput.getExtras());
    }

    @TargetApi(20)
    public static boolean getAllowsStreamedData(android.app.RemoteInput remoteInput) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            return getAllowsStreamedDataFromBundle(remoteInput.getExtras());
        } else {
            return false;
        }
    }

    private static boolean getAllowsStreamedDataFromBundle(Bundle bundle) {
        return bundle.getBoolean(EXTRA_ALLOWS_STREAMED_DATA, false);
    }

    /**
     * Returns null when the intent has no clip data, the clip label is not
     * RemoteInput.RESULTS_CLIP_LABEL, the first item holds no Intent, or that Intent lacks the
     * data results extra. Only item 0 is examined, matching the single-item clip that
     * setIntentForResults builds.
     */
    public static Bundle getDataResultsFromIntent(Intent intent) {
        Bundle dataResults = null;
        ClipData clipData = intent.getClipData();
        if (clipData != null) {
            ClipDescription clipDescription = clipData.getDescription();
            if (RemoteInput.RESULTS_CLIP_LABEL.equals(clipDescription.getLabel())) {
                Intent clipIntent = clipData.getItemAt(0).getIntent();
                dataResults = clipIntent == null ? null : clipIntent.getBundleExtra(EXTRA_DATA_RESULTS_DATA);
            }
        }
        return dataResults;
    }

    public static void addTextAndDataResultsToIntent(
            RemoteInput[] remoteInputs,
            Intent intent,
            Bundle textResults,
            Bundle dataResults) {

        // Both bundles are filtered to the result keys of remoteInputs, so any entry in
        // textResults or dataResults under another key is dropped.
        setIntentForResults(intent,
                createResultsBundle(remoteInputs, textResults, false),
                createResultsBundle(remoteInputs, dataResults, true));
    }

    @TargetApi(20)
    public static void addTextAndDataResultsToIntent(
            android.app.RemoteInput[] remoteInputs,
            Intent intent,
            Bundle textResults,
            Bundle dataResults) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            setIntentForResults(intent,
                    createResultsBundle(remoteInputs, textResults, false),
                    createResultsBundle(remoteInputs, dataResults, true));
        }
    }

    private static void setIntentForResults(Intent intent,
            Bundle textResultsBundle,
            Bundle dataResultsBundle) {

        // setClipData replaces any clip data already on the intent, so text and data results have
        // to be added in this one call; calling it again overwrites the earlier results.
        Intent clipIntent = new Intent();
        clipIntent.putExtra(RemoteInput.EXTRA_RESULTS_DATA, textResultsBundle);
        clipIntent.putExtra(EXTRA_DATA_RESULTS_DATA, dataResultsBundle);

        intent.setClipData(ClipData.newIntent(RemoteInput.RESULTS_CLIP_LABEL, clipIntent));
    }

    private static Bundle createResultsBundle(
            RemoteInput[] remoteInputs,
            Bundle userResults,
            boolean areDataResults) {

        // A set is used so that inputs sharing a result key contribute it only once.
        Set<String> resultKeys = new HashSet<String>(remoteInputs.length);
        for (RemoteInput remoteInput : remoteInputs) {
            resultKeys.add(remoteInput.getResultKey());
        }
        return createResultsBundleForKeys(resultKeys, userResults, areDataResults);
    }

    @TargetApi(20)
    private static Bundle createResultsBundle(
            android.app.RemoteInput[] remoteInputs,
            Bundle userResults,
            boolean areDataResults) {

        // Starts as an empty Bundle so that callers below API 20 get an empty, non-null result.
        Bundle remoteInputResultsBundle = new Bundle();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            Set<String> resultKeys = new HashSet<String>(remoteInputs.length);
            for (android.app.RemoteInput remoteInput : remoteInputs) {
                resultKeys.add(remoteInput.getResultKey());
            }
            remoteInputResultsBundle =
                    createResultsBundleForKeys(resultKeys, userResults, areDataResults);
        }
        return remoteInputResultsBundle;
    }

    /**
     * Copies from userResults only the keys in resultKeys whose value is non-null. Data results
     * are stored with putString, so each such value must be a String. Text results that are
     * CharSequence keep that type, which preserves styled text. For example, keys {"reply"} with
     * userResults {"reply": "hi", "other": "x"} give a bundle holding only "reply".
     */
    private static Bundle createResultsBundleForKeys(
            Set<String> resultKeys,
            Bundle userResults,
            boolean areDataResults) {

        Bundle remoteInputResultsBundle = new Bundle();
        for (String key : resultKeys) {
            Object result = userResults.get(key);
            if (result != null) {
                if (areDataResults) {
                    remoteInputResultsBundle.putString(key, (String) result);
                } else if (result instanceof CharSequence) {
                    remoteInputResultsBundle.putCharSequence(key, (CharSequence) result);
                } else {
                    remoteInputResultsBundle.putString(key, (String) result);
                }
            }
        }
        return remoteInputResultsBundle;
    }
}
