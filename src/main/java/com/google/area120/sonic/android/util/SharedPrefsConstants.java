package com.google.area120.sonic.android.util;

/**
 * Constants for SharedPreferences to be used across the codebase
 */
public final class SharedPrefsConstants {

  /**
   * The PREF_ strings are keys into stored preferences. Changing one leaves values saved under the
   * old key unread.
   */
  private SharedPrefsConstants() {
  }

  /**
   * Unique id of the current logged in user.
   */
  public static final String PREF_CURRENT_USER_ID = "sonic_user_id";

  /**
   * Username of the current logged in user.
   */
  public static final String PREF_CURRENT_USERNAME = "sonic_username";

  /**
   * Display name of the current user.
   */
  public static final String PREF_CURRENT_DISPLAY_NAME = "sonic_display_name";

  /**
   * Profile photo of the current user.
   */
  public static final String PREF_CURRENT_PHOTO_URI = "sonic_photo_uri";

  /**
   * Username of the user who sent an invite to the current user.
   */
  public static final String PREF_INVITE_FROM_USERNAME = "sonic_invite_from_username";

  /**
   * Unique device id of the current device.
   */
  public static final String PREF_DEVICE_ID = "sonic_device_id";

  /**
   * Sonic backend host.
   */
  public static final String PREF_SONIC_BACKEND_HOST = "sonic_backend_host";

  /**
   * The PROD_ and STAGING_ host, port and prefix constants pair up per environment. The staging
   * host is an IP literal, not a name.
   */
  public static final String PROD_SONIC_BACKEND_HOST = "backend.example";

  public static final String STAGING_SONIC_BACKEND_HOST = "203.0.113.10";

  /**
   * Sonic backend port.
   */
  public static final String PREF_SONIC_BACKEND_PORT = "sonic_backend_port";

  /**
   * Both environments use port 8082, so among these constants only the host and Firebase prefix
   * tell them apart.
   */
  public static final int PROD_SONIC_BACKEND_PORT = 8082;

  public static final int STAGING_SONIC_BACKEND_PORT = 8082;

  /**
   * Sonic backend certificate.
   */
  public static final String PREF_SONIC_BACKEND_CERT = "sonic_backend_cert";

  /**
   * Sonic backend certificate from the raw resources.
   */
  public static final String PREF_SONIC_BACKEND_CERT_RES_ID = "sonic_backend_cert_res_id";

  /**
   * Common prefix in Firebase used to distinguish between different versions of data under the
   * same database.
   * For example, prefix={production|staging}.
   */
  public static final String PREF_FIREBASE_PREFIX = "sonic_firebase_prefix";

  /**
   * These are the values for PREF_FIREBASE_PREFIX. Per its comment, they separate data versions
   * within one database.
   */
  public static final String PROD_FIREBASE_PREFIX = "production";

  public static final String STAGING_FIREBASE_PREFIX = "staging";

  /**
   * {@code String} Setting for auto play media setting.
   */
  public static final String PREF_AUTO_PLAY = "sonic_auto_play";


  /**
   * Email address of the currently logged in user.
   */
  public static final String PREF_CURRENT_EMAIL = "sonic_email";
}
