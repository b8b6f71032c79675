/*
 * Wraps android.util.Log with printf-style formatting, reporting errors to Firebase Crash as
 * exceptions and adding warnings to its log, while info, debug and verbose output appears only
 * when the static debuggable flag is set. The Pii variants pass their message through addPiiTag
 * first: with PII logging on they log it behind a tag, otherwise they log the backup message, or
 * nothing if that is null. Both flags start false, so until their setters run, only errors and
 * warnings are logged and all PII content is withheld.
 */
package com.google.area120.sonic.android.util;

import android.support.annotation.Nullable;
import android.util.Log;

import com.google.firebase.crash.FirebaseCrash;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Wrapper class for Android logging utility.
 * Warnings and errors are also reported to Firebase Crash.
 */
public class Logger {

  private static final String TAG = "Logger";
  private static final String PII_TAG = "USER_PII";

  private static boolean sDebuggable = false;

  // Whether to allow logging of PII (personally identifiable information)
  private static boolean sLogPii = false;

  /**
   * Besides the message tag, this flag also gates fileOpenPii and fileWritePii.
   */
  public static void setLogPii(boolean setting) {
    sLogPii = setting;
  }

  public static void setDebuggable(boolean debuggable) {
    sDebuggable = debuggable;
  }

  public static boolean isDebuggable() {
    return sDebuggable;
  }

  public static void e(String tag, String msg, Object... args) {
    String formattedMessage = getFormattedMsg(msg, args);
    Log.e(tag, formattedMessage);
    // The reported exception is created here from the message alone, so its stack trace starts in
    // this method rather than in the caller.
    FirebaseCrash.report(new Exception(formattedMessage));
  }

  public static void e(String tag, String msg, Throwable t, Object... args) {
    String formattedMessage = getFormattedMsg(msg, args);
    Log.e(tag, formattedMessage, t);
    // Only the formatted message reaches Firebase; t goes to logcat alone.
    FirebaseCrash.report(new Exception(formattedMessage));
  }

  public static void w(String tag, String msg, Object... args) {
    String formattedMessage = getFormattedMsg(msg, args);
    Log.w(tag, formattedMessage);
    FirebaseCrash.log(formattedMessage);
  }

  public static void w(String tag, String msg, Throwable t, Object... args) {
    String formattedMessage = getFormattedMsg(msg, args);
    Log.w(tag, formattedMessage, t);
    FirebaseCrash.log(formattedMessage);
  }

  public static void i(String tag, String msg, Object... args) {
    if (sDebuggable) {
      Log.i(tag, getFormattedMsg(msg, args));
    }
  }

  public static void i(String tag, String msg, Throwable t, Object... args) {
    if (sDebuggable) {
      Log.i(tag, getFormattedMsg(msg, args), t);
    }
  }

  public static void d(String tag, String msg, Object... args) {
    if (sDebuggable) {
      Log.d(tag, getFormattedMsg(msg, args));
    }
  }

  /**
   * Unlike the other Throwable overloads, this one accepts a null t and then uses the plain Log.d
   * call.
   */
  public static void d(String tag, String msg, @Nullable Throwable t, Object... args) {
    if (sDebuggable) {
      if (t != null) {
        Log.d(tag, getFormattedMsg(msg, args), t);
      } else {
        Log.d(tag, getFormattedMsg(msg, args));
      }
    }
  }

  public static void v(String tag, String msg, Object... args) {
    if (sDebuggable) {
      Log.v(tag, getFormattedMsg(msg, args));
    }
  }

  public static void v(String tag, String msg, Throwable t, Object... args) {
    if (sDebuggable) {
      Log.v(tag, getFormattedMsg(msg, args), t);
    }
  }


  public static void ePii(String tag, @Nullable String backupMessage, String msg,
                          Object... args) {
    // args are applied to whichever message is chosen, so with PII logging off the backup message
    // is formatted with the same args, which String.format ignores if it has no specifiers.
    String message = addPiiTag(msg, backupMessage);
    if (message != null) {
      e(tag, message, args);
    }
  }

  public static void ePii(String tag, @Nullable String backupMessage, String msg,
                          Throwable t, Object... args) {
    String message = addPiiTag(msg, backupMessage);
    if (message != null) {
      e(tag, message, t, args);
    }
  }

