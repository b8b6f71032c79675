/*
 * Converts Person.InstantMessaging objects to and from the SafeParcel wire form, where each value
 * travels as a numbered field inside a size-prefixed object block. The static writer emits only
 * the field ids listed in the object's fieldSet, so unset values leave no trace in the parcel. The
 * reader accepts fields in any order, records each id it meets in a fresh set and hands that set
 * to the constructor with the values. Writer and reader must keep the same id mapping: 1 version,
 * 2 address, 3 formattedType, 4 metadata, 5 customType, 6 label, 7 value.
 */
package com.google.android.gms.plus.service.v2whitelisted.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.HashSet;
import java.util.Set;

public class InstantMessagingCreator implements Parcelable.Creator {
    /**
     * Fields go out in ascending id order. An id missing from fieldSet is skipped even when the
     * Java field holds a value. The trailing true on each string or parcelable write asks for an
     * entry even when the value is null.
     */
    static void writeInstantMessaging(Person.InstantMessaging obj, Parcel out, int flags) {
        // The returned offset marks the block's size slot, so finishObjectHeader must run after
        // every field is written and must get this same offset.
        int offset = SafeParcelWriter.beginObjectHeader(out);
        Set<Integer> present = obj.fieldSet;
        if (present.contains(Integer.valueOf(1))) {
            SafeParcelWriter.writeInt(out, 1, obj.mVersionCode);
        }
        if (present.contains(Integer.valueOf(2))) {
            SafeParcelWriter.writeString(out, 2, obj.address, true);
        }
        if (present.contains(Integer.valueOf(3))) {
            SafeParcelWriter.writeString(out, 3, obj.formattedType, true);
        }
        if (present.contains(Integer.valueOf(4))) {
            SafeParcelWriter.writeParcelable(out, 4, obj.metadata, flags, true);
        }
        if (present.contains(Integer.valueOf(5))) {
            SafeParcelWriter.writeString(out, 5, obj.customType, true);
        }
        if (present.contains(Integer.valueOf(6))) {
            SafeParcelWriter.writeString(out, 6, obj.label, true);
        }
        if (present.contains(Integer.valueOf(7))) {
            SafeParcelWriter.writeString(out, 7, obj.mValue, true);
        }
        SafeParcelWriter.finishObjectHeader(out, offset);
    }

    /**
     * The generic Parcelable.Creator entry points only delegate to the typed methods, which do the
     * work.
     */
    @Override // android.os.Parcelable.Creator
    public Object[] newArray(int size) {
        return newInstantMessagingArray(size);
    }

    public Person.InstantMessaging[] newInstantMessagingArray(int size) {
        return new Person.InstantMessaging[size];
    }

    @Override // android.os.Parcelable.Creator
    public Object createFromParcel(Parcel parcel) {
        return readInstantMessaging(parcel);
    }

    public Person.InstantMessaging readInstantMessaging(Parcel in) {
        String value = null;
        // Returns the absolute data position where this block ends; if it returns 120, fields are
        // consumed until dataPosition reaches 120.
        int offset = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.validateObjectHeader(in);
        Set<Integer> present = new HashSet<>();
        // A field absent from the parcel keeps its default here, 0 for the version and null for
        // the rest, and its id stays out of present.
        int versionCode = 0;
        String label = null;
        String customType = null;
        Mergedpeoplemetadata metadata = null;
        String formattedType = null;
        String address = null;
        while (in.dataPosition() < offset) {
            int header = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.readHeader(in);
            // A repeated id overwrites the earlier value, and adding it to present again changes
            // nothing. An id this reader does not handle, such as 8, is skipped by its recorded
            // size, so the fields after it still parse.
            switch (com.google.android.gms.common.internal.safeparcel.SafeParcelReader.getFieldId(header)) {
                case 1:
                    versionCode = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.readInt(in, header);
                    present.add(1);
                    break;
                case 2:
                    address = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.createString(in, header);
                    present.add(2);
                    break;
                case 3:
                    formattedType = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.createString(in, header);
                    present.add(3);
                    break;
                case 4:
                    metadata = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.createParcelable(in, header, Mergedpeoplemetadata.CREATOR);
                    present.add(4);
                    break;
                case 5:
                    customType = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.createString(in, header);
                    present.add(5);
                    break;
                case 6:
                    label = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.createString(in, header);
                    present.add(6);
                    break;
                case 7:
                    value = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.createString(in, header);
                    present.add(7);
                    break;
                default:
                    com.google.android.gms.common.internal.safeparcel.SafeParcelReader.skipUnknownField(in, header);
                    break;
            }
        }
        // The loop only stops at or past the end, so a mismatch means the last field ran beyond
        // the block. For example, the end is 120 but the position is 124, and parsing fails
        // instead of returning partly read data.
        if (in.dataPosition() != offset) {
            throw new com.google.android.gms.common.internal.safeparcel.SafeParcelReader.ParseException(new StringBuilder(37).append("Overread allowed size end=").append(offset).toString(), in);
        }
        // present goes in with the values, recording which of them came from the parcel rather
        // than from the defaults above.
        return new Person.InstantMessaging(present, versionCode, address, formattedType, metadata, customType, label, value);
    }
}
