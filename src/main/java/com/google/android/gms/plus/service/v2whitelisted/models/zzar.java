/*
 * Converts Person.Relations objects to and from a Parcel in the SafeParcel tagged-field layout
 * with ids 1 to 5. zza emits a field only when its id is in aVE. zzyt collects the ids it reads
 * into a fresh set, which the new object receives, so its field set matches the writer's for the
 * known ids. The Creator overrides pass work to zzyt and zzaio.
 */
package com.google.android.gms.plus.service.v2whitelisted.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.HashSet;
import java.util.Set;

public class zzar implements Parcelable.Creator {
    // Writes only the fields whose ids are marked as set.
    static void zza(Person.Relations relations, Parcel parcel, int flags) {
        // finishObjectHeader needs this start position to record the object's length after the
        // last field.
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        // For example, aVE = {1, 3} writes only the version and the bgo metadata parcelable. The
        // three string fields are not written at all.
        Set<Integer> fieldsSet = relations.aVE;
        if (fieldsSet.contains(1)) {
            SafeParcelWriter.writeInt(parcel, 1, relations.mVersionCode);
        }
        if (fieldsSet.contains(2)) {
            SafeParcelWriter.writeString(parcel, 2, relations.aWm, true);
        }
        if (fieldsSet.contains(3)) {
            // With writeNull set to true, a set id whose bgo is null is still written, as a null
            // marker.
            SafeParcelWriter.writeParcelable(parcel, 3, relations.bgo, flags, true);
        }
        if (fieldsSet.contains(4)) {
            SafeParcelWriter.writeString(parcel, 4, relations.zzclh, true);
        }
        if (fieldsSet.contains(5)) {
            SafeParcelWriter.writeString(parcel, 5, relations.mValue, true);
        }
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return zzyt(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return zzaio(size);
    }

    public Person.Relations[] zzaio(int size) {
        return new Person.Relations[size];
    }

    // Reads the fields present in the parcel and records their ids.
    public Person.Relations zzyt(Parcel parcel) {
        String field2 = null;
        int end = SafeParcelReader.validateObjectHeader(parcel);
        Set<Integer> hashSet = new HashSet<>();
        int mVersionCode = 0;
        String value = null;
        Mergedpeoplemetadata mergedpeoplemetadata = null;
        String field4 = null;
        // The loop stops at end, the boundary from validateObjectHeader, so bytes that follow this
        // object in the parcel are left alone.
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
                case 3:
                    mergedpeoplemetadata = SafeParcelReader.createParcelable(parcel, header, Mergedpeoplemetadata.CREATOR);
                    hashSet.add(3);
                    break;
                case 4:
                    field4 = SafeParcelReader.createString(parcel, header);
                    hashSet.add(4);
                    break;
                case 5:
                    value = SafeParcelReader.createString(parcel, header);
                    hashSet.add(5);
                    break;
                // Skipping unknown ids uses the size in the header, so the loop moves past them
                // without knowing their type.
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Throws unless reading stopped exactly at the object's end.
        if (parcel.dataPosition() == end) {
            // Arguments come in field id order 2, 3, 4, 5. Missing ids leave null here and are
            // absent from hashSet.
            return new Person.Relations(hashSet, mVersionCode, field2, mergedpeoplemetadata, field4, value);
        }
        throw new SafeParcelReader.ParseException(new StringBuilder(37).append("Overread allowed size end=").append(end).toString(), parcel);
    }
}
