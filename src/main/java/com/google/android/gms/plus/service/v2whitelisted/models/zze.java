/*
 * Converts Mergedpeoplefieldacl.Entries.Scope.Membership to and from a Parcel in the safe-parcel
 * format. zzxg reads a version and one nested Circle, recording each id it sees, and zza writes
 * back only the ids listed in aVE.
 */
package com.google.android.gms.plus.service.v2whitelisted.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.HashSet;
import java.util.Set;

public class zze implements Parcelable.Creator {

	@Override
	public Object createFromParcel(Parcel parcel) {
		return zzxg(parcel);
	}

	public Mergedpeoplefieldacl.Entries.Scope.Membership zzxg(Parcel parcel) {
		// Stays null unless field 2 is present. A Membership read from a parcel carrying only id 1
		// has fieldSet {1} and no circle.
		Mergedpeoplefieldacl.Entries.Scope.Membership.Circle circle = null;
		int version = 0;
        Set<Integer> fieldSet = new HashSet<Integer>();
        int start = SafeParcelReader.validateObjectHeader(parcel);
        while (parcel.dataPosition() < start) {
	        int header = SafeParcelReader.readHeader(parcel);
	        switch (SafeParcelReader.getFieldId(header)) {
	            case 1:
	            version = SafeParcelReader.readInt(parcel, header);
	            fieldSet.add(1);
	            break;
	            case 2:
	            circle = SafeParcelReader.createParcelable(parcel, header, Mergedpeoplefieldacl.Entries.Scope.Membership.Circle.CREATOR);
	            fieldSet.add(2);
	            break;
	            default:
	            // Unknown ids are skipped and not recorded, so they are dropped on the next write.
	            SafeParcelReader.skipUnknownField(parcel, header);
	        }
        }
        if (parcel.dataPosition() != start) {
            throw new SafeParcelReader.ParseException("Overread allowed size end=" + start, parcel);
        }
        return new Mergedpeoplefieldacl.Entries.Scope.Membership(fieldSet, version, circle);
	}

    @Override
    public Object[] newArray(int arg0) {
    	return zzahb(arg0);
    }

    /**
     * Returns an array of nulls of the requested length, as Parcelable.Creator needs. A negative
     * length throws NegativeArraySizeException.
     */
    public Mergedpeoplefieldacl.Entries.Scope.Membership[] zzahb(int arg0) {
    	return new Mergedpeoplefieldacl.Entries.Scope.Membership[arg0];
    }

    static void zza(Mergedpeoplefieldacl.Entries.Scope.Membership object, Parcel parcel, int flags) {
      int start = SafeParcelWriter.beginObjectHeader(parcel);
      Set<Integer> fieldSet = object.aVE;
      if (fieldSet.contains(1)) {
        SafeParcelWriter.writeInt(parcel, 1, object.mVersionCode);
      }
      // The nested Circle is written with its own header and receives the same flags passed to
      // this method.
      if (fieldSet.contains(2)) {
        SafeParcelWriter.writeParcelable(parcel, 2, object.bfV, flags, true);
      }
      SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
