/*
 * Reads and writes Person.LegacyFields in SafeParcel form, using only two numbered fields: 1 for
 * the version and 2 for name. The writer skips any id absent from the object's fieldSet. The
 * reader gathers the ids it actually finds into a set and passes that set to the constructor with
 * the two values.
 */
package com.google.android.gms.plus.service.v2whitelisted.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.HashSet;
import java.util.Set;

public class LegacyFieldsCreator implements Parcelable.Creator {
    static void writeLegacyFields(Person.LegacyFields obj, Parcel out, int flags) {
        // Pairs with finishObjectHeader below, which uses this offset to record how many bytes the
        // fields took.
        int offset = SafeParcelWriter.beginObjectHeader(out);
        Set<Integer> present = obj.fieldSet;
        if (present.contains(Integer.valueOf(1))) {
            SafeParcelWriter.writeInt(out, 1, obj.mVersionCode);
        }
        if (present.contains(Integer.valueOf(2))) {
            // With fieldSet {1}, only the version is written, and on reading, name stays null and
            // present is {1}.
            SafeParcelWriter.writeString(out, 2, obj.name, true);
        }
        SafeParcelWriter.finishObjectHeader(out, offset);
    }

    @Override // android.os.Parcelable.Creator
    public Object[] newArray(int size) {
        return newLegacyFieldsArray(size);
    }

    public Person.LegacyFields[] newLegacyFieldsArray(int size) {
        return new Person.LegacyFields[size];
    }

    @Override // android.os.Parcelable.Creator
    public Object createFromParcel(Parcel parcel) {
        return readLegacyFields(parcel);
    }

    public Person.LegacyFields readLegacyFields(Parcel in) {
        // Gives the end position of this block; everything read before it belongs to this object.
        int offset = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.validateObjectHeader(in);
        Set<Integer> present = new HashSet<>();
        int versionCode = 0;
        String name = null;
        while (in.dataPosition() < offset) {
            int header = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.readHeader(in);
            switch (com.google.android.gms.common.internal.safeparcel.SafeParcelReader.getFieldId(header)) {
                case 1:
                    versionCode = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.readInt(in, header);
                    present.add(1);
                    break;
                case 2:
                    name = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.createString(in, header);
                    present.add(2);
                    break;
                // A field id other than 1 or 2 is passed over by its size so that extra fields do
                // not break parsing.
                default:
                    com.google.android.gms.common.internal.safeparcel.SafeParcelReader.skipUnknownField(in, header);
                    break;
            }
        }
        // Stopping past the end means a field read crossed the block boundary, and the parse
        // fails.
        if (in.dataPosition() != offset) {
            throw new com.google.android.gms.common.internal.safeparcel.SafeParcelReader.ParseException(new StringBuilder(37).append("Overread allowed size end=").append(offset).toString(), in);
        }
        return new Person.LegacyFields(present, versionCode, name);
    }
}
