// Stand-in for Firebase's messaging.FirebaseMessagingService: hands received pushes to onMessageReceived.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import com.google.firebase.FirebaseApp;
import com.google.firebase.iid.FirebaseInstanceId;
import java.util.HashMap;
import java.util.Map;

public class FirebaseMessagingService extends Service {
  public static final String ACTION_MESSAGING_EVENT = "com.google.firebase.MESSAGING_EVENT";

  /**
   * Stand-in-only, the sending side of a push: when token is this install's token, starts the app's
   * messaging service (the host runs started services) with data as extras and returns true.
   */
  public static boolean deliver(String token, Map<String, String> data) {
    FirebaseApp app = FirebaseApp.getInstance();
    if (app == null || token == null || !token.equals(FirebaseInstanceId.getInstance().getToken())) {
      return false;
    }
    Intent intent = new Intent(ACTION_MESSAGING_EVENT);
    for (Map.Entry<String, String> entry : data.entrySet()) {
      intent.putExtra(entry.getKey(), entry.getValue());
    }
    return app.startManifestService(intent);
  }

  public void onMessageReceived(RemoteMessage remoteMessage) {}

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    if (intent != null && ACTION_MESSAGING_EVENT.equals(intent.getAction())) {
      Map<String, String> data = new HashMap<>();
      Bundle extras = intent.getExtras();
      if (extras != null) {
        for (String key : extras.keySet()) {
          data.put(key, extras.getString(key));
        }
      }
      onMessageReceived(new RemoteMessage(data));
    }
    stopSelf(startId);
    return START_NOT_STICKY;
  }

  @Override
  public IBinder onBind(Intent intent) {
    return null;
  }
}
