package com.google.area120.sonic.android.app;

import android.preference.PreferenceManager;

import area120.sonic.backend.standin.SonicBackendServer;

import com.google.area120.sonic.android.util.SharedPrefsConstants;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;

import java.io.IOException;

/**
 * Robolectric creates this in place of SonicApplication (found by its name): each new application
 * gets a fresh stand-in backend on localhost, its own database prefix and no signed-in user, and
 * its settings point the app at that backend before SonicApplication builds its graph.
 */
public class TestSonicApplication extends SonicApplication {
  private static int sApplications;

  @Override
  public void onCreate() {
    String prefix = "test" + (++sApplications);
    int port;
    try {
      port = SonicBackendServer.start(0).getPort();
    } catch (IOException e) {
      throw new IllegalStateException(e);
    }
    SonicBackendServer.setDatabasePrefix(prefix);
    SonicBackendServer.setRegistrationOpen(true);
    FirebaseAuth.getInstance().signOut();
    FirebaseDatabase.getInstance().goOnline();
    PreferenceManager.getDefaultSharedPreferences(this).edit()
        .putString(SharedPrefsConstants.PREF_SONIC_BACKEND_HOST, "localhost")
        .putInt(SharedPrefsConstants.PREF_SONIC_BACKEND_PORT, port)
        .putString(SharedPrefsConstants.PREF_FIREBASE_PREFIX, prefix)
        .commit();
    super.onCreate();
  }
}
