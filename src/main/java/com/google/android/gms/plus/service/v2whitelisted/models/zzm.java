/*
 * Moves Person.Birthdays through a Parcel with id-gated fields: id 1 is the version int, id 2 a
 * string and id 3 a Mergedpeoplemetadata. zza writes an entry only when its id is in aVE, and zzxo
 * rebuilds the object from whichever ids the parcel holds, returning those ids as a new set.
 * createFromParcel and newArray delegate to zzxo and zzahj.
 */
package com.google.android.gms.plus.service.v2whitelisted.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.zza;
import com.google.android.gms.common.internal.safeparcel.zzb;

import java.util.HashSet;
import java.util.Set;

public class zzm
  implements Parcelable.Creator
{
  // Writes only the fields whose ids are in the indicator set.
  static void zza(Person.Birthdays birthdays, Parcel parcel, int flags)
  {
    int start = zzb.zzei(parcel);
    Set<Integer> fields = birthdays.aVE;
    if (fields.contains(1)) {
      zzb.zzc(parcel, 1, birthdays.mVersionCode);
    }
    if (fields.contains(2)) {
      zzb.zza(parcel, 2, birthdays.aWr, true);
    }
    if (fields.contains(3)) {
      // The metadata write is the only one that takes the caller's flags.
      zzb.zza(parcel, 3, birthdays.bgo, flags, true);
    }
    zzb.zzaj(parcel, start);
  }
  
  @Override
  public Object createFromParcel(Parcel parcel)
  {
    return zzxo(parcel);
  }
  
  // Reads the fields present in the parcel and records their ids in the indicator set.
  public Person.Birthdays zzxo(Parcel parcel)
  {
    Mergedpeoplemetadata metadata = null;
    int end = zza.zzeh(parcel);
    Set<Integer> indicators = new HashSet<>();
    String field2 = null;
    int versionCode = 0;
    while (parcel.dataPosition() < end)
    {
      int header = zza.zzeg(parcel);
      switch (zza.zzjm(header))
      {
      // Any other id is handed to zza.zzb and leaves no trace in indicators.
      default: 
        zza.zzb(parcel, header);
        break;
      case 1: 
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
      }
    }
    // A read that ran beyond end is caught here and raised as zza.zza, with the bound in the
    // message.
    if (parcel.dataPosition() != end) {
      throw new zza.zza("Overread allowed size end=" + end, parcel);
    }
    // With only id 3 in the parcel, the result has versionCode 0, field2 null and indicators {3}.
    return new Person.Birthdays(indicators, versionCode, field2, metadata);
  }
  
  @Override
  public Object[] newArray(int size)
  {
    return zzahj(size);
  }
  
  public Person.Birthdays[] zzahj(int size)
  {
    return new Person.Birthdays[size];
  }
}
