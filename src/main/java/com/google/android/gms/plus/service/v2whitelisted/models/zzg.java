/*
 * Serializes Mergedpeoplefieldacl.Entries.Scope.Person in the safe-parcel format, holding only a
 * version under id 1 and a string under id 2. zzxi reads fields up to the object's end and records
 * their ids, and zza writes back just the ids present in aVE.
 */
package com.google.android.gms.plus.service.v2whitelisted.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.HashSet;
import java.util.Set;

public class zzg implements Parcelable.Creator {

	@Override
	public Object createFromParcel(Parcel parcel) {
		return zzxi(parcel);
	}

	public Mergedpeoplefieldacl.Entries.Scope.Person zzxi(Parcel parcel) {
		String id = null;
		int version = 0;
        // An empty object yields an empty set, version 0 and a null id string.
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
	            id = SafeParcelReader.createString(parcel, header);
	            fieldSet.add(2);
	            break;
	            default:
	            // Any id other than 1 or 2 is skipped and left out of fieldSet.
	            SafeParcelReader.skipUnknownField(parcel, header);
	        }
        }
        if (parcel.dataPosition() != start) {
            throw new SafeParcelReader.ParseException("Overread allowed size end=" + start, parcel);
        }
        return new Mergedpeoplefieldacl.Entries.Scope.Person(fieldSet, version, id);
	}

    @Override
    public Object[] newArray(int arg0) {
    	return zzahd(arg0);
    }

    public Mergedpeoplefieldacl.Entries.Scope.Person[] zzahd(int arg0) {
    	return new Mergedpeoplefieldacl.Entries.Scope.Person[arg0];
    }

    /**
     * beginObjectHeader reserves a header whose size finishObjectHeader fills in from start, so
     * the two calls must bracket every field write.
     */
    static void zza(Mergedpeoplefieldacl.Entries.Scope.Person object, Parcel parcel, int flags) {
      int start = SafeParcelWriter.beginObjectHeader(parcel);
      Set<Integer> fieldSet = object.aVE;
      if (fieldSet.contains(1)) {
        SafeParcelWriter.writeInt(parcel, 1, object.mVersionCode);
      }
      if (fieldSet.contains(2)) {
        SafeParcelWriter.writeString(parcel, 2, object.bfX, true);
      }
      SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
