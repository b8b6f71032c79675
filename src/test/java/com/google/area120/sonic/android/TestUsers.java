package com.google.area120.sonic.android;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import area120.sonic.backend.src.api.nano.ContactActionRequest;
import area120.sonic.backend.src.api.nano.CreateGroupRequest;
import area120.sonic.backend.src.api.nano.CreateMessageRequest;
import area120.sonic.backend.src.api.nano.Endpoint;
import area120.sonic.backend.src.api.nano.GetContactsRequest;
import area120.sonic.backend.src.api.nano.Message;
import area120.sonic.backend.src.api.nano.MessageContentChunk;
import area120.sonic.backend.src.api.nano.MessageId;
import area120.sonic.backend.src.api.nano.RegisterUserRequest;
import area120.sonic.backend.src.api.nano.SonicMessageServiceGrpc;
import area120.sonic.backend.src.api.nano.SonicUserServiceGrpc;
import area120.sonic.backend.src.api.nano.User;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.area120.sonic.android.core.FirebaseAccountManager;
import com.google.area120.sonic.android.core.SonicRecipient;
import com.google.area120.sonic.android.core.StreamedMessageContentProvider;
import com.google.area120.sonic.android.ui.GoogleSignInActivity;
import com.google.area120.sonic.android.ui.ProfileActivity;
import com.google.area120.sonic.android.ui.R;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GoogleAuthProvider;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.protobuf.nano.Empty;

import io.grpc.ClientInterceptor;
import io.grpc.ManagedChannel;
import io.grpc.Metadata;
import io.grpc.okhttp.OkHttpChannelBuilder;
import io.grpc.stub.MetadataUtils;
import io.grpc.stub.StreamObserver;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;
import java.util.function.Supplier;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Users of the stand-in backend (user "x" is uid-x, x@example.com, Google ID token google-x), the
 * app's signed-in user among them, and waits on the main looper, shared by the tests. As a JUnit
 * rule, it calls the test application's backend as any user.
 */
public final class TestUsers extends ExternalResource {
  private final SharedPreferences mPrefs =
      PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
  private final ManagedChannel mChannel = OkHttpChannelBuilder
      .forAddress("localhost", mPrefs.getInt("sonic_backend_port", 0)).usePlaintext().build();

  @Override
  protected void after() {
    mChannel.shutdownNow();
  }

  /** Android creates the manifest's content provider as the app starts; Robolectric leaves it to us. */
  public static void startProvider() {
    Robolectric.setupContentProvider(StreamedMessageContentProvider.class,
        StreamedMessageContentProvider.class.getName());
  }

  /** Signs in as the user through the stand-ins; returns their ID token. */
  public static String signIn(String username, String name) {
    GoogleSignInAccount.toResultIntent("uid-" + username, username + "@example.com", name, null,
        "google-" + username);
    FirebaseUser user = FirebaseAuth.getInstance()
        .signInWithCredential(GoogleAuthProvider.getCredential("google-" + username, null)).getResult();
    assertEquals("uid-" + username, user.getUid());
    return user.getToken(false).getResult().getToken();
  }

  /** Answers the sign-in screen's Google sign-in with the result; returns that screen. */
  public static GoogleSignInActivity answerSignIn(Intent result) {
    GoogleSignInActivity signIn = Robolectric.buildActivity(GoogleSignInActivity.class).setup().get();
    signIn.findViewById(R.id.sign_in_button).performClick();
    shadowOf(signIn).receiveResult(shadowOf(signIn).getNextStartedActivity(), Activity.RESULT_OK, result);
    shadowOf(Looper.getMainLooper()).idle();
    return signIn;
  }

  /** Signs in with the account on the sign-in screen; returns the next screen's intent. */
  public static Intent signInOnScreen(String username, String email, String name) {
    GoogleSignInActivity signIn = answerSignIn(GoogleSignInAccount.toResultIntent(
        "uid-" + username, email, name, null, "google-" + username));
    return next(shadowOf(signIn)::getNextStartedActivity);
  }

  /** Signs in as the user and registers them with the backend; returns their ID token. */
  public String register(String username, String name) {
    String token = signIn(username, name);
    RegisterUserRequest request = new RegisterUserRequest();
    request.user = new User();
    request.user.username = username;
    request.user.displayName = name;
    users(token).createUser(request);
    return token;
  }

