// Stand-in for the Play services internal Objects helper (called members only).
package com.google.android.gms.common.internal;

import java.util.Arrays;

public final class Objects {
  private Objects() {}

  public static boolean equal(Object a, Object b) {
    return a == b || (a != null && a.equals(b));
  }

  public static int hashCode(Object... objects) {
    return Arrays.hashCode(objects);
  }
}
