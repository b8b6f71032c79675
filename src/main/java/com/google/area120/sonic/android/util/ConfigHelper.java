package com.google.area120.sonic.android.util;

import com.google.common.util.concurrent.ListeningExecutorService;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Singleton for easy access to values from Remote Config.
 */
public final class ConfigHelper {
  /**
   * Each key is looked up by this exact string both in Remote Config and in DEFAULTS, so renaming
   * one splits the remote value from its default.
   */
  private static final String TAG = "ConfigHelper";

  public static final String GROUP_MESSAGE_EXPIRATION_MS = "group_message_expiration_ms";
  public static final String VIBRATE_WHEN_STREAMING = "vibrate_when_streaming";
  public static final String TRANSCRIPTION_PATH = "transcription_path";
  public static final String FINAL_TRANSCRIPTION_PATH = "final_transcription_path";
  public static final String EMOJI_STREAM_PATH = "emoji_stream_path";
  public static final String COMPRESS_OUTGOING = "compress_outgoing";
  public static final String COMPRESSION_BIT_RATE = "compression_bit_rate";
  public static final String SAVE_ALL_CAPTURES = "save_all_captures";
  public static final String KEEP_CONVERSATION_SCREEN_AWAKE = "keep_conversation_screen_awake";

  /**
   * The boxed type of each default comes from its literal. Booleans are Boolean, 14250L is Long,
   * toMillis gives a Long and paths are String. Before initialization the getters cast to their
   * wrapper type, so the getter used must match.
   */
  private static final Map<String, Object> DEFAULTS = new HashMap<>();
  /**
   * This is assigned on the executor thread and read from whatever thread calls a getter. It stays
   * null until the executor runs the task.
   */
  private static volatile FirebaseRemoteConfig sFirebaseRemoteConfig;
  // 30 minutes in seconds
  private static final long CACHE_EXPIRATION_SECONDS = TimeUnit.MINUTES.toSeconds(30);

  static {
    DEFAULTS.put(VIBRATE_WHEN_STREAMING, true);
    DEFAULTS.put(COMPRESS_OUTGOING, false);
    DEFAULTS.put(COMPRESSION_BIT_RATE, 14250L);
    DEFAULTS.put(SAVE_ALL_CAPTURES, false);
    // 24 hours = 86,400,000 ms.
    DEFAULTS.put(GROUP_MESSAGE_EXPIRATION_MS, TimeUnit.HOURS.toMillis(24));
    DEFAULTS.put(EMOJI_STREAM_PATH, "emojiStream");
    DEFAULTS.put(TRANSCRIPTION_PATH, "emojiStream3");
    DEFAULTS.put(FINAL_TRANSCRIPTION_PATH, "transcription");
    DEFAULTS.put(KEEP_CONVERSATION_SCREEN_AWAKE, false);
  }

  private ConfigHelper() {}

  /**
   * All work runs on the executor, and this method returns before the instance exists.
   */
  public static void initializeRemoteConfig(ListeningExecutorService executor) {
    executor.execute(() -> {
      // Assigning after setDefaults makes isInitialized() true only once defaults are set, but
      // before any fetch completes.
      FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
      remoteConfig.setDefaults(DEFAULTS);
      sFirebaseRemoteConfig = remoteConfig;
      // Cached values younger than 1800 seconds (30 minutes) are reused instead of being fetched
      // again.
      sFirebaseRemoteConfig.fetch(CACHE_EXPIRATION_SECONDS)
          .addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
              // Fetched values only take effect once activated. Until then the getters return the
              // defaults or previously activated values.
              sFirebaseRemoteConfig.activateFetched();
            } else {
              // There was a problem fetching the remote config.  In this case,
              // we'll fall back to using the in-app defaults, which we already
              // configured the remote config to use in the call to setDefaults.
              Logger.w(TAG, "Failed to load Remote Config values!");
            }
          });
    });
  }

  private static boolean isInitialized() {
    return sFirebaseRemoteConfig != null;
  }

  /**
   * Returns the value as a boolean. Returns the default value if initialization
   * was not done or did not complete successfully.
   */
  public static Boolean getBoolean(String key) {
    // Before initialization, a key absent from DEFAULTS gives null, and a default of a different
    // boxed type throws ClassCastException.
    return isInitialized() ? sFirebaseRemoteConfig.getBoolean(key) :
        (Boolean) DEFAULTS.get(key);
  }

  /**
   * Returns the value as bytes array. Returns the default value if
   * initialization was not done or did not complete successfully.
   */
  public static byte[] getByteArray(String key) {
    return isInitialized() ? sFirebaseRemoteConfig.getByteArray(key) : (byte[]) DEFAULTS.get(key);
  }

  /**
   * Returns the value as double. Returns the default value if initialization
   * was not done or did not complete successfully.
   */
  public static Double getDouble(String key) {
    return isInitialized() ? sFirebaseRemoteConfig.getDouble(key) :
        (Double) DEFAULTS.get(key);
  }

  /**
   * Returns the value as long. Returns the default value if initialization
   * was not done or did not complete successfully.
   */
  public static Long getLong(String key) {
    return isInitialized() ? sFirebaseRemoteConfig.getLong(key) :
        (Long) DEFAULTS.get(key);
  }

  /**
   * Returns the value as String. Returns the default value if initialization
   * was not done or did not complete successfully.
   */
  public static String getString(String key) {
    return isInitialized() ? sFirebaseRemoteConfig.getString(key) :
        (String) DEFAULTS.get(key);
  }
}
