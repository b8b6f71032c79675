// Stand-in for Firebase's database.OnDisconnect: writes done when the connection is lost (FirebaseDatabase.goOffline).
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class OnDisconnect {
  private final FirebaseDatabase mDatabase;
  private final String mPath;

  OnDisconnect(FirebaseDatabase database, String path) {
    mDatabase = database;
    mPath = path;
  }

  public Task<Void> removeValue() {
    mDatabase.onDisconnectRemove(mPath);
    return Tasks.forResult(null);
  }
}
