/*
 * Serializes Person.Languages into a SafeParcel block and rebuilds it from one, using field 1 for
 * the version, 2 for the nested metadata and 3 for the value. Only ids named in fieldSet are
 * written. On reading, each id found is added to a new set, which travels into the constructor so
 * the object records which parts were actually present.
 */
package com.google.android.gms.plus.service.v2whitelisted.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.HashSet;
import java.util.Set;

public class LanguagesCreator implements Parcelable.Creator {
    static void writeLanguages(Person.Languages obj, Parcel out, int flags) {
        // The block's size is unknown until all fields are written, so this offset is kept and
        // passed to finishObjectHeader at the end.
        int offset = SafeParcelWriter.beginObjectHeader(out);
        Set<Integer> present = obj.fieldSet;
        if (present.contains(Integer.valueOf(1))) {
            SafeParcelWriter.writeInt(out, 1, obj.mVersionCode);
        }
        if (present.contains(Integer.valueOf(2))) {
            SafeParcelWriter.writeParcelable(out, 2, obj.metadata, flags, true);
        }
        if (present.contains(Integer.valueOf(3))) {
            // Field 3 is written from mValue, and readLanguages fills the value argument from the
            // same id.
            SafeParcelWriter.writeString(out, 3, obj.mValue, true);
        }
        SafeParcelWriter.finishObjectHeader(out, offset);
    }

    @Override // android.os.Parcelable.Creator
    public Object[] newArray(int size) {
        return newLanguagesArray(size);
    }

    public Person.Languages[] newLanguagesArray(int size) {
        return new Person.Languages[size];
    }

    @Override // android.os.Parcelable.Creator
    public Object createFromParcel(Parcel parcel) {
        return readLanguages(parcel);
    }

    public Person.Languages readLanguages(Parcel in) {
        String value = null;
        // The returned end position bounds the loop; fields are read until dataPosition reaches
        // it.
        int offset = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.validateObjectHeader(in);
        Set<Integer> present = new HashSet<>();
        int versionCode = 0;
        Mergedpeoplemetadata metadata = null;
        while (in.dataPosition() < offset) {
            int header = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.readHeader(in);
            // Fields may arrive in any order, since the switch dispatches on each header's id
            // rather than on position. With ids 3 then 1 in the parcel, present becomes {1, 3}.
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
                default:
                    com.google.android.gms.common.internal.safeparcel.SafeParcelReader.skipUnknownField(in, header);
                    break;
            }
        }
        // The loop exits once the position reaches or passes the end, so a position beyond it
        // signals an overread and the parse is rejected.
        if (in.dataPosition() != offset) {
            throw new com.google.android.gms.common.internal.safeparcel.SafeParcelReader.ParseException(new StringBuilder(37).append("Overread allowed size end=").append(offset).toString(), in);
        }
        return new Person.Languages(present, versionCode, metadata, value);
    }
}
