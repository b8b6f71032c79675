// Stand-in for Firebase's auth.GetTokenResult: a Firebase ID token.
package com.google.firebase.auth;

public final class GetTokenResult {
  private final String mToken;

  GetTokenResult(String token) {
    mToken = token;
  }

  public String getToken() {
    return mToken;
  }
}
