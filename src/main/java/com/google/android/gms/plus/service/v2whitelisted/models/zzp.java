/*
 * Moves Person.ClientData through a Parcel as numbered entries: the version int at id 1, strings
 * at ids 2, 4 and 5, and a Mergedpeoplemetadata at id 3. zza writes an entry for each id found in
 * aVE, and zzxr reads entries until the bound from zza.zzeh, storing each value and recording its
 * id. The recorded set travels to the constructor with the values, so fields absent from the
 * parcel stay null or 0.
 */
package com.google.android.gms.plus.service.v2whitelisted.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.zza;
import com.google.android.gms.common.internal.safeparcel.zzb;

import java.util.HashSet;
import java.util.Set;

public class zzp
  implements Parcelable.Creator
{
  // Writes only the fields whose ids are in the indicator set.
  static void zza(Person.ClientData data, Parcel parcel, int flags)
  {
    int start = zzb.zzei(parcel);
    Set<Integer> fields = data.aVE;
    if (fields.contains(1)) {
      zzb.zzc(parcel, 1, data.mVersionCode);
    }
    if (fields.contains(2)) {
      zzb.zza(parcel, 2, data.zzbax, true);
    }
    if (fields.contains(3)) {
      // Metadata at id 3 is the only entry given the caller's flags.
      zzb.zza(parcel, 3, data.bgo, flags, true);
    }
    if (fields.contains(4)) {
      zzb.zza(parcel, 4, data.mX, true);
    }
    if (fields.contains(5)) {
      zzb.zza(parcel, 5, data.mValue, true);
    }
    zzb.zzaj(parcel, start);
  }
  
  @Override
  public Object createFromParcel(Parcel parcel)
  {
    return zzxr(parcel);
  }
  
  // Reads the fields present in the parcel and records their ids in the indicator set.
  public Person.ClientData zzxr(Parcel parcel)
  {
    // The loop below stops once the position is no longer below end.
    int end = zza.zzeh(parcel);
    Set<Integer> indicators = new HashSet<>();
    Mergedpeoplemetadata metadata = null;
    String value = null;
    String field4 = null;
    String field2 = null;
    int versionCode = 0;
    while (parcel.dataPosition() < end)
    {
      int header = zza.zzeg(parcel);
      switch (zza.zzjm(header))
      {
      // Ids with no case go to zza.zzb and are not recorded in indicators.
      default: 
        zza.zzb(parcel, header);
        break;
      case 1: 
        // The version read here is 0 when id 1 is absent, and its id is then missing from
        // indicators.
        versionCode = zza.zzg(parcel, header);
        indicators.add(1);
        break;
      case 2: 
        field2 = zza.zzq(parcel, header);
        indicators.add(2);
        break;
      case 3: 
        metadata = zza.zza(parcel, header, Mergedpeoplemetadata.CREATOR);
        indicators.add(3);
        break;
      case 4: 
        field4 = zza.zzq(parcel, header);
        indicators.add(4);
        break;
      case 5: 
        value = zza.zzq(parcel, header);
        indicators.add(5);
      }
    }
    // Signals an entry that read past end by throwing zza.zza with the bound.
    if (parcel.dataPosition() != end) {
      throw new zza.zza("Overread allowed size end=" + end, parcel);
    }
    // Arguments follow id order 2, 3, 4, 5; a parcel with ids 1 and 5 returns indicators {1, 5},
    // field2 and field4 null and metadata null.
    return new Person.ClientData(indicators, versionCode, field2, metadata, field4, value);
  }
  
  @Override
  public Object[] newArray(int size)
  {
    return zzahm(size);
  }
  
  /**
   * Slots start null; a negative size throws NegativeArraySizeException.
   */
  public Person.ClientData[] zzahm(int size)
  {
    return new Person.ClientData[size];
  }
}
