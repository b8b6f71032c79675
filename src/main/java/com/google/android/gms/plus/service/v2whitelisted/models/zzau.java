/*
 * Converts Person.SortKeys objects to and from a Parcel using SafeParcel field ids 1 to 6. Id 2 is
 * a typed list of Mergedpeopleaffinities and the rest are the version and four strings. zza writes
 * only the ids in aVE. zzyw gathers each id it reads into the set handed to the constructor, so
 * which fields were set carries through. The Creator overrides pass work to zzyw and zzair.
 */
package com.google.android.gms.plus.service.v2whitelisted.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class zzau implements Parcelable.Creator {
    // Writes only the fields whose ids are marked as set.
    static void zza(Person.SortKeys sortKeys, Parcel parcel, int flags) {
        // finishObjectHeader uses this start position to record how many bytes the object takes
        // up.
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        Set<Integer> fieldsSet = sortKeys.aVE;
        if (fieldsSet.contains(1)) {
            SafeParcelWriter.writeInt(parcel, 1, sortKeys.mVersionCode);
        }
        if (fieldsSet.contains(2)) {
            // bfY is written as a typed list: each element is written by its own Parcelable code.
            // With writeNull true, a null list is still written as a null marker.
            SafeParcelWriter.writeTypedList(parcel, 2, sortKeys.bfY, true);
        }
        if (fieldsSet.contains(3)) {
            SafeParcelWriter.writeString(parcel, 3, sortKeys.bgM, true);
        }
        if (fieldsSet.contains(4)) {
            SafeParcelWriter.writeString(parcel, 4, sortKeys.aXl, true);
        }
        if (fieldsSet.contains(5)) {
            SafeParcelWriter.writeString(parcel, 5, sortKeys.bgN, true);
        }
        if (fieldsSet.contains(6)) {
            SafeParcelWriter.writeString(parcel, 6, sortKeys.mName, true);
        }
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return zzyw(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return zzair(size);
    }

    public Person.SortKeys[] zzair(int size) {
        return new Person.SortKeys[size];
    }

    // Reads the fields present in the parcel and records their ids.
    public Person.SortKeys zzyw(Parcel parcel) {
        String value = null;
        int end = SafeParcelReader.validateObjectHeader(parcel);
        Set<Integer> hashSet = new HashSet<>();
        String field4 = null;
        String field3 = null;
        // Raw ArrayList filled by createTypedList using Mergedpeopleaffinities.CREATOR. It stays
        // null when id 2 is missing.
        ArrayList arrayList = null;
        int mVersionCode = 0;
        String field5 = null;
        // Fields can come in any order, and each case keys on the id alone. If an id repeats, its
        // later value replaces the earlier one.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    mVersionCode = SafeParcelReader.readInt(parcel, header);
                    hashSet.add(1);
                    break;
                case 2:
                    arrayList = SafeParcelReader.createTypedList(parcel, header, Mergedpeopleaffinities.CREATOR);
                    hashSet.add(2);
                    break;
                case 3:
                    field3 = SafeParcelReader.createString(parcel, header);
                    hashSet.add(3);
                    break;
                case 4:
                    field4 = SafeParcelReader.createString(parcel, header);
                    hashSet.add(4);
                    break;
                case 5:
                    field5 = SafeParcelReader.createString(parcel, header);
                    hashSet.add(5);
                    break;
                case 6:
                    value = SafeParcelReader.createString(parcel, header);
                    hashSet.add(6);
                    break;
                // Unknown ids are skipped by their header size, so a parcel with more than six
                // field ids still parses.
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Only an exact stop at end returns an object, and an overrun throws below.
        if (parcel.dataPosition() == end) {
            // Arguments are in field id order 2 through 6. In the writer, mName is id 6, which the
            // reader holds in value.
            return new Person.SortKeys(hashSet, mVersionCode, arrayList, field3, field4, field5, value);
        }
        throw new SafeParcelReader.ParseException(new StringBuilder(37).append("Overread allowed size end=").append(end).toString(), parcel);
    }
}
