// Stand-in for Google Play services' common.api.GoogleApiClient: a client of the APIs added to its Builder.
package com.google.android.gms.common.api;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import com.google.android.gms.common.ConnectionResult;

/** Every API is served inside this process, so there is nothing to bind to and connecting never fails. */
public class GoogleApiClient {
  private boolean mConnected;

  public void connect() {
    mConnected = true;
  }

  public void disconnect() {
    mConnected = false;
  }

  public boolean isConnected() {
    return mConnected;
  }

  public interface OnConnectionFailedListener {
    void onConnectionFailed(ConnectionResult result);
  }

  public static final class Builder {
    private boolean mAutoManage;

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

    /** An auto-managed client is connected from the start, as it is once its activity starts. */
    public Builder enableAutoManage(FragmentActivity activity, OnConnectionFailedListener listener) {
      mAutoManage = true;
      return this;
    }

    public GoogleApiClient build() {
      GoogleApiClient client = new GoogleApiClient();
      if (mAutoManage) {
        client.connect();
      }
      return client;
    }
  }
}
