// Stand-in for Google Play services' auth.api.signin.GoogleSignInResult: the outcome of a sign-in.
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

public final class GoogleSignInResult implements Result {
  private final Status mStatus;
  private final GoogleSignInAccount mSignInAccount;

  GoogleSignInResult(Status status, GoogleSignInAccount signInAccount) {
    mStatus = status;
    mSignInAccount = signInAccount;
  }

  @Override
  public Status getStatus() {
    return mStatus;
  }

  public boolean isSuccess() {
    return mStatus.isSuccess();
  }

  public GoogleSignInAccount getSignInAccount() {
    return mSignInAccount;
  }
}
