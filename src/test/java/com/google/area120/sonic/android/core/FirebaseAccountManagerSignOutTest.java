/*
 * Builds one FirebaseAccountManager over a backend channel from the default preferences and checks
 * what signOut leaves behind. One test signs out after the static FirebaseApp instance and the
 * instance-id token have been cleared by reflection, then restores the app. The other signs alice
 * out and registers bob on the same manager, expecting bob's profile as the current recipient.
 * tearDown signs out of Firebase so no user carries into the next test.
 */
package com.google.area120.sonic.android.core;

import static com.google.area120.sonic.android.TestUsers.register;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.common.util.concurrent.ListeningExecutorService;
import com.google.common.util.concurrent.MoreExecutors;
import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.iid.FirebaseInstanceId;

import java.lang.reflect.Field;
import java.util.concurrent.Executors;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Signing out leaves no signed-in user and no trace of them for the next one. */
@RunWith(RobolectricTestRunner.class)
public class FirebaseAccountManagerSignOutTest {
  private final Application mApp = RuntimeEnvironment.getApplication();
  private final ListeningExecutorService mExecutor =
      MoreExecutors.listeningDecorator(Executors.newCachedThreadPool());
  private final SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(mApp);
  private final FirebaseAccountManager mAccounts = new FirebaseAccountManager(mApp,
      new SonicBackend(mExecutor, CoreModule.provideChannelBuilder(mApp, mExecutor, mPrefs)),
      mExecutor, mPrefs);

  @After
  public void tearDown() {
    FirebaseAuth.getInstance().signOut();
  }

  @Test
  public void signOutWithoutADeviceTokenSignsOutOfFirebase() throws Exception {
    register(mAccounts, "alice", "Alice");

    // Makes this install one that has no messaging token yet (Firebase not yet set up).
    Field app = FirebaseApp.class.getDeclaredField("sInstance");
    Field token = FirebaseInstanceId.class.getDeclaredField("mToken");
    app.setAccessible(true);
    token.setAccessible(true);
    Object firebaseApp = app.get(null);
    app.set(null, null);
    token.set(FirebaseInstanceId.getInstance(), null);
    try {
      mAccounts.signOut();
    } finally {
      // The saved FirebaseApp is put back even if signOut throws, so later code still finds it.
      app.set(null, firebaseApp);
    }

    // Sign-out must still end the Firebase session when no device token exists.
    assertNull(FirebaseAuth.getInstance().getCurrentUser());
  }

  @Test
  public void theNextUserIsTheCurrentRecipientAfterSignOut() {
    register(mAccounts, "alice", "Alice");
    // register leaves the registered user as the manager's current recipient.
    assertEquals("alice", mAccounts.getCurrentRecipient().getUsername());

    mAccounts.signOut();
    register(mAccounts, "bob", "Bob");

    // Both username and display name must come from bob, not from alice's earlier session.
    assertEquals("bob", mAccounts.getCurrentRecipient().getUsername());
    assertEquals("Bob", mAccounts.getCurrentRecipient().getName());
  }
}
