/*
 * Converts Mergedpeoplemetadata.EdgeKeyInfo to and from a Parcel with numbered fields 1 to 4. It
 * writes only the ids listed in the object's aVE set and, when reading, rebuilds that set from the
 * ids it finds. The reader walks field headers up to the recorded end, skips unknown ids and
 * rejects an overread. createFromParcel and newArray pass the work to zzxk and zzahf.
 */
package com.google.android.gms.plus.service.v2whitelisted.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.zza;
import com.google.android.gms.common.internal.safeparcel.zzb;

import java.util.HashSet;
import java.util.Set;

public class zzi implements Parcelable.Creator {
  // Writes only the fields whose ids are recorded in the edge key's field set.
  static void zza(Mergedpeoplemetadata.EdgeKeyInfo edgeKeyInfo, Parcel parcel, int flags) {
    int start = zzb.zzei(parcel);
    Set<Integer> set = edgeKeyInfo.aVE;
    if (set.contains(Integer.valueOf(1)))
      zzb.zzc(parcel, 1, edgeKeyInfo.mVersionCode); 
    if (set.contains(Integer.valueOf(2)))
      zzb.zza(parcel, 2, edgeKeyInfo.aWA, true); 
    if (set.contains(Integer.valueOf(3)))
      zzb.zza(parcel, 3, edgeKeyInfo.aWC, true); 
    if (set.contains(Integer.valueOf(4)))
      zzb.zza(parcel, 4, edgeKeyInfo.bgc); 
    zzb.zzaj(parcel, start);
  }
  
  public Mergedpeoplemetadata.EdgeKeyInfo zzxk(Parcel parcel) {
    boolean enabled = false;
    String sourceLabel = null;
    int end = zza.zzeh(parcel);
    HashSet<Integer> hashSet = new HashSet();
    String sourceId = null;
    int versionCode = 0;
    while (parcel.dataPosition() < end) {
      int header = zza.zzeg(parcel);
      // Cases 2 to 4 and the default case end with continue, and only case 1 breaks out of the
      // switch, so the version read after the switch runs solely for id 1.
      switch (zza.zzjm(header)) {
        case 2:
          sourceId = zza.zzq(parcel, header);
          hashSet.add(Integer.valueOf(2));
          continue;
        case 3:
          sourceLabel = zza.zzq(parcel, header);
          hashSet.add(Integer.valueOf(3));
          continue;
        case 4:
          enabled = zza.zzc(parcel, header);
          hashSet.add(Integer.valueOf(4));
          continue;
        default:
          zza.zzb(parcel, header);
          continue;
        case 1:
          break;
      } 
      // Because this read sits after the switch, any case added later that uses break instead of
      // continue would also run it and misread its field as the version code.
      versionCode = zza.zzg(parcel, header);
      hashSet.add(Integer.valueOf(1));
    } 
    if (parcel.dataPosition() != end)
      throw new zza.zza("Overread allowed size end=" + end, parcel); 
    // Ids never seen keep their defaults; for example, a parcel holding only id 4 gives version 0,
    // two null strings and the decoded boolean.
    return new Mergedpeoplemetadata.EdgeKeyInfo(hashSet, versionCode, sourceId, sourceLabel, enabled);
  }
  
  @Override
  public Object createFromParcel(Parcel parcel) {
    return zzxk(parcel);
  }
  
  @Override
  public Object[] newArray(int size) {
    return zzahf(size);
  }
  
  public Mergedpeoplemetadata.EdgeKeyInfo[] zzahf(int size) {
    return new Mergedpeoplemetadata.EdgeKeyInfo[size];
  }
}
