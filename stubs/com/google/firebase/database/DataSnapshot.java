// Stand-in for Firebase's database.DataSnapshot: an unchanging copy of the value at a path.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class DataSnapshot {
  private final DatabaseReference mRef;
  private final Object mValue;

  DataSnapshot(DatabaseReference ref, Object value) {
    mRef = ref;
    mValue = value;
  }

  public DataSnapshot child(String path) {
    return new DataSnapshot(mRef.child(path), FirebaseDatabase.get(mValue, path));
  }

  public Iterable<DataSnapshot> getChildren() {
    List<DataSnapshot> children = new ArrayList<>();
    if (mValue instanceof Map) {
      for (Map.Entry<?, ?> entry : ((Map<?, ?>) mValue).entrySet()) {
        children.add(new DataSnapshot(mRef.child((String) entry.getKey()), entry.getValue()));
      }
    }
    return children;
  }

  public String getKey() {
    return mRef.getKey();
  }

  public DatabaseReference getRef() {
    return mRef;
  }

  /** Converts to String, Long, Integer, Double, Boolean or Map; a value of another kind throws, as in the real library. */
  @SuppressWarnings("unchecked")
  public <T> T getValue(Class<T> valueType) {
    if (mValue == null) {
      return null;
    }
    Object value = mValue;
    if (mValue instanceof Number && valueType == Long.class) {
      value = ((Number) mValue).longValue();
    } else if (mValue instanceof Number && valueType == Integer.class) {
      // A Long outside the int range is cut down by intValue() here, where the real library throws
      // a DatabaseException for a number out of the 32-bit integer range.
      value = ((Number) mValue).intValue();
    } else if (mValue instanceof Number && valueType == Double.class) {
      value = ((Number) mValue).doubleValue();
    } else if (mValue instanceof Map && valueType.isAssignableFrom(HashMap.class)) {
      value = copy(mValue);
    }
    if (!valueType.isInstance(value)) {
      throw new DatabaseException("Failed to convert value of type " + mValue.getClass().getName()
          + " to " + valueType.getSimpleName());
    }
    return (T) value;
  }

  private static Object copy(Object value) {
    if (!(value instanceof Map)) {
      return value;
    }
    Map<String, Object> copy = new HashMap<>();
    for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
      copy.put((String) entry.getKey(), copy(entry.getValue()));
    }
    return copy;
  }
}
