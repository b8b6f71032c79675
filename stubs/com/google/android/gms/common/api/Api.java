// Stand-in for Google Play services' common.api.Api: names an API a GoogleApiClient can use.
package com.google.android.gms.common.api;

public final class Api<O> {
  private final String mName;

  public Api(String name) {
    mName = name;
  }

  @Override
  public String toString() {
    return mName;
  }
}
