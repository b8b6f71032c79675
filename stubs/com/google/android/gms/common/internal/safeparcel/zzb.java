// Stand-in for Play services' SafeParcel support: the obfuscated writer, delegating to SafeParcelWriter.
package com.google.android.gms.common.internal.safeparcel;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

public class zzb {
  public static int zzei(Parcel p) {
    return SafeParcelWriter.beginObjectHeader(p);
  }

  public static void zzaj(Parcel p, int start) {
    SafeParcelWriter.finishObjectHeader(p, start);
  }

  public static void zzc(Parcel p, int id, int value) {
    SafeParcelWriter.writeInt(p, id, value);
  }

  public static void zza(Parcel p, int id, boolean value) {
    SafeParcelWriter.writeBoolean(p, id, value);
  }

  public static void zza(Parcel p, int id, long value) {
    SafeParcelWriter.writeLong(p, id, value);
  }

  public static void zza(Parcel p, int id, String value, boolean writeNull) {
    SafeParcelWriter.writeString(p, id, value, writeNull);
  }

  public static void zza(Parcel p, int id, Bundle value, boolean writeNull) {
    SafeParcelWriter.writeBundle(p, id, value, writeNull);
  }

  public static void zza(Parcel p, int id, Parcelable value, int flags, boolean writeNull) {
    SafeParcelWriter.writeParcelable(p, id, value, flags, writeNull);
  }

  public static void zzb(Parcel p, int id, List<String> value, boolean writeNull) {
    SafeParcelWriter.writeStringList(p, id, value, writeNull);
  }

  public static <T extends Parcelable> void zzc(Parcel p, int id, List<T> value, boolean writeNull) {
    SafeParcelWriter.writeTypedList(p, id, value, writeNull);
  }
}
