// Stand-in for Google Play services' auth.api.signin.GoogleSignInAccount: a signed-in Google account.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;
import android.net.Uri;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in-only: the host plays the account chooser. It hands the activity the result of
 * getSignInIntent as {@link #toResultIntent}, which also records the ID token as issued, so that
 * {@link #forIdToken} (used by the Firebase Auth stand-in) can tell whose token it is.
 */
public final class GoogleSignInAccount {
  private static final String EXTRA_PREFIX = "googleSignInAccount.";
  private static final Map<String, GoogleSignInAccount> sIssuedIdTokens = new ConcurrentHashMap<>();

  private final String mId;
  private final String mEmail;
  private final String mDisplayName;
  private final Uri mPhotoUrl;
  private final String mIdToken;

  private GoogleSignInAccount(String id, String email, String displayName, Uri photoUrl, String idToken) {
    mId = id;
    mEmail = email;
    mDisplayName = displayName;
    mPhotoUrl = photoUrl;
    mIdToken = idToken;
  }

  public static Intent toResultIntent(String id, String email, String displayName, Uri photoUrl, String idToken) {
    sIssuedIdTokens.put(idToken, new GoogleSignInAccount(id, email, displayName, photoUrl, idToken));
    return new Intent()
        .putExtra(EXTRA_PREFIX + "id", id)
        .putExtra(EXTRA_PREFIX + "email", email)
        .putExtra(EXTRA_PREFIX + "displayName", displayName)
        .putExtra(EXTRA_PREFIX + "photoUrl", photoUrl)
        .putExtra(EXTRA_PREFIX + "idToken", idToken);
  }

  /** Reads the account from a result intent; null when it holds none. */
  static GoogleSignInAccount fromResultIntent(Intent data) {
    if (data == null || data.getStringExtra(EXTRA_PREFIX + "id") == null) {
      return null;
    }
    return new GoogleSignInAccount(data.getStringExtra(EXTRA_PREFIX + "id"),
        data.getStringExtra(EXTRA_PREFIX + "email"), data.getStringExtra(EXTRA_PREFIX + "displayName"),
        data.getParcelableExtra(EXTRA_PREFIX + "photoUrl"), data.getStringExtra(EXTRA_PREFIX + "idToken"));
  }

  /** The account an ID token was issued for, or null for a token never issued. */
  public static GoogleSignInAccount forIdToken(String idToken) {
    return idToken == null ? null : sIssuedIdTokens.get(idToken);
  }

  public String getId() {
    return mId;
  }

  public String getEmail() {
    return mEmail;
  }

  public String getDisplayName() {
    return mDisplayName;
  }

  public Uri getPhotoUrl() {
    return mPhotoUrl;
  }

  public String getIdToken() {
    return mIdToken;
  }
}
