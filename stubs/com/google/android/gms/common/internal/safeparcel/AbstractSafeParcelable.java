// Stand-in for Play services' SafeParcel support: base class of SafeParcel models.
package com.google.android.gms.common.internal.safeparcel;

public abstract class AbstractSafeParcelable implements SafeParcelable {
  @Override
  public int describeContents() {
    return 0;
  }
}
