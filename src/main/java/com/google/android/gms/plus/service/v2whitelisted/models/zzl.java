/*
 * Moves Person.Addresses through a Parcel as numbered entries, one id per field. The static zza
 * writes each field whose id is in the object's aVE set, between the position taken from zzb.zzei
 * and the closing zzb.zzaj call. zzxn reads tagged entries up to the bound from zza.zzeh and
 * collects the ids it meets in a new set. It hands that set and the values to the constructor, so
 * a field missing from the parcel stays null or 0 and its id stays out of the set.
 * createFromParcel and newArray just delegate to the typed methods.
 */
package com.google.android.gms.plus.service.v2whitelisted.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.zza;
import com.google.android.gms.common.internal.safeparcel.zzb;

import java.util.HashSet;
import java.util.Set;

public class zzl
  implements Parcelable.Creator
{
  // Writes only the fields whose ids are in the indicator set.
  static void zza(Person.Addresses addresses, Parcel parcel, int flags)
  {
    // start is passed to zzb.zzaj at the end, so every field write has to stay between these two
    // calls.
    int start = zzb.zzei(parcel);
    Set<Integer> fields = addresses.aVE;
    if (fields.contains(1)) {
      zzb.zzc(parcel, 1, addresses.mVersionCode);
    }
    if (fields.contains(2)) {
      zzb.zza(parcel, 2, addresses.aWk, true);
    }
    if (fields.contains(3)) {
      zzb.zza(parcel, 3, addresses.aCA, true);
    }
    if (fields.contains(5)) {
      zzb.zza(parcel, 5, addresses.bgp, true);
    }
    if (fields.contains(7)) {
      // Of all the entries, only the metadata at id 7 is given the caller's flags.
      zzb.zza(parcel, 7, addresses.bgo, flags, true);
    }
    if (fields.contains(8)) {
      zzb.zza(parcel, 8, addresses.aWn, true);
    }
    if (fields.contains(9)) {
      zzb.zza(parcel, 9, addresses.aWo, true);
    }
    if (fields.contains(10)) {
      zzb.zza(parcel, 10, addresses.aWp, true);
    }
    if (fields.contains(11)) {
      zzb.zza(parcel, 11, addresses.aWq, true);
    }
    if (fields.contains(12)) {
      zzb.zza(parcel, 12, addresses.zzclh, true);
    }
    if (fields.contains(13)) {
      zzb.zza(parcel, 13, addresses.mValue, true);
    }
    zzb.zzaj(parcel, start);
  }
  
  @Override
  public Object createFromParcel(Parcel parcel)
  {
    return zzxn(parcel);
  }
  
  // Reads the fields present in the parcel and records their ids in the indicator set.
  public Person.Addresses zzxn(Parcel parcel)
  {
    Mergedpeoplemetadata metadata = null;
    int end = zza.zzeh(parcel);
    Set<Integer> indicators = new HashSet<>();
    String value = null;
    String field12 = null;
    String field11 = null;
    String field10 = null;
    String field9 = null;
    String field8 = null;
    String field5 = null;
    String field3 = null;
    String field2 = null;
    int versionCode = 0;
    // Each pass reads one header, and the id that zza.zzjm takes from it picks the case.
    while (parcel.dataPosition() < end)
    {
      int header = zza.zzeg(parcel);
      switch (zza.zzjm(header))
      {
      // Ids with no case here, such as 4 or 6, go to zza.zzb and are neither stored nor added to
      // indicators.
      default: 
        zza.zzb(parcel, header);
        break;
      case 1: 
        versionCode = zza.zzg(parcel, header);
        // If an id repeats, the later value overwrites the earlier one and the set still holds
        // that id once.
        indicators.add(1);
        break;
      case 2: 
        field2 = zza.zzq(parcel, header);
        indicators.add(2);
        break;
      case 3: 
        field3 = zza.zzq(parcel, header);
        indicators.add(3);
        break;
      case 5: 
        field5 = zza.zzq(parcel, header);
        indicators.add(5);
        break;
      case 7: 
        metadata = zza.zza(parcel, header, Mergedpeoplemetadata.CREATOR);
        indicators.add(7);
        break;
      case 8: 
        field8 = zza.zzq(parcel, header);
        indicators.add(8);
        break;
      case 9: 
        field9 = zza.zzq(parcel, header);
        indicators.add(9);
        break;
      case 10: 
        field10 = zza.zzq(parcel, header);
        indicators.add(10);
        break;
      case 11: 
        field11 = zza.zzq(parcel, header);
        indicators.add(11);
        break;
      case 12: 
        field12 = zza.zzq(parcel, header);
        indicators.add(12);
        break;
      case 13: 
        value = zza.zzq(parcel, header);
        indicators.add(13);
      }
    }
    // The loop stops at the first position not below end, so this fires only when an entry read
    // past end.
    if (parcel.dataPosition() != end) {
      throw new zza.zza("Overread allowed size end=" + end, parcel);
    }
    // Arguments run in id order, with metadata (id 7) between field5 and field8. A parcel holding
    // ids 1, 2 and 13 yields indicators {1, 2, 13} and null in every other object field, and zza
    // would then write back just those three ids.
    return new Person.Addresses(indicators, versionCode, field2, field3, field5, metadata, field8, field9, field10, field11, field12, value);
  }
  
  @Override
  public Object[] newArray(int size)
  {
    return zzahi(size);
  }
  
  public Person.Addresses[] zzahi(int size)
  {
    // The slots start out null, and a negative size throws NegativeArraySizeException.
    return new Person.Addresses[size];
  }
}
