/*
 * Writes a Person.Events to a Parcel and reads it back as its Parcelable.Creator. The writer goes
 * through ids 1 to 5 in order and writes each one present in the object's id set. The reader's
 * switch covers the same five ids, so the two sides stay aligned by number rather than by
 * position. A new field therefore needs a matching id on both sides.
 */
package com.google.android.gms.plus.service.v2whitelisted.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.zza;
import com.google.android.gms.common.internal.safeparcel.zzb;

import java.util.HashSet;
import java.util.Set;

public class zzv
  implements Parcelable.Creator
{
  // Writes only the fields whose ids are recorded in the field set
  static void zza(Person.Events events, Parcel parcel, int flags)
  {
    int start = zzb.zzei(parcel);
    Set<Integer> fieldIds = events.aVE;
    if (fieldIds.contains(Integer.valueOf(1))) {
      zzb.zzc(parcel, 1, events.mVersionCode);
    }
    if (fieldIds.contains(Integer.valueOf(2))) {
      // Id 2 carries the value the reader stores as date.
      zzb.zza(parcel, 2, events.aWr, true);
    }
    if (fieldIds.contains(Integer.valueOf(3))) {
      zzb.zza(parcel, 3, events.aWm, true);
    }
    if (fieldIds.contains(Integer.valueOf(4))) {
      // The caller's flags are passed through to the nested metadata.
      zzb.zza(parcel, 4, events.bgo, flags, true);
    }
    if (fieldIds.contains(Integer.valueOf(5))) {
      zzb.zza(parcel, 5, events.zzclh, true);
    }
    zzb.zzaj(parcel, start);
  }
  
  @Override
  public Object createFromParcel(Parcel parcel)
  {
    return zzxx(parcel);
  }
  
  @Override
  public Object[] newArray(int size)
  {
    return zzahs(size);
  }
  
  public Person.Events[] zzahs(int size)
  {
    return new Person.Events[size];
  }
  
  // Reads fields by id, skipping unknown ones
  public Person.Events zzxx(Parcel parcel)
  {
    int end = zza.zzeh(parcel);
    Set<Integer> fieldIds = new HashSet<Integer>();
    Mergedpeoplemetadata metadata = null;
    String label = null;
    String formatted = null;
    String date = null;
    int versionCode = 0;
    while (parcel.dataPosition() < end)
    {
      int header = zza.zzeg(parcel);
      // Cases are chosen by id, so entries written in another order still land in the right
      // variable.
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
        date = zza.zzq(parcel, header);
        fieldIds.add(Integer.valueOf(2));
        break;
      case 3: 
        formatted = zza.zzq(parcel, header);
        fieldIds.add(Integer.valueOf(3));
        break;
      case 4: 
        metadata = zza.zza(parcel, header, Mergedpeoplemetadata.CREATOR);
        fieldIds.add(Integer.valueOf(4));
        break;
      case 5: 
        label = zza.zzq(parcel, header);
        fieldIds.add(Integer.valueOf(5));
      }
    }
    if (parcel.dataPosition() != end)
    {
      StringBuilder message = new StringBuilder(37);
      message.append("Overread allowed size end=").append(end);
      throw new zza.zza(message.toString(), parcel);
    }
    // The constructor takes date, formatted, metadata and label in id order 2 to 5. Any of them
    // that was absent arrives as null.
    return new Person.Events(fieldIds, versionCode, date, formatted, metadata, label);
  }
}
