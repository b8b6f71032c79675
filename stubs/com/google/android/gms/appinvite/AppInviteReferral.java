// Stand-in for Google Play services' appinvite.AppInviteReferral: an invitation's deep link is the intent's data URI.
package com.google.android.gms.appinvite;

import android.content.Intent;

public final class AppInviteReferral {
  private AppInviteReferral() {}

  public static boolean hasReferral(Intent intent) {
    return intent != null && intent.getData() != null;
  }

  public static String getDeepLink(Intent intent) {
    return hasReferral(intent) ? intent.getDataString() : null;
  }
}
