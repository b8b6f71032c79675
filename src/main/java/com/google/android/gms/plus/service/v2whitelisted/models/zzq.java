/*
 * Moves Person.CoverPhotos through a Parcel with mixed entry types: ints at ids 1, 2 and 8,
 * strings at 3 and 7, a boolean at 5 and a Mergedpeoplemetadata at 6. zza writes each id held in
 * aVE, using zzb.zzc for the ints and a zzb.zza overload without a trailing true for the boolean.
 * zzxs reads entries up to the bound from zza.zzeh with the reader matching each type and records
 * every id it handles. The set and values go to the constructor in id order.
 */
package com.google.android.gms.plus.service.v2whitelisted.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.zza;
import com.google.android.gms.common.internal.safeparcel.zzb;

import java.util.HashSet;
import java.util.Set;

public class zzq
  implements Parcelable.Creator
{
  // Writes only the fields whose ids are in the indicator set.
  static void zza(Person.CoverPhotos photos, Parcel parcel, int flags)
  {
    int start = zzb.zzei(parcel);
    Set<Integer> fields = photos.aVE;
    if (fields.contains(1)) {
      zzb.zzc(parcel, 1, photos.mVersionCode);
    }
    if (fields.contains(2)) {
      // zzaki is written as an int at id 2, the same call used for ids 1 and 8.
      zzb.zzc(parcel, 2, photos.zzaki);
    }
    if (fields.contains(3)) {
      zzb.zza(parcel, 3, photos.zzbko, true);
    }
    if (fields.contains(5)) {
      zzb.zza(parcel, 5, photos.bgq);
    }
    if (fields.contains(6)) {
      // Only the metadata at id 6 receives the caller's flags.
      zzb.zza(parcel, 6, photos.bgo, flags, true);
    }
    if (fields.contains(7)) {
      zzb.zza(parcel, 7, photos.zzad, true);
    }
    if (fields.contains(8)) {
      zzb.zzc(parcel, 8, photos.zzakh);
    }
    zzb.zzaj(parcel, start);
  }
  
  @Override
  public Object createFromParcel(Parcel parcel)
  {
    return zzxs(parcel);
  }
  
  // Reads the fields present in the parcel and records their ids in the indicator set.
  public Person.CoverPhotos zzxs(Parcel parcel)
  {
    // Locals default to 0, false or null; a 0 or false actually read still puts its id into
    // indicators, which is what marks it apart from an absent field.
    int field2 = 0;
    String field7 = null;
    int end = zza.zzeh(parcel);
    Set<Integer> indicators = new HashSet<>();
    Mergedpeoplemetadata metadata = null;
    boolean field5 = false;
    String field3 = null;
    int versionCode = 0;
    int field8 = 0;
    while (parcel.dataPosition() < end)
    {
      int header = zza.zzeg(parcel);
      switch (zza.zzjm(header))
      {
      // Id 4 has no case, so it lands here with any other unknown id and is passed to zza.zzb.
      default: 
        zza.zzb(parcel, header);
        break;
      case 1: 
        versionCode = zza.zzg(parcel, header);
        indicators.add(1);
        break;
      case 2: 
        field2 = zza.zzg(parcel, header);
        indicators.add(2);
        break;
      case 3: 
        field3 = zza.zzq(parcel, header);
        indicators.add(3);
        break;
      case 5: 
        // zza.zzc is the reader used for the boolean at id 5.
        field5 = zza.zzc(parcel, header);
        indicators.add(5);
        break;
      case 6: 
        metadata = zza.zza(parcel, header, Mergedpeoplemetadata.CREATOR);
        indicators.add(6);
        break;
      case 7: 
        field7 = zza.zzq(parcel, header);
        indicators.add(7);
        break;
      case 8: 
        field8 = zza.zzg(parcel, header);
        indicators.add(8);
      }
    }
    // Raised only when an entry's read ran beyond end.
    if (parcel.dataPosition() != end) {
      throw new zza.zza("Overread allowed size end=" + end, parcel);
    }
    // A parcel with ids 1, 5 and 8 gives indicators {1, 5, 8}, field2 0, field3, field7 and
    // metadata null, and field8 holding whatever int was read, even 0.
    return new Person.CoverPhotos(indicators, versionCode, field2, field3, field5, metadata, field7, field8);
  }
  
  @Override
  public Object[] newArray(int size)
  {
    return zzahn(size);
  }
  
  public Person.CoverPhotos[] zzahn(int size)
  {
    // A negative size throws NegativeArraySizeException.
    return new Person.CoverPhotos[size];
  }
}
