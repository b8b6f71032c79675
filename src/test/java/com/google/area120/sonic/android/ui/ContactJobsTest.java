package com.google.area120.sonic.android.ui;

import static com.google.area120.sonic.android.ui.TestUsers.await;
import static com.google.area120.sonic.android.ui.TestUsers.position;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.ListView;

import com.google.area120.sonic.android.core.SonicRecipient;

import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Finding people and changing contact relationships from the lists and the profile screen. */
@RunWith(RobolectricTestRunner.class)
public class ContactJobsTest {
  private final Application mApp = RuntimeEnvironment.getApplication();
  private final TestUsers mUsers = new TestUsers();

  @After
  public void tearDown() {
    mUsers.mChannel.shutdownNow();
  }

  @Test
  public void searchUsers_threeCharactersAskTheBackend_fewerShowNothing() throws Exception {
    mUsers.register("alina", "Alina");
    mUsers.register("bob", "Bob");
    mUsers.register("alice", "Alice");
    mUsers.useApp("alice", "Alice");
    SearchUsersActivity activity = open(SearchUsersActivity.class);
    ListView list = activity.findViewById(R.id.users);
    EditText search = activity.findViewById(R.id.search_box);

    search.setText("ali");
    await(() -> list.getAdapter().getCount() == 1);
    assertEquals("alina", ((SonicRecipient) list.getAdapter().getItem(0)).getUsername());

    search.setText("al");
    Thread.sleep(500);  // A search would have answered by now.
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(0, list.getAdapter().getCount());
  }

  @Test
  public void contactActions_inviteAcceptDeclineUnblockRemove_changeBothSides() {
    String alice = mUsers.register("alice", "Alice");
    String bob = mUsers.register("bob", "Bob");
    String carol = mUsers.register("carol", "Carol");
    mUsers.contactAction(carol, "alice", 0);
    String dave = mUsers.register("dave", "Dave");
    mUsers.contactAction(dave, "alice", 0);
    mUsers.useApp("alice", "Alice");

    SearchUsersActivity search = open(SearchUsersActivity.class);
    ((EditText) search.findViewById(R.id.search_box)).setText("bob");
    ListView found = search.findViewById(R.id.users);
    await(() -> found.getAdapter().getCount() == 1);
    click(found, "bob", R.id.invite_status_button);
    await(() -> mUsers.contacts(bob, 'r').equals(Collections.singletonList("alice")));
    assertEquals(Collections.singletonList("bob"), mUsers.contacts(alice, 's'));

    ConversationsActivity conversations = open(ConversationsActivity.class);
    ListView list = conversations.findViewById(R.id.conversations);
    await(() -> list.getAdapter().getCount() == 2);
    click(list, "carol", R.id.invite_status_button);
    await(() -> mUsers.contacts(carol, 'a').equals(Collections.singletonList("alice")));
    await(() -> recipient(list, "carol").isInviteAccepted());
    click(list, "dave", R.id.block_button);
    await(() -> mUsers.contacts(alice, 'b').equals(Collections.singletonList("dave")));
    await(() -> recipient(list, "dave").isBlocked());
    assertEquals(Collections.emptyList(), mUsers.contacts(dave, 's'));

    ProfileActivity daveProfile = profile(list, "dave");
    TestUsers.row(daveProfile, daveProfile.getString(R.string.unblock)).performClick();
    await(() -> mUsers.contacts(alice, 'b').isEmpty());

    ProfileActivity carolProfile = profile(list, "carol");
    TestUsers.row(carolProfile, carolProfile.getString(R.string.profile_unfriend)).performClick();
    await(() -> ShadowDialog.getLatestDialog() != null);
    ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE)
        .performClick();
    await(() -> mUsers.contacts(carol, 'a').isEmpty());
    assertEquals(Collections.emptyList(), mUsers.contacts(alice, 'a'));
  }

  private <T extends Activity> T open(Class<T> screen) {
    return Robolectric.buildActivity(screen, new Intent(mApp, screen)).setup().get();
  }

  private static SonicRecipient recipient(ListView list, String username) {
    return (SonicRecipient) list.getAdapter().getItem(position(list.getAdapter(), username));
  }

  private static void click(ListView list, String username, int button) {
    list.getAdapter().getView(position(list.getAdapter(), username), null, list)
        .findViewById(button).performClick();
  }

  /** Taps the person's photo in the list and opens the profile screen that starts. */
  private ProfileActivity profile(ListView list, String username) {
    click(list, username, R.id.image);
    Intent intent = shadowOf(mApp).getNextStartedActivity();
    assertEquals(ProfileActivity.class.getName(), intent.getComponent().getClassName());
    return Robolectric.buildActivity(ProfileActivity.class, intent).setup().get();
  }
}
