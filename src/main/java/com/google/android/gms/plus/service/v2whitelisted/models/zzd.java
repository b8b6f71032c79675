/*
 * Moves Mergedpeoplefieldacl.Entries.Scope through a Parcel in the safe-parcel format. zzxf reads
 * up to five tagged fields: a version, two booleans, and two nested objects, Membership under id 4
 * and Person under id 5. It then builds the Scope with the set of ids seen, and zza writes back
 * only the ids in aVE. The constructor call passes membership before person, matching ids 4 then 5
 * rather than the order the locals are declared.
 */
package com.google.android.gms.plus.service.v2whitelisted.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.HashSet;
import java.util.Set;

public class zzd implements Parcelable.Creator {

	@Override
	public Object createFromParcel(Parcel parcel) {
		return zzxf(parcel);
	}

	public Mergedpeoplefieldacl.Entries.Scope zzxf(Parcel parcel) {
		// The booleans default to false, so an absent field 2 or 3 and one read as false hold the
		// same value; only fieldSet tells them apart.
		boolean domainRestricted = false;
		boolean publicVisible = false;
		Mergedpeoplefieldacl.Entries.Scope.Person person = null;
		Mergedpeoplefieldacl.Entries.Scope.Membership membership = null;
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
	            domainRestricted = SafeParcelReader.readBoolean(parcel, header);
	            fieldSet.add(2);
	            break;
	            case 3:
	            publicVisible = SafeParcelReader.readBoolean(parcel, header);
	            fieldSet.add(3);
	            break;
	            case 4:
	            membership = SafeParcelReader.createParcelable(parcel, header, Mergedpeoplefieldacl.Entries.Scope.Membership.CREATOR);
	            fieldSet.add(4);
	            break;
	            case 5:
	            person = SafeParcelReader.createParcelable(parcel, header, Mergedpeoplefieldacl.Entries.Scope.Person.CREATOR);
	            fieldSet.add(5);
	            break;
	            // Ids outside 1 to 5 are skipped and not recorded.
	            default:
	            SafeParcelReader.skipUnknownField(parcel, header);
	        }
        }
        if (parcel.dataPosition() != start) {
            throw new SafeParcelReader.ParseException("Overread allowed size end=" + start, parcel);
        }
        return new Mergedpeoplefieldacl.Entries.Scope(fieldSet, version, domainRestricted, publicVisible, membership, person);
	}

    @Override
    public Object[] newArray(int arg0) {
    	return zzaha(arg0);
    }

    public Mergedpeoplefieldacl.Entries.Scope[] zzaha(int arg0) {
    	return new Mergedpeoplefieldacl.Entries.Scope[arg0];
    }

    static void zza(Mergedpeoplefieldacl.Entries.Scope object, Parcel parcel, int flags) {
      int start = SafeParcelWriter.beginObjectHeader(parcel);
      Set<Integer> fieldSet = object.aVE;
      if (fieldSet.contains(1)) {
        SafeParcelWriter.writeInt(parcel, 1, object.mVersionCode);
      }
      // A boolean is written only when its id is in aVE, so a false value that was never read is
      // not sent, and a reader sees it as absent rather than false.
      if (fieldSet.contains(2)) {
        SafeParcelWriter.writeBoolean(parcel, 2, object.bfR);
      }
      if (fieldSet.contains(3)) {
        SafeParcelWriter.writeBoolean(parcel, 3, object.bfS);
      }
      if (fieldSet.contains(4)) {
        SafeParcelWriter.writeParcelable(parcel, 4, object.bfT, flags, true);
      }
      if (fieldSet.contains(5)) {
        SafeParcelWriter.writeParcelable(parcel, 5, object.bfU, flags, true);
      }
      SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
