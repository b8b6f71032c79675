// Stand-in for Firebase's FirebaseApp: holds the application context the other Firebase stand-ins use.
package com.google.firebase;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.Looper;
import java.util.List;

public final class FirebaseApp {
  private static FirebaseApp sInstance;

  private final Context mApplicationContext;

  private FirebaseApp(Context applicationContext) {
    mApplicationContext = applicationContext;
  }

  public static synchronized FirebaseApp initializeApp(Context context, FirebaseOptions options) {
    sInstance = new FirebaseApp(context.getApplicationContext());
    return sInstance;
  }

  /** Null before initializeApp. */
  public static synchronized FirebaseApp getInstance() {
    return sInstance;
  }

  public Context getApplicationContext() {
    return mApplicationContext;
  }

  /**
   * Stand-in-only: starts (from the main thread) the app's own service that the manifest declares
   * for the intent's action, as an explicit intent. Returns false when the app declares none.
   */
  public boolean startManifestService(Intent intent) {
    intent.setPackage(mApplicationContext.getPackageName());
    List<ResolveInfo> services = mApplicationContext.getPackageManager().queryIntentServices(intent, 0);
    if (services.isEmpty()) {
      return false;
    }
    intent.setComponent(new ComponentName(mApplicationContext, services.get(0).serviceInfo.name));
    new Handler(Looper.getMainLooper()).post(() -> mApplicationContext.startService(intent));
    return true;
  }
}
