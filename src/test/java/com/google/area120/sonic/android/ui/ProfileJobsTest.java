/*
 * Exercises the profile screen end to end against the backend the TestUsers rule sets up. Users
 * and contacts are made through the rule, and the app is opened as alice. Each profile is reached
 * from the conversations list or the conversations menu, and its rows are clicked by their label
 * text. Confirmation dialogs are answered through their positive button. Results are checked in
 * three places: the intents started, FirebaseAuth, and backend queries that are repeated through
 * await until they match.
 */
package com.google.area120.sonic.android.ui;

import static com.google.area120.sonic.android.TestUsers.await;
import static com.google.area120.sonic.android.TestUsers.open;
import static com.google.area120.sonic.android.TestUsers.profile;
import static com.google.area120.sonic.android.TestUsers.push;
import static com.google.area120.sonic.android.TestUsers.row;
import static com.google.area120.sonic.android.TestUsers.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import area120.sonic.backend.src.api.nano.GetGroupInfoRequest;
import area120.sonic.backend.src.api.nano.UserInfoRequest;

import com.google.area120.sonic.android.TestUsers;
import com.google.firebase.auth.FirebaseAuth;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The profile screen: own and other people's rows, groups, signing out and deleting the account. */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest {
  private final Application mApp = RuntimeEnvironment.getApplication();
  /**
   * TestUsers is a JUnit rule, so its setup and cleanup wrap every test here.
   */
  @Rule public final TestUsers mUsers = new TestUsers();

  @Test
  public void profile_ownRows_andAnotherPersonsContactRows() {
    // The value register returns is what contactAction, contacts, createGroup and users take as
    // their first argument.
    String bob = mUsers.register("bob", "Bob");
    String alice = mUsers.register("alice", "Alice");
    // One contact action from each side, with codes 0 and 2, leaves bob as alice's only
    // conversation, which is the count of one awaited below.
    mUsers.contactAction(bob, "alice", 0);
    mUsers.contactAction(alice, "bob", 2);
    mUsers.useApp("alice", "Alice");
    ListView list = conversations();
    await(() -> list.getAdapter().getCount() == 1);

    ProfileActivity own = ownProfile();
    // The own profile joins the display name with the username in parentheses, and shows the
    // e-mail in the username view.
    assertEquals("Alice (alice)", text(own, R.id.name));
    assertEquals("alice@example.com", text(own, R.id.username));
    row(own, own.getString(R.string.add_friends)).performClick();
    assertEquals(AddFriendsActivity.class.getName(), started(own));
    row(own, own.getString(R.string.blocked_users)).performClick();
    assertEquals(BlockedUsersActivity.class.getName(), started(own));
    // The version row is found only if its text equals R.string.version formatted with 1.0.
    assertNotNull(row(own, own.getString(R.string.version, "1.0")));

    ProfileActivity other = profile(list, "bob");
    assertEquals("Bob", text(other, R.id.name));
    assertEquals("bob", text(other, R.id.username));
    // Another person's profile has no add-friends row and offers unfriend, open conversation and
    // block instead.
    assertNull(row(other, other.getString(R.string.add_friends)));
    assertNotNull(row(other, other.getString(R.string.profile_unfriend)));
    row(other, other.getString(R.string.open_conversation)).performClick();
    // The conversation intent is read from the application's shadow, not from the profile
    // activity's.
    Intent conversation = shadowOf(mApp).getNextStartedActivity();
    assertEquals(OverlayPlayerActivity.class.getName(), conversation.getComponent().getClassName());
    row(other, other.getString(R.string.block)).performClick();
    // Blocking first asks for confirmation; the positive button confirms it, and the backend is
    // then polled until bob appears in alice's contacts listed under 'b'.
    await(() -> ShadowDialog.getLatestDialog() != null);
    ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE)
        .performClick();
    await(() -> mUsers.contacts(alice, 'b').contains("bob"));
  }

  @Test
  public void group_showsMembers_addsMembers_andLeaves() {
    String bob = mUsers.register("bob", "Bob");
    String carol = mUsers.register("carol", "Carol");
    String alice = mUsers.register("alice", "Alice");
    mUsers.contactAction(bob, "alice", 0);
    mUsers.contactAction(alice, "bob", 2);
    mUsers.contactAction(carol, "alice", 0);
    mUsers.contactAction(alice, "carol", 2);
    String group = mUsers.createGroup(alice, "Team", "bob");
    mUsers.useApp("alice", "Alice");
    ListView list = conversations();
    // Three rows are expected: bob, carol and the Team group.
    await(() -> list.getAdapter().getCount() == 3);

    ProfileActivity profile = profile(list, group);
    assertEquals("Team", text(profile, R.id.name));
    ListView options = profile.findViewById(R.id.profile_options);
    // The options list is wrapped with header rows, so the count is taken from the wrapped
    // adapter; two entries match the group's two members, alice and bob.
    await(() -> ((HeaderViewListAdapter) options.getAdapter()).getWrappedAdapter().getCount() == 2);

    row(profile, profile.getString(R.string.add_group_members)).performClick();
    await(() -> ShadowDialog.getLatestDialog() != null);
    AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
    // Only carol is offered, since bob is already in the group; clicking item 0 selects her before
    // the positive button adds her.
    assertEquals(1, dialog.getListView().getAdapter().getCount());
    dialog.getListView().performItemClick(null, 0, 0);
    dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    await(() -> members(alice, group) == 3);  // Carol may ask only once she is in.
    row(profile, profile.getString(R.string.add_group_members)).performClick();  // Nobody is left.
    // Once nobody is left to add, the screen answers with the no_eligible_group_contacts toast.
    await(() -> profile.getString(R.string.no_eligible_group_contacts)
        .equals(ShadowToast.getTextOfLatestToast()));

    row(profile, profile.getString(R.string.leave_group)).performClick();
    // The leave confirmation is a new dialog, told apart from the add-members dialog by identity.
    await(() -> ShadowDialog.getLatestDialog() != dialog);
    ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE)
        .performClick();
    // Membership is counted with bob's value now that alice has left: three members minus alice
    // gives two.
    await(() -> members(bob, group) == 2);
    Intent next = shadowOf(mApp).getNextStartedActivity();
    assertEquals(ConversationsActivity.class.getName(), next.getComponent().getClassName());
    // The conversations screen is told which conversation to drop through the deleted_contact
    // extra, here the group's id.
    assertEquals(group, next.getStringExtra("deleted_contact"));
  }

  @Test
  public void signOut_removesTheDevice_andReturnsToSignIn() {
    String bob = mUsers.register("bob", "Bob");
    mUsers.register("alice", "Alice");
    // Signing out right after registering makes signInOnScreen sign alice in through the sign-in
    // screen itself.
    FirebaseAuth.getInstance().signOut();
    Intent next = TestUsers.signInOnScreen("alice", "alice@example.com", "Alice");
    assertEquals(ConversationsActivity.class.getName(), next.getComponent().getClassName());
    // Pushes are only counted on after the device id preference has been written.
    await(() -> PreferenceManager.getDefaultSharedPreferences(mApp)
        .getString("localhostsonic_device_id", null) != null);
    mUsers.contactAction(bob, "alice", 0);
    // While signed in, a contact action from bob produces a push for this device.
    assertNotNull(push());

    ProfileActivity own = ownProfile();
    row(own, own.getString(R.string.sign_out)).performClick();
    assertNull(FirebaseAuth.getInstance().getCurrentUser());
    assertEquals(GoogleSignInActivity.class.getName(), started(own));
    await(() -> {  // The removal is not awaited by the app; a push stops reaching the device.
      // Each pass sends a new contact action, so a fresh push is tried until one no longer
      // arrives.
      mUsers.contactAction(bob, "alice", 0);
      return push() == null;
    });
  }

  @Test
  public void deleteAccount_deletesItInTheBackend_andReturnsToSignIn() {
    mUsers.register("alice", "Alice");
    mUsers.useApp("alice", "Alice");

    ProfileActivity own = ownProfile();
    row(own, own.getString(R.string.delete_account)).performClick();
    await(() -> ShadowDialog.getLatestDialog() != null);
    ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE)
        .performClick();
    // Waiting for the screen to finish keeps the sign-out and next-screen checks from running
    // before the confirmed deletion has ended it.
    await(own::isFinishing);
    assertNull(FirebaseAuth.getInstance().getCurrentUser());
    assertEquals(GoogleSignInActivity.class.getName(), started(own));
    UserInfoRequest request = new UserInfoRequest();
    request.username = new String[] {"alice"};
    // The backend is asked for alice's public info until it returns no entries.
    await(() -> mUsers.users("").getPublicUserInfo(request).publicUserInfo.length == 0);
  }

  private static ListView conversations() {
    // Each call opens a new conversations screen.
    return open(ConversationsActivity.class).findViewById(R.id.conversations);
  }

  /** Opens the own profile from the conversations screen's menu. */
  private ProfileActivity ownProfile() {
    shadowOf(open(ConversationsActivity.class)).clickMenuItem(R.id.my_profile);
    // The profile is built from the intent the menu click started.
    return profile(shadowOf(mApp).getNextStartedActivity());
  }

  /**
   * Asks the backend for the group's info as the given user and counts its members.
   */
  private int members(String token, String group) {
    GetGroupInfoRequest request = new GetGroupInfoRequest();
    request.groupId = group;
    return mUsers.users(token).getGroupInfo(request).members.length;
  }

  /**
   * Returns null for a view that is not visible, so a hidden view fails an equality check instead
   * of matching stale text.
   */
  private static String text(Activity activity, int id) {
    TextView view = activity.findViewById(id);
    return view.getVisibility() == View.VISIBLE ? view.getText().toString() : null;
  }
}
