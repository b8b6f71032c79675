// Stand-in for Firebase's database.MutableData: the value a transaction edits.
package com.google.firebase.database;

public final class MutableData {
  private final Object[] mRoot;
  private final String mPath;

  MutableData(Object value) {
    this(new Object[] {value}, "");
  }

  private MutableData(Object[] root, String path) {
    mRoot = root;
    mPath = path;
  }

  public MutableData child(String path) {
    return new MutableData(mRoot, mPath + "/" + path);
  }

  public void setValue(Object value) {
    mRoot[0] = FirebaseDatabase.put(mRoot[0], FirebaseDatabase.segments(mPath), 0, FirebaseDatabase.normalize(value));
  }

  public Object getValue() {
    return FirebaseDatabase.get(mRoot[0], mPath);
  }
}
