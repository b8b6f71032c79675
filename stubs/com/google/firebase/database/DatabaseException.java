// Stand-in for Firebase's database.DatabaseException: a failed database operation.
package com.google.firebase.database;

public class DatabaseException extends RuntimeException {
  public DatabaseException(String message) {
    super(message);
  }
}
