// Stand-in for Firebase's crash.FirebaseCrash: logs reports and log lines.
package com.google.firebase.crash;

import android.util.Log;

public final class FirebaseCrash {
  private static final String TAG = "FirebaseCrash";

  private FirebaseCrash() {}

  public static void report(Throwable throwable) {
    Log.e(TAG, "report", throwable);
  }

  public static void log(String message) {
    Log.i(TAG, message);
  }
}
