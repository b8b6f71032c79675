/*
 * Calls SonicMessageReader and WalkieTalkieService directly rather than through a push, and checks
 * what they post and log. Both tests register users through one FirebaseAccountManager whose
 * backend channel comes from the default preferences, create the audio, then poll with
 * TestUsers.await. The first waits for a posted notification and an analytics log line; the second
 * waits only for a log line. awaitAnalytics returns the first FirebaseAnalytics log message,
 * captured by ShadowLog, that contains the given text.
 */
package com.google.area120.sonic.android.core;

import static com.google.area120.sonic.android.TestUsers.register;
import static com.google.area120.sonic.android.TestUsers.await;
import static com.google.area120.sonic.android.TestUsers.signIn;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.preview.support.wearable.data.DataRemoteInputUtil;
import android.support.v4.app.RemoteInput;

import area120.sonic.backend.src.api.nano.Message;

import com.google.area120.sonic.android.TestUsers;
import com.google.common.util.concurrent.ListeningExecutorService;
import com.google.common.util.concurrent.MoreExecutors;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** A message from the backend is notified, and messages in and out are logged to analytics. */
@RunWith(RobolectricTestRunner.class)
public class MessageNotificationAndAnalyticsTest {
  private final Application mApp = RuntimeEnvironment.getApplication();
  private final ListeningExecutorService mExecutor =
      MoreExecutors.listeningDecorator(Executors.newCachedThreadPool());
  private final SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(mApp);
  private final SonicBackend mBackend =
      new SonicBackend(mExecutor, CoreModule.provideChannelBuilder(mApp, mExecutor, mPrefs));
  private final FirebaseAccountManager mAccounts =
      new FirebaseAccountManager(mApp, mBackend, mExecutor, mPrefs);

  @After
  public void tearDown() {
    FirebaseAuth.getInstance().signOut();
  }

  @Test
  public void backgroundMessageIsNotified_andLoggedWithTheReceivedSize() throws Exception {
    register(mAccounts, "alice", "Alice");
    register(mAccounts, "bob", "Bob");
    // Creates a message from bob to alice and uploads its one chunk of 6400 bytes, with the last
    // flag set.
    Message message = mBackend.createMessage(0, null, "bob", "uid-bob", "alice", false).get();
    mBackend.addMessageChunk(message.messageId, 0, new byte[6400], true);
    // Switches back to alice, who receives the message; the provider serves its audio.
    signIn("alice", "Alice");
    TestUsers.startProvider();
    // Posting runs as soon as it is asked for, so it sees only what onMessage set up before it.
    SonicMessageReader reader = new SonicMessageReader(mApp, MoreExecutors.newDirectExecutorService(),
        new AnalyticsHelper(FirebaseAnalytics.getInstance(mApp)), mAccounts, mBackend);

    // Hands the reader the message id, the sender's username and display name and a current
    // timestamp, as a push would.
    reader.onMessage(message.messageId, "bob", "Bob", null, System.currentTimeMillis(), true);

    NotificationManager notifications = mApp.getSystemService(NotificationManager.class);
    // Exactly one notification must be posted.
    await(() -> shadowOf(notifications).size() == 1);
    String received = awaitAnalytics("event MESSAGE_RECEIVED");
    // The logged size must equal the 6400 uploaded bytes. No parameter may be negative; a negative
    // value would show as "=-".
    assertTrue(received, received.contains("MESSAGE_SIZE=6400"));
    assertTrue(received, received.contains("STREAM_QUALITY=100"));
    assertFalse(received, received.contains("=-"));
  }

  @Test
  public void replyFromANotificationIsLoggedAsARemoteInputReply() throws Exception {
    // alice registers last, so she is the current user replying to bob.
    register(mAccounts, "bob", "Bob");
    register(mAccounts, "alice", "Alice");
    // A 6400-byte file in the cache dir stands in for the recorded reply, and the data result
    // points at its file URI.
    File audio = new File(mApp.getCacheDir(), "reply.pcm");
    Files.write(audio.toPath(), new byte[6400]);
    Bundle data = new Bundle();
    data.putString(WalkieTalkieService.REMOTE_INPUT_KEY, audio.toURI().toString());
    // Built like a notification reply: the REPLY_REMOTE action, bob as recipient, and the remote
    // input results added to the same intent.
    Intent reply = new Intent(mApp, WalkieTalkieService.class)
        .setAction(WalkieTalkieService.ACTION_REPLY_REMOTE)
        .putExtra(WalkieTalkieService.WT_RECIPIENT_KEY, "bob");
    DataRemoteInputUtil.addTextAndDataResultsToIntent(
        new RemoteInput[] {new RemoteInput.Builder(WalkieTalkieService.REMOTE_INPUT_KEY).build()},
        reply, new Bundle(), data);

    // onHandleIntent is called directly on the created service, on the test thread.
    Robolectric.buildService(WalkieTalkieService.class, reply).create().get().onHandleIntent(reply);

    // Waits for any streamed event, then requires it to be the reply event with the REMOTE_INPUT
    // source.
    String sent = awaitAnalytics("_STREAMED");
    assertTrue(sent, sent.startsWith("event REPLY_STREAMED"));
    assertTrue(sent, sent.contains("MESSAGE_SOURCE=REMOTE_INPUT"));
  }

  private String awaitAnalytics(String event) {
    AtomicReference<String> found = new AtomicReference<>();
    await(() -> {
      // Each pass scans every captured log for the tag; findFirst keeps the earliest match.
      ShadowLog.getLogsForTag("FirebaseAnalytics").stream().filter(l -> l.msg.contains(event))
          .findFirst().ifPresent(l -> found.set(l.msg));
      return found.get() != null;
    });
    return found.get();
  }
}
