// Stand-in for Firebase's iid.FirebaseInstanceId: this install's messaging token.
package com.google.firebase.iid;

import android.content.Intent;
import com.google.firebase.FirebaseApp;
import java.util.UUID;

/** The token lives as long as the process. Issuing it starts the app's token-refresh service. */
public final class FirebaseInstanceId {
  public static final String ACTION_INSTANCE_ID_EVENT = "com.google.firebase.INSTANCE_ID_EVENT";
  private static final FirebaseInstanceId sInstance = new FirebaseInstanceId();

  private String mToken;

  private FirebaseInstanceId() {}

  public static FirebaseInstanceId getInstance() {
    return sInstance;
  }

  /** Null until FirebaseApp.initializeApp has run, as the real token is before registration. */
  public synchronized String getToken() {
    FirebaseApp app = FirebaseApp.getInstance();
    if (mToken == null && app != null) {
      mToken = "iid-" + UUID.randomUUID();
      app.startManifestService(new Intent(ACTION_INSTANCE_ID_EVENT));
    }
    return mToken;
  }
}
