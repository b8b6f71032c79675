/*
 * Reads and writes Mergedpeoplefieldacl in the safe-parcel format. zzxd walks the tagged fields up
 * to the object's end, collecting the version, a typed list of Entries and a string list, and zza
 * writes back only the ids named in aVE. The set built on read becomes aVE, so field presence
 * survives a round trip.
 */
package com.google.android.gms.plus.service.v2whitelisted.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class zzb implements Parcelable.Creator {

	@Override
	public Object createFromParcel(Parcel parcel) {
		return zzxd(parcel);
	}

	public Mergedpeoplefieldacl zzxd(Parcel parcel) {
		ArrayList<String> ownerIds = null;
		ArrayList<Mergedpeoplefieldacl.Entries> entries = null;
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
	            // Each list element is decoded by Entries.CREATOR, so an exception while decoding
	            // one element propagates out of zzxd.
	            entries = SafeParcelReader.createTypedList(parcel, header, Mergedpeoplefieldacl.Entries.CREATOR);
	            fieldSet.add(2);
	            break;
	            case 3:
	            ownerIds = SafeParcelReader.createStringList(parcel, header);
	            fieldSet.add(3);
	            break;
	            // Unrecognised ids are skipped without being recorded, so zza never re-emits them.
	            default:
	            SafeParcelReader.skipUnknownField(parcel, header);
	        }
        }
        if (parcel.dataPosition() != start) {
            throw new SafeParcelReader.ParseException("Overread allowed size end=" + start, parcel);
        }
        return new Mergedpeoplefieldacl(fieldSet, version, entries, ownerIds);
	}

    @Override
    public Object[] newArray(int arg0) {
    	return zzagy(arg0);
    }

    public Mergedpeoplefieldacl[] zzagy(int arg0) {
    	return new Mergedpeoplefieldacl[arg0];
    }

    /**
     * Field ids 1 to 3 are written in ascending order. An id missing from aVE is left out entirely
     * rather than written as empty, so a reader leaves that value null or zero.
     */
    static void zza(Mergedpeoplefieldacl object, Parcel parcel, int flags) {
      int start = SafeParcelWriter.beginObjectHeader(parcel);
      Set<Integer> fieldSet = object.aVE;
      if (fieldSet.contains(1)) {
        SafeParcelWriter.writeInt(parcel, 1, object.mVersionCode);
      }
      if (fieldSet.contains(2)) {
        SafeParcelWriter.writeTypedList(parcel, 2, object.bfN, true);
      }
      if (fieldSet.contains(3)) {
        SafeParcelWriter.writeStringList(parcel, 3, object.bfO, true);
      }
      SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
