// Stand-in for the Play services availability check (called members only): looks the package up in the PackageManager.
package com.google.android.gms.common;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

public final class GooglePlayServicesUtil {
  private static final String PACKAGE = "com.google.android.gms";
  private static final int SUCCESS = 0;
  private static final int SERVICE_MISSING = 1;
  private static final int SERVICE_DISABLED = 3;

  private GooglePlayServicesUtil() {}

  /**
   * Play services also reports an outdated package (code 2, update required). This stub only
   * checks that the package exists and is enabled, so it never returns 2.
   */
  public static int isGooglePlayServicesAvailable(Context context) {
    try {
      ApplicationInfo info = context.getPackageManager().getApplicationInfo(PACKAGE, 0);
      return info.enabled ? SUCCESS : SERVICE_DISABLED;
    } catch (PackageManager.NameNotFoundException e) {
      return SERVICE_MISSING;
    }
  }

  public static Intent getGooglePlayServicesAvailabilityRecoveryIntent(int statusCode) {
    switch (statusCode) {
      case SERVICE_MISSING:
      case 2:
        return new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + PACKAGE));
      case SERVICE_DISABLED:
        return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + PACKAGE));
      default:
        return null;
    }
  }
}
