package com.google.area120.sonic.android.ui;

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
import area120.sonic.backend.src.api.nano.GetContactsRequest;
import area120.sonic.backend.src.api.nano.RegisterUserRequest;
import area120.sonic.backend.src.api.nano.SonicUserServiceGrpc;
import area120.sonic.backend.src.api.nano.User;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.area120.sonic.android.core.SonicRecipient;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthProvider;

import io.grpc.ManagedChannel;
import io.grpc.Metadata;
import io.grpc.okhttp.OkHttpChannelBuilder;
import io.grpc.stub.MetadataUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Users of the test application's stand-in backend, and the app's signed-in user among them. */
final class TestUsers {
  private final SharedPreferences mPrefs =
      PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
  final ManagedChannel mChannel = OkHttpChannelBuilder
      .forAddress("localhost", mPrefs.getInt("sonic_backend_port", 0)).usePlaintext().build();

  /** Answers the sign-in screen's Google sign-in with the account; returns the next screen's intent. */
  static Intent signInOnScreen(String username, String email, String name) {
    GoogleSignInActivity signIn = Robolectric.buildActivity(GoogleSignInActivity.class).setup().get();
    signIn.findViewById(R.id.sign_in_button).performClick();
    shadowOf(signIn).receiveResult(shadowOf(signIn).getNextStartedActivity(), Activity.RESULT_OK,
        GoogleSignInAccount.toResultIntent("uid-" + username, email, name, null, "google-" + username));
    Intent[] next = new Intent[1];
    await(() -> (next[0] = shadowOf(signIn).getNextStartedActivity()) != null);
    return next[0];
  }

  /** Signs in as the user through the stand-ins; returns their ID token. */
  static String signIn(String username, String name) {
    GoogleSignInAccount.toResultIntent("uid-" + username, username + "@example.com", name, null,
        "google-" + username);
    return FirebaseAuth.getInstance()
        .signInWithCredential(GoogleAuthProvider.getCredential("google-" + username, null))
        .getResult().getToken(false).getResult().getToken();
  }

  /** Signs in as the user and registers them; returns their ID token. */
  String register(String username, String name) {
    String token = signIn(username, name);
    RegisterUserRequest request = new RegisterUserRequest();
    request.user = new User();
    request.user.username = username;
    request.user.displayName = name;
    users(token).createUser(request);
    return token;
  }

  /** Makes a registered user the app's user: signed in, profile stored as the app's login does. */
  void useApp(String username, String name) {
    signIn(username, name);
    mPrefs.edit().putString("localhostsonic_username", username)
        .putString("localhostsonic_user_id", "uid-" + username)
        .putString("localhostsonic_email", username + "@example.com")
        .putString("localhostsonic_display_name", name).commit();
  }

  SonicUserServiceGrpc.SonicUserServiceBlockingStub users(String token) {
    Metadata headers = new Metadata();
    headers.put(Metadata.Key.of("sonic_auth", Metadata.ASCII_STRING_MARSHALLER), token);
    return SonicUserServiceGrpc.newBlockingStub(mChannel)
        .withInterceptors(MetadataUtils.newAttachHeadersInterceptor(headers));
  }

  void contactAction(String token, String target, int action) {
    ContactActionRequest request = new ContactActionRequest();
    request.targetUser = target;
    request.action = action;
    users(token).contactAction(request);
  }

  /** Usernames in the user's contacts: 'a' accepted, 's' invite sent, 'r' received, 'b' blocked. */
  List<String> contacts(String token, char kind) {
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

  static int position(ListAdapter adapter, String username) {
    for (int i = 0; i < adapter.getCount(); i++) {
      if (((SonicRecipient) adapter.getItem(i)).getUsername().equals(username)) {
        return i;
      }
    }
    return -1;
  }

  /** The profile screen's row with the given text, or null. */
  static TextView row(Activity profile, String text) {
    ListView options = profile.findViewById(R.id.profile_options);
    for (int i = 0; i < options.getAdapter().getCount(); i++) {
      View row = options.getAdapter().getView(i, null, options);
      if (row instanceof TextView && ((TextView) row).getText().toString().equals(text)) {
        return (TextView) row;
      }
    }
    return null;
  }

  static String started(Activity activity) {
    Intent next = shadowOf(activity).getNextStartedActivity();
    return next == null ? null : next.getComponent().getClassName();
  }

  /** Runs the main looper until the condition holds (the app works on other threads too). */
  static void await(BooleanSupplier condition) {
    for (int i = 0; i < 300; i++) {
      shadowOf(Looper.getMainLooper()).idle();
      if (condition.getAsBoolean()) {
        return;
      }
      try {
        Thread.sleep(10);
      } catch (InterruptedException e) {
        throw new AssertionError(e);
      }
    }
    throw new AssertionError("timed out");
  }
}
