/*
 * Writes a Person.Emails.Certificates.Status to a Parcel and reads it back as its
 * Parcelable.Creator. Its fields are a version code, two strings and a long. The writer emits only
 * the ids in the object's id set, and the reader records each id it decodes. Callers can therefore
 * tell an absent field from one that holds null or zero.
 */
package com.google.android.gms.plus.service.v2whitelisted.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.zza;
import com.google.android.gms.common.internal.safeparcel.zzb;

import java.util.HashSet;
import java.util.Set;

public class zzu
  implements Parcelable.Creator
{
  // Writes only the fields whose ids are recorded in the field set
  static void zza(Person.Emails.Certificates.Status status, Parcel parcel, int flags)
  {
    int start = zzb.zzei(parcel);
    Set<Integer> fieldIds = status.aVE;
    if (fieldIds.contains(Integer.valueOf(1))) {
      zzb.zzc(parcel, 1, status.mVersionCode);
    }
    if (fieldIds.contains(Integer.valueOf(2))) {
      zzb.zza(parcel, 2, status.mCode, true);
    }
    if (fieldIds.contains(Integer.valueOf(3))) {
      zzb.zza(parcel, 3, status.bgt, true);
    }
    if (fieldIds.contains(Integer.valueOf(4))) {
      zzb.zza(parcel, 4, status.bgu);
    }
    zzb.zzaj(parcel, start);
  }
  
  @Override
  public Object createFromParcel(Parcel parcel)
  {
    return zzxw(parcel);
  }
  
  @Override
  public Object[] newArray(int size)
  {
    return zzahr(size);
  }
  
  public Person.Emails.Certificates.Status[] zzahr(int size)
  {
    return new Person.Emails.Certificates.Status[size];
  }
  
  // Reads fields by id, skipping unknown ones
  public Person.Emails.Certificates.Status zzxw(Parcel parcel)
  {
    int end = zza.zzeh(parcel);
    Set<Integer> fieldIds = new HashSet<Integer>();
    // This defaults to 0L when id 4 is missing. The id set, not this value, shows whether the
    // timestamp was sent.
    long timestamp = 0L;
    String description = null;
    String code = null;
    int versionCode = 0;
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
        code = zza.zzq(parcel, header);
        fieldIds.add(Integer.valueOf(2));
        break;
      case 3: 
        description = zza.zzq(parcel, header);
        fieldIds.add(Integer.valueOf(3));
        break;
      case 4: 
        // This is read with a different reader than the int at id 1, matching the long written for
        // id 4.
        timestamp = zza.zzi(parcel, header);
        fieldIds.add(Integer.valueOf(4));
      }
    }
    if (parcel.dataPosition() != end)
    {
      StringBuilder message = new StringBuilder(37);
      message.append("Overread allowed size end=").append(end);
      throw new zza.zza(message.toString(), parcel);
    }
    // For example, a parcel with ids 1 and 2 gives code set, description null, timestamp 0 and an
    // id set of {1, 2}.
    return new Person.Emails.Certificates.Status(fieldIds, versionCode, code, description, timestamp);
  }
}
