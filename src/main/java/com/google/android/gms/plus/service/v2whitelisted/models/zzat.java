/*
 * Converts Person.Skills objects to and from a Parcel with three SafeParcel field ids: version,
 * bgo metadata and mValue. zza writes the ids present in aVE, and zzyv returns an object whose set
 * lists exactly the known ids it read. The Creator overrides pass work to zzyv and zzaiq.
 */
package com.google.android.gms.plus.service.v2whitelisted.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.HashSet;
import java.util.Set;

public class zzat implements Parcelable.Creator {
    // Writes only the fields whose ids are marked as set.
    static void zza(Person.Skills skills, Parcel parcel, int flags) {
        // Returns the position that finishObjectHeader later uses to write the object's size.
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        // For example, an empty aVE writes just the object header with no fields. Reading that
        // back yields a Skills with an empty set, version 0 and null values.
        Set<Integer> fieldsSet = skills.aVE;
        if (fieldsSet.contains(1)) {
            SafeParcelWriter.writeInt(parcel, 1, skills.mVersionCode);
        }
        if (fieldsSet.contains(2)) {
            SafeParcelWriter.writeParcelable(parcel, 2, skills.bgo, flags, true);
        }
        if (fieldsSet.contains(3)) {
            SafeParcelWriter.writeString(parcel, 3, skills.mValue, true);
        }
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return zzyv(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return zzaiq(size);
    }

    public Person.Skills[] zzaiq(int size) {
        return new Person.Skills[size];
    }

    // Reads the fields present in the parcel and records their ids.
    public Person.Skills zzyv(Parcel parcel) {
        String value = null;
        int end = SafeParcelReader.validateObjectHeader(parcel);
        Set<Integer> hashSet = new HashSet<>();
        int mVersionCode = 0;
        Mergedpeoplemetadata mergedpeoplemetadata = null;
        // Loops until the recorded end. Unknown ids are skipped, and a repeated id keeps its last
        // value.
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
        // Throws ParseException if the last field ran past end.
        if (parcel.dataPosition() == end) {
            return new Person.Skills(hashSet, mVersionCode, mergedpeoplemetadata, value);
        }
        throw new SafeParcelReader.ParseException(new StringBuilder(37).append("Overread allowed size end=").append(end).toString(), parcel);
    }
}
