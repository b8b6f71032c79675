// Stand-in for Firebase's database.Transaction: the outcome of a transaction's edit.
package com.google.firebase.database;

public final class Transaction {
  private Transaction() {}

  public static Result success(MutableData data) {
    return new Result(data);
  }

  public static final class Result {
    final MutableData mData;

    private Result(MutableData data) {
      mData = data;
    }
  }

  public interface Handler {
    Result doTransaction(MutableData currentData);

    void onComplete(DatabaseError error, boolean committed, DataSnapshot currentData);
  }
}
