// Stand-in for Firebase's auth.AuthCredential: proof of identity from a sign-in provider.
package com.google.firebase.auth;

public final class AuthCredential {
  final String mIdToken;

  AuthCredential(String idToken) {
    mIdToken = idToken;
  }
}
