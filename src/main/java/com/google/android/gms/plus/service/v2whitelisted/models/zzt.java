/*
 * Writes a Person.Emails.Certificates to a Parcel and reads it back as its Parcelable.Creator. The
 * object carries a version code and two nested parcelables, metadata and status. The writer emits
 * those whose ids sit in the object's id set. The reader rebuilds each nested value through that
 * value's own creator and rebuilds the id set from what it actually finds.
 */
package com.google.android.gms.plus.service.v2whitelisted.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.zza;
import com.google.android.gms.common.internal.safeparcel.zzb;

import java.util.HashSet;
import java.util.Set;

public class zzt
  implements Parcelable.Creator
{
  // Writes only the fields whose ids are recorded in the field set
  static void zza(Person.Emails.Certificates certificates, Parcel parcel, int flags)
  {
    int start = zzb.zzei(parcel);
    Set<Integer> fieldIds = certificates.aVE;
    if (fieldIds.contains(Integer.valueOf(1))) {
      zzb.zzc(parcel, 1, certificates.mVersionCode);
    }
    if (fieldIds.contains(Integer.valueOf(3))) {
      // Both nested writes receive the caller's flags.
      zzb.zza(parcel, 3, certificates.bgo, flags, true);
    }
    if (fieldIds.contains(Integer.valueOf(4))) {
      zzb.zza(parcel, 4, certificates.bgs, flags, true);
    }
    zzb.zzaj(parcel, start);
  }
  
  @Override
  public Object createFromParcel(Parcel parcel)
  {
    return zzxv(parcel);
  }
  
  @Override
  public Object[] newArray(int size)
  {
    return zzahq(size);
  }
  
  public Person.Emails.Certificates[] zzahq(int size)
  {
    return new Person.Emails.Certificates[size];
  }
  
  // Reads fields by id, skipping unknown ones
  public Person.Emails.Certificates zzxv(Parcel parcel)
  {
    int end = zza.zzeh(parcel);
    Set<Integer> fieldIds = new HashSet<Integer>();
    Mergedpeoplemetadata metadata = null;
    // The status value is built by delegating to Person.Emails.Certificates.Status.CREATOR; it
    // stays null when id 4 is absent.
    Person.Emails.Certificates.Status status = null;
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
      case 3: 
        metadata = zza.zza(parcel, header, Mergedpeoplemetadata.CREATOR);
        fieldIds.add(Integer.valueOf(3));
        break;
      case 4: 
        status = zza.zza(parcel, header, Person.Emails.Certificates.Status.CREATOR);
        fieldIds.add(Integer.valueOf(4));
      }
    }
    // The loop runs until the position reaches end, so a position short of end cannot get here.
    // Only an overshoot fails this check.
    if (parcel.dataPosition() != end)
    {
      StringBuilder message = new StringBuilder(37);
      message.append("Overread allowed size end=").append(end);
      throw new zza.zza(message.toString(), parcel);
    }
    return new Person.Emails.Certificates(fieldIds, versionCode, metadata, status);
  }
}
