/*
 * Holds get options for a parcel round trip: the constructor stores the version code, three flags,
 * a string and an extras bundle as given, with no checks. The fields are final and
 * package-visible, which lets zzi, in this package, read them directly.
 */
package com.google.android.gms.people.identity.internal;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

// Get options parcelled by zzi: three flags, a string and a bundle of extras.
public class ParcelableGetOptions extends AbstractSafeParcelable {
  public static final Parcelable.Creator<ParcelableGetOptions> CREATOR = new zzi();
  final int mVersionCode;
  final boolean aVB, aTE, aVC;
  final String gj;
  final Bundle aTA;

  public ParcelableGetOptions(int versionCode, boolean aVB, boolean aTE, boolean aVC, String gj, Bundle aTA) {
    this.mVersionCode = versionCode; this.aVB = aVB; this.aTE = aTE; this.aVC = aVC; this.gj = gj; this.aTA = aTA;
  }

  public int getVersionCode() {
    return mVersionCode;
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    // The field layout lives in zzi.zza, so any change to these fields must be matched there and
    // in CREATOR.
    zzi.zza(this, out, flags);
  }
}
