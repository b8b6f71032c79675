// Stand-in for Google Play services' common.api.GoogleApiClient: a client of the APIs added to its Builder.
package com.google.android.gms.common.api;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import com.google.android.gms.common.ConnectionResult;

/**
 * Every API is served inside this process, so there is no service to bind to: connecting cannot
 * fail and the connection failure listener is never called.
 */
public class GoogleApiClient {
  public void connect() {}

  public void disconnect() {}

  public interface OnConnectionFailedListener {
    void onConnectionFailed(ConnectionResult result);
  }

  public static final class Builder {
    public Builder(Context context) {}

    public Builder addApi(Api<?> api) {
      return this;
    }

    public <O> Builder addApi(Api<O> api, O options) {
      return this;
    }

    public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
      return this;
    }

    public Builder enableAutoManage(FragmentActivity activity, OnConnectionFailedListener listener) {
      return this;
    }

    public GoogleApiClient build() {
      return new GoogleApiClient();
    }
  }
}
