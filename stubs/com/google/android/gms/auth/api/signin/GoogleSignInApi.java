// Stand-in for Google Play services' auth.api.signin.GoogleSignInApi: starts and reads Google sign-in.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.PendingResults;
import com.google.android.gms.common.api.Status;

public final class GoogleSignInApi {
  /** The action of the sign-in intent; the host answers it with GoogleSignInAccount.toResultIntent. */
  public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";
  private static final Status SIGN_IN_CANCELLED = new Status(12501);

  public Intent getSignInIntent(GoogleApiClient client) {
    return new Intent(ACTION_SIGN_IN);
  }

  /** No account in the intent (cancelled, or no intent at all) is a failed result. */
  public GoogleSignInResult getSignInResultFromIntent(Intent data) {
    GoogleSignInAccount account = GoogleSignInAccount.fromResultIntent(data);
    return new GoogleSignInResult(account == null ? SIGN_IN_CANCELLED : Status.RESULT_SUCCESS, account);
  }

  /** No account is remembered between sign-ins here, so there is nothing to forget. */
  public PendingResult<Status> signOut(GoogleApiClient client) {
    return PendingResults.immediatePendingResult(Status.RESULT_SUCCESS);
  }

  public PendingResult<Status> revokeAccess(GoogleApiClient client) {
    return PendingResults.immediatePendingResult(Status.RESULT_SUCCESS);
  }
}