  /** Signs in as the user and creates their account through the account manager. */
  public static void register(FirebaseAccountManager accounts, String username, String name) {
    signIn(username, name);
    assertEquals("exists:false", createAccount(accounts, username, username, name));
  }

  /** The signed-in user id's account, named username, through the account manager; see outcome. */
  public static String createAccount(FirebaseAccountManager accounts, String id, String username,
      String name) {
    return outcome(callback -> accounts.createAccount(id + "@example.com", username, null, name,
        "uid-" + id, callback));
  }

  /** Runs an account manager call; returns its answer, "exists:<boolean>" or "error:<message>". */
  public static String outcome(Consumer<FirebaseAccountManager.ProfileExistenceCallback> call) {
    AtomicReference<String> outcome = new AtomicReference<>();
    call.accept(new FirebaseAccountManager.ProfileExistenceCallback() {
      @Override
      public void onProfileExists(boolean profileExists) {
        outcome.set("exists:" + profileExists);
      }

      @Override
      public void onError(String errorMessage) {
        outcome.set("error:" + errorMessage);
      }
    });
    return next(outcome::get);
  }

  /** Makes a registered user the app's user: signed in, profile stored as the app's login does. */
  public void useApp(String username, String name) {
    signIn(username, name);
    mPrefs.edit().putString("localhostsonic_username", username)
        .putString("localhostsonic_user_id", "uid-" + username)
        .putString("localhostsonic_email", username + "@example.com")
        .putString("localhostsonic_display_name", name).commit();
  }

  private static ClientInterceptor auth(String token) {
    Metadata headers = new Metadata();
    headers.put(Metadata.Key.of("sonic_auth", Metadata.ASCII_STRING_MARSHALLER), token);
    return MetadataUtils.newAttachHeadersInterceptor(headers);
  }

  public SonicUserServiceGrpc.SonicUserServiceBlockingStub users(String token) {
    return SonicUserServiceGrpc.newBlockingStub(mChannel).withInterceptors(auth(token));
  }

  public SonicMessageServiceGrpc.SonicMessageServiceBlockingStub messages(String token) {
    return SonicMessageServiceGrpc.newBlockingStub(mChannel).withInterceptors(auth(token));
  }

  public void contactAction(String token, String target, int action) {
    ContactActionRequest request = new ContactActionRequest();
    request.targetUser = target;
    request.action = action;
    users(token).contactAction(request);
  }

  public String createGroup(String token, String name, String... members) {
    CreateGroupRequest request = new CreateGroupRequest();
    request.groupName = name;
    request.members = members;
    return users(token).createGroup(request).id;
  }

  /** Usernames in the user's contacts: 'a' accepted, 's' invite sent, 'r' received, 'b' blocked. */
  public List<String> contacts(String token, char kind) {
    GetContactsRequest request = new GetContactsRequest();
    request.includeIHaveAccepted = kind == 'a';
    request.includeIHaveInvited = kind == 's';
    request.includePendingMyAcceptance = kind == 'r';
    request.includeIHaveBlocked = kind == 'b';
    List<String> usernames = new ArrayList<>();
    for (User user : users(token).getContacts(request).contacts) {
      usernames.add(user.username);
    }
    return usernames;
  }

  /** The user sends the audio to another as one message; returns its id. */
  public String sendAudio(String token, String to, byte[] audio) {
    CreateMessageRequest request = new CreateMessageRequest();
    request.message = new Message();
    request.message.recipient = new Endpoint();
    request.message.recipient.id = to;
    String messageId = messages(token).createMessage(request).messageId;
    StreamObserver<MessageContentChunk> upload = SonicMessageServiceGrpc.newStub(mChannel)
        .withInterceptors(auth(token)).updateMessageContent(new StreamObserver<Empty>() {
          @Override public void onNext(Empty value) {}
          @Override public void onError(Throwable t) {}
          @Override public void onCompleted() {}
        });
    MessageContentChunk chunk = new MessageContentChunk();
    chunk.id = messageId;
    chunk.contentChunk = audio;
    chunk.endOfContent = true;
    upload.onNext(chunk);
    upload.onCompleted();
    return messageId;
  }

