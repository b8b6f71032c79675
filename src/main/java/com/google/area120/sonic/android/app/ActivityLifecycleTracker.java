/*
 * Tracks which activity is in the foreground and shows a blocking required-update dialog on it.
 * Lifecycle callbacks keep counts of started and resumed activities and remember the most recently
 * resumed activity. Update notifications from the message listener either show the dialog at once
 * or are saved until an activity resumes. When the started count drops to zero, message listening
 * is stopped.
 */
package com.google.area120.sonic.android.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;

import com.google.area120.sonic.android.core.FirebaseMessageListener;
import com.google.area120.sonic.android.util.Logger;

/**
 * Helper class for listening to the Activity lifecycle and maintaining foreground state for
 * displaying dialogues or UI elements.
 */
public class ActivityLifecycleTracker
    implements Application.ActivityLifecycleCallbacks,
        FirebaseMessageListener.RequiredUpdateListener {
  private static final String TAG = "ActivityLifecycleTracker";

  private final FirebaseMessageListener mMessageListener;

  /**
   * Stays true from a required-update notification until onUpdateNotRequired, so the saved message
   * is shown again on each later resume.
   */
  private boolean mDisplayRequiredUpdate;
  @Nullable private AlertDialog mRequiredUpdateDialog;
  @Nullable private String mRequiredUpdateMessage;

  /**
   * Set on resume and cleared on pause; while null, onRequiredUpdate only saves the request.
   */
  @Nullable private Activity mForegroundActivity;

  /**
   * Incremented on start or resume and decremented on stop or pause; the started count drives when
   * message listening stops.
   */
  private int mNumStartedActivities;
  private int mNumResumedActivities;

  /**
   * Constructor for ActivityLifecycleTracker. Registers this tracker for required update
   * notifications from the given message listener.
   *
   * @param messageListener FirebaseMessageListener to listen for messages from.
   */
  ActivityLifecycleTracker(final FirebaseMessageListener messageListener) {
    mMessageListener = messageListener;
    // Registering here means update callbacks can arrive before any activity has resumed, which is
    // why the foreground activity is checked for null.
    mMessageListener.setRequiredUpdateListener(this);
  }

  @Override
  public void onActivityStarted(final Activity activity) {
    ++mNumStartedActivities;
    Logger.v(TAG, "Activity %s started (now %d total)",
        activity.getLocalClassName(), mNumStartedActivities);
  }

  @Override
  public void onActivityResumed(final Activity activity) {
    ++mNumResumedActivities;
    Logger.v(TAG, "Activity %s resumed (now %d total)",
        activity.getLocalClassName(), mNumResumedActivities);

    // Setting this before the pending-update check lets onRequiredUpdate find a context for the
    // dialog.
    mForegroundActivity = activity;

    // Check if we need to display a required update that arrived while backgrounded.
    if (mDisplayRequiredUpdate) {
      onRequiredUpdate(mRequiredUpdateMessage);
    }
  }

  @Override
  public void onActivityPaused(final Activity activity) {
    --mNumResumedActivities;
    Logger.v(TAG, "Activity %s paused (now %d total)",
        activity.getLocalClassName(), mNumResumedActivities);

    // A pause from a different activity than the stored one leaves the current foreground activity
    // in place.
    if (activity == mForegroundActivity) {
      mForegroundActivity = null;
    }
  }

  @Override
  public void onActivityStopped(final Activity activity) {
    --mNumStartedActivities;
    Logger.v(TAG, "Activity %s stopped (now %d total)",
        activity.getLocalClassName(), mNumStartedActivities);

    // Fires when the last started activity stops, that is, when the app has no visible activity.
    if (mNumStartedActivities == 0) {
      mMessageListener.stopListeningForMessages();
    }
  }

  @Override
  public void onActivitySaveInstanceState(final Activity activity, final Bundle outState) { }

  @Override
  public void onActivityCreated(Activity activity, Bundle savedInstanceState) { }

  @Override
  public void onActivityDestroyed(Activity activity) { }

  @Override
  public void onRequiredUpdate(@Nullable final String updateMessage) {
    // The request is saved before the foreground check, so a resume later replays it with the same
    // message.
    mDisplayRequiredUpdate = true;
    mRequiredUpdateMessage = updateMessage;

    if (mForegroundActivity == null) {
      Logger.d(TAG, "Have required update, but no foreground activity to show dialog. Saving...");
      return;
    }

    final Context context = mForegroundActivity;
    // A dialog belongs to the activity it was built with, so when the foreground activity changes,
    // the old dialog is dismissed and a new one is built for the new activity.
    if (mRequiredUpdateDialog != null && mRequiredUpdateDialog.getContext() != context) {
      mRequiredUpdateDialog.dismiss();
      mRequiredUpdateDialog = null;
    }

    if (mRequiredUpdateDialog == null) {
      mRequiredUpdateDialog = new AlertDialog.Builder(context)
          .setTitle(R.string.required_update_title)
          .setPositiveButton(
              R.string.common_google_play_services_update_button,
              (DialogInterface dialog, int which) -> {
                final String appPackageName = context.getPackageName();
                final Intent intent = new Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName));
                if (intent.resolveActivity(context.getPackageManager()) != null) {
                  context.startActivity(intent);
                }
              })
          .setCancelable(false)
          .create();
    }

    // A null message from the listener falls back to the built-in backup text.
    final String messageText = updateMessage != null ?
        updateMessage : context.getString(R.string.required_update_backup_text);

    // The message is set on every call, so a reused dialog shows the newest text.
    mRequiredUpdateDialog.setMessage(messageText);
    mRequiredUpdateDialog.show();
  }

  @Override
  public void onUpdateNotRequired() {
    // Dismissing and clearing the saved state stops a later resume from showing the dialog again.
    if (mRequiredUpdateDialog != null) {
      mRequiredUpdateDialog.dismiss();
      mRequiredUpdateDialog = null;
    }

    mDisplayRequiredUpdate = false;
    mRequiredUpdateMessage = null;
  }
}
