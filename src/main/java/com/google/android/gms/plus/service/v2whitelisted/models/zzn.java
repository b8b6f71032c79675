/*
 * Moves Person.BraggingRights through a Parcel by numbered entries: id 1 the version int, id 2 a
 * Mergedpeoplemetadata and id 3 a string. zza writes only the ids present in aVE, while zzxp reads
 * entries until the bound from zza.zzeh and records each id it handles. The recorded set goes to
 * the constructor with the values, and absent ids leave null or 0.
 */
package com.google.android.gms.plus.service.v2whitelisted.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.zza;
import com.google.android.gms.common.internal.safeparcel.zzb;

import java.util.HashSet;
import java.util.Set;

public class zzn
  implements Parcelable.Creator
{
  // Writes only the fields whose ids are in the indicator set.
  static void zza(Person.BraggingRights rights, Parcel parcel, int flags)
  {
    int start = zzb.zzei(parcel);
    Set<Integer> fields = rights.aVE;
    if (fields.contains(1)) {
      zzb.zzc(parcel, 1, rights.mVersionCode);
    }
    if (fields.contains(2)) {
      // Here metadata sits at id 2, so it, not the string at id 3, receives flags.
      zzb.zza(parcel, 2, rights.bgo, flags, true);
    }
    if (fields.contains(3)) {
      zzb.zza(parcel, 3, rights.mValue, true);
    }
    zzb.zzaj(parcel, start);
  }
  
  @Override
  public Object createFromParcel(Parcel parcel)
  {
    return zzxp(parcel);
  }
  
  // Reads the fields present in the parcel and records their ids in the indicator set.
  public Person.BraggingRights zzxp(Parcel parcel)
  {
    // Each local starts at the value an absent id leaves behind: null for objects, 0 for the
    // version.
    String value = null;
    int end = zza.zzeh(parcel);
    Set<Integer> indicators = new HashSet<>();
    int versionCode = 0;
    Mergedpeoplemetadata metadata = null;
    while (parcel.dataPosition() < end)
    {
      int header = zza.zzeg(parcel);
      switch (zza.zzjm(header))
      {
      // Ids other than 1 to 3 go to zza.zzb without being stored or recorded.
      default: 
        zza.zzb(parcel, header);
        break;
      case 1: 
        versionCode = zza.zzg(parcel, header);
        indicators.add(1);
        break;
      case 2: 
        metadata = zza.zza(parcel, header, Mergedpeoplemetadata.CREATOR);
        indicators.add(2);
        break;
      case 3: 
        value = zza.zzq(parcel, header);
        indicators.add(3);
      }
    }
    // Only a read that overshot end can reach this, since the loop already ends once the position
    // is not below end.
    if (parcel.dataPosition() != end) {
      throw new zza.zza("Overread allowed size end=" + end, parcel);
    }
    // The constructor takes metadata before value, matching id order; a parcel with ids 2 and 3
    // gives versionCode 0 and indicators {2, 3}.
    return new Person.BraggingRights(indicators, versionCode, metadata, value);
  }
  
  @Override
  public Object[] newArray(int size)
  {
    return zzahk(size);
  }
  
  /**
   * Entries start null; newArray returns this same array.
   */
  public Person.BraggingRights[] zzahk(int size)
  {
    return new Person.BraggingRights[size];
  }
}
