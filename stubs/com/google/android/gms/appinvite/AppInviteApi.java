// Stand-in for Google Play services' appinvite.AppInviteApi: finds the invitation an activity was opened with.
package com.google.android.gms.appinvite;

import android.app.Activity;
import android.content.Intent;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.PendingResults;
import com.google.android.gms.common.api.Status;

public final class AppInviteApi {
  private static final Status NO_INVITATION = new Status(13);

  /** Succeeds when the activity's intent carries a deep link (see AppInviteReferral). */
  public PendingResult<AppInviteInvitationResult> getInvitation(
      GoogleApiClient client, Activity activity, boolean autoLaunchDeepLink) {
    Intent intent = activity.getIntent();
    boolean found = AppInviteReferral.hasReferral(intent);
    return PendingResults.immediatePendingResult(
        new AppInviteInvitationResult(found ? Status.RESULT_SUCCESS : NO_INVITATION, found ? intent : null));
  }
}
