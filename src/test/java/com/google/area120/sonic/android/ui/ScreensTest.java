/*
 * Runs the conversations, conversation, add-friends, blocked-users and lounge screens against a
 * running backend server and the Firebase database. setUp starts the provider, registers four
 * users, opens the app as alice and links bob with alice; alice then reaches bob through a reply
 * intent. Screens are opened through the local open helper, which keeps each controller so
 * tearDown can destroy it. Audio is fed in through ShadowAudioRecord and measured through
 * ShadowAudioTrack listeners. Backend and UI state are both polled with await.
 */
package com.google.area120.sonic.android.ui;

import static com.google.area120.sonic.android.TestUsers.await;
import static com.google.area120.sonic.android.TestUsers.position;
import static com.google.area120.sonic.android.TestUsers.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ShortcutManager;
import android.media.AudioTrack;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import area120.sonic.backend.standin.SonicBackendServer;

import com.google.area120.sonic.android.TestUsers;
import com.google.area120.sonic.android.core.SonicMessage;
import com.google.area120.sonic.android.core.SonicRecipient;
import com.google.area120.sonic.android.core.WalkieTalkieService;
import com.google.area120.sonic.android.util.SharedPrefsConstants;
import com.google.firebase.database.FirebaseDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.LockSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowDialog;

