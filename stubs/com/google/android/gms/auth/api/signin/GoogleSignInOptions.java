// Stand-in for Google Play services' auth.api.signin.GoogleSignInOptions: the scopes sign-in asks for.
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.common.api.Scope;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public final class GoogleSignInOptions {
  public static final GoogleSignInOptions DEFAULT_SIGN_IN =
      new GoogleSignInOptions(Collections.singleton(new Scope("profile")));

  private final Set<Scope> mScopes;

  private GoogleSignInOptions(Set<Scope> scopes) {
    mScopes = scopes;
  }

  public Scope[] getScopeArray() {
    return mScopes.toArray(new Scope[0]);
  }

  public static final class Builder {
    private final Set<Scope> mScopes;

    public Builder(GoogleSignInOptions options) {
      mScopes = new LinkedHashSet<>(options.mScopes);
    }

    /** The ID token is issued for any client id here; only the scope it needs is recorded. */
    public Builder requestIdToken(String serverClientId) {
      mScopes.add(new Scope("openid"));
      return this;
    }

    public Builder requestEmail() {
      mScopes.add(new Scope("email"));
      return this;
    }

    public GoogleSignInOptions build() {
      return new GoogleSignInOptions(new LinkedHashSet<>(mScopes));
    }
  }
}
