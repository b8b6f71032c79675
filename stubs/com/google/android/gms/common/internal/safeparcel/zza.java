// Stand-in for Play services' SafeParcel support: the obfuscated reader, delegating to SafeParcelReader.
package com.google.android.gms.common.internal.safeparcel;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import java.util.ArrayList;

public class zza extends zzaNames {
  public static class zza_2 extends SafeParcelReader.ParseException {
    public zza_2(String message, Parcel p) {
      super(message, p);
    }
  }

  public static int zzeh(Parcel p) {
    return SafeParcelReader.validateObjectHeader(p);
  }

  public static int zzeg(Parcel p) {
    return SafeParcelReader.readHeader(p);
  }

  public static int zzjm(int header) {
    return SafeParcelReader.getFieldId(header);
  }

  public static void zzb(Parcel p, int header) {
    SafeParcelReader.skipUnknownField(p, header);
  }

  public static int zzg(Parcel p, int header) {
    return SafeParcelReader.readInt(p, header);
  }

  public static long zzi(Parcel p, int header) {
    return SafeParcelReader.readLong(p, header);
  }

  public static boolean zzc(Parcel p, int header) {
    return SafeParcelReader.readBoolean(p, header);
  }

  public static String zzq(Parcel p, int header) {
    return SafeParcelReader.createString(p, header);
  }

  public static Bundle zzs(Parcel p, int header) {
    return SafeParcelReader.createBundle(p, header);
  }

  public static ArrayList<String> zzae(Parcel p, int header) {
    return SafeParcelReader.createStringList(p, header);
  }

  public static <T extends Parcelable> T zza(Parcel p, int header, Parcelable.Creator<T> creator) {
    return SafeParcelReader.createParcelable(p, header, creator);
  }

  public static <T> ArrayList<T> zzc(Parcel p, int header, Parcelable.Creator<T> creator) {
    return SafeParcelReader.createTypedList(p, header, creator);
  }
}
