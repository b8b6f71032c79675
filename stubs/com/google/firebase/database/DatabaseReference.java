// Stand-in for Firebase's database.DatabaseReference: a path in the in-memory tree.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public final class DatabaseReference {
  private final FirebaseDatabase mDatabase;
  private final String mPath;

  DatabaseReference(FirebaseDatabase database, String path) {
    mDatabase = database;
    mPath = path;
  }

  public DatabaseReference child(String path) {
    return mDatabase.getReference(mPath + "/" + path);
  }

  /** Null at the root. */
  public DatabaseReference getParent() {
    int slash = mPath.lastIndexOf('/');
    return mPath.isEmpty() ? null : new DatabaseReference(mDatabase, slash < 0 ? "" : mPath.substring(0, slash));
  }

  /** Null at the root. */
  public String getKey() {
    return mPath.isEmpty() ? null : mPath.substring(mPath.lastIndexOf('/') + 1);
  }

  /** Everything is in memory already. */
  public void keepSynced(boolean keepSynced) {}

  public Task<Void> setValue(Object value) {
    mDatabase.write(Collections.singletonMap(mPath, value));
    return Tasks.forResult(null);
  }

  public Task<Void> removeValue() {
    return setValue(null);
  }

  /** Writes each child path (relative to this one) to its value in one change. */
  public Task<Void> updateChildren(Map<String, Object> update) {
    Map<String, Object> values = new HashMap<>();
    for (Map.Entry<String, Object> entry : update.entrySet()) {
      values.put(mPath + "/" + entry.getKey(), entry.getValue());
    }
    mDatabase.write(values);
    return Tasks.forResult(null);
  }

  public void addListenerForSingleValueEvent(ValueEventListener listener) {
    mDatabase.addListener(mPath, listener, true);
  }

  public ValueEventListener addValueEventListener(ValueEventListener listener) {
    mDatabase.addListener(mPath, listener, false);
    return listener;
  }

  public ChildEventListener addChildEventListener(ChildEventListener listener) {
    mDatabase.addListener(mPath, listener, false);
    return listener;
  }

  public void removeEventListener(ValueEventListener listener) {
    Objects.requireNonNull(listener, "listener must not be null");
    mDatabase.removeListener(mPath, listener);
  }

  public void removeEventListener(ChildEventListener listener) {
    Objects.requireNonNull(listener, "listener must not be null");
    mDatabase.removeListener(mPath, listener);
  }

  public OnDisconnect onDisconnect() {
    return new OnDisconnect(mDatabase, mPath);
  }

  /** Runs the handler against the current value and writes its result, with no other write in between. */
  public void runTransaction(Transaction.Handler handler) {
    DataSnapshot snapshot;
    synchronized (mDatabase) {
      // The handler runs once, on the calling thread and under the database lock, and onComplete
      // then always reports no error and committed as true; the real library may call
      // doTransaction several times, retrying when the server value differs.
      Transaction.Result result = handler.doTransaction(new MutableData(mDatabase.read(mPath)));
      mDatabase.write(Collections.singletonMap(mPath, result.mData.getValue()));
      snapshot = new DataSnapshot(this, mDatabase.read(mPath));
    }
    new Handler(Looper.getMainLooper()).post(() -> handler.onComplete(null, true, snapshot));
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof DatabaseReference && mPath.equals(((DatabaseReference) o).mPath);
  }

  @Override
  public int hashCode() {
    return mPath.hashCode();
  }

  @Override
  public String toString() {
    // Gives only the path, such as "/users/a", where the real reference's toString gives the full
    // database URL.
    return "/" + mPath;
  }
}
