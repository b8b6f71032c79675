/*
 * Runs account managers for different users against one realtime database, each with its own
 * SharedPreferences file named after the user, and checks presence and lounge events from every
 * side. Presence needs only a stored username, so accounts() passes no backend. The lounge test
 * starts a backend server on a free port and registers users through it. Each test sets a
 * reference prefix so its data lives under its own root, and each ends by going offline and
 * checking that its entries are gone. tearDown brings the database back online, signs out, stops
 * the server and shuts down the executor.
 */
package com.google.area120.sonic.android.core;

import static com.google.area120.sonic.android.TestUsers.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import area120.sonic.backend.standin.SonicBackendServer;

import com.google.area120.sonic.android.TestUsers;
import com.google.area120.sonic.android.util.SharedPrefsConstants;
import com.google.common.util.concurrent.ListeningExecutorService;
import com.google.common.util.concurrent.MoreExecutors;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.FirebaseDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Presence and lounge through the realtime database, as two users of the same tree. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FirebaseRealtimeTest {
  private final Context mContext = RuntimeEnvironment.getApplication();
  private final ListeningExecutorService mExecutor =
      MoreExecutors.listeningDecorator(Executors.newCachedThreadPool());

  @After
  public void tearDown() {
    FirebaseDatabase.getInstance().goOnline();
    FirebaseAuth.getInstance().signOut();
    SonicBackendServer.stop();
    mExecutor.shutdownNow();
  }

  @Test
  public void presence_partnersSeeEachOtherComeAndGo_andALostConnectionRemovesTheEntry() {
    // All presence nodes for this test sit under presencetest.
    FirebaseDatabaseWrapper.setReferencePrefix("presencetest");
    FirebasePresenceManager alice = new FirebasePresenceManager(accounts("alice", null));
    FirebasePresenceManager bob = new FirebasePresenceManager(accounts("bob", null));
    List<String> aliceSees = new ArrayList<>();
    List<String> bobSees = new ArrayList<>();

    // Each user enters a conversation with the other and records every callback as "username
    // present".
    alice.enterConversation("bob", (username, present) -> aliceSees.add(username + " " + present));
    bob.enterConversation("alice", (username, present) -> bobSees.add(username + " " + present));
    // Each side sees the other exactly once, as present.
    await(() -> !aliceSees.isEmpty() && !bobSees.isEmpty());
    assertEquals("[bob true]", aliceSees.toString());
    assertEquals("[alice true]", bobSees.toString());
    // Both users share the node alice|bob. Alice's entry in it is a positive number.
    assertTrue(valueAt("presencetest/presence/alice|bob/alice").getValue(Long.class) > 0);

    // Leaving gives bob a second event for alice with false.
    alice.leaveConversation("bob");
    await(() -> bobSees.size() == 2);
    assertEquals("[alice true, alice false]", bobSees.toString());

    // Once offline, the local view shows the conversation node removed and .info/connected false,
    // as after a lost connection.
    FirebaseDatabase.getInstance().goOffline();
    assertNull(valueAt("presencetest/presence/alice|bob").getValue(Object.class));
    assertEquals(false, valueAt(".info/connected").getValue(Boolean.class));
  }

  @Test
  public void lounge_membersSeeOthersJoinWithTheirProfile_andLeave() throws Exception {
    // Port 0 lets the server pick a free port, which is read back for the clients.
    int port = SonicBackendServer.start(0).getPort();
    // The backend and the client use the same prefix, so both read and write the same lounge tree.
    SonicBackendServer.setDatabasePrefix("loungetest");
    FirebaseDatabaseWrapper.setReferencePrefix("loungetest");
    FirebaseLoungeListener alice = new FirebaseLoungeListener(register("alice", "Alice A", port));
    FirebaseLoungeListener bob = new FirebaseLoungeListener(register("bob", "Bob B", port));
    List<String> aliceSees = new ArrayList<>();
    List<String> bobSees = new ArrayList<>();

    // Bob enters only after alice's joinedTs is written. So alice sees bob join, and bob sees
    // alice already present.
    alice.enterLounge(callback(aliceSees));
    await(() -> valueAt("loungetest/lounge/alice/joinedTs").getValue(Long.class) != null);
    bob.enterLounge(callback(bobSees));
    await(() -> !aliceSees.isEmpty() && !bobSees.isEmpty());
    // Join events carry the username and display name from the member's profile.
    assertEquals("[joined bob Bob B]", aliceSees.toString());
    assertEquals("[joined alice Alice A]", bobSees.toString());

    bob.leaveLounge();
    await(() -> aliceSees.size() == 2);
    // Alice's second event is bob leaving.
    assertEquals("left bob", aliceSees.get(1));

    // Leaving before the entry's profile lookup has answered leaves no entry behind.
    FirebaseLoungeListener carol = new FirebaseLoungeListener(register("carol", "Carol C", port));
    // Carol leaves immediately after entering.
    carol.enterLounge(callback(new ArrayList<>()));
    carol.leaveLounge();
    // The one-second wait gives a late profile lookup time to write an entry if it were going to.
    TestUsers.run(1000);
    assertNull(valueAt("loungetest/lounge/carol").getValue(Object.class));

    FirebaseDatabase.getInstance().goOffline();
    // Once offline, the whole lounge node is empty locally.
    assertNull(valueAt("loungetest/lounge").getValue(Object.class));
  }

  private static FirebaseLoungeListener.LoungeCallback callback(List<String> events) {
    return new FirebaseLoungeListener.LoungeCallback() {
      @Override
      public void onMemberJoined(SonicRecipient recipient) {
        // Every join must come with a positive last-session timestamp.
        assertTrue(recipient.getLastSessionTs() > 0);
        events.add("joined " + recipient.getUsername() + " " + recipient.getName());
      }

      @Override
      public void onMemberLeft(String username) {
        events.add("left " + username);
      }
    };
  }

  private FirebaseAccountManager accounts(String name, SonicBackend backend) {
    SharedPreferences prefs = mContext.getSharedPreferences(name, Context.MODE_PRIVATE);
    // Writes the username straight into this user's own preferences instead of signing in. The
    // backend argument is null for the presence test.
    prefs.edit().putString("backend-host.examplesonic_username", name).commit();
    return new FirebaseAccountManager(mContext, backend, mExecutor, prefs);
  }

  /** Signs in through the Google sign-in and Firebase Auth stand-ins and creates the account. */
  private FirebaseAccountManager register(String username, String displayName, int port) {
    SharedPreferences prefs = mContext.getSharedPreferences(username, Context.MODE_PRIVATE);
    // Points each user's own preferences at the started server on localhost, so each manager gets
    // its own channel to it.
    prefs.edit()
        .putString(SharedPrefsConstants.PREF_SONIC_BACKEND_HOST, "localhost")
        .putInt(SharedPrefsConstants.PREF_SONIC_BACKEND_PORT, port)
        .commit();
    SonicBackend backend =
        new SonicBackend(mExecutor, CoreModule.provideChannelBuilder(mContext, mExecutor, prefs));
    FirebaseAccountManager accounts = new FirebaseAccountManager(mContext, backend, mExecutor, prefs);
    TestUsers.register(accounts, username, displayName);
    return accounts;
  }

  private static DataSnapshot valueAt(String path) {
    // Reads FirebaseDatabase directly, so callers pass paths that include the prefix.
    return TestUsers.valueAt(FirebaseDatabase.getInstance().getReference(path));
  }
}
