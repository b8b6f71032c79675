/*
 * Robolectric tests that drive the first screens of the app. One test pages through the
 * GoogleSignInActivity tutorial. The others build PickNamesActivity through the pickNames helper,
 * which signs in on screen and starts the activity from the intent that sign-in returns. Those
 * tests register against the backend, or are refused by it, and check the toasts, dialogs and
 * started activities that result. The closed-registration test switches SonicBackendServer's
 * static registration flag between steps, so the order of its calls matters.
 */
package com.google.area120.sonic.android.ui;

import static com.google.area120.sonic.android.TestUsers.await;
import static com.google.area120.sonic.android.TestUsers.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import area120.sonic.backend.src.api.nano.UserInfoRequest;
import area120.sonic.backend.standin.SonicBackendServer;

import com.google.area120.sonic.android.TestUsers;
import com.google.firebase.auth.FirebaseAuth;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The first screens: tutorial, then picking names and creating the account. */
@RunWith(RobolectricTestRunner.class)
public class SignUpJobsTest {
  /**
   * The rule supplies the test accounts (register) and the user-service client (users) that the
   * assertions read back from.
   */
  @Rule public final TestUsers mUsers = new TestUsers();

  @Test
  public void tutorial_getStarted_pagesToSignIn_backPagesBack() {
    GoogleSignInActivity activity = Robolectric.buildActivity(GoogleSignInActivity.class).setup().get();
    ViewPager pager = activity.findViewById(R.id.tutorial_pager);
    View signIn = activity.findViewById(R.id.sign_in_button);
    // The get-started button lives in this layout, so the click waits until the layout is actually
    // shown.
    await(() -> activity.findViewById(R.id.get_started_layout).isShown());

    activity.findViewById(R.id.get_started_button).performClick();
    assertTrue(pager.isShown());
    // The tutorial has three pages (indices 0 to 2), and the sign-in button is expected only on
    // the last one.
    assertEquals(3, pager.getAdapter().getCount());
    assertFalse(signIn.isShown());
    pager.setCurrentItem(2);
    // setCurrentItem may not settle at once, so the test waits until the third page's title is
    // visible somewhere under the pager before checking the button.
    await(() -> shows(pager, activity.getString(R.string.tutorial_title_3)));
    assertTrue(signIn.isShown());

    // Back steps the pager down one page, from 2 to 1, which hides the sign-in button again.
    activity.onBackPressed();
    assertEquals(1, pager.getCurrentItem());
    assertFalse(signIn.isShown());
    // From page 1, two more presses of Back are expected to leave the activity finishing.
    activity.onBackPressed();
    activity.onBackPressed();
    assertTrue(activity.isFinishing());
  }

  @Test
  public void register_createsAccount_andOpensConversations() {
    PickNamesActivity activity = pickNames().get();
    View create = activity.findViewById(R.id.create_account);
    activity.findViewById(R.id.terms_checkbox).performClick();
    await(create::isEnabled);
    // The username field starts out holding "annlee", the username that pickNames passed to the
    // on-screen sign-in.
    assertEquals("annlee", ((TextView) activity.findViewById(R.id.username)).getText().toString());

    create.performClick();
    // Waits until the activity started from this one is ConversationsActivity.
    await(() -> ConversationsActivity.class.getName().equals(started(activity)));
    assertTrue(activity.isFinishing());  // Back doesn't lead to registering again.
    // Reads the new account back from the user service: its display name must be "Ann Lee", the
    // name given at sign-in.
    UserInfoRequest request = new UserInfoRequest();
    request.username = new String[] {"annlee"};
    assertEquals("Ann Lee", mUsers.users("")
        .getPublicUserInfo(request).publicUserInfo[0].displayName);
  }

  @Test
  public void register_refusesShortAndTakenUsernames() {
    // Takes the username "bob" with another account, then signs out so that pickNames signs in
    // fresh as annlee.
    mUsers.register("bob", "Bob");
    FirebaseAuth.getInstance().signOut();
    PickNamesActivity activity = pickNames().get();
    EditText username = activity.findViewById(R.id.username);
    View create = activity.findViewById(R.id.create_account);
    activity.findViewById(R.id.terms_checkbox).performClick();
    await(create::isEnabled);

    // "ab" has only two characters. The button disables at once and the toast appears without any
    // wait, so this check happens locally.
    username.setText("ab");
    assertFalse(create.isEnabled());
    create.performClick();
    assertEquals(activity.getString(R.string.sign_in_toast_invalid_name),
        ShadowToast.getTextOfLatestToast());

    // "bob" is well formed but already registered, so the refusal arrives later (hence await) and
    // no next activity is started.
    username.setText("bob");
    create.performClick();
    await(() -> activity.getString(R.string.sign_in_toast_username_taken)
        .equals(ShadowToast.getTextOfLatestToast()));
    assertNull(started(activity));
  }

  @Test
  public void register_closed_showsDialog_checkAgain_exit() {
    // Registration is closed before the activity is built, so its first check shows the dialog.
    SonicBackendServer.setRegistrationOpen(false);
    ActivityController<PickNamesActivity> controller = pickNames();
    await(() -> ShadowDialog.getLatestDialog() != null);
    AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
    Button checkAgain = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
    assertFalse(controller.get().findViewById(R.id.create_account).isEnabled());
    checkAgain.performClick();
    // The test treats the Check again button losing its start drawable as the end of the recheck;
    // while registration stays closed, the dialog remains open.
    await(() -> checkAgain.getCompoundDrawablesRelative()[0] == null);
    assertTrue(dialog.isShowing());

    SonicBackendServer.setRegistrationOpen(true);
    checkAgain.performClick();
    await(() -> !dialog.isShowing());

    SonicBackendServer.setRegistrationOpen(false);
    // With registration closed again, cycling the activity through stop and restart is expected to
    // check again and reshow the same dialog; its negative button then finishes the activity.
    controller.pause().stop().restart().start().resume();
    await(dialog::isShowing);
    dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
    await(controller.get()::isFinishing);
  }

  /**
   * Signs in as annlee, asserts that the next screen is PickNamesActivity, and builds that
   * activity from the returned intent with setup, so it is already resumed.
   */
  private static ActivityController<PickNamesActivity> pickNames() {
    Intent next = TestUsers.signInOnScreen("annlee", "ann.lee@example.com", "Ann Lee");
    assertEquals(PickNamesActivity.class.getName(), next.getComponent().getClassName());
    return Robolectric.buildActivity(PickNamesActivity.class, next).setup();
  }

  /** Whether a shown text view under the view has the text. */
  private static boolean shows(View view, String text) {
    // A matching text view answers with its own visibility; contentEquals compares the text as a
    // CharSequence, so styled text also matches.
    if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
      return view.isShown();
    }
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      // Searches depth first and stops at the first child that shows the text; anything else, or a
      // view group with no children, gives false.
      for (int i = 0; i < group.getChildCount(); i++) {
        if (shows(group.getChildAt(i), text)) {
          return true;
        }
      }
    }
    return false;
  }
}
