/*
 * Drives the sign-in screen under Robolectric by handing it a Google account chooser result
 * through TestUsers.answerSignIn, or a view intent built here. It then checks three things: the
 * user on the shared FirebaseAuth instance, the screen started next with its extras, and the
 * preference written for an invite link. The tear-down signs out after every test.
 */
package com.google.area120.sonic.android.ui;

import static com.google.area120.sonic.android.TestUsers.answerSignIn;
import static com.google.area120.sonic.android.TestUsers.next;
import static com.google.area120.sonic.android.TestUsers.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.firebase.auth.FirebaseAuth;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Sign-in: the Google account chooser's answer signs in to Firebase and leads a new user on. */
@RunWith(RobolectricTestRunner.class)
public class GoogleSignInActivityTest {
  /**
   * FirebaseAuth.getInstance() is one shared instance, so a user signed in by one test would
   * otherwise still be current in the next, and that test's null checks would fail.
   */
  @After
  public void tearDown() {
    FirebaseAuth.getInstance().signOut();
  }

  @Test
  public void newAccountIsSignedInAndSentToPickNames() {
    GoogleSignInActivity activity = answerSignIn(GoogleSignInAccount.toResultIntent("uid-1",
        "one@example.com", "User One", Uri.parse("http://localhost/one.png"), "google-token-1"));

    assertEquals("uid-1", FirebaseAuth.getInstance().getCurrentUser().getUid());
    // The shadow's getNextStartedActivity is passed as a method reference, so the call is made
    // inside TestUsers.next rather than once here.
    Intent next = next(shadowOf(activity)::getNextStartedActivity);
    assertEquals(PickNamesActivity.class.getName(), next.getComponent().getClassName());
    // The extras are read by literal key strings, so the keys the activity writes must stay equal
    // to these.
    assertEquals("uid-1", next.getStringExtra("com.google.area120.sonic.android.ui.EXTRA_USER_ID"));
    assertEquals("User One",
        next.getStringExtra("com.google.area120.sonic.android.ui.EXTRA_DISPLAY_NAME"));
  }

  @Test
  public void inviteLinkThatOpensTheAppIsKeptForTheNewAccount() {
    Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("http://localhost/invite?from=bob"));
    Robolectric.buildActivity(GoogleSignInActivity.class, link).setup();
    // Idling the main looper runs the work the activity queued for the link before the preference
    // is read; the from query parameter, bob, is the value expected under
    // sonic_invite_from_username.
    shadowOf(Looper.getMainLooper()).idle();

    assertEquals("bob", PreferenceManager.getDefaultSharedPreferences(
        RuntimeEnvironment.getApplication()).getString("sonic_invite_from_username", null));
  }

  @Test
  public void failedFirebaseSignInEndsTheLoading() {
    // The chooser answers with an ID token that was never issued, so Firebase refuses it.
    GoogleSignInActivity activity = answerSignIn(new Intent()
        .putExtra("googleSignInAccount.id", "uid-2").putExtra("googleSignInAccount.idToken", "x"));

    assertNull(FirebaseAuth.getInstance().getCurrentUser());
    // A refused token must still take the progress view down, and INVISIBLE rather than GONE is
    // the state required.
    assertEquals(View.INVISIBLE, activity.findViewById(R.id.loading_progress).getVisibility());
  }

  @Test
  public void cancelledSignInLeavesTheUserSignedOut() {
    GoogleSignInActivity activity = answerSignIn(null);

    assertNull(FirebaseAuth.getInstance().getCurrentUser());
    run(2000);  // The login runs on background threads.
    // A null next activity after the two-second run shows the cancelled answer started no screen
    // at all.
    assertNull(shadowOf(activity).getNextStartedActivity());
  }
}
