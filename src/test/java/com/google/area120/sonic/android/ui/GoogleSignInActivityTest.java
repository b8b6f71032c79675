package com.google.area120.sonic.android.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.firebase.auth.FirebaseAuth;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** Sign-in: the Google account chooser's answer signs in to Firebase and leads a new user on. */
@RunWith(RobolectricTestRunner.class)
public class GoogleSignInActivityTest {
  @After
  public void tearDown() {
    FirebaseAuth.getInstance().signOut();
  }

  private ShadowActivity answerSignIn(Intent result) {
    GoogleSignInActivity activity = Robolectric.buildActivity(GoogleSignInActivity.class).setup().get();
    activity.findViewById(R.id.sign_in_button).performClick();
    ShadowActivity shadow = shadowOf(activity);
    shadow.receiveResult(shadow.getNextStartedActivity(), Activity.RESULT_OK, result);
    shadowOf(Looper.getMainLooper()).idle();
    return shadow;
  }

  /** The login runs on background threads, so this waits up to 2 s for the next screen. */
  private static Intent nextStartedActivity(ShadowActivity shadow) throws InterruptedException {
    Intent next = null;
    for (int i = 0; i < 200 && next == null; i++) {
      Thread.sleep(10);
      shadowOf(Looper.getMainLooper()).idle();
      next = shadow.getNextStartedActivity();
    }
    return next;
  }

  @Test
  public void newAccountIsSignedInAndSentToPickNames() throws Exception {
    ShadowActivity shadow = answerSignIn(GoogleSignInAccount.toResultIntent("uid-1",
        "one@example.com", "User One", Uri.parse("http://localhost/one.png"), "google-token-1"));

    assertEquals("uid-1", FirebaseAuth.getInstance().getCurrentUser().getUid());
    Intent next = nextStartedActivity(shadow);
    assertEquals(PickNamesActivity.class.getName(), next.getComponent().getClassName());
    assertEquals("uid-1", next.getStringExtra("com.google.area120.sonic.android.ui.EXTRA_USER_ID"));
    assertEquals("User One",
        next.getStringExtra("com.google.area120.sonic.android.ui.EXTRA_DISPLAY_NAME"));
  }

  @Test
  public void inviteLinkThatOpensTheAppIsKeptForTheNewAccount() {
    Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("http://localhost/invite?from=bob"));
    Robolectric.buildActivity(GoogleSignInActivity.class, link).setup();
    shadowOf(Looper.getMainLooper()).idle();

    assertEquals("bob", PreferenceManager.getDefaultSharedPreferences(
        RuntimeEnvironment.getApplication()).getString("sonic_invite_from_username", null));
  }

  @Test
  public void cancelledSignInLeavesTheUserSignedOut() throws Exception {
    ShadowActivity shadow = answerSignIn(null);

    assertNull(FirebaseAuth.getInstance().getCurrentUser());
    assertNull(nextStartedActivity(shadow));
  }
}
