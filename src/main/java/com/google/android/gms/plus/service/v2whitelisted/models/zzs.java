/*
 * Writes a Person.Emails to a Parcel and reads it back as its Parcelable.Creator. Only ids
 * recorded in the object's id set are written, each under its own number. The reader stores each
 * id it decodes in a new set and passes that set to the constructor along with the values. Neither
 * side handles id 3, so an incoming entry with id 3 falls to the default branch.
 */
package com.google.android.gms.plus.service.v2whitelisted.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.zza;
import com.google.android.gms.common.internal.safeparcel.zzb;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class zzs
  implements Parcelable.Creator
{
  // Writes only the fields whose ids are recorded in the field set
  static void zza(Person.Emails emails, Parcel parcel, int flags)
  {
    int start = zzb.zzei(parcel);
    Set<Integer> fieldIds = emails.aVE;
    if (fieldIds.contains(Integer.valueOf(1))) {
      zzb.zzc(parcel, 1, emails.mVersionCode);
    }
    if (fieldIds.contains(Integer.valueOf(2))) {
      // Id 2 holds the certificates list, which the reader rebuilds through
      // Person.Emails.Certificates.CREATOR.
      zzb.zzc(parcel, 2, emails.bgr, true);
    }
    if (fieldIds.contains(Integer.valueOf(4))) {
      zzb.zza(parcel, 4, emails.aWm, true);
    }
    if (fieldIds.contains(Integer.valueOf(5))) {
      zzb.zza(parcel, 5, emails.bgo, flags, true);
    }
    if (fieldIds.contains(Integer.valueOf(6))) {
      zzb.zza(parcel, 6, emails.zzclh, true);
    }
    if (fieldIds.contains(Integer.valueOf(7))) {
      zzb.zza(parcel, 7, emails.mValue, true);
    }
    zzb.zzaj(parcel, start);
  }
  
  @Override
  public Object createFromParcel(Parcel parcel)
  {
    return zzxu(parcel);
  }
  
  @Override
  public Object[] newArray(int size)
  {
    return zzahp(size);
  }
  
  public Person.Emails[] zzahp(int size)
  {
    return new Person.Emails[size];
  }
  
  // Reads fields by id, skipping unknown ones
  public Person.Emails zzxu(Parcel parcel)
  {
    int end = zza.zzeh(parcel);
    Set<Integer> fieldIds = new HashSet<Integer>();
    String value = null;
    Mergedpeoplemetadata metadata = null;
    String formatted = null;
    // This raw ArrayList is filled only by the id 2 branch and stays null if that id is absent.
    ArrayList certificates = null;
    String label = null;
    int versionCode = 0;
    while (parcel.dataPosition() < end)
    {
      int header = zza.zzeg(parcel);
      // Ids may arrive in any order. If one repeats, the later value wins and the set still
      // records it once.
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
        certificates = zza.zzc(parcel, header, Person.Emails.Certificates.CREATOR);
        fieldIds.add(Integer.valueOf(2));
        break;
      case 4: 
        formatted = zza.zzq(parcel, header);
        fieldIds.add(Integer.valueOf(4));
        break;
      case 5: 
        metadata = zza.zza(parcel, header, Mergedpeoplemetadata.CREATOR);
        fieldIds.add(Integer.valueOf(5));
        break;
      case 6: 
        label = zza.zzq(parcel, header);
        fieldIds.add(Integer.valueOf(6));
        break;
      case 7: 
        value = zza.zzq(parcel, header);
        fieldIds.add(Integer.valueOf(7));
      }
    }
    if (parcel.dataPosition() != end)
    {
      StringBuilder message = new StringBuilder(37);
      message.append("Overread allowed size end=").append(end);
      throw new zza.zza(message.toString(), parcel);
    }
    // Absent ids leave their values null and versionCode 0. For example, a parcel with only ids 1
    // and 7 yields an Emails with just the version and value set.
    return new Person.Emails(fieldIds, versionCode, certificates, formatted, metadata, label, value);
  }
}
