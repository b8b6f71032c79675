// Stand-in for Firebase's FirebaseOptions: the app's Firebase settings from its resources.
package com.google.firebase;

import android.content.Context;

/** Nothing here needs the settings' values; only whether the app declares them. */
public final class FirebaseOptions {
  private FirebaseOptions() {}

  /** Null when the app has no string resource google_app_id, as in the real library. */
  public static FirebaseOptions fromResource(Context context) {
    int id = context.getResources().getIdentifier("google_app_id", "string", context.getPackageName());
    return id == 0 ? null : new FirebaseOptions();
  }
}
