// Stand-in for Firebase's analytics.FirebaseAnalytics: logs the events it is given.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public final class FirebaseAnalytics {
  private static final String TAG = "FirebaseAnalytics";
  private static final FirebaseAnalytics sInstance = new FirebaseAnalytics();

  private FirebaseAnalytics() {}

  public static FirebaseAnalytics getInstance(Context context) {
    return sInstance;
  }

  /**
   * Only logs the event; Firebase Analytics records and uploads it.
   */
  public void logEvent(String name, Bundle params) {
    Log.i(TAG, "event " + name + " " + params);
  }
}
