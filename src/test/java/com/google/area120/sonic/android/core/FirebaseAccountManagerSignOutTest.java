package com.google.area120.sonic.android.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.common.util.concurrent.ListeningExecutorService;
import com.google.common.util.concurrent.MoreExecutors;
import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthProvider;
import com.google.firebase.iid.FirebaseInstanceId;

import java.lang.reflect.Field;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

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
    register("alice", "Alice");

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
      app.set(null, firebaseApp);
    }

    assertNull(FirebaseAuth.getInstance().getCurrentUser());
  }

  @Test
  public void theNextUserIsTheCurrentRecipientAfterSignOut() {
    register("alice", "Alice");
    assertEquals("alice", mAccounts.getCurrentRecipient().getUsername());

    mAccounts.signOut();
    register("bob", "Bob");

    assertEquals("bob", mAccounts.getCurrentRecipient().getUsername());
    assertEquals("Bob", mAccounts.getCurrentRecipient().getName());
  }

  /** Signs the user in through the stand-ins and creates their account. */
  private void register(String username, String name) {
    GoogleSignInAccount.toResultIntent("uid-" + username, username + "@example.com", name, null,
        "id-" + username);
    FirebaseAuth.getInstance().signInWithCredential(
        GoogleAuthProvider.getCredential("id-" + username, null));
    AtomicReference<String> outcome = new AtomicReference<>();
    mAccounts.createAccount(username + "@example.com", username, null, name, "uid-" + username,
        new FirebaseAccountManager.ProfileExistenceCallback() {
          @Override
          public void onProfileExists(boolean profileExists) {
            outcome.set("exists " + profileExists);
          }

          @Override
          public void onError(String errorMessage) {
            outcome.set("error " + errorMessage);
          }
        });
    await(() -> outcome.get() != null);
    assertEquals("exists false", outcome.get());
  }

  private static void await(BooleanSupplier condition) {
    for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
      shadowOf(Looper.getMainLooper()).idle();
      try {
        Thread.sleep(10);
      } catch (InterruptedException e) {
        throw new AssertionError(e);
      }
    }
    assertTrue("timed out", condition.getAsBoolean());
  }
}
