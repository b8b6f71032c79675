// Stand-in for Firebase's database.DatabaseError: why a listener was cancelled.
package com.google.firebase.database;

/** Nothing here cancels a listener (no access rules), so no instance is ever made. */
public final class DatabaseError {
  private final String mMessage;

  private DatabaseError(String message) {
    mMessage = message;
  }

  public String getMessage() {
    return mMessage;
  }

  public DatabaseException toException() {
    return new DatabaseException(mMessage);
  }
}
