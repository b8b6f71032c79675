// Stand-in for Firebase's remoteconfig.FirebaseRemoteConfig: values from the app's defaults.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/** No config server exists here: a fetch finds nothing new, so the defaults stay in force. */
public final class FirebaseRemoteConfig {
  private static final FirebaseRemoteConfig sInstance = new FirebaseRemoteConfig();

  private final Map<String, String> mValues = new HashMap<>();

  private FirebaseRemoteConfig() {}

  public static FirebaseRemoteConfig getInstance() {
    return sInstance;
  }

  /** Values are kept as strings, as the real library does, and parsed by each getter. */
  public synchronized void setDefaults(Map<String, Object> defaults) {
    mValues.clear();
    for (Map.Entry<String, Object> entry : defaults.entrySet()) {
      Object value = entry.getValue();
      mValues.put(entry.getKey(), value instanceof byte[]
          ? new String((byte[]) value, StandardCharsets.UTF_8) : String.valueOf(value));
    }
  }

  public Task<Void> fetch(long cacheExpirationSeconds) {
    return Tasks.forResult(null);
  }

  /** False: no fetched values exist to activate. */
  public boolean activateFetched() {
    return false;
  }

  private synchronized String value(String key) {
    return mValues.get(key);
  }

  public boolean getBoolean(String key) {
    return Boolean.parseBoolean(value(key));
  }

  public byte[] getByteArray(String key) {
    String value = value(key);
    return value == null ? new byte[0] : value.getBytes(StandardCharsets.UTF_8);
  }

  public double getDouble(String key) {
    String value = value(key);
    return value == null ? 0 : Double.parseDouble(value);
  }

  public long getLong(String key) {
    String value = value(key);
    return value == null ? 0 : Long.parseLong(value);
  }

  public String getString(String key) {
    String value = value(key);
    return value == null ? "" : value;
  }
}
