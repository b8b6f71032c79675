// Stand-in for Firebase's auth.GoogleAuthProvider: a credential from a Google sign-in ID token.
package com.google.firebase.auth;

public final class GoogleAuthProvider {
  private GoogleAuthProvider() {}

  public static AuthCredential getCredential(String idToken, String accessToken) {
    return new AuthCredential(idToken);
  }
}
