/*
 * Writes a Person.CustomFields to a Parcel and reads it back as its Parcelable.Creator. The static
 * writer emits only the ids present in the object's id set, between a start position and a closing
 * call. The reader walks entries until the recorded end and collects each id it meets into a fresh
 * set. It hands that set to the constructor, so the same ids count as present after a round trip.
 */
package com.google.android.gms.plus.service.v2whitelisted.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.zza;
import com.google.android.gms.common.internal.safeparcel.zzb;

import java.util.HashSet;
import java.util.Set;

public class zzr
  implements Parcelable.Creator
{
  // Writes only the fields whose ids are recorded in the field set
  static void zza(Person.CustomFields fields, Parcel parcel, int flags)
  {
    int start = zzb.zzei(parcel);
    // With ids {1, 4}, only the version code and value are written, and the reader then leaves key
    // and metadata null.
    Set<Integer> fieldIds = fields.aVE;
    if (fieldIds.contains(Integer.valueOf(1))) {
      zzb.zzc(parcel, 1, fields.mVersionCode);
    }
    if (fieldIds.contains(Integer.valueOf(2))) {
      zzb.zza(parcel, 2, fields.zzbax, true);
    }
    if (fieldIds.contains(Integer.valueOf(3))) {
      // The caller's flags are passed on to the nested metadata write.
      zzb.zza(parcel, 3, fields.bgo, flags, true);
    }
    if (fieldIds.contains(Integer.valueOf(4))) {
      zzb.zza(parcel, 4, fields.mValue, true);
    }
    zzb.zzaj(parcel, start);
  }
  
  @Override
  public Object createFromParcel(Parcel parcel)
  {
    return zzxt(parcel);
  }
  
  @Override
  public Object[] newArray(int size)
  {
    return zzaho(size);
  }
  
  public Person.CustomFields[] zzaho(int size)
  {
    return new Person.CustomFields[size];
  }
  
  // Reads fields by id, skipping unknown ones
  public Person.CustomFields zzxt(Parcel parcel)
  {
    int end = zza.zzeh(parcel);
    Set<Integer> fieldIds = new HashSet<Integer>();
    Mergedpeoplemetadata metadata = null;
    String key = null;
    String value = null;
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
        key = zza.zzq(parcel, header);
        fieldIds.add(Integer.valueOf(2));
        break;
      case 3: 
        metadata = zza.zza(parcel, header, Mergedpeoplemetadata.CREATOR);
        fieldIds.add(Integer.valueOf(3));
        break;
      case 4: 
        value = zza.zzq(parcel, header);
        fieldIds.add(Integer.valueOf(4));
      }
    }
    // If a field is read past its bounds, the position lands beyond end and the loop stops. This
    // check then throws rather than return a partly read object.
    if (parcel.dataPosition() != end)
    {
      StringBuilder message = new StringBuilder(37);
      message.append("Overread allowed size end=").append(end);
      throw new zza.zza(message.toString(), parcel);
    }
    return new Person.CustomFields(fieldIds, versionCode, key, metadata, value);
  }
}
