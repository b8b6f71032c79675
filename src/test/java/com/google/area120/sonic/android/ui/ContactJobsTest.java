/*
 * Drives SearchUsersActivity, ConversationsActivity and ProfileActivity as alice while other users
 * act through the TestUsers rule. After each tap it checks both sides on the backend with
 * mUsers.contacts, which takes a user handle and a one-letter list code. The search test covers
 * the three-character threshold and that a query shortened before its answer arrives shows
 * nothing. The contact test invites bob, accepts carol, blocks and then unblocks dave, and
 * unfriends carol. It also checks that a recycled row view for a pending invite takes no clicks.
 */
package com.google.area120.sonic.android.ui;

import static com.google.area120.sonic.android.TestUsers.await;
import static com.google.area120.sonic.android.TestUsers.click;
import static com.google.area120.sonic.android.TestUsers.open;
import static com.google.area120.sonic.android.TestUsers.position;
import static com.google.area120.sonic.android.TestUsers.profile;
import static com.google.area120.sonic.android.TestUsers.row;
import static com.google.area120.sonic.android.TestUsers.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.google.area120.sonic.android.TestUsers;
import com.google.area120.sonic.android.core.SonicRecipient;

import java.util.Collections;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Finding people and changing contact relationships from the lists and the profile screen. */
@RunWith(RobolectricTestRunner.class)
public class ContactJobsTest {
  @Rule public final TestUsers mUsers = new TestUsers();

  @Test
  public void searchUsers_threeCharactersAskTheBackend_fewerShowNothing() {
    // "ali" matches both alina and alice, but alice is the one searching, so only alina is
    // expected.
    mUsers.register("alina", "Alina");
    mUsers.register("bob", "Bob");
    mUsers.register("alice", "Alice");
    mUsers.useApp("alice", "Alice");
    SearchUsersActivity activity = open(SearchUsersActivity.class);
    ListView list = activity.findViewById(R.id.users);
    EditText search = activity.findViewById(R.id.search_box);

    // The first "ali" answer arrives after the box is shortened to two characters and must not
    // fill the list.
    search.setText("ali");
    search.setText("al");  // Shortened before the answer came.
    run(500);
    assertEquals(0, list.getAdapter().getCount());
    search.setText("ali");
    await(() -> list.getAdapter().getCount() == 1);
    assertEquals("alina", ((SonicRecipient) list.getAdapter().getItem(0)).getUsername());

    // Shortening below three characters again empties the list without a new search.
    search.setText("al");
    run(500);  // A search would have answered by now.
    assertEquals(0, list.getAdapter().getCount());
  }

  @Test
  public void contactActions_inviteAcceptDeclineUnblockRemove_changeBothSides() {
    String alice = mUsers.register("alice", "Alice");
    String bob = mUsers.register("bob", "Bob");
    String carol = mUsers.register("carol", "Carol");
    // Carol and dave invite alice before she opens the app, so her conversations list starts with
    // their two rows.
    mUsers.contactAction(carol, "alice", 0);
    String dave = mUsers.register("dave", "Dave");
    mUsers.contactAction(dave, "alice", 0);
    mUsers.useApp("alice", "Alice");

    SearchUsersActivity search = open(SearchUsersActivity.class);
    ((EditText) search.findViewById(R.id.search_box)).setText("bob");
    ListView found = search.findViewById(R.id.users);
    await(() -> found.getAdapter().getCount() == 1);
    // Tapping invite on bob's row puts alice on bob's 'r' list and bob on alice's 's' list.
    click(found, "bob", R.id.invite_status_button);
    await(() -> mUsers.contacts(bob, 'r').equals(Collections.singletonList("alice")));
    assertEquals(Collections.singletonList("bob"), mUsers.contacts(alice, 's'));

    ConversationsActivity conversations = open(ConversationsActivity.class);
    ListView list = conversations.findViewById(R.id.conversations);
    await(() -> list.getAdapter().getCount() == 2);
    // Tapping carol's invite button accepts her invite, and her row turns accepted once the change
    // comes back.
    click(list, "carol", R.id.invite_status_button);
    await(() -> mUsers.contacts(carol, 'a').equals(Collections.singletonList("alice")));
    await(() -> recipient(list, "carol").isInviteAccepted());
    // Carol's row, reused for dave's pending invite, neither opens carol nor takes the list's taps.
    View row = list.getAdapter().getView(position(list.getAdapter(), "carol"), null, list);
    row = list.getAdapter().getView(position(list.getAdapter(), "dave"), row, list);
    assertFalse(row.performClick());
    assertFalse(row.isClickable());
    // Blocking dave puts him on alice's 'b' list and leaves dave's 's' list empty.
    click(list, "dave", R.id.block_button);
    await(() -> mUsers.contacts(alice, 'b').equals(Collections.singletonList("dave")));
    await(() -> recipient(list, "dave").isBlocked());
    assertEquals(Collections.emptyList(), mUsers.contacts(dave, 's'));

    ProfileActivity daveProfile = profile(list, "dave");
    // The profile's unblock row reverses the block.
    row(daveProfile, daveProfile.getString(R.string.unblock)).performClick();
    await(() -> mUsers.contacts(alice, 'b').isEmpty());

    ProfileActivity carolProfile = profile(list, "carol");
    // Unfriending asks for confirmation first. Only the dialog's positive button clears both
    // accepted lists.
    row(carolProfile, carolProfile.getString(R.string.profile_unfriend)).performClick();
    await(() -> ShadowDialog.getLatestDialog() != null);
    ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE)
        .performClick();
    await(() -> mUsers.contacts(carol, 'a').isEmpty());
    assertEquals(Collections.emptyList(), mUsers.contacts(alice, 'a'));
  }

  private static SonicRecipient recipient(ListView list, String username) {
    // Looks up the row position by username, since the list order is not fixed by the test.
    return (SonicRecipient) list.getAdapter().getItem(position(list.getAdapter(), username));
  }
}
