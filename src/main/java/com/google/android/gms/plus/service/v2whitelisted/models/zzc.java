/*
 * Decodes and encodes Mergedpeoplefieldacl.Entries in the safe-parcel format. zzxe reads a
 * version, a string and a nested Scope, and zza writes back whichever of ids 1 to 3 are in aVE.
 * The id set gathered while reading is handed to the constructor, so the writer can reproduce
 * exactly the fields that arrived.
 */
package com.google.android.gms.plus.service.v2whitelisted.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.HashSet;
import java.util.Set;

public class zzc implements Parcelable.Creator {

	@Override
	public Object createFromParcel(Parcel parcel) {
		return zzxe(parcel);
	}

	public Mergedpeoplefieldacl.Entries zzxe(Parcel parcel) {
		Mergedpeoplefieldacl.Entries.Scope scope = null;
		String name = null;
		int version = 0;
        // If the parcel has no fields, the set stays empty and the object is built with version 0
        // and a null name and scope.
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
	            name = SafeParcelReader.createString(parcel, header);
	            fieldSet.add(2);
	            break;
	            case 3:
	            scope = SafeParcelReader.createParcelable(parcel, header, Mergedpeoplefieldacl.Entries.Scope.CREATOR);
	            fieldSet.add(3);
	            break;
	            default:
	            SafeParcelReader.skipUnknownField(parcel, header);
	        }
        }
        // Ending anywhere but exactly at start means a field header claimed more bytes than the
        // object holds, so parsing stops with ParseException.
        if (parcel.dataPosition() != start) {
            throw new SafeParcelReader.ParseException("Overread allowed size end=" + start, parcel);
        }
        return new Mergedpeoplefieldacl.Entries(fieldSet, version, name, scope);
	}

    @Override
    public Object[] newArray(int arg0) {
    	return zzagz(arg0);
    }

    public Mergedpeoplefieldacl.Entries[] zzagz(int arg0) {
    	return new Mergedpeoplefieldacl.Entries[arg0];
    }

    /**
     * Writing mirrors zzxe. A Scope present in aVE is nested as its own headed object, with the
     * same flags passed through.
     */
    static void zza(Mergedpeoplefieldacl.Entries object, Parcel parcel, int flags) {
      int start = SafeParcelWriter.beginObjectHeader(parcel);
      Set<Integer> fieldSet = object.aVE;
      if (fieldSet.contains(1)) {
        SafeParcelWriter.writeInt(parcel, 1, object.mVersionCode);
      }
      if (fieldSet.contains(2)) {
        SafeParcelWriter.writeString(parcel, 2, object.bfP, true);
      }
      if (fieldSet.contains(3)) {
        SafeParcelWriter.writeParcelable(parcel, 3, object.bfQ, flags, true);
      }
      SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
