/*
 * Converts Mergedpeoplemetadata to and from a Parcel using numbered fields, along with a set of
 * ids that records which fields are present. The static writer emits a field only when its id is
 * in the object's aVE set. zzxj reads field headers up to the recorded end and rebuilds that set
 * from the ids it actually meets, so a round trip keeps the same presence information.
 * createFromParcel and newArray pass the work to zzxj and zzahe so Android can build single
 * objects and typed arrays.
 */
package com.google.android.gms.plus.service.v2whitelisted.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.zza;
import com.google.android.gms.common.internal.safeparcel.zzb;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class zzh implements Parcelable.Creator {
  // Writes only the fields whose ids are recorded in the metadata's field set.
  static void zza(Mergedpeoplemetadata metadata, Parcel parcel, int flags) {
    // The position captured here goes to zzaj after the last field, so every conditional write
    // must stay between the two calls to land inside the region that the reader bounds with end.
    int start = zzb.zzei(parcel);
    // Example: with aVE = {1, 3}, only the version code and aWA are written; the reader then meets
    // ids 1 and 3 alone and leaves every other constructor argument at its false, null or zero
    // default.
    Set<Integer> set = metadata.aVE;
    if (set.contains(Integer.valueOf(1)))
      zzb.zzc(parcel, 1, metadata.mVersionCode); 
    if (set.contains(Integer.valueOf(2)))
      zzb.zzc(parcel, 2, metadata.bfY, true); 
    if (set.contains(Integer.valueOf(3)))
      zzb.zza(parcel, 3, metadata.aWA, true); 
    if (set.contains(Integer.valueOf(4)))
      zzb.zza(parcel, 4, metadata.aWB, true); 
    if (set.contains(Integer.valueOf(5)))
      zzb.zza(parcel, 5, metadata.aWC, true); 
    if (set.contains(Integer.valueOf(6)))
      zzb.zza(parcel, 6, metadata.bfZ); 
    if (set.contains(Integer.valueOf(7)))
      zzb.zza(parcel, 7, metadata.aWE); 
    if (set.contains(Integer.valueOf(8)))
      zzb.zzc(parcel, 8, metadata.bga, true); 
    if (set.contains(Integer.valueOf(9)))
      zzb.zza(parcel, 9, metadata.bgb, flags, true); 
    if (set.contains(Integer.valueOf(10)))
      zzb.zza(parcel, 10, metadata.aTP); 
    if (set.contains(Integer.valueOf(11)))
      zzb.zza(parcel, 11, metadata.aWF); 
    if (set.contains(Integer.valueOf(12)))
      zzb.zza(parcel, 12, metadata.aWD, true); 
    if (set.contains(Integer.valueOf(13)))
      zzb.zza(parcel, 13, metadata.aWG); 
    zzb.zzaj(parcel, start);
  }
  
  @Override
  public Object createFromParcel(Parcel parcel) {
    return zzxj(parcel);
  }
  
  public Mergedpeoplemetadata zzxj(Parcel parcel) {
    boolean primary = false;
    ArrayList<Mergedpeoplemetadata.EdgeKeyInfo> edgeKeys = null;
    String sourceLabel = null;
    boolean verified = false;
    ArrayList<Mergedpeopleaffinities> affinities = null;
    String sourceId = null;
    String sourceType = null;
    // The locals start at false, null or 0, so any id absent from the parcel produces that default
    // in the constructed object.
    int end = zza.zzeh(parcel);
    // Holds each id actually decoded; a repeated id overwrites the earlier value and adds nothing
    // new to the set.
    HashSet<Integer> hashSet = new HashSet();
    int versionCode = 0;
    Mergedpeoplefieldacl fieldAcl = null;
    boolean hidden = false;
    boolean visible = false;
    String etag = null;
    boolean deleted = false;
    while (parcel.dataPosition() < end) {
      int header = zza.zzeg(parcel);
      switch (zza.zzjm(header)) {
        default:
          // Unrecognized ids are skipped and left out of the set, so an extra field does not stop
          // decoding.
          zza.zzb(parcel, header);
          continue;
        case 1:
          versionCode = zza.zzg(parcel, header);
          hashSet.add(Integer.valueOf(1));
          continue;
        case 2:
          affinities = zza.zzc(parcel, header, Mergedpeopleaffinities.CREATOR);
          hashSet.add(Integer.valueOf(2));
          continue;
        case 3:
          sourceId = zza.zzq(parcel, header);
          hashSet.add(Integer.valueOf(3));
          continue;
        case 4:
          sourceType = zza.zzq(parcel, header);
          hashSet.add(Integer.valueOf(4));
          continue;
        case 5:
          sourceLabel = zza.zzq(parcel, header);
          hashSet.add(Integer.valueOf(5));
          continue;
        case 6:
          primary = zza.zzc(parcel, header);
          hashSet.add(Integer.valueOf(6));
          continue;
        case 7:
          verified = zza.zzc(parcel, header);
          hashSet.add(Integer.valueOf(7));
          continue;
        case 8:
          edgeKeys = zza.zzc(parcel, header, Mergedpeoplemetadata.EdgeKeyInfo.CREATOR);
          hashSet.add(Integer.valueOf(8));
          continue;
        case 9:
          fieldAcl = zza.<Mergedpeoplefieldacl>zza(parcel, header, Mergedpeoplefieldacl.CREATOR);
          hashSet.add(Integer.valueOf(9));
          continue;
        case 10:
          hidden = zza.zzc(parcel, header);
          hashSet.add(Integer.valueOf(10));
          continue;
        case 11:
          visible = zza.zzc(parcel, header);
          hashSet.add(Integer.valueOf(11));
          continue;
        case 12:
          etag = zza.zzq(parcel, header);
          hashSet.add(Integer.valueOf(12));
          continue;
        case 13:
          deleted = zza.zzc(parcel, header);
          hashSet.add(Integer.valueOf(13));
          continue;
      } 
    } 
    // Ending past end means some field consumed more bytes than its region held, so the parcel is
    // rejected instead of yielding a misread object.
    if (parcel.dataPosition() != end)
      throw new zza.zza("Overread allowed size end=" + end, parcel); 
    // The field set goes first so that the object can later report, and re-parcel, exactly the
    // fields that were present in this parcel.
    return new Mergedpeoplemetadata(hashSet, versionCode, affinities, sourceId, sourceType, sourceLabel, primary, verified, edgeKeys, fieldAcl, hidden, visible, etag, deleted);
  }
  
  @Override
  public Object[] newArray(int size) {
    return zzahe(size);
  }
  
  public Mergedpeoplemetadata[] zzahe(int size) {
    return new Mergedpeoplemetadata[size];
  }
}
