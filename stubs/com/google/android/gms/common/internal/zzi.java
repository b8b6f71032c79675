// Stand-in for the Play services internal helper giving the texts of the "fix Play services" fallback view.
package com.google.android.gms.common.internal;

import android.content.Context;

public final class zzi {
  private zzi() {}

  /** Message for a GooglePlayServicesUtil status code. */
  public static String zzh(Context context, int statusCode) {
    switch (statusCode) {
      case 1:
        return "This app needs Play services, which is not installed on your device.";
      case 2:
        return "This app needs a newer version of Play services.";
      case 3:
        return "This app needs Play services, which is disabled on your device.";
      default:
        return "This app cannot run without Play services (error " + statusCode + ").";
    }
  }

  /** Text of the recovery button, or null when there is nothing to fix. */
  public static String zzj(Context context, int statusCode) {
    switch (statusCode) {
      case 1:
        return "Install";
      case 2:
        return "Update";
      case 3:
        return "Enable";
      default:
        return null;
    }
  }
}
