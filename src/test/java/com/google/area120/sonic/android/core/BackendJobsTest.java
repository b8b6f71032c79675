package com.google.area120.sonic.android.core;

import static com.google.area120.sonic.android.TestUsers.await;
import static com.google.area120.sonic.android.TestUsers.createAccount;
import static com.google.area120.sonic.android.TestUsers.next;
import static com.google.area120.sonic.android.TestUsers.outcome;
import static com.google.area120.sonic.android.TestUsers.push;
import static com.google.area120.sonic.android.TestUsers.signIn;
import static com.google.area120.sonic.android.TestUsers.valueAt;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.preference.PreferenceManager;

import area120.sonic.backend.src.api.nano.Message;
import area120.sonic.backend.src.api.nano.MessageContentChunk;
import area120.sonic.backend.standin.SonicBackendServer;

import com.google.common.util.concurrent.ListeningExecutorService;
import com.google.common.util.concurrent.MoreExecutors;
import com.google.common.util.concurrent.SettableFuture;
import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.iid.FirebaseInstanceId;

import io.grpc.okhttp.OkHttpChannelBuilder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Executors;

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
    // Firebase is set up here because the plain Application does not do it.
    FirebaseApp.initializeApp(mApp, null);
    // Port 0 lets the server take any free port, which the client channel then uses.
    int port = SonicBackendServer.start(0).getPort();
    // A random prefix gives each test its own area of the database.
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
    signIn("a", "a");
    // Status 0 while registration is open; once it is closed, the later test expects 2.
    assertEquals(0, mBackend.getRegistrationStatus("a@example.com").get().status);
    // "exists:false" means no profile existed yet, so the account was created; the username is
    // then readable under the signed-in uid.
    assertEquals("exists:false", account("a", "alice"));
    assertEquals("alice", read("userids/uid-a/username", String.class));
    assertEquals("alice", mAccounts.getCurrentUsername());

    // After signing out and back in, login reports the existing profile and restores the current
    // username from it.
    mAccounts.signOut();
    signIn("a", "a");
    assertEquals("exists:true",
        outcome(callback -> mAccounts.login("uid-a", "a@example.com", callback)));
    assertEquals("alice", mAccounts.getCurrentUsername());
  }

  @Test
  public void refusesTakenAndInvalidUsernamesAndClosedRegistration() throws Exception {
    signIn("a", "a");
    account("a", "alice");
    signIn("b", "b");
    // A taken username answers "exists:true", and a username containing a slash is refused with
    // the invalid_username string.
    assertEquals("exists:true", account("b", "alice"));
    assertEquals("error:" + mApp.getString(R.string.invalid_username), account("b", "a/b"));

    SonicBackendServer.setRegistrationOpen(false);
    assertEquals(2, mBackend.getRegistrationStatus("b@example.com").get().status);
    // With registration closed, account creation reports an error whose message is null.
    assertEquals("error:null", account("b", "bob"));
  }

  @Test
  public void contactInviteIsPushedAndAccepted() throws Exception {
    signIn("a", "a");
    account("a", "alice");
    // Alice's account is made first, so this install's push token stays with her; the invite bob
    // sends next is therefore delivered here as a push.
    awaitDeviceRegistered();
    signIn("b", "b");
    account("b", "bob");
    // Action 0 sends an invite and action 2 below accepts one; the returned target user shows the
    // new state on each side.
    assertTrue(SonicRecipient.fromUserProto(mAccounts.contactAction("alice", 0).get().targetUser)
        .isInviteSentPending());
    Intent push = next(() -> push());
    assertEquals("invite", push.getStringExtra("type"));
    assertEquals("bob", push.getStringExtra("inviter"));

    signIn("a", "a");
    // Alice sees bob as waiting for her acceptance; after accepting, bob sees alice as accepted
    // and nothing remains in his invited or waiting lists.
    assertTrue(contacts(false, true, false).get(0).isInviteReceivedPending());
    assertTrue(SonicRecipient.fromUserProto(mAccounts.contactAction("bob", 2).get().targetUser)
        .isInviteAccepted());
    signIn("b", "b");
    SonicRecipient alice = contacts(false, false, true).get(0);
    assertEquals("alice", alice.getUsername());
    assertTrue(alice.isInviteAccepted());
    assertTrue(contacts(true, true, false).isEmpty());
  }

  @Test
  public void messageIsStreamedReadBackAndMarkedHeard() throws Exception {
    signIn("b", "b");
    account("b", "bob");
    signIn("a", "a");
    account("a", "alice");
    // Alice creates a message to bob, then uploads chunk 0 without the end flag, so the content is
    // still open.
    Message message = mBackend.createMessage(0, null, "alice", "uid-a", "bob", false).get();
    assertEquals("bob", message.recipient.id);
    mBackend.addMessageChunk(message.messageId, 0, new byte[] {1, 2, 3}, false);

    signIn("b", "b");
    String path = "messages/bob/" + message.messageId;
    assertEquals("alice", read(path + "/sender", String.class));
    assertNotNull(read("profiles/bob/private/contacts/alice/lastContactedTs", Long.class));
    // Reading starts before the content is finished: the first chunk comes back without
    // endOfContent, and the chunk added afterwards arrives on the same iterator marked as the end.
    Iterator<MessageContentChunk> chunks = mBackend.retrieveMessage(message.messageId);
    MessageContentChunk first = chunks.next();
    assertArrayEquals(new byte[] {1, 2, 3}, first.contentChunk);
    assertFalse(first.endOfContent);
    mBackend.addMessageChunk(message.messageId, 1, new byte[] {4, 5}, true);
    MessageContentChunk last = chunks.next();
    assertArrayEquals(new byte[] {4, 5}, last.contentChunk);
    assertTrue(last.endOfContent);

    mBackend.markMessageHeard(message.messageId);
    // The heard timestamp is written asynchronously, so the test waits for it to appear.
    await(() -> read(path + "/heardTs/bob", Long.class) != null);
  }

  private String account(String id, String username) {
    return createAccount(mAccounts, id, username, username + " name");
  }

  /**
   * Collects recipients through the callback until one of the finish methods fires, then requires
   * success; the three flags fill the middle arguments of getContacts.
   */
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
    await(done::isDone);
    assertTrue(done.get());
    return recipients;
  }

  /**
   * A single read of the value at the prefixed path; TestUsers.valueAt idles the looper until the
   * snapshot arrives.
   */
  private static <T> T read(String path, Class<T> type) {
    return valueAt(FirebaseDatabaseWrapper.getReference(path)).getValue(type);
  }

  /** This install's push token goes to the first account made on it; later ones keep it there. */
  private void awaitDeviceRegistered() {
    // Registration counts as finished once some stored preference value equals this install's
    // instance ID token.
    await(() -> PreferenceManager.getDefaultSharedPreferences(mApp).getAll()
        .containsValue(FirebaseInstanceId.getInstance().getToken()));
  }
}
