/*
 * Covers the reply actions on message notifications, the user search screen and leaving the
 * lounge. Messages are delivered as the app's own MESSAGE_RECEIVED broadcast. Each reply action's
 * recipient is read back from its saved intent. Search runs against users registered through the
 * TestUsers rule, with the main looper idled or awaited so posted results reach the list adapter.
 */
package com.google.area120.sonic.android.ui;

import static com.google.area120.sonic.android.TestUsers.await;
import static com.google.area120.sonic.android.TestUsers.open;
import static com.google.area120.sonic.android.TestUsers.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.NotificationCompat;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.google.area120.sonic.android.TestUsers;
import com.google.area120.sonic.android.core.SonicRecipient;
import com.google.firebase.auth.FirebaseAuth;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowPausedMessageQueue;

/** Reply actions of message notifications, user search results and leaving the lounge. */
@RunWith(RobolectricTestRunner.class)
public class RepliesSearchAndLoungeTest {
  private final Application mApp = RuntimeEnvironment.getApplication();
  @Rule public final TestUsers mUsers = new TestUsers();

  @After
  public void tearDown() {
    // FirebaseAuth is one shared instance, so the user set up by useApp is signed out before the
    // next test.
    FirebaseAuth.getInstance().signOut();
  }

  @Test
  public void eachNotificationRepliesToItsOwnSender() {
    receiveMessage("m-bob", "bob");
    receiveMessage("m-carol", "carol");

    NotificationManager manager = mApp.getSystemService(NotificationManager.class);
    // Each notification is looked up by its message id's hashCode, so the app must post under that
    // id for each sender to get a separate notification.
    assertEquals("bob", replyRecipient(shadowOf(manager).getNotification("m-bob".hashCode())));
    assertEquals("carol", replyRecipient(shadowOf(manager).getNotification("m-carol".hashCode())));
  }

  @Test
  public void searchShowsOnlyTheLatestSearchsResults() throws Exception {
    SearchUsersActivity activity = openSearch();
    EditText box = activity.findViewById(R.id.search_box);
    ListAdapter results = ((ListView) activity.findViewById(R.id.users)).getAdapter();

    box.setText("bob");
    // Waits until the first search's results are posted to the paused UI thread, then searches again.
    ShadowPausedMessageQueue queue = Shadow.extract(Looper.getMainLooper().getQueue());
    // Each pass sleeps 10 ms, so the wait ends after at most 300 passes, about 3 s, or as soon as
    // the queue size changes from the size first seen.
    for (int i = 0, queued = queue.internalGetSize(); i < 300 && queue.internalGetSize() == queued;
        i++) {
      Thread.sleep(10);
    }
    box.setText("bobc");
    await(() -> results.getCount() > 0);
    // "bob" matches both bobby and bobcat, while "bobc" matches only bobcat; after this extra 100
    // ms, a count of 1 shows the two results of the first search were not shown.
    run(100);
    assertEquals(1, results.getCount());
    assertEquals("Cat", name(results, 0));
  }

  @Test
  public void searchResultsShowARefreshedRecipient() {
    SearchUsersActivity activity = openSearch();
    ((EditText) activity.findViewById(R.id.search_box)).setText("bobcat");
    ListAdapter results = ((ListView) activity.findViewById(R.id.users)).getAdapter();
    await(() -> results.getCount() == 1);

    // The account manager hands listeners a recipient it has fetched again.
    activity.onRecipientCached(new SonicRecipient.Builder().setUsername("bobcat")
        .setName("Bob Cat").build());
    // The list is updated through the main looper, which is run before the name is read.
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals("Bob Cat", name(results, 0));
  }

  @Test
  public void leavingTheLoungeWithoutAUsernameDoesNotCrash() {
    // The lounge is built without an intent, so it has no username when it is paused, stopped and
    // destroyed.
    ActivityController<LoungeActivity> controller =
        Robolectric.buildActivity(LoungeActivity.class).setup();
    controller.pause().stop().destroy();
    assertTrue(controller.get().isDestroyed());
  }

  /** Opens the search screen as alice, with bobby and bobcat to find. */
  private SearchUsersActivity openSearch() {
    mUsers.register("bobby", "Bobby");
    mUsers.register("bobcat", "Cat");
    mUsers.register("alice", "Alice");
    mUsers.useApp("alice", "Alice");
    return open(SearchUsersActivity.class);
  }

  private void receiveMessage(String messageId, String senderId) {
    // setPackage makes the broadcast explicit, so only this app's receivers get it.
    mApp.sendBroadcast(new Intent("com.google.area120.sonic.MESSAGE_RECEIVED")
        .setPackage(mApp.getPackageName())
        .putExtra("com.google.area120.sonic.MESSAGE_ID", messageId)
        .putExtra("com.google.area120.sonic.SENDER_ID", senderId)
        .putExtra("com.google.area120.sonic.SENDER_DISPLAY_NAME", senderId)
        .putExtra("com.google.area120.sonic.AUDIO_URI", Uri.parse("content://audio/" + messageId)));
    // Idling the main looper lets the receiver post its notification before the test reads it.
    shadowOf(Looper.getMainLooper()).idle();
  }

  private static String replyRecipient(Notification notification) {
    // The first action of the notification's wearable extender is taken as the reply action.
    NotificationCompat.Action reply =
        new NotificationCompat.WearableExtender(notification).getActions().get(0);
    // The recipient comes from the "recipient" extra of the intent the action's PendingIntent
    // wraps.
    return shadowOf(reply.getActionIntent()).getSavedIntent().getStringExtra("recipient");
  }

  private static String name(ListAdapter adapter, int position) {
    // The cast fails unless the adapter's items are SonicRecipient objects.
    return ((SonicRecipient) adapter.getItem(position)).getName();
  }
}