/** The conversations, conversation, add-friends and blocked-users screens, backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
  private final Application mApp = RuntimeEnvironment.getApplication();
  private final SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(mApp);
  /**
   * The prefix is read once, when the test is constructed, and every database path below is built
   * on it.
   */
  private final String mPrefix = mPrefs.getString(SharedPrefsConstants.PREF_FIREBASE_PREFIX, null);
  /**
   * Controllers opened through the local open helper are kept here so tearDown can destroy each
   * one.
   */
  private final List<ActivityController<?>> mActivities = new ArrayList<>();
  @Rule public final TestUsers mUsers = new TestUsers();
  private String mBob;
  private String mCarol;
  private String mAlice;

  @Before
  public void setUp() {
    // The provider is started before any user is registered.
    TestUsers.startProvider();
    mBob = mUsers.register("bob", "Bob");
    mCarol = mUsers.register("carol", "Carol");
    mUsers.register("dave", "Dave");
    mAlice = mUsers.register("alice", "Alice");
    mUsers.useApp("alice", "Alice");
    // These two contact actions, with codes 0 and 2, make bob alice's contact in every test here.
    mUsers.contactAction(mBob, "alice", 0);
    mUsers.contactAction(mAlice, "bob", 2);
  }

  @After
  public void tearDown() {
    for (ActivityController<?> controller : mActivities) {
      // Each screen is taken through pause, stop and destroy so none outlives its test.
      controller.pause().stop().destroy();
    }
    // Clearing the audio source keeps a later test from reading from the one set here.
    ShadowAudioRecord.clearSource();
  }

  @Test
  public void conversations_showContacts_acceptSavedInvite_createGroup() {
    // The invite is saved before the screen opens, so the screen finds it at start and adds carol.
    mPrefs.edit()
        .putString("sonic_invite_from_username", "carol").commit();
    ConversationsActivity activity =
        open(ConversationsActivity.class, new Intent(mApp, ConversationsActivity.class));
    ListView list = activity.findViewById(R.id.conversations);

    await(() -> list.getAdapter().getCount() == 2);
    assertTrue(position(list.getAdapter(), "bob") >= 0);
    assertTrue(position(list.getAdapter(), "carol") >= 0);
    assertEquals(1, mUsers.contacts(mCarol, 'a').size());  // Carol now has Alice as a contact.
    // One dynamic shortcut is expected for each of the two conversations.
    assertEquals(2, mApp.getSystemService(ShortcutManager.class).getDynamicShortcuts().size());

    // In new-group mode, clicking bob's row selects him and create_group opens the naming dialog.
    shadowOf(activity).clickMenuItem(R.id.new_group);
    list.performItemClick(null, position(list.getAdapter(), "bob"), 0);
    shadowOf(activity).clickMenuItem(R.id.create_group);
    AlertDialog named = (AlertDialog) ShadowDialog.getLatestDialog();
    ((EditText) ((ViewGroup) named.findViewById(android.support.v7.appcompat.R.id.custom))
        .getChildAt(0)).setText(" ");  // A blank name: the group is named after its members.
    named.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    await(() -> list.getAdapter().getCount() == 3);
    // The three rows sit at 0, 1 and 2, which sum to 3, so the group's index is 3 minus the other
    // two positions; with bob at 0 and carol at 2 the group is at 1.
    SonicRecipient group = (SonicRecipient) list.getAdapter().getItem(
        3 - position(list.getAdapter(), "bob") - position(list.getAdapter(), "carol"));
    assertTrue(group.isGroup());
    // With bob as the only chosen member, the group takes his name.
    assertEquals("Bob", group.getName());

    shadowOf(activity).clickMenuItem(R.id.search_users);
    // Each menu item starts its screen, read back through started.
    assertEquals(SearchUsersActivity.class.getName(), started(activity));
    shadowOf(activity).clickMenuItem(R.id.lounge);
    assertEquals(LoungeActivity.class.getName(), started(activity));
    shadowOf(activity).clickMenuItem(R.id.my_profile);
    assertEquals(ProfileActivity.class.getName(), started(activity));
  }

  @Test
  public void conversation_recordsAndSendsMessage_andReaction() throws Exception {
    ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
      @Override
      public int readInByteArray(byte[] data, int offset, int size, boolean isBlocking) {
        for (int i = offset; i < offset + size; i++) {
          // Every requested byte is filled, from offset to offset plus size.
          data[i] = (byte) (i * 7);
        }
        // At 31,250 ns a byte, 10^9 / 31,250 = 32,000 bytes a second, so a read of 3,200 bytes
        // blocks for 100 ms.
        LockSupport.parkNanos(size * 31_250L);  // Real time: 32000 bytes a second.
        return size;
      }
    });
    OverlayPlayerActivity activity =
        open(OverlayPlayerActivity.class, OverlayPlayerActivity.getReplyIntent(mApp, "bob"));
    await(() -> "Bob".contentEquals(activity.getTitle()));
    ListAdapter messages = ((ListView) activity.findViewById(R.id.messages)).getAdapter();

    View talk = activity.findViewById(R.id.talk_button);
    talk.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
    await(() -> messages.getCount() == 1);  // Sent messages come back from the backend.
    // The talk button stays down for 300 ms after the message first appears.
    Thread.sleep(300);
    talk.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
    String messageId = ((SonicMessage) messages.getItem(0)).getMessageId();
    // At least 3,200 bytes, a tenth of a second at the source's rate, must have reached the
    // backend for bob.
    assertTrue(mUsers.contentLength(mBob, messageId) >= 3200);

    ViewGroup reactions = activity.findViewById(R.id.reactions);
    // The first reaction sends a second message whose transcription must be that reaction's own
    // text.
    reactions.getChildAt(0).performClick();
    await(() -> messages.getCount() == 2);
    assertEquals(((TextView) reactions.getChildAt(0)).getText().toString(),
        ((SonicMessage) messages.getItem(1)).getTranscription());
  }

  @Test
  public void conversation_playsMessage_marksItHeard_showsPresence() {
    mPrefs.edit()
        .putString("sonic_auto_play", "false").commit();
    String messageId = mUsers.sendAudio(mBob, "alice", new byte[6400]);
    Map<AudioTrack, Integer> played = new ConcurrentHashMap<>();
    ShadowAudioTrack.OnAudioDataWrittenListener listener =
        (track, data, format) -> played.merge(track, data.length, Integer::sum);
    ShadowAudioTrack.addAudioDataListener(listener);
    OverlayPlayerActivity activity =
        open(OverlayPlayerActivity.class, OverlayPlayerActivity.getReplyIntent(mApp, "bob"));
    ListView list = activity.findViewById(R.id.messages);
    await(() -> list.getAdapter().getCount() == 1);
    // While bob's conversation is open, no notification is to be posted for him.
    assertTrue(OverlayPlayerActivity.shouldNotPostNotification("bob"));

    // Robolectric's pipes are files: a player that reads before the provider writes sees the end
    // of the stream, and its playback fails or stops short. The message is played again (a second
    // apart) until one playback has played all of it and it has been marked heard.
    View play = list.getAdapter().getView(0, null, list).findViewById(R.id.play_button);
    List<Intent> heard = new ArrayList<>();
    // A one-element array holds the next click time because the lambda can only capture an
    // effectively final variable.
    long[] nextPlay = {0};
    await(() -> {
      if (System.currentTimeMillis() >= nextPlay[0]) {
        play.performClick();
        nextPlay[0] = System.currentTimeMillis() + 1000;
      }
      // Only starts of WalkieTalkieService are kept; their message_id extra must name the played
      // message.
      Intent service = shadowOf(mApp).getNextStartedService();
      if (service != null && service.getComponent().getClassName()
          .equals(WalkieTalkieService.class.getName())) {
        heard.add(service);
      }
      return !heard.isEmpty() && played.values().stream().anyMatch(bytes -> bytes >= 6400);
    });
    assertEquals(messageId, heard.get(0).getStringExtra("message_id"));
    ShadowAudioTrack.removeAudioDataListener(listener);

    // A presence entry written under the alice|bob path must make the presence text mention bob.
    FirebaseDatabase.getInstance().getReference(mPrefix + "/presence/alice|bob/bob").setValue(1L);
    TextView presence = activity.findViewById(R.id.presence);
    // The presence view is polled until the database change has reached it.
    await(() -> presence.getText().toString().contains("bob"));
  }

  @Test
  public void conversation_autoPlaysIncomingMessages() {
    mUsers.sendAudio(mBob, "alice", new byte[6400]);
    AtomicInteger played = new AtomicInteger();
    ShadowAudioTrack.OnAudioDataWrittenListener listener =
        (track, data, format) -> played.addAndGet(data.length);
    ShadowAudioTrack.addAudioDataListener(listener);
    open(OverlayPlayerActivity.class, OverlayPlayerActivity.getReplyIntent(mApp, "bob"));
    // Without the auto-play preference set, opening the conversation alone must write audio.
    await(() -> played.get() > 0);
    ShadowAudioTrack.removeAudioDataListener(listener);
  }

  @Test
  public void blockedUsers_listsThem_andUnblocks() {
    // Code 3 from alice to dave is what places dave on the blocked list here.
    mUsers.contactAction(mAlice, "dave", 3);
    BlockedUsersActivity activity =
        open(BlockedUsersActivity.class, new Intent(mApp, BlockedUsersActivity.class));
    ListView list = activity.findViewById(R.id.users);
    await(() -> list.getAdapter().getCount() == 1);
    assertEquals(0, position(list.getAdapter(), "dave"));

    // The button is taken from a view the adapter builds; clicking it must empty alice's contacts
    // listed under 'b'.
    list.getAdapter().getView(0, null, list).findViewById(R.id.block_button).performClick();
    await(() -> mUsers.contacts(mAlice, 'b').isEmpty());
  }

  @Test
  public void lounge_showsWhoIsThereUntilTheyLeave() {
    // A displayName written under lounge/bob puts bob in the list and hides the empty message.
    FirebaseDatabase.getInstance().getReference(mPrefix + "/lounge/bob/displayName").setValue("Bob");
    LoungeActivity activity = open(LoungeActivity.class, new Intent(mApp, LoungeActivity.class));
    ListView list = activity.findViewById(R.id.users);
    await(() -> position(list.getAdapter(), "bob") >= 0);
    assertEquals(View.GONE, activity.findViewById(R.id.no_contacts).getVisibility());

    // Removing bob's whole lounge node must empty the list and show the empty message again.
    FirebaseDatabase.getInstance().getReference(mPrefix + "/lounge/bob").removeValue();
    await(() -> list.getAdapter().getCount() == 0);
    assertEquals(View.VISIBLE, activity.findViewById(R.id.no_contacts).getVisibility());
  }

  @Test
  public void addFriends_showsAndSharesInviteLink() {
    AddFriendsActivity activity =
        open(AddFriendsActivity.class, new Intent(mApp, AddFriendsActivity.class));
    TextView link = activity.findViewById(R.id.invite_link);
    // The link is polled because it arrives from the backend after the screen opens.
    await(() -> link.getText().toString().endsWith("/invite?from=alice"));

    activity.findViewById(R.id.share_button).performClick();
    Intent chooser = shadowOf(activity).getNextStartedActivity();
    // Sharing starts a chooser that wraps an ACTION_SEND intent carrying the link in its text.
    Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(Intent.ACTION_SEND, send.getAction());
    assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(link.getText()));
  }

  @Test
  public void addFriends_backendDown_saysSo() {
    // With the server stopped, the link request fails, so the screen must show the failure text
    // and disable sharing.
    SonicBackendServer.stop();
    AddFriendsActivity activity =
        open(AddFriendsActivity.class, new Intent(mApp, AddFriendsActivity.class));
    TextView link = activity.findViewById(R.id.invite_link);
    await(() -> link.getText().toString().equals(activity.getString(R.string.invite_link_failed)));
    assertFalse(activity.findViewById(R.id.share_button).isEnabled());
  }

  private <T extends Activity> T open(Class<T> screen, Intent intent) {
    // setup takes the screen through create, start and resume before it is returned.
    ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
    mActivities.add(controller);
    return controller.get();
  }
}
