package com.google.area120.sonic.android.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;

import area120.sonic.backend.src.api.nano.Message;
import area120.sonic.backend.src.api.nano.MessageContentChunk;
import area120.sonic.backend.standin.SonicBackendServer;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.common.util.concurrent.ListeningExecutorService;
import com.google.common.util.concurrent.MoreExecutors;
import com.google.common.util.concurrent.SettableFuture;
import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthProvider;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.iid.FirebaseInstanceId;

import io.grpc.okhttp.OkHttpChannelBuilder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The app's backend client and account manager against the stand-in backend server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BackendJobsTest {
  private Application mApp;
  private SonicBackend mBackend;
  private FirebaseAccountManager mAccounts;

  @Before
  public void setUp() throws Exception {
    mApp = RuntimeEnvironment.getApplication();
    FirebaseApp.initializeApp(mApp, null);
    int port = SonicBackendServer.start(0).getPort();
    String prefix = "test-" + UUID.randomUUID();
    FirebaseDatabaseWrapper.setReferencePrefix(prefix);
    SonicBackendServer.setDatabasePrefix(prefix);
    ListeningExecutorService executor =
        MoreExecutors.listeningDecorator(Executors.newCachedThreadPool());
    mBackend = new SonicBackend(executor, OkHttpChannelBuilder.forAddress("localhost", port).usePlaintext());
    mAccounts = new FirebaseAccountManager(mApp, mBackend, executor,
        PreferenceManager.getDefaultSharedPreferences(mApp));
  }

  @After
  public void tearDown() {
    SonicBackendServer.stop();
    FirebaseAuth.getInstance().signOut();
    FirebaseDatabaseWrapper.setReferencePrefix("");
  }

  @Test
  public void registersAndLogsIn() throws Exception {
    signIn("uid-a");
    assertEquals(0, mBackend.getRegistrationStatus("uid-a@example.com").get().status);
    assertEquals("exists:false", createAccount("uid-a", "alice"));
    assertEquals("alice", read("userids/uid-a/username", String.class));
    assertEquals("alice", mAccounts.getCurrentUsername());

    mAccounts.signOut();
    signIn("uid-a");
    SettableFuture<String> login = SettableFuture.create();
    mAccounts.login("uid-a", "uid-a@example.com", callback(login));
    assertEquals("exists:true", await(login));
    assertEquals("alice", mAccounts.getCurrentUsername());
  }

  @Test
  public void refusesTakenAndInvalidUsernamesAndClosedRegistration() throws Exception {
    signIn("uid-a");
    createAccount("uid-a", "alice");
    signIn("uid-b");
    assertEquals("exists:true", createAccount("uid-b", "alice"));
    assertEquals("error:" + mApp.getString(R.string.invalid_username), createAccount("uid-b", "a/b"));

    SonicBackendServer.setRegistrationOpen(false);
    assertEquals(2, mBackend.getRegistrationStatus("uid-b@example.com").get().status);
    assertEquals("error:null", createAccount("uid-b", "bob"));
  }

  @Test
  public void contactInviteIsPushedAndAccepted() throws Exception {
    signIn("uid-a");
    createAccount("uid-a", "alice");
    awaitDeviceRegistered();
    signIn("uid-b");
    createAccount("uid-b", "bob");
    assertTrue(SonicRecipient.fromUserProto(mAccounts.contactAction("alice", 0).get().targetUser)
        .isInviteSentPending());
    Intent push = nextPush();
    assertEquals("invite", push.getStringExtra("type"));
    assertEquals("bob", push.getStringExtra("inviter"));

    signIn("uid-a");
    assertTrue(contacts(false, true, false).get(0).isInviteReceivedPending());
    assertTrue(SonicRecipient.fromUserProto(mAccounts.contactAction("bob", 2).get().targetUser)
        .isInviteAccepted());
    signIn("uid-b");
    SonicRecipient alice = contacts(false, false, true).get(0);
    assertEquals("alice", alice.getUsername());
    assertTrue(alice.isInviteAccepted());
    assertTrue(contacts(true, true, false).isEmpty());
  }

  @Test
  public void messageIsStreamedReadBackAndMarkedHeard() throws Exception {
    signIn("uid-b");
    createAccount("uid-b", "bob");
    signIn("uid-a");
    createAccount("uid-a", "alice");
    Message message = mBackend.createMessage(0, null, "alice", "uid-a", "bob", false).get();
    assertEquals("bob", message.recipient.id);
    mBackend.addMessageChunk(message.messageId, 0, new byte[] {1, 2, 3}, false);

    signIn("uid-b");
    String path = "messages/bob/" + message.messageId;
    assertEquals("alice", read(path + "/sender", String.class));
    assertNotNull(read("profiles/bob/private/contacts/alice/lastContactedTs", Long.class));
    Iterator<MessageContentChunk> chunks = mBackend.retrieveMessage(message.messageId);
    MessageContentChunk first = chunks.next();
    assertArrayEquals(new byte[] {1, 2, 3}, first.contentChunk);
    assertFalse(first.endOfContent);
    mBackend.addMessageChunk(message.messageId, 1, new byte[] {4, 5}, true);
    MessageContentChunk last = chunks.next();
    assertArrayEquals(new byte[] {4, 5}, last.contentChunk);
    assertTrue(last.endOfContent);

    mBackend.markMessageHeard(message.messageId);
    long deadline = System.currentTimeMillis() + 5000;
    while (read(path + "/heardTs/bob", Long.class) == null && System.currentTimeMillis() < deadline) {
      Thread.sleep(20);
    }
    assertNotNull(read(path + "/heardTs/bob", Long.class));
  }

  private void signIn(String uid) throws Exception {
    String idToken = "google-id-token-" + uid;
    GoogleSignInAccount.toResultIntent(uid, uid + "@example.com", uid, null, idToken);
    FirebaseAuth.getInstance().signInWithCredential(GoogleAuthProvider.getCredential(idToken, null));
    assertEquals(uid, FirebaseAuth.getInstance().getCurrentUser().getUid());
  }

  private String createAccount(String uid, String username) throws Exception {
    SettableFuture<String> result = SettableFuture.create();
    mAccounts.createAccount(uid + "@example.com", username, null, username + " name", uid,
        callback(result));
    return await(result);
  }

  private static FirebaseAccountManager.ProfileExistenceCallback callback(SettableFuture<String> result) {
    return new FirebaseAccountManager.ProfileExistenceCallback() {
      @Override
      public void onProfileExists(boolean profileExists) {
        result.set("exists:" + profileExists);
      }

      @Override
      public void onError(String errorMessage) {
        result.set("error:" + errorMessage);
      }
    };
  }

  private List<SonicRecipient> contacts(boolean invited, boolean waitingForMe, boolean accepted)
      throws Exception {
    List<SonicRecipient> recipients = new ArrayList<>();
    SettableFuture<Boolean> done = SettableFuture.create();
    mAccounts.getContacts(false, invited, waitingForMe, accepted, false,
        new FirebaseAccountManager.ConversationsCallback() {
          @Override
          public void onConversationRecipient(SonicRecipient recipient) {
            recipients.add(recipient);
          }

          @Override
          public void onAllConversationsRetrieved() {
            done.set(true);
          }

          @Override
          public void onErrorRetrievingConversations() {
            done.set(false);
          }
        });
    assertTrue(await(done));
    return recipients;
  }

  private <T> T read(String path, Class<T> type) throws Exception {
    SettableFuture<T> value = SettableFuture.create();
    FirebaseDatabaseWrapper.getReference(path).addListenerForSingleValueEvent(new ValueEventListener() {
      @Override
      public void onDataChange(DataSnapshot snapshot) {
        value.set(snapshot.getValue(type));
      }

      @Override
      public void onCancelled(DatabaseError error) {
        value.setException(error.toException());
      }
    });
    return await(value);
  }

  /** This install's push token goes to the first account made on it; later ones keep it there. */
  private void awaitDeviceRegistered() throws Exception {
    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mApp);
    long deadline = System.currentTimeMillis() + 5000;
    while (!prefs.getAll().containsValue(FirebaseInstanceId.getInstance().getToken())
        && System.currentTimeMillis() < deadline) {
      Thread.sleep(20);
    }
  }

  private Intent nextPush() throws Exception {
    long deadline = System.currentTimeMillis() + 5000;
    while (System.currentTimeMillis() < deadline) {
      shadowOf(Looper.getMainLooper()).idle();
      Intent started = shadowOf(mApp).getNextStartedService();
      if (started == null) {
        Thread.sleep(20);
      } else if ("com.google.firebase.MESSAGING_EVENT".equals(started.getAction())) {
        return started;
      }
    }
    throw new AssertionError("no push delivered");
  }

  /** Waits for a result, running the main looper, where database and auth callbacks arrive. */
  private static <T> T await(Future<T> future) throws Exception {
    long deadline = System.currentTimeMillis() + 10000;
    while (!future.isDone() && System.currentTimeMillis() < deadline) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(10);
    }
    return future.get(0, TimeUnit.MILLISECONDS);
  }
}
