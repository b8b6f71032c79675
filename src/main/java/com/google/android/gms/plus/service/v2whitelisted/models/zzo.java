/*
 * Moves Person.Calendars through a Parcel as id-tagged entries: the version int at id 1, strings
 * at ids 2, 4 and 5, and a Mergedpeoplemetadata at id 3. zza emits an entry only for ids in aVE,
 * bracketed by zzb.zzei and zzb.zzaj. zzxq walks the entries up to the bound from zza.zzeh, fills
 * the matching local and notes the id in a fresh set. The set and values then go to the
 * constructor in id order.
 */
package com.google.android.gms.plus.service.v2whitelisted.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.zza;
import com.google.android.gms.common.internal.safeparcel.zzb;

import java.util.HashSet;
import java.util.Set;

public class zzo
  implements Parcelable.Creator
{
  // Writes only the fields whose ids are in the indicator set.
  static void zza(Person.Calendars calendars, Parcel parcel, int flags)
  {
    int start = zzb.zzei(parcel);
    Set<Integer> fields = calendars.aVE;
    if (fields.contains(1)) {
      zzb.zzc(parcel, 1, calendars.mVersionCode);
    }
    if (fields.contains(2)) {
      zzb.zza(parcel, 2, calendars.aWm, true);
    }
    if (fields.contains(3)) {
      // Only this metadata entry is passed the caller's flags; the string writes take a trailing
      // true instead.
      zzb.zza(parcel, 3, calendars.bgo, flags, true);
    }
    if (fields.contains(4)) {
      zzb.zza(parcel, 4, calendars.zzclh, true);
    }
    if (fields.contains(5)) {
      zzb.zza(parcel, 5, calendars.zzad, true);
    }
    zzb.zzaj(parcel, start);
  }
  
  @Override
  public Object createFromParcel(Parcel parcel)
  {
    return zzxq(parcel);
  }
  
  // Reads the fields present in the parcel and records their ids in the indicator set.
  public Person.Calendars zzxq(Parcel parcel)
  {
    // end bounds the read loop below and the overrun check after it.
    int end = zza.zzeh(parcel);
    Set<Integer> indicators = new HashSet<>();
    Mergedpeoplemetadata metadata = null;
    String field5 = null;
    String field4 = null;
    String field2 = null;
    int versionCode = 0;
    while (parcel.dataPosition() < end)
    {
      int header = zza.zzeg(parcel);
      switch (zza.zzjm(header))
      {
      // Ids outside 1 to 5 are passed to zza.zzb and never reach indicators.
      default: 
        zza.zzb(parcel, header);
        break;
      case 1: 
        // A repeated id keeps the last value read, and the set holds it once.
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
        field5 = zza.zzq(parcel, header);
        indicators.add(5);
      }
    }
    // Throws zza.zza when the last entry read beyond end.
    if (parcel.dataPosition() != end) {
      throw new zza.zza("Overread allowed size end=" + end, parcel);
    }
    // Example: a parcel holding ids 1, 3 and 5 gives indicators {1, 3, 5} with field2 and field4
    // null; field4 is zzclh's value and field5 zzad's on the write side.
    return new Person.Calendars(indicators, versionCode, field2, metadata, field4, field5);
  }
  
  @Override
  public Object[] newArray(int size)
  {
    return zzahl(size);
  }
  
  /**
   * A negative size throws NegativeArraySizeException from the array creation.
   */
  public Person.Calendars[] zzahl(int size)
  {
    return new Person.Calendars[size];
  }
}
