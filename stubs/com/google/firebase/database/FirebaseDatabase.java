// Stand-in for Firebase's database.FirebaseDatabase: one in-memory JSON tree per process, with listeners.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

/**
 * The tree is shared by everything in the process (app and stand-in backend). Nodes are never
 * changed in place: a write copies the maps along its path, so each listener can compare the old
 * and new value at its own path. Events are posted to the main looper, like the real library's.
 */
public final class FirebaseDatabase {
  private static final FirebaseDatabase sInstance = new FirebaseDatabase();
  private static final String CONNECTED = ".info/connected";

  private final List<Registration> mRegistrations = new ArrayList<>();
  private final List<String> mOnDisconnectRemovals = new ArrayList<>();
  private Object mRoot;

  private FirebaseDatabase() {
    mRoot = put(null, segments(CONNECTED), 0, true);
  }

  public static FirebaseDatabase getInstance() {
    return sInstance;
  }

  public DatabaseReference getReference(String path) {
    return new DatabaseReference(this, String.join("/", segments(path)));
  }

  /** Loses the connection: the server side runs the onDisconnect() operations and .info/connected turns false. */
  public synchronized void goOffline() {
    Map<String, Object> writes = new HashMap<>();
    for (String path : mOnDisconnectRemovals) {
      writes.put(path, null);
    }
    mOnDisconnectRemovals.clear();
    writes.put(CONNECTED, false);
    write(writes);
  }

  public synchronized void goOnline() {
    write(Collections.singletonMap(CONNECTED, true));
  }

  synchronized void onDisconnectRemove(String path) {
    mOnDisconnectRemovals.add(path);
  }

  synchronized Object read(String path) {
    return get(mRoot, path);
  }

  /** Writes every path to its (not yet normalized) value at once, then tells the listeners. */
  synchronized void write(Map<String, Object> values) {
    Object old = mRoot;
    // Paths where one lies inside another are applied here in the map's iteration order, where the
    // real updateChildren rejects such an update with a DatabaseException.
    for (Map.Entry<String, Object> entry : values.entrySet()) {
      mRoot = put(mRoot, segments(entry.getKey()), 0, normalize(entry.getValue()));
    }
    for (Registration registration : new ArrayList<>(mRegistrations)) {
      dispatch(registration, get(old, registration.mPath), get(mRoot, registration.mPath), false);
    }
  }

  synchronized void addListener(String path, Object listener, boolean once) {
    Registration registration = new Registration(path, listener);
    if (!once) {
      mRegistrations.add(registration);
    }
    dispatch(registration, null, read(path), true);
  }

  synchronized void removeListener(String path, Object listener) {
    for (Registration registration : new ArrayList<>(mRegistrations)) {
      if (registration.mListener == listener && registration.mPath.equals(path)) {
        registration.mActive = false;
        mRegistrations.remove(registration);
      }
    }
  }

  private void dispatch(Registration registration, Object oldValue, Object newValue, boolean initial) {
    DatabaseReference ref = new DatabaseReference(this, registration.mPath);
    if (registration.mListener instanceof ValueEventListener) {
      if (initial || !Objects.equals(oldValue, newValue)) {
        DataSnapshot snapshot = new DataSnapshot(ref, newValue);
        post(registration, () -> ((ValueEventListener) registration.mListener).onDataChange(snapshot));
      }
      return;
    }
    // Only onChildAdded, onChildChanged and onChildRemoved are ever sent here, never onChildMoved
    // or onCancelled; the real library calls onChildMoved when a child's place in the sort order
    // changes and onCancelled when reading is denied.
    ChildEventListener listener = (ChildEventListener) registration.mListener;
    Map<String, Object> oldChildren = children(oldValue);
    Map<String, Object> newChildren = children(newValue);
    for (Map.Entry<String, Object> entry : oldChildren.entrySet()) {
      if (!newChildren.containsKey(entry.getKey())) {
        DataSnapshot snapshot = new DataSnapshot(ref.child(entry.getKey()), entry.getValue());
        post(registration, () -> listener.onChildRemoved(snapshot));
      }
    }
    String previousKey = null;
    for (Map.Entry<String, Object> entry : newChildren.entrySet()) {
      Object before = oldChildren.get(entry.getKey());
      DataSnapshot snapshot = new DataSnapshot(ref.child(entry.getKey()), entry.getValue());
      String previous = previousKey;
      if (before == null) {
        post(registration, () -> listener.onChildAdded(snapshot, previous));
      } else if (!before.equals(entry.getValue())) {
        post(registration, () -> listener.onChildChanged(snapshot, previous));
      }
      previousKey = entry.getKey();
    }
  }

  private static void post(Registration registration, Runnable event) {
    new Handler(Looper.getMainLooper()).post(() -> {
      if (registration.mActive) {
        event.run();
      }
    });
  }

  @SuppressWarnings("unchecked")
  private static Map<String, Object> children(Object value) {
    return value instanceof Map ? (Map<String, Object>) value : Collections.emptyMap();
  }

  static String[] segments(String path) {
    List<String> segments = new ArrayList<>();
    for (String segment : path.split("/")) {
      if (!segment.isEmpty()) {
        segments.add(segment);
      }
    }
    return segments.toArray(new String[0]);
  }

  static Object get(Object node, String path) {
    for (String segment : segments(path)) {
      node = children(node).get(segment);
    }
    return node;
  }

  /** A copy of node with value at segments[i..]; null for an empty node. */
  static Object put(Object node, String[] segments, int i, Object value) {
    if (i == segments.length) {
      return value;
    }
    TreeMap<String, Object> copy = new TreeMap<>(children(node));
    Object child = put(copy.get(segments[i]), segments, i + 1, value);
    if (child == null) {
      copy.remove(segments[i]);
    } else {
      copy.put(segments[i], child);
    }
    return copy.isEmpty() ? null : copy;
  }

  /** Stored values: String, Boolean, Long, Double and maps of them; ServerValue.TIMESTAMP becomes now. */
  static Object normalize(Object value) {
    if (value == null || value instanceof String || value instanceof Boolean || value instanceof Double) {
      return value;
    }
    if (value instanceof Integer || value instanceof Long || value instanceof Short) {
      return ((Number) value).longValue();
    }
    if (value instanceof Float) {
      return ((Float) value).doubleValue();
    }
    if (ServerValue.TIMESTAMP.equals(value)) {
      return System.currentTimeMillis();
    }
    if (value instanceof Map) {
      Object node = null;
      for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
        node = put(node, segments(String.valueOf(entry.getKey())), 0, normalize(entry.getValue()));
      }
      return node;
    }
    // Lists and plain objects throw here, where the real library stores lists and maps an object's
    // bean properties to child nodes.
    throw new DatabaseException("Values of type " + value.getClass().getName() + " are not supported here");
  }

  private static final class Registration {
    final String mPath;
    final Object mListener;
    volatile boolean mActive = true;

    Registration(String path, Object listener) {
      mPath = path;
      mListener = listener;
    }
  }
}
