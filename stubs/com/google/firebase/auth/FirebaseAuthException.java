// Stand-in for Firebase's auth.FirebaseAuthException: a failed sign-in.
package com.google.firebase.auth;

public final class FirebaseAuthException extends Exception {
  public FirebaseAuthException(String message) {
    super(message);
  }
}
