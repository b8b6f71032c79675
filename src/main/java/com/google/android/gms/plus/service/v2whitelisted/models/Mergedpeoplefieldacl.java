/*
 * Models a tree of access-list data as nested parcelable types. The top level holds a list of
 * Entries and a list of strings. Each Entries holds a string and a Scope, and each Scope holds two
 * booleans, a Membership wrapping a Circle of two strings, and a nested Person holding one string.
 * Every node carries its own id set aVE and version code. Each node serializes by passing itself
 * to the static zza of the same class that is its CREATOR.
 */
package com.google.android.gms.plus.service.v2whitelisted.models;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import java.util.List;
import java.util.Set;

// Field access list of the merged people model, parcelled by zzb to zzg.
public class Mergedpeoplefieldacl extends AbstractSafeParcelable {
  public static final Parcelable.Creator<Mergedpeoplefieldacl> CREATOR = new zzb();
  final Set<Integer> aVE;
  final int mVersionCode;
  final List<Entries> bfN;
  final List<String> bfO;

  /**
   * The constructor keeps the given set and lists by reference rather than copying them, as every
   * nested constructor here does, so later changes to the caller's collections show through.
   */
  public Mergedpeoplefieldacl(Set<Integer> aVE, int mVersionCode, List<Entries> bfN, List<String> bfO) {
    this.aVE = aVE; this.mVersionCode = mVersionCode; this.bfN = bfN; this.bfO = bfO;
  }

  /**
   * Writing is handed whole to zzb.zza with the same parcel and flags; this method writes nothing
   * itself.
   */
  @Override public void writeToParcel(Parcel out, int flags) { zzb.zza(this, out, flags); }

  public static final class Entries extends AbstractSafeParcelable {
    public static final Parcelable.Creator<Entries> CREATOR = new zzc();
    final Set<Integer> aVE;
    final int mVersionCode;
    final String bfP;
    final Scope bfQ;

    public Entries(Set<Integer> aVE, int mVersionCode, String bfP, Scope bfQ) {
      this.aVE = aVE; this.mVersionCode = mVersionCode; this.bfP = bfP; this.bfQ = bfQ;
    }

    @Override public void writeToParcel(Parcel out, int flags) { zzc.zza(this, out, flags); }

    public static final class Scope extends AbstractSafeParcelable {
      public static final Parcelable.Creator<Scope> CREATOR = new zzd();
      final Set<Integer> aVE;
      final int mVersionCode;
      final boolean bfR, bfS;
      final Membership bfT;
      final Person bfU;

      public Scope(Set<Integer> aVE, int mVersionCode, boolean bfR, boolean bfS, Membership bfT, Person bfU) {
        this.aVE = aVE; this.mVersionCode = mVersionCode; this.bfR = bfR; this.bfS = bfS; this.bfT = bfT;
        this.bfU = bfU;
      }

      @Override public void writeToParcel(Parcel out, int flags) { zzd.zza(this, out, flags); }

      public static final class Membership extends AbstractSafeParcelable {
        public static final Parcelable.Creator<Membership> CREATOR = new zze();
        final Set<Integer> aVE;
        final int mVersionCode;
        final Circle bfV;

        public Membership(Set<Integer> aVE, int mVersionCode, Circle bfV) {
          this.aVE = aVE; this.mVersionCode = mVersionCode; this.bfV = bfV;
        }

        @Override public void writeToParcel(Parcel out, int flags) { zze.zza(this, out, flags); }

        public static final class Circle extends AbstractSafeParcelable {
          public static final Parcelable.Creator<Circle> CREATOR = new zzf();
          final Set<Integer> aVE;
          final int mVersionCode;
          final String PN, bfW;

          public Circle(Set<Integer> aVE, int mVersionCode, String PN, String bfW) {
            this.aVE = aVE; this.mVersionCode = mVersionCode; this.PN = PN; this.bfW = bfW;
          }

          @Override public void writeToParcel(Parcel out, int flags) { zzf.zza(this, out, flags); }
        }
      }

      /**
       * Inside Scope the simple name Person resolves to this member class, not to the top-level
       * Person model of the package. So bfU holds only a version code and the string bfX.
       */
      public static final class Person extends AbstractSafeParcelable {
        public static final Parcelable.Creator<Person> CREATOR = new zzg();
        final Set<Integer> aVE;
        final int mVersionCode;
        final String bfX;

        public Person(Set<Integer> aVE, int mVersionCode, String bfX) {
          this.aVE = aVE; this.mVersionCode = mVersionCode; this.bfX = bfX;
        }

        @Override public void writeToParcel(Parcel out, int flags) { zzg.zza(this, out, flags); }
      }
    }
  }
}
