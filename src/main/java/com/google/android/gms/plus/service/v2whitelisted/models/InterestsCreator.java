/*
 * Converts Person.Interests to and from SafeParcel form using three numbered fields: 1 version, 2
 * metadata, 3 value. writeInterests emits only the ids in the object's fieldSet inside a
 * size-prefixed block. readInterests walks that block, collecting each id it sees into a new set
 * that is passed to the constructor along with the values.
 */
package com.google.android.gms.plus.service.v2whitelisted.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.HashSet;
import java.util.Set;

public class InterestsCreator implements Parcelable.Creator {
    static void writeInterests(Person.Interests obj, Parcel out, int flags) {
        // This offset must be handed back to finishObjectHeader after the last field so the
        // block's final size can be filled in.
        int offset = SafeParcelWriter.beginObjectHeader(out);
        Set<Integer> present = obj.fieldSet;
        if (present.contains(Integer.valueOf(1))) {
            SafeParcelWriter.writeInt(out, 1, obj.mVersionCode);
        }
        if (present.contains(Integer.valueOf(2))) {
            // metadata is nested as its own Parcelable, so Mergedpeoplemetadata's writer controls
            // its bytes. The reader restores it through Mergedpeoplemetadata.CREATOR.
            SafeParcelWriter.writeParcelable(out, 2, obj.metadata, flags, true);
        }
        if (present.contains(Integer.valueOf(3))) {
            SafeParcelWriter.writeString(out, 3, obj.mValue, true);
        }
        SafeParcelWriter.finishObjectHeader(out, offset);
    }

    @Override // android.os.Parcelable.Creator
    public Object[] newArray(int size) {
        return newInterestsArray(size);
    }

    public Person.Interests[] newInterestsArray(int size) {
        return new Person.Interests[size];
    }

    @Override // android.os.Parcelable.Creator
    public Object createFromParcel(Parcel parcel) {
        return readInterests(parcel);
    }

    public Person.Interests readInterests(Parcel in) {
        String value = null;
        int offset = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.validateObjectHeader(in);
        // If only field 3 is sent, present ends as {3}, versionCode stays 0 and metadata stays
        // null.
        Set<Integer> present = new HashSet<>();
        int versionCode = 0;
        Mergedpeoplemetadata metadata = null;
        while (in.dataPosition() < offset) {
            int header = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.readHeader(in);
            switch (com.google.android.gms.common.internal.safeparcel.SafeParcelReader.getFieldId(header)) {
                case 1:
                    versionCode = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.readInt(in, header);
                    present.add(1);
                    break;
                case 2:
                    metadata = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.createParcelable(in, header, Mergedpeoplemetadata.CREATOR);
                    present.add(2);
                    break;
                case 3:
                    value = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.createString(in, header);
                    present.add(3);
                    break;
                // An unknown id is skipped by its recorded size, which keeps the reader aligned
                // with the next field header.
                default:
                    com.google.android.gms.common.internal.safeparcel.SafeParcelReader.skipUnknownField(in, header);
                    break;
            }
        }
        // Ending past the block means a field read overflowed, so an exception is thrown rather
        // than a half-read object returned.
        if (in.dataPosition() != offset) {
            throw new com.google.android.gms.common.internal.safeparcel.SafeParcelReader.ParseException(new StringBuilder(37).append("Overread allowed size end=").append(offset).toString(), in);
        }
        return new Person.Interests(present, versionCode, metadata, value);
    }
}
