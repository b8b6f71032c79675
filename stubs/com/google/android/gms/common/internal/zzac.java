// Stand-in for the Play services internal precondition helper (called members only).
package com.google.android.gms.common.internal;

public final class zzac {
  private zzac() {}

  public static <T> T zzae(T reference) {
    if (reference == null) {
      throw new NullPointerException("null reference");
    }
    return reference;
  }

  public static void zza(boolean expression, Object message) {
    if (!expression) {
      throw new IllegalStateException(String.valueOf(message));
    }
  }
}
