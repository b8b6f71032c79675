package com.google.area120.sonic.android.core;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

/**
 * Wrapper for FirebaseDatabase that pre-pends a configurable prefix to database path references.
 */
public final class FirebaseDatabaseWrapper {

  /**
   * Shared across the process, so a change affects every later getReference call but not
   * references already returned.
   */
  private static String sReferencePrefix = "";

  private FirebaseDatabaseWrapper() {}

  /**
   * Sets the base path to pre-pend to database path references. By default this is empty.
   *
   * @param prefix The prefix to pre-pend.
   */
  public static void setReferencePrefix(String prefix) {
    sReferencePrefix = prefix;
  }

  /**
   * Gets a {@link DatabaseReference} for the provided path, including the prefix, if such a prefix
   * is set. If the provided path is prefixed with '.', the prefix will not be added.
   *
   * @param path The path to append.
   */
  public static DatabaseReference getReference(String path) {
    // With prefix "staging", the path "lounge/u1" resolves to "staging/lounge/u1".
    return path.startsWith(".")
        ? FirebaseDatabase.getInstance().getReference(path)
        : FirebaseDatabase.getInstance().getReference(sReferencePrefix).child(path);
  }
}
