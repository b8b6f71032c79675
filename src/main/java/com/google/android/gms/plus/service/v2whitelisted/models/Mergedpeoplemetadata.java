/*
 * Holds the per-value metadata that each entry of the person model carries: affinity entries,
 * three strings, several booleans, EdgeKeyInfo entries and a field access list. Its fields are
 * final and set once by the constructor. The four accessors return stored fields directly without
 * consulting the id set aVE, unlike the has-checked accessors of Person. Serialization is
 * delegated to zzh.zza, or to zzi.zza for EdgeKeyInfo.
 */
package com.google.android.gms.plus.service.v2whitelisted.models;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import java.util.List;
import java.util.Set;

// Field metadata of the merged people model, parcelled by zzh and zzi.
public class Mergedpeoplemetadata extends AbstractSafeParcelable {
  public static final Parcelable.Creator<Mergedpeoplemetadata> CREATOR = new zzh();
  final Set<Integer> aVE;
  final int mVersionCode;
  final List<Mergedpeopleaffinities> bfY;
  final String aWA, aWB, aWC;
  final boolean bfZ, aWE;
  final List<EdgeKeyInfo> bga;
  final Mergedpeoplefieldacl bgb;
  final boolean aTP, aWF;
  final String aWD;
  final boolean aWG;

  public Mergedpeoplemetadata(Set<Integer> aVE, int mVersionCode, List<Mergedpeopleaffinities> bfY,
      String aWA, String aWB, String aWC, boolean bfZ, boolean aWE, List<EdgeKeyInfo> bga,
      Mergedpeoplefieldacl bgb, boolean aTP, boolean aWF, String aWD, boolean aWG) {
    this.aVE = aVE; this.mVersionCode = mVersionCode; this.bfY = bfY; this.aWA = aWA; this.aWB = aWB;
    this.aWC = aWC; this.bfZ = bfZ; this.aWE = aWE; this.bga = bga; this.bgb = bgb; this.aTP = aTP;
    this.aWF = aWF; this.aWD = aWD; this.aWG = aWG;
  }

  /**
   * These four return the stored fields without testing aVE. A caller therefore cannot tell an
   * unset string from one passed as null, nor an unset isPrimary from false.
   */
  public String zzcko() { return aWA; }
  public String zzckp() { return aWB; }
  public String getContainerId() { return aWC; }
  public boolean isPrimary() { return bfZ; }

  @Override public void writeToParcel(Parcel out, int flags) { zzh.zza(this, out, flags); }

  /**
   * EdgeKeyInfo reuses the outer class's field names aWA and aWC for its own two strings and adds
   * one boolean, bgc. It has no accessors, so only code in this package reads them.
   */
  public static final class EdgeKeyInfo extends AbstractSafeParcelable {
    public static final Parcelable.Creator<EdgeKeyInfo> CREATOR = new zzi();
    final Set<Integer> aVE;
    final int mVersionCode;
    final String aWA, aWC;
    final boolean bgc;

    public EdgeKeyInfo(Set<Integer> aVE, int mVersionCode, String aWA, String aWC, boolean bgc) {
      this.aVE = aVE; this.mVersionCode = mVersionCode; this.aWA = aWA; this.aWC = aWC; this.bgc = bgc;
    }

    @Override public void writeToParcel(Parcel out, int flags) { zzi.zza(this, out, flags); }
  }
}
