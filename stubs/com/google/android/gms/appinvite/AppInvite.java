// Stand-in for Google Play services' appinvite.AppInvite: the invitations API.
package com.google.android.gms.appinvite;

import com.google.android.gms.common.api.Api;

public final class AppInvite {
  public static final Api<Void> API = new Api<>("AppInvite.API");
  public static final AppInviteApi AppInviteApi = new AppInviteApi();

  private AppInvite() {}
}
