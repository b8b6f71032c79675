/*
 * Serializes Person.Memberships to a SafeParcel block and back, with numbered fields 1 version, 2
 * domain, 3 type, 4 metadata and 5 role. writeMemberships writes only the ids listed in fieldSet,
 * in ascending order, between beginObjectHeader and finishObjectHeader. readMemberships loops over
 * the block, assigning each recognised id to its local value and adding the id to a new set, then
 * builds the object from that set and the values. The ids used on both sides must stay identical,
 * or values land in the wrong field.
 */
package com.google.android.gms.plus.service.v2whitelisted.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.HashSet;
import java.util.Set;

public class MembershipsCreator implements Parcelable.Creator {
    static void writeMemberships(Person.Memberships obj, Parcel out, int flags) {
        // Must be matched by finishObjectHeader with this same offset after the last field, or the
        // block size is never filled in.
        int offset = SafeParcelWriter.beginObjectHeader(out);
        Set<Integer> present = obj.fieldSet;
        if (present.contains(Integer.valueOf(1))) {
            SafeParcelWriter.writeInt(out, 1, obj.mVersionCode);
        }
        if (present.contains(Integer.valueOf(2))) {
            SafeParcelWriter.writeString(out, 2, obj.domain, true);
        }
        if (present.contains(Integer.valueOf(3))) {
            SafeParcelWriter.writeString(out, 3, obj.type, true);
        }
        if (present.contains(Integer.valueOf(4))) {
            // metadata is written as a nested Parcelable, so its contents come from
            // Mergedpeoplemetadata itself. It is read back with Mergedpeoplemetadata.CREATOR under
            // the same id 4.
            SafeParcelWriter.writeParcelable(out, 4, obj.metadata, flags, true);
        }
        if (present.contains(Integer.valueOf(5))) {
            SafeParcelWriter.writeString(out, 5, obj.role, true);
        }
        SafeParcelWriter.finishObjectHeader(out, offset);
    }

    @Override // android.os.Parcelable.Creator
    public Object[] newArray(int size) {
        return newMembershipsArray(size);
    }

    public Person.Memberships[] newMembershipsArray(int size) {
        return new Person.Memberships[size];
    }

    @Override // android.os.Parcelable.Creator
    public Object createFromParcel(Parcel parcel) {
        return readMemberships(parcel);
    }

    public Person.Memberships readMemberships(Parcel in) {
        String role = null;
        // Returns where this object's block ends in the parcel, which bounds the loop below.
        int offset = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.validateObjectHeader(in);
        Set<Integer> present = new HashSet<>();
        // Values whose ids never appear keep these defaults. A parcel carrying only ids 2 and 5
        // yields a domain and a role, type and metadata null, version 0, and present {2, 5}.
        int versionCode = 0;
        Mergedpeoplemetadata metadata = null;
        String type = null;
        String domain = null;
        while (in.dataPosition() < offset) {
            int header = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.readHeader(in);
            // Any id beyond 5 falls to the default branch and is skipped by its size. A repeated
            // id keeps its last value.
            switch (com.google.android.gms.common.internal.safeparcel.SafeParcelReader.getFieldId(header)) {
                case 1:
                    versionCode = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.readInt(in, header);
                    present.add(1);
                    break;
                case 2:
                    domain = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.createString(in, header);
                    present.add(2);
                    break;
                case 3:
                    type = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.createString(in, header);
                    present.add(3);
                    break;
                case 4:
                    metadata = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.createParcelable(in, header, Mergedpeoplemetadata.CREATOR);
                    present.add(4);
                    break;
                case 5:
                    role = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.createString(in, header);
                    present.add(5);
                    break;
                default:
                    com.google.android.gms.common.internal.safeparcel.SafeParcelReader.skipUnknownField(in, header);
                    break;
            }
        }
        // A position past the end shows that the final field overran the block, so the read is
        // rejected rather than trusted.
        if (in.dataPosition() != offset) {
            throw new com.google.android.gms.common.internal.safeparcel.SafeParcelReader.ParseException(new StringBuilder(37).append("Overread allowed size end=").append(offset).toString(), in);
        }
        // The constructor takes the values in field-id order after present and versionCode.
        return new Person.Memberships(present, versionCode, domain, type, metadata, role);
    }
}
