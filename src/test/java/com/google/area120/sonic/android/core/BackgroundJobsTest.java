/*
 * Exercises the app's background paths under Robolectric against a started backend, with four
 * registered users. Each test triggers an outside event: a new messaging token, a push caused by
 * another user's backend call, a notification or wearable action, or a content-provider read. It
 * then waits in await until the shadow NotificationManager, the realtime database or the
 * preferences show the result. Notifications are looked up by id, which is the hashCode of a
 * username, a message id or a group id. receiveFromBob and refreshToken are the shared preludes,
 * and refreshToken must run before any push is expected to arrive.
 */
package com.google.area120.sonic.android.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.preview.support.wearable.data.DataActionExtender;
import android.preview.support.wearable.data.DataNotificationExtender;
import android.preview.support.wearable.data.DataRemoteInputUtil;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.RemoteInput;

import area120.sonic.backend.src.api.nano.AddToGroupRequest;
import area120.sonic.backend.standin.SonicBackendServer;

import com.google.area120.sonic.android.TestUsers;
import com.google.area120.sonic.android.ui.OverlayPlayerActivity;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.iid.FirebaseInstanceId;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Jobs the system starts (pushes, token refresh, notification and wearable actions, the audio
 * provider) for the signed-in user alice, with bob, carol and dave as others.
 * Like Android, the loop in await runs every service the app starts.
 */
@RunWith(RobolectricTestRunner.class)
public class BackgroundJobsTest {
  private final Application mApp = RuntimeEnvironment.getApplication();
  private final SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(mApp);
  private final NotificationManager mNotifications =
      (NotificationManager) mApp.getSystemService(NotificationManager.class);
  /**
   * register returns a handle string for each user. Later calls such as contactAction and
   * sendAudio take that handle as the acting user and a plain username as the target.
   */
  @Rule public final TestUsers mUsers = new TestUsers();
  private String mBob;
  private String mCarol;
  private String mDave;
  private String mAlice;

  @Before
  public void setUp() {
    TestUsers.startProvider();
    // Lets the provider's queued main-thread work run now, so the services it starts are already
    // queued when the next line clears them.
    shadowOf(Looper.getMainLooper()).idle();
    shadowOf(mApp).clearStartedServices();  // Started before anyone signed in.
    // alice registers last and is the one using the app; bob, carol and dave act only through the
    // backend.
    mBob = mUsers.register("bob", "Bob");
    mCarol = mUsers.register("carol", "Carol");
    mDave = mUsers.register("dave", "Dave");
    mAlice = mUsers.register("alice", "Alice");
    mUsers.useApp("alice", "Alice");
  }

  @After
  public void tearDown() {
    // Stops the server and signs out so no backend state or signed-in user carries into the next
    // test.
    SonicBackendServer.stop();
    FirebaseAuth.getInstance().signOut();
  }

  @Test
  public void tokenRefresh_registersTheDevice_soPushesReachTheApp() {
    // Bob invites alice before the app has registered any messaging token.
    mUsers.contactAction(mBob, "alice", 0);
    shadowOf(Looper.getMainLooper()).idle();
    // No service was started, so the push did not reach the app while it had no registered token.
    assertNull(shadowOf(mApp).getNextStartedService());

    // Once refreshToken has stored the device id, carol's invite does reach the app and is
    // notified under carol's username hash.
    refreshToken();
    mUsers.contactAction(mCarol, "alice", 0);
    await(() -> notification("carol".hashCode()) != null);
  }

