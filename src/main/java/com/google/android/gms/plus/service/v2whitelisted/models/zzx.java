/*
 * Writes a Person.ExtendedData.HangoutsExtendedData to a Parcel and reads it back as its
 * Parcelable.Creator. It carries a version code, two strings at ids 2 and 3, and three booleans at
 * ids 4 to 6. The writer emits only the ids in the object's id set. The reader records each id it
 * decodes and passes the set, with the values, to the constructor, keeping presence separate from
 * value.
 */
package com.google.android.gms.plus.service.v2whitelisted.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.zza;
import com.google.android.gms.common.internal.safeparcel.zzb;

import java.util.HashSet;
import java.util.Set;

public class zzx
  implements Parcelable.Creator
{
  // Writes only the fields whose ids are recorded in the field set
  static void zza(Person.ExtendedData.HangoutsExtendedData data, Parcel parcel, int flags)
  {
    int start = zzb.zzei(parcel);
    Set<Integer> fieldIds = data.aVE;
    if (fieldIds.contains(Integer.valueOf(1))) {
      zzb.zzc(parcel, 1, data.mVersionCode);
    }
    if (fieldIds.contains(Integer.valueOf(2))) {
      zzb.zza(parcel, 2, data.bgx, true);
    }
    if (fieldIds.contains(Integer.valueOf(3))) {
      zzb.zza(parcel, 3, data.bgy, true);
    }
    if (fieldIds.contains(Integer.valueOf(4))) {
      // The three booleans are written one per id. A false value that is present still has its id
      // in the set.
      zzb.zza(parcel, 4, data.bgz);
    }
    if (fieldIds.contains(Integer.valueOf(5))) {
      zzb.zza(parcel, 5, data.bgA);
    }
    if (fieldIds.contains(Integer.valueOf(6))) {
      zzb.zza(parcel, 6, data.bgB);
    }
    zzb.zzaj(parcel, start);
  }
  
  @Override
  public Object createFromParcel(Parcel parcel)
  {
    return zzxz(parcel);
  }
  
  @Override
  public Object[] newArray(int size)
  {
    return zzahu(size);
  }
  
  public Person.ExtendedData.HangoutsExtendedData[] zzahu(int size)
  {
    return new Person.ExtendedData.HangoutsExtendedData[size];
  }
  
  // Reads fields by id, skipping unknown ones
  public Person.ExtendedData.HangoutsExtendedData zzxz(Parcel parcel)
  {
    String secondText = null;
    int end = zza.zzeh(parcel);
    Set<Integer> fieldIds = new HashSet<Integer>();
    // All three flags start false. After reading, a false flag is known to have been sent only if
    // its id is in fieldIds.
    boolean sixthFlag = false;
    boolean fifthFlag = false;
    boolean fourthFlag = false;
    String firstText = null;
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
        firstText = zza.zzq(parcel, header);
        fieldIds.add(Integer.valueOf(2));
        break;
      case 3: 
        secondText = zza.zzq(parcel, header);
        fieldIds.add(Integer.valueOf(3));
        break;
      case 4: 
        fourthFlag = zza.zzc(parcel, header);
        fieldIds.add(Integer.valueOf(4));
        break;
      case 5: 
        fifthFlag = zza.zzc(parcel, header);
        fieldIds.add(Integer.valueOf(5));
        break;
      case 6: 
        sixthFlag = zza.zzc(parcel, header);
        fieldIds.add(Integer.valueOf(6));
      }
    }
    // The check runs once after the loop, so every field is parsed before an overshoot is
    // reported.
    if (parcel.dataPosition() != end)
    {
      StringBuilder message = new StringBuilder(37);
      message.append("Overread allowed size end=").append(end);
      throw new zza.zza(message.toString(), parcel);
    }
    // For example, a parcel with ids 1, 2 and 5 yields firstText set, secondText null, fifthFlag
    // as read, the other flags false, and fieldIds {1, 2, 5}.
    return new Person.ExtendedData.HangoutsExtendedData(fieldIds, versionCode, firstText, secondText, fourthFlag, fifthFlag, sixthFlag);
  }
}