  /** Bytes of audio the user reads back from the message, up to its end. */
  public int contentLength(String token, String messageId) {
    MessageId id = new MessageId();
    id.id = messageId;
    int length = 0;
    Iterator<MessageContentChunk> chunks = messages(token).getMessageContent(id);
    for (boolean end = false; !end && chunks.hasNext(); ) {
      MessageContentChunk chunk = chunks.next();
      length += chunk.contentChunk == null ? 0 : chunk.contentChunk.length;
      end = chunk.endOfContent;
    }
    return length;
  }

  /** The push that reached this install's messaging service since last asked, or null. */
  public static Intent push() {
    shadowOf(Looper.getMainLooper()).idle();
    Intent push = null;
    for (Intent service; (service = shadowOf(RuntimeEnvironment.getApplication())
        .getNextStartedService()) != null; ) {
      push = FirebaseMessagingService.ACTION_MESSAGING_EVENT.equals(service.getAction())
          ? service : push;
    }
    return push;
  }

  public static DataSnapshot valueAt(DatabaseReference reference) {
    AtomicReference<DataSnapshot> snapshot = new AtomicReference<>();
    reference.addListenerForSingleValueEvent(new ValueEventListener() {
      @Override
      public void onDataChange(DataSnapshot dataSnapshot) {
        snapshot.set(dataSnapshot);
      }

      @Override
      public void onCancelled(DatabaseError databaseError) {
        throw databaseError.toException();
      }
    });
    return next(snapshot::get);
  }

  public static int position(ListAdapter adapter, String username) {
    for (int i = 0; i < adapter.getCount(); i++) {
      if (((SonicRecipient) adapter.getItem(i)).getUsername().equals(username)) {
        return i;
      }
    }
    return -1;
  }

  /** Taps the view with the id in the person's row of the list. */
  public static void click(ListView list, String username, int id) {
    list.getAdapter().getView(position(list.getAdapter(), username), null, list)
        .findViewById(id).performClick();
  }

  /** Opens the screen as its own app would. */
  public static <T extends Activity> T open(Class<T> screen) {
    return Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen))
        .setup().get();
  }

  /** Taps the person's photo in the list and opens the profile screen that starts. */
  public static ProfileActivity profile(ListView list, String username) {
    click(list, username, R.id.image);
    return profile(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
  }

  public static ProfileActivity profile(Intent intent) {
    assertEquals(ProfileActivity.class.getName(), intent.getComponent().getClassName());
    return Robolectric.buildActivity(ProfileActivity.class, intent).setup().get();
  }

  /** The profile screen's row with the given text, or null. */
  public static TextView row(Activity profile, String text) {
    ListView options = profile.findViewById(R.id.profile_options);
    for (int i = 0; i < options.getAdapter().getCount(); i++) {
      View row = options.getAdapter().getView(i, null, options);
      if (row instanceof TextView && ((TextView) row).getText().toString().equals(text)) {
        return (TextView) row;
      }
    }
    return null;
  }

  /** The class of the next screen the activity started, or null. */
  public static String started(Activity activity) {
    Intent next = shadowOf(activity).getNextStartedActivity();
    return next == null ? null : next.getComponent().getClassName();
  }

  /** Runs the main looper for a while (the app works on other threads too). */
  public static void run(long millis) {
    long until = System.currentTimeMillis() + millis;
    await(() -> System.currentTimeMillis() >= until);
  }

  /** Runs the main looper until the condition holds; fails after 10 s. */
  public static void await(BooleanSupplier condition) {
    next(() -> condition.getAsBoolean() ? condition : null);
  }

  /** Runs the main looper until the supplier gives a value, and returns it; fails after 10 s. */
  public static <T> T next(Supplier<T> value) {
    for (long deadline = System.currentTimeMillis() + 10000; ; ) {
      shadowOf(Looper.getMainLooper()).idle();
      T next = value.get();
      if (next != null) {
        return next;
      }
      if (System.currentTimeMillis() > deadline) {
        throw new AssertionError("timed out");
      }
      try {
        Thread.sleep(10);
      } catch (InterruptedException e) {
        throw new AssertionError(e);
      }
    }
  }
}
