/*
 * Reads and writes Mergedpeoplefieldacl.Entries.Scope.Membership.Circle in the safe-parcel format,
 * carrying a version and two strings under ids 2 and 3. zzxh collects the ids it reads into a set
 * that becomes aVE, and zza writes back exactly those ids, so a round trip preserves which strings
 * were present.
 */
package com.google.android.gms.plus.service.v2whitelisted.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.HashSet;
import java.util.Set;

public class zzf implements Parcelable.Creator {

	@Override
	public Object createFromParcel(Parcel parcel) {
		return zzxh(parcel);
	}

	public Mergedpeoplefieldacl.Entries.Scope.Membership.Circle zzxh(Parcel parcel) {
		String id = null;
		String displayName = null;
		int version = 0;
        Set<Integer> fieldSet = new HashSet<Integer>();
        // The returned value marks where this object's data ends, and fields are read until the
        // position reaches it.
        int start = SafeParcelReader.validateObjectHeader(parcel);
        while (parcel.dataPosition() < start) {
	        int header = SafeParcelReader.readHeader(parcel);
	        switch (SafeParcelReader.getFieldId(header)) {
	            case 1:
	            version = SafeParcelReader.readInt(parcel, header);
	            fieldSet.add(1);
	            break;
	            case 2:
	            id = SafeParcelReader.createString(parcel, header);
	            fieldSet.add(2);
	            break;
	            case 3:
	            // A repeated id 3 replaces the earlier string, and the set still lists 3 once.
	            displayName = SafeParcelReader.createString(parcel, header);
	            fieldSet.add(3);
	            break;
	            default:
	            SafeParcelReader.skipUnknownField(parcel, header);
	        }
        }
        // Landing past start means a field claimed more bytes than the object holds, so a
        // ParseException is thrown instead of returning a Circle.
        if (parcel.dataPosition() != start) {
            throw new SafeParcelReader.ParseException("Overread allowed size end=" + start, parcel);
        }
        return new Mergedpeoplefieldacl.Entries.Scope.Membership.Circle(fieldSet, version, id, displayName);
	}

    @Override
    public Object[] newArray(int arg0) {
    	return zzahc(arg0);
    }

    public Mergedpeoplefieldacl.Entries.Scope.Membership.Circle[] zzahc(int arg0) {
    	return new Mergedpeoplefieldacl.Entries.Scope.Membership.Circle[arg0];
    }

    static void zza(Mergedpeoplefieldacl.Entries.Scope.Membership.Circle object, Parcel parcel, int flags) {
      int start = SafeParcelWriter.beginObjectHeader(parcel);
      Set<Integer> fieldSet = object.aVE;
      if (fieldSet.contains(1)) {
        SafeParcelWriter.writeInt(parcel, 1, object.mVersionCode);
      }
      if (fieldSet.contains(2)) {
        SafeParcelWriter.writeString(parcel, 2, object.PN, true);
      }
      // Id 3 goes out after id 2. zzxh does not depend on this order, since it dispatches on each
      // id.
      if (fieldSet.contains(3)) {
        SafeParcelWriter.writeString(parcel, 3, object.bfW, true);
      }
      SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
