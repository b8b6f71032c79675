/*
 * Writes a Person.ExtendedData to a Parcel and reads it back as its Parcelable.Creator. The object
 * holds a version code, a nested HangoutsExtendedData and a list of strings. Each is written only
 * when its id is in the object's id set, and the reader rebuilds the set from the ids it meets.
 */
package com.google.android.gms.plus.service.v2whitelisted.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.zza;
import com.google.android.gms.common.internal.safeparcel.zzb;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class zzw
  implements Parcelable.Creator
{
  // Writes only the fields whose ids are recorded in the field set
  static void zza(Person.ExtendedData data, Parcel parcel, int flags)
  {
    int start = zzb.zzei(parcel);
    Set<Integer> fieldIds = data.aVE;
    if (fieldIds.contains(Integer.valueOf(1))) {
      zzb.zzc(parcel, 1, data.mVersionCode);
    }
    if (fieldIds.contains(Integer.valueOf(2))) {
      // The nested object gets the caller's flags and is rebuilt on read through
      // HangoutsExtendedData.CREATOR.
      zzb.zza(parcel, 2, data.bgv, flags, true);
    }
    if (fieldIds.contains(Integer.valueOf(3))) {
      // The string list at id 3 uses a different writer than the nested object, and the reader
      // matches it with its own list reader.
      zzb.zzb(parcel, 3, data.bgw, true);
    }
    zzb.zzaj(parcel, start);
  }
  
  @Override
  public Object createFromParcel(Parcel parcel)
  {
    return zzxy(parcel);
  }
  
  @Override
  public Object[] newArray(int size)
  {
    return zzaht(size);
  }
  
  public Person.ExtendedData[] zzaht(int size)
  {
    return new Person.ExtendedData[size];
  }
  
  // Reads fields by id, skipping unknown ones
  public Person.ExtendedData zzxy(Parcel parcel)
  {
    // These are declared before end is read. They stay null and 0 if ids 3 and 1 never appear.
    ArrayList<String> strings = null;
    int versionCode = 0;
    int end = zza.zzeh(parcel);
    Set<Integer> fieldIds = new HashSet<Integer>();
    Person.ExtendedData.HangoutsExtendedData hangouts = null;
    while (parcel.dataPosition() < end)
    {
      int header = zza.zzeg(parcel);
      switch (zza.zzjm(header))
      {
      default: 
        zza.zzb(parcel, header);
        break;
      case 1: 
        versionCode = zza.zzg(parcel, header);
        fieldIds.add(Integer.valueOf(1));
        break;
      case 2: 
        hangouts = zza.zza(parcel, header, Person.ExtendedData.HangoutsExtendedData.CREATOR);
        fieldIds.add(Integer.valueOf(2));
        break;
      case 3: 
        strings = zza.zzae(parcel, header);
        fieldIds.add(Integer.valueOf(3));
      }
    }
    if (parcel.dataPosition() != end)
    {
      StringBuilder message = new StringBuilder(37);
      message.append("Overread allowed size end=").append(end);
      throw new zza.zza(message.toString(), parcel);
    }
    return new Person.ExtendedData(fieldIds, versionCode, hangouts, strings);
  }
}
