/*
 * Converts Person.Urls to and from a Parcel in the safe-parcel format. createFromParcel hands off
 * to zzyy, which reads tagged fields until the object's end, and zza writes them back. Both sides
 * share the set of field ids held in aVE, so only ids recorded as present on read are written
 * again, in the order 1, 2, 3, 5, 6. newArray supplies typed arrays for the Parcelable.Creator
 * contract.
 */
package com.google.android.gms.plus.service.v2whitelisted.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.HashSet;
import java.util.Set;

public class zzaw implements Parcelable.Creator {
	@Override
	public Object createFromParcel(Parcel parcel) {
		return zzyy(parcel);
	}

	public Person.Urls zzyy(Parcel parcel) {
		Mergedpeoplemetadata mergedpeoplemetadata = null;
		int version = 0;
		String type = null;
		String formattedType = null;
		String value = null;
        // Records which ids were actually read. A parcel holding only ids 1 and 6 yields {1, 6}
        // with the other values left null, and zza then writes just those two.
        Set<Integer> fieldSet = new HashSet<Integer>();
        // Despite its name, start holds the offset where this object's data ends, so the loop
        // stops there.
        int start = SafeParcelReader.validateObjectHeader(parcel);
        while (parcel.dataPosition() < start) {
	        int header = SafeParcelReader.readHeader(parcel);
	        switch (SafeParcelReader.getFieldId(header)) {
	            case 1:
	            version = SafeParcelReader.readInt(parcel, header);
	            fieldSet.add(1);
	            break;
	            case 2:
	            type = SafeParcelReader.createString(parcel, header);
	            fieldSet.add(2);
	            break;
	            case 3:
	            mergedpeoplemetadata = SafeParcelReader.createParcelable(parcel, header, Mergedpeoplemetadata.CREATOR);
	            fieldSet.add(3);
	            break;
	            case 5:
	            formattedType = SafeParcelReader.createString(parcel, header);
	            fieldSet.add(5);
	            break;
	            case 6:
	            value = SafeParcelReader.createString(parcel, header);
	            fieldSet.add(6);
	            break;
	            // Ids other than 1, 2, 3, 5 and 6 are skipped and not added to fieldSet, so they
	            // are lost when zza writes the object back.
	            default:
	            SafeParcelReader.skipUnknownField(parcel, header);
	        }
        }
        // Ending past start means a field claimed more bytes than the object holds, so parsing
        // stops instead of returning a partial object.
        if (parcel.dataPosition() != start) {
            throw new SafeParcelReader.ParseException("Overread allowed size end=" + start, parcel);
        }
        return new Person.Urls(fieldSet, version, type, mergedpeoplemetadata, formattedType, value);
	}

    @Override
    public Object[] newArray(int arg0) {
    	return zzait(arg0);
    }

    public Person.Urls[] zzait(int arg0) {
    	return new Person.Urls[arg0];
    }

    static void zza(Person.Urls object, Parcel parcel, int flags) {
      int start = SafeParcelWriter.beginObjectHeader(parcel);
      Set<Integer> fieldSet = object.aVE;
      if (fieldSet.contains(1)) {
        SafeParcelWriter.writeInt(parcel, 1, object.mVersionCode);
      }
      if (fieldSet.contains(2)) {
        SafeParcelWriter.writeString(parcel, 2, object.aWm, true);
      }
      if (fieldSet.contains(3)) {
        SafeParcelWriter.writeParcelable(parcel, 3, object.bgo, flags, true);
      }
      if (fieldSet.contains(5)) {
        SafeParcelWriter.writeString(parcel, 5, object.zzclh, true);
      }
      if (fieldSet.contains(6)) {
        SafeParcelWriter.writeString(parcel, 6, object.mValue, true);
      }
      SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
