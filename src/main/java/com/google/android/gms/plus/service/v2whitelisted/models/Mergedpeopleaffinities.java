/*
 * Holds one affinity value, a string and a double tagged with a version code, and converts it to
 * and from a Parcel. Reading and writing mirror each other. createFromParcel records in a set each
 * field id it actually reads, and writeToParcel writes back only the ids in that set. A field
 * absent on the way in therefore stays absent on the way out.
 */
package com.google.android.gms.plus.service.v2whitelisted.models;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import java.util.HashSet;
import java.util.Set;

// Affinity of the merged people model, with its own creator (none exists in this package).
public class Mergedpeopleaffinities extends AbstractSafeParcelable {
  public static final Parcelable.Creator<Mergedpeopleaffinities> CREATOR = new Parcelable.Creator<Mergedpeopleaffinities>() {
    @Override public Mergedpeopleaffinities createFromParcel(Parcel in) {
      int end = SafeParcelReader.validateObjectHeader(in);
      Set<Integer> ids = new HashSet<>();
      int version = 0;
      String type = null;
      double value = 0;
      // Reads field headers up to the end offset taken from the object header. An id other than 1
      // to 3 is skipped, and the continue keeps it out of ids. Example: a parcel carrying ids 1, 3
      // and 7 gives ids {1, 3} and leaves type null.
      while (in.dataPosition() < end) {
        int header = SafeParcelReader.readHeader(in);
        int id = SafeParcelReader.getFieldId(header);
        switch (id) {
          case 1: version = SafeParcelReader.readInt(in, header); break;
          case 2: type = SafeParcelReader.createString(in, header); break;
          case 3: value = SafeParcelReader.readDouble(in, header); break;
          default: SafeParcelReader.skipUnknownField(in, header); continue;
        }
        ids.add(id);
      }
      if (in.dataPosition() != end) {
        throw new SafeParcelReader.ParseException("Overread allowed size end=" + end, in);
      }
      return new Mergedpeopleaffinities(ids, version, type, value);
    }

    @Override public Mergedpeopleaffinities[] newArray(int size) { return new Mergedpeopleaffinities[size]; }
  };
  final Set<Integer> aVE;
  final int mVersionCode;
  final String aXs;
  final double aXt;

  public Mergedpeopleaffinities(Set<Integer> aVE, int mVersionCode, String aXs, double aXt) {
    this.aVE = aVE; this.mVersionCode = mVersionCode; this.aXs = aXs; this.aXt = aXt;
  }

  /**
   * The case numbers in createFromParcel and the ids tested here must stay the same, or a round
   * trip drops or misreads a field.
   */
  @Override public void writeToParcel(Parcel out, int flags) {
    int start = SafeParcelWriter.beginObjectHeader(out);
    if (aVE.contains(1)) SafeParcelWriter.writeInt(out, 1, mVersionCode);
    if (aVE.contains(2)) SafeParcelWriter.writeString(out, 2, aXs, true);
    if (aVE.contains(3)) SafeParcelWriter.writeDouble(out, 3, aXt);
    SafeParcelWriter.finishObjectHeader(out, start);
  }
}
