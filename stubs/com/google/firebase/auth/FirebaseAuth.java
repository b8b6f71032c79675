// Stand-in for Firebase's auth.FirebaseAuth: signs in with a Google credential and reports the user.
package com.google.firebase.auth;

import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class FirebaseAuth {
  private static final FirebaseAuth sInstance = new FirebaseAuth();
  static final Map<String, FirebaseUser> sIssuedTokens = new ConcurrentHashMap<>();

  private final List<AuthStateListener> mListeners = new CopyOnWriteArrayList<>();
  private volatile FirebaseUser mCurrentUser;

  private FirebaseAuth() {}

  public static FirebaseAuth getInstance() {
    return sInstance;
  }

  /** Stand-in-only, for the backend: the user an ID token from FirebaseUser.getToken was issued for, or null. */
  public static FirebaseUser userForIdToken(String idToken) {
    return idToken == null ? null : sIssuedTokens.get(idToken);
  }

  public FirebaseUser getCurrentUser() {
    return mCurrentUser;
  }

  /** Fails for an ID token that the sign-in stand-in never issued. */
  public Task<FirebaseUser> signInWithCredential(AuthCredential credential) {
    GoogleSignInAccount account = GoogleSignInAccount.forIdToken(credential.mIdToken);
    if (account == null) {
      return Tasks.forException(new FirebaseAuthException("The supplied auth credential is malformed or has expired."));
    }
    FirebaseUser user = new FirebaseUser(account.getId(), account.getEmail(), account.getDisplayName(),
        account.getPhotoUrl());
    setCurrentUser(user);
    return Tasks.forResult(user);
  }

  public void signOut() {
    setCurrentUser(null);
  }

  private void setCurrentUser(FirebaseUser user) {
    mCurrentUser = user;
    for (AuthStateListener listener : mListeners) {
      tell(listener);
    }
  }

  /** The listener hears the current state at once (on the main thread) and then every change. */
  public void addAuthStateListener(AuthStateListener listener) {
    mListeners.add(listener);
    tell(listener);
  }

  public void removeAuthStateListener(AuthStateListener listener) {
    mListeners.remove(listener);
  }

  private void tell(AuthStateListener listener) {
    new Handler(Looper.getMainLooper()).post(() -> {
      if (mListeners.contains(listener)) {
        listener.onAuthStateChanged(this);
      }
    });
  }

  public interface AuthStateListener {
    void onAuthStateChanged(FirebaseAuth firebaseAuth);
  }
}
