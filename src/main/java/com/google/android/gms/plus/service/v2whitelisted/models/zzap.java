/*
 * Converts Person.PhoneNumbers objects to and from a Parcel in the SafeParcel layout, where every
 * value is tagged with a numeric field id. zza writes only the ids found in the object's aVE set.
 * zzyr reads tagged fields until the object's end position and gathers each id it sees into a new
 * set, which goes to the constructor, so the record of which fields were set survives a round
 * trip. createFromParcel and newArray are the Parcelable.Creator entry points, and they hand off
 * to zzyr and zzaim.
 */
package com.google.android.gms.plus.service.v2whitelisted.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.HashSet;
import java.util.Set;

public class zzap implements Parcelable.Creator {
    // Writes only the fields whose ids are marked as set.
    static void zza(Person.PhoneNumbers phoneNumbers, Parcel parcel, int flags) {
        // beginObjectHeader returns the start position. finishObjectHeader uses it at the end to
        // record the object's total size, and the reader's validateObjectHeader relies on that
        // size to find where this object stops.
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        // For example, with aVE = {1, 8} only the version and mValue are written, and ids 2, 4, 5
        // and 6 are left out of the parcel entirely.
        Set<Integer> fieldsSet = phoneNumbers.aVE;
        if (fieldsSet.contains(1)) {
            SafeParcelWriter.writeInt(parcel, 1, phoneNumbers.mVersionCode);
        }
        if (fieldsSet.contains(2)) {
            SafeParcelWriter.writeString(parcel, 2, phoneNumbers.aXi, true);
        }
        if (fieldsSet.contains(4)) {
            SafeParcelWriter.writeString(parcel, 4, phoneNumbers.aWm, true);
        }
        if (fieldsSet.contains(5)) {
            // The trailing true tells the writer to record a null marker if bgo is null, so a set
            // id with no value is still written.
            SafeParcelWriter.writeParcelable(parcel, 5, phoneNumbers.bgo, flags, true);
        }
        if (fieldsSet.contains(6)) {
            SafeParcelWriter.writeString(parcel, 6, phoneNumbers.zzclh, true);
        }
        if (fieldsSet.contains(8)) {
            SafeParcelWriter.writeString(parcel, 8, phoneNumbers.mValue, true);
        }
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return zzyr(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return zzaim(size);
    }

    public Person.PhoneNumbers[] zzaim(int size) {
        return new Person.PhoneNumbers[size];
    }

    // Reads the fields present in the parcel and records their ids.
    public Person.PhoneNumbers zzyr(Parcel parcel) {
        String value = null;
        int end = SafeParcelReader.validateObjectHeader(parcel);
        Set<Integer> hashSet = new HashSet<>();
        Mergedpeoplemetadata mergedpeoplemetadata = null;
        String field2 = null;
        int mVersionCode = 0;
        String field6 = null;
        String field4 = null;
        // Fields can arrive in any order because each one is matched by its id. If an id appears
        // twice, the later value overwrites the local and the set still holds the id once. Ids
        // with no case, such as 3 or 7, fall to skipUnknownField and are passed over.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    mVersionCode = SafeParcelReader.readInt(parcel, header);
                    hashSet.add(1);
                    break;
                case 2:
                    field2 = SafeParcelReader.createString(parcel, header);
                    hashSet.add(2);
                    break;
                case 4:
                    field4 = SafeParcelReader.createString(parcel, header);
                    hashSet.add(4);
                    break;
                case 5:
                    mergedpeoplemetadata = SafeParcelReader.createParcelable(parcel, header, Mergedpeoplemetadata.CREATOR);
                    hashSet.add(5);
                    break;
                case 6:
                    field6 = SafeParcelReader.createString(parcel, header);
                    hashSet.add(6);
                    break;
                case 8:
                    value = SafeParcelReader.createString(parcel, header);
                    hashSet.add(8);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Landing exactly on end means the last field stayed inside the object's recorded size.
        // Going past it ends in the ParseException below.
        if (parcel.dataPosition() == end) {
            // Arguments follow field id order 2, 4, 5, 6, 8. Any field that was absent keeps its
            // null or 0 default and is missing from hashSet.
            return new Person.PhoneNumbers(hashSet, mVersionCode, field2, field4, mergedpeoplemetadata, field6, value);
        }
        throw new SafeParcelReader.ParseException(new StringBuilder(37).append("Overread allowed size end=").append(end).toString(), parcel);
    }
}
