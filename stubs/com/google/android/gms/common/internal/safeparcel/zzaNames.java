// Stand-in for Play services' SafeParcel support: holds zza.zza, which zza cannot declare under its own name.
package com.google.android.gms.common.internal.safeparcel;

import android.os.Parcel;

public class zzaNames {
  public static class zza extends SafeParcelReader.ParseException {
    public zza(String message, Parcel p) {
      super(message, p);
    }
  }
}
