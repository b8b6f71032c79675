// Stand-in for Play services' people logging helper.
package com.google.android.gms.people.internal;

import android.util.Log;

public class zzp {
  public static void zzc(String tag, String msg, Throwable t) {
    Log.w(tag, msg, t);
  }
}