  public static void wPii(String tag, @Nullable String backupMessage, String msg,
                          Object... args) {
    String message = addPiiTag(msg, backupMessage);
    if (message != null) {
      w(tag, message, args);
    }
  }

  public static void wPii(String tag, @Nullable String backupMessage, String msg,
                          Throwable t, Object... args) {
    String message = addPiiTag(msg, backupMessage);
    if (message != null) {
      w(tag, message, t, args);
    }
  }

  public static void iPii(String tag, @Nullable String backupMessage, String msg,
                          Object... args) {
    // e() and w() log at any time, but these levels check the flag first so the tagged string is
    // not built when i() would drop it anyway.
    if (sDebuggable) {
      String message = addPiiTag(msg, backupMessage);
      if (message != null) {
        i(tag, message, args);
      }
    }
  }

  public static void iPii(String tag, @Nullable String backupMessage, String msg,
                          Throwable t, Object... args) {
    if (sDebuggable) {
      String message = addPiiTag(msg, backupMessage);
      if (message != null) {
        i(tag, message, t, args);
      }
    }
  }

  public static void dPii(String tag, @Nullable String backupMessage, String msg,
                          Object... args) {
    if (sDebuggable) {
      String message = addPiiTag(msg, backupMessage);
      if (message != null) {
        d(tag, message, args);
      }
    }
  }

  public static void dPii(String tag, @Nullable String backupMessage, String msg,
                          Throwable t, Object... args) {
    if (sDebuggable) {
      String message = addPiiTag(msg, backupMessage);
      if (message != null) {
        d(tag, message, t, args);
      }
    }
  }

  public static void vPii(String tag, @Nullable String backupMessage, String msg,
                          Object... args) {
    if (sDebuggable) {
      String message = addPiiTag(msg, backupMessage);
      if (message != null) {
        v(tag, message, args);
      }
    }
  }

  public static void vPii(String tag, @Nullable String backupMessage, String msg,
                          Throwable t, Object... args) {
    if (sDebuggable) {
      String message = addPiiTag(msg, backupMessage);
      if (message != null) {
        v(tag, message, t, args);
      }
    }
  }

  /**
   * Returns null when PII logging is off, so callers must handle a null File.
   */
  public static File fileOpenPii(String filename) {
    return sLogPii ? new File(filename) : null;
  }

  public static void fileWritePii(FileOutputStream fileOutputStream, byte[] bytes,
                                  int startPosition, int numBytes) throws IOException {
    // Writes nothing when PII logging is off; the stream stays open either way and belongs to the
    // caller.
    if (sLogPii) {
      fileOutputStream.write(bytes, startPosition, numBytes);
    }
  }

  @Nullable
  private static String addPiiTag(String msg, String backupMessage) {
    // PII_TAG is followed by one space, so msg "id=42" becomes "USER_PII id=42"; with PII logging
    // off the backup message is returned unchanged, possibly null.
    return sLogPii ? PII_TAG + " " + msg : backupMessage;
  }

  private static String getFormattedMsg(String msg, Object... args) {
    // Without args the message is returned untouched, so a percent sign in it is not read as a
    // format specifier; with args, a mismatched format makes String.format throw.
    if (args != null && args.length != 0) {
      return String.format(msg, args);
    }

    return msg;
  }

  /**
   * Levels order as VERBOSE < DEBUG < INFO < WARN < ERROR < ASSERT and the test is strictly
   * greater, so outside debug mode INFO is dropped as well and only WARN and above are printed.
   */
  public static void println(String tag, int logLevel, String msg) {
    // Do not allow logging of levels below "Info" level unless in debug mode.
    // (i.e. when level is Verbose or Debug)
    if (sDebuggable || logLevel > Log.INFO) {
      Log.println(logLevel, tag, msg);
    }
  }

  /**
   * Creates a String representation of all of the elements on this thread's current run time stack.
   */
  public static String getStackTrace() {
    // Element 0 is this method, so the string starts at element 1, the caller, and each deeper
    // frame follows on its own line after "at:".
    StackTraceElement[] stackTraceElements = (new Exception()).getStackTrace();
    // 25 characters per frame is only the starting capacity; the builder grows if frames are
    // longer.
    StringBuilder sb = new StringBuilder(25 * stackTraceElements.length)
        .append(stackTraceElements[1]);
    for (int i = 2; i < stackTraceElements.length; i++) {
      sb.append("\n    at: ").append(stackTraceElements[i]);
    }
    return sb.toString();
  }
}
