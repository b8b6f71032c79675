/*
 * Writes ParcelableListOptions to a Parcel and reads it back, using the same field layout as the
 * get options. Ids 1 to 5 carry the option values and id 1000 the version code, and the reader
 * matches each tagged value to its id until the recorded end.
 */
package com.google.android.gms.people.identity.internal;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.zza;
import com.google.android.gms.common.internal.safeparcel.zzb;

public class zzj
  implements Parcelable.Creator
{
  static void zza(ParcelableListOptions options, Parcel parcel, int flags)
  {
    // Every field write must stay between this opening call and the closing call that receives its
    // value.
    int start = zzb.zzei(parcel);
    zzb.zza(parcel, 1, options.aVB);
    zzb.zza(parcel, 2, options.aTE);
    zzb.zza(parcel, 3, options.gj, false);
    zzb.zza(parcel, 4, options.aVC);
    zzb.zza(parcel, 5, options.aTA, false);
    zzb.zzc(parcel, 1000, options.getVersionCode());
    zzb.zzaj(parcel, start);
  }
  
  @Override
  public Object createFromParcel(Parcel parcel)
  {
    return zzuo(parcel);
  }
  
  @Override
  public Object[] newArray(int size)
  {
    return zzads(size);
  }
  
  public ParcelableListOptions[] zzads(int size)
  {
    return new ParcelableListOptions[size];
  }
  
  public ParcelableListOptions zzuo(Parcel parcel)
  {
    int end = zza.zzeh(parcel);
    String stringValue = null;
    boolean firstFlag = false;
    boolean secondFlag = false;
    boolean thirdFlag = false;
    Bundle bundle = null;
    int versionCode = 0;
    // Values missing from the parcel stay false, null or 0. Ids this reader does not know are
    // passed to the default branch, so extra fields do not stop the read.
    while (parcel.dataPosition() < end)
    {
      int header = zza.zzeg(parcel);
      switch (zza.zzjm(header))
      {
      default: 
        zza.zzb(parcel, header);
        break;
      case 1: 
        firstFlag = zza.zzc(parcel, header);
        break;
      case 2: 
        secondFlag = zza.zzc(parcel, header);
        break;
      case 3: 
        stringValue = zza.zzq(parcel, header);
        break;
      case 4: 
        thirdFlag = zza.zzc(parcel, header);
        break;
      case 5: 
        bundle = zza.zzs(parcel, header);
        break;
      case 1000: 
        versionCode = zza.zzg(parcel, header);
      }
    }
    // A position beyond the recorded end ends the read with an exception.
    if (parcel.dataPosition() != end) {
      throw new zza.zza_2("Overread allowed size end=" + end, parcel);
    }
    // The argument order differs from the id order: version, then the flags from ids 1, 2 and 4,
    // then the string and the bundle.
    return new ParcelableListOptions(versionCode, firstFlag, secondFlag, thirdFlag, stringValue, bundle);
  }
}