  @Test
  public void backgroundReceive_notifiesWithPlayAndReply_addsMarkHeardOnceTheTranscriptIsFinal() {
    // 3200 zero bytes are enough for a message. The call returns only after alice has been
    // notified under the message id's hash.
    String messageId = receiveFromBob(new byte[3200]);
    Notification notification = notification(messageId.hashCode());
    assertEquals("Bob", notification.extras.getString(Notification.EXTRA_TITLE));
    assertEquals(mApp.getString(com.google.area120.sonic.android.ui.R.string.play_message),
        notification.actions[0].title);
    // The play action's pending intent is read back through its shadow to check that it opens
    // OverlayPlayerActivity.
    Intent play = shadowOf(notification.actions[0].actionIntent).getSavedIntent();
    assertEquals(OverlayPlayerActivity.class.getName(), play.getComponent().getClassName());
    // The wearable extender's first action is the reply. Its data-only input is keyed by
    // REMOTE_INPUT_KEY, which is the key replyFromWearable later fills.
    NotificationCompat.Action reply =
        new NotificationCompat.WearableExtender(notification).getActions().get(0);
    assertEquals(WalkieTalkieService.REMOTE_INPUT_KEY,
        new DataActionExtender(reply).getDataOnlyInputs().get(0).getResultKey());

    // Each pass advances the main looper's clock by a minute so delayed work runs. The test
    // expects the notification to be reposted with a second action once the transcript is final.
    await(() -> {
      shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.MINUTES);
      return notification(messageId.hashCode()).actions.length == 2;
    });
    // The zero-filled audio yields the no_transcript text as the notification body.
    assertEquals(mApp.getString(R.string.no_transcript),
        notification(messageId.hashCode()).extras.getString(Notification.EXTRA_TEXT));
  }

  @Test
  public void audioServing_providerStreamsTheReceivedAudioThroughItsContentUri() throws Exception {
    byte[] audio = new byte[6400];
    // The cast wraps at 256, so the pattern repeats (audio[300] is 44), and any shifted or dropped
    // bytes change the comparison.
    for (int i = 0; i < audio.length; i++) {
      audio[i] = (byte) i;
    }
    String messageId = receiveFromBob(audio);
    // The data contents URI attached for wearables must be the provider URI derived from the same
    // message id.
    Uri uri = new DataNotificationExtender(notification(messageId.hashCode())).getDataContentsUri();
    assertEquals(StreamedMessageContentProvider.getUriFromMessageId(messageId), uri);

    // Robolectric's pipes are files: a reader ahead of the writer gets the end of the stream
    // instead of waiting for more, so this reads again until the whole message has been served.
    byte[] served = TestUsers.next(() -> {
      byte[] read = readAll(uri);
      // Only a read longer than the 6400 sent bytes counts. A shorter read returns null and is
      // read again.
      return read.length > audio.length ? read : null;
    });
    // The first 6400 served bytes must be exactly the sent audio, in order.
    assertArrayEquals(audio, Arrays.copyOf(served, audio.length));
    assertTrue(served.length > audio.length);  // The end sound follows.
  }

  @Test
  public void audioServing_aSecondReaderDuringTheTransferGetsTheWholeMessage() throws Exception {
    byte[] audio = new byte[6400];
    Arrays.fill(audio, (byte) 7);
    // A provider buffer holding 6400 bytes of value 7 that is never finalized before the reads, so
    // its transfer stays open.
    ByteBuffer buffer = StreamedMessageContentProvider.createBufferOfDefaultSize();
    buffer.put(audio);
    Uri uri = StreamedMessageContentProvider.createNewUri(buffer, false, "streaming", false);
    try (InputStream first = mApp.getContentResolver().openInputStream(uri)) {
      // After the first reader has taken all 6400 bytes, a second reader is opened while the first
      // is still pending.
      assertArrayEquals(audio, take(first, audio.length));  // Its transfer now waits for more.
      try (InputStream second = mApp.getContentResolver().openInputStream(uri)) {
        // The second reader must still get every byte from the start, not only bytes written after
        // it opened.
        assertArrayEquals(audio, take(second, audio.length));
      }
    } finally {
      // This runs even when an assertion fails, so the open URI is always finalized before the
      // test ends.
      StreamedMessageContentProvider.finalizeUri(uri);
    }
  }

  @Test
  public void replyFromWearable_sendsTheRecordedAudioToTheSender() throws Exception {
    NotificationCompat.Action reply = new NotificationCompat.WearableExtender(
        notification(receiveFromBob(new byte[3200]).hashCode())).getActions().get(0);
    RemoteInput input = new DataActionExtender(reply).getDataOnlyInputs().get(0);
    // Registers 16000 bytes behind a content URI with the shadow resolver, so the service can open
    // the recording a wearable would hand over.
    Uri recording = Uri.parse("content://wearable.example/recordings/1");
    shadowOf(mApp.getContentResolver())
        .registerInputStream(recording, new ByteArrayInputStream(new byte[16000]));
    // The data result maps the input's key to the recording URI string, the shape
    // DataRemoteInputUtil puts into the fill-in intent.
    Bundle data = new Bundle();
    data.putString(input.getResultKey(), recording.toString());
    Intent answer = new Intent();
    DataRemoteInputUtil.addTextAndDataResultsToIntent(
        new RemoteInput[] {input}, answer, new Bundle(), data);

    // Sends the reply's pending intent with the filled-in answer. The service it starts is run by
    // the await below.
    reply.getActionIntent().send(mApp, 0, answer);
    AtomicReference<String> sent = new AtomicReference<>();
    // Polls bob's message list until a child exists; that child's key is the id of the message
    // alice sent.
    await(() -> {
      DataSnapshot toBob = valueAt("messages/bob");
      if (toBob.getChildren().iterator().hasNext()) {
        sent.set(toBob.getChildren().iterator().next().getKey());
      }
      return sent.get() != null;
    });
    // The backend must hold at least the 16000 recorded bytes; the check allows more.
    assertTrue(mUsers.contentLength(mBob, sent.get()) >= 16000);
  }

  @Test
  public void markHeard_dismissedStaysGone_deliveredIsMarkedHeard() throws Exception {
    String messageId = receiveFromBob(new byte[3200]);
    Notification notification = notification(messageId.hashCode());

    // Cancelling the notification and firing its delete intent is what the system does when the
    // user dismisses it.
    mNotifications.cancel(messageId.hashCode());  // The user swipes it away.
    notification.deleteIntent.send();
    // Keeps running services and advancing the looper for at least 500 ms of wall time. Any repost
    // or heard mark the dismissal might cause has time to appear.
    long until = System.currentTimeMillis() + 500;
    await(() -> {
      shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.MINUTES);  // The transcript is final.
      return System.currentTimeMillis() > until;
    });
    // The notification was not reposted, and no heardTs node exists: dismissing does not count as
    // hearing.
    assertNull(notification(messageId.hashCode()));
    assertNull(valueAt("messages/alice/" + messageId + "/heardTs").getValue(Object.class));

    // A wearable plays it and reports it delivered.
    mApp.startService(new DataNotificationExtender(notification).getDeliveredIntent());
    await(() -> valueAt("messages/alice/" + messageId + "/heardTs/alice").getValue(Long.class) != null);
  }

  @Test
  public void otherPushes_invitesAcceptanceAndGroupChangesPostNotifications() {
    // The token comes first so that every push below reaches the app.
    refreshToken();
    // Bob invites alice, and alice invites carol. Carol answers with action 2, which the
    // assertions expect to give an acceptance notice. Dave creates Team with alice and then adds
    // carol.
    mUsers.contactAction(mBob, "alice", 0);
    mUsers.contactAction(mAlice, "carol", 0);
    mUsers.contactAction(mCarol, "alice", 2);
    String group = mUsers.createGroup(mDave, "Team", "alice");
    AddToGroupRequest add = new AddToGroupRequest();
    add.groupId = group;
    add.membersToAdd = new String[] {"carol"};
    mUsers.users(mDave).addToGroup(add);

    // Waits only for the last push, the group-change notice posted under the group id's hash plus
    // one. The other three notices are checked after it appears.
    await(() -> notification(group.hashCode() + 1) != null);
    assertEquals("Bob wants to talk with you.", text("bob".hashCode()));
    assertEquals("Carol accepted your invitation.", text("carol".hashCode()));
    assertEquals("Dave added you to Team.", text("dave".hashCode()));
    assertEquals("carol was added to Team", text(group.hashCode() + 1));
  }

  /** Bob sends alice audio; returns the message id once the app has notified alice. */
  private String receiveFromBob(byte[] audio) {
    refreshToken();
    // sendAudio returns the id of the message bob sent.
    String messageId = mUsers.sendAudio(mBob, "alice", audio);
    await(() -> notification(messageId.hashCode()) != null);
    return messageId;
  }

  /** What the system does when it issues the app a messaging token. */
  private void refreshToken() {
    // Looks up the first service that handles the instance-id event for this package and starts it
    // by explicit class name. classOf in await needs an explicit component to build that service.
    Intent intent = new Intent(FirebaseInstanceId.ACTION_INSTANCE_ID_EVENT).setPackage(mApp.getPackageName());
    mApp.startService(intent.setClassName(mApp,
        mApp.getPackageManager().queryIntentServices(intent, 0).get(0).serviceInfo.name));
    // Registration is done once the stored device id equals the current token.
    await(() -> FirebaseInstanceId.getInstance().getToken()
        .equals(mPrefs.getString("localhostsonic_device_id", null)));
  }

  private Notification notification(int id) {
    return shadowOf(mNotifications).getNotification(id);
  }

  private String text(int id) {
    return notification(id).extras.getCharSequence(Notification.EXTRA_TEXT).toString();
  }

  private static DataSnapshot valueAt(String path) {
    return TestUsers.valueAt(FirebaseDatabaseWrapper.getReference(path));
  }

  private byte[] readAll(Uri uri) {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    byte[] buffer = new byte[4096];
    try (InputStream in = mApp.getContentResolver().openInputStream(uri)) {
      // Reads until -1. With Robolectric's file pipes that can come before the writer has finished
      // (see the caller).
      for (int read; (read = in.read(buffer)) != -1; ) {
        out.write(buffer, 0, read);
      }
    } catch (IOException e) {
      // Rethrows as an AssertionError so lambdas calling readAll need no throws clause.
      throw new AssertionError(e);
    }
    return out.toByteArray();
  }

  /** Reads n bytes, reading on past the ends of Robolectric's file pipes for up to 2 s. */
  private static byte[] take(InputStream in, int n) throws Exception {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    byte[] buffer = new byte[n];
    // Polls every 10 ms for up to 2 s. If the time runs out the result has fewer than n bytes, and
    // the caller's comparison fails.
    for (long until = System.currentTimeMillis() + 2000;
        out.size() < n && System.currentTimeMillis() < until; Thread.sleep(10)) {
      // Each read asks only for what is still missing (n 6400, first read 4096, then 2304), so no
      // more than n bytes are taken. Math.max turns -1 at a pipe's end into an empty write and
      // another try.
      out.write(buffer, 0, Math.max(0, in.read(buffer, 0, n - out.size())));
    }
    return out.toByteArray();
  }

  /** Idles the main looper and runs the services the app started, until the condition holds. */
  private void await(BooleanSupplier condition) {
    TestUsers.await(() -> {
      // Drains every queued started service, including services started by ones run earlier in the
      // same pass, before the condition is checked.
      for (Intent intent; (intent = shadowOf(mApp).getNextStartedService()) != null; ) {
        Class<? extends Service> service = classOf(intent);
        // IntentServices run handleIntent. Other services get onStartCommand with flags 0 and
        // startId 1. Each is destroyed afterwards, as after one finished start.
        if (IntentService.class.isAssignableFrom(service)) {
          Robolectric.buildIntentService(service.asSubclass(IntentService.class), intent)
              .create().handleIntent().destroy();
        } else {
          Robolectric.buildService(service, intent).create().startCommand(0, 1).destroy();
        }
      }
      return condition.getAsBoolean();
    });
  }

  private static Class<? extends Service> classOf(Intent intent) {
    try {
      // The intent must name an explicit component. asSubclass throws ClassCastException if that
      // class is not a Service.
      return Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class);
    } catch (ClassNotFoundException e) {
      throw new AssertionError(e);
    }
  }
}
