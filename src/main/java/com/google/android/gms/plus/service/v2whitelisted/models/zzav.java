/*
 * Converts Person.Taglines objects to and from a Parcel with three SafeParcel field ids: version,
 * bgo metadata and mValue. zza writes only the ids that appear in aVE. zzyx reads the fields back
 * and builds a set of the ids found, which goes to the new object with the values. The Creator
 * overrides pass work to zzyx and zzais.
 */
package com.google.android.gms.plus.service.v2whitelisted.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.HashSet;
import java.util.Set;

public class zzav implements Parcelable.Creator {
    // Writes only the fields whose ids are marked as set.
    static void zza(Person.Taglines taglines, Parcel parcel, int flags) {
        // The returned start position lets finishObjectHeader record the object's total size once
        // the fields are written.
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        // For example, aVE = {3} writes only mValue. The reader then returns a Taglines with set
        // {3}, version 0 and null metadata.
        Set<Integer> fieldsSet = taglines.aVE;
        if (fieldsSet.contains(1)) {
            SafeParcelWriter.writeInt(parcel, 1, taglines.mVersionCode);
        }
        if (fieldsSet.contains(2)) {
            SafeParcelWriter.writeParcelable(parcel, 2, taglines.bgo, flags, true);
        }
        if (fieldsSet.contains(3)) {
            SafeParcelWriter.writeString(parcel, 3, taglines.mValue, true);
        }
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return zzyx(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return zzais(size);
    }

    public Person.Taglines[] zzais(int size) {
        return new Person.Taglines[size];
    }

    // Reads the fields present in the parcel and records their ids.
    public Person.Taglines zzyx(Parcel parcel) {
        String value = null;
        int end = SafeParcelReader.validateObjectHeader(parcel);
        Set<Integer> hashSet = new HashSet<>();
        int mVersionCode = 0;
        Mergedpeoplemetadata mergedpeoplemetadata = null;
        // Reads fields until end. Any id other than 1, 2 or 3 is skipped, and a repeated id keeps
        // its last value.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    mVersionCode = SafeParcelReader.readInt(parcel, header);
                    hashSet.add(1);
                    break;
                case 2:
                    mergedpeoplemetadata = SafeParcelReader.createParcelable(parcel, header, Mergedpeoplemetadata.CREATOR);
                    hashSet.add(2);
                    break;
                case 3:
                    value = SafeParcelReader.createString(parcel, header);
                    hashSet.add(3);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Landing exactly on end is required, and reading past it throws ParseException.
        if (parcel.dataPosition() == end) {
            // Fields that were absent keep their null or 0 defaults and do not appear in hashSet.
            return new Person.Taglines(hashSet, mVersionCode, mergedpeoplemetadata, value);
        }
        throw new SafeParcelReader.ParseException(new StringBuilder(37).append("Overread allowed size end=").append(end).toString(), parcel);
    }
}
