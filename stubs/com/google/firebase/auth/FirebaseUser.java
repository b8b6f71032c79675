// Stand-in for Firebase's auth.FirebaseUser: the signed-in user.
package com.google.firebase.auth;

import android.net.Uri;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.UUID;

public final class FirebaseUser {
  private final String mUid;
  private final String mEmail;
  private final String mDisplayName;
  private final Uri mPhotoUrl;
  private String mToken;

  FirebaseUser(String uid, String email, String displayName, Uri photoUrl) {
    mUid = uid;
    mEmail = email;
    mDisplayName = displayName;
    mPhotoUrl = photoUrl;
  }

  public String getUid() {
    return mUid;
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

  /** Issues a token the first time or when forced; FirebaseAuth.userForIdToken resolves it. */
  public synchronized Task<GetTokenResult> getToken(boolean forceRefresh) {
    if (mToken == null || forceRefresh) {
      // A random local string, unlike Firebase, which gets a signed ID token from its servers.
      mToken = "idtoken-" + UUID.randomUUID();
      FirebaseAuth.sIssuedTokens.put(mToken, this);
    }
    return Tasks.forResult(new GetTokenResult(mToken));
  }
}
