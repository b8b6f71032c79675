/*
 * Converts Person.SipAddress objects to and from a Parcel using SafeParcel field ids 1 to 4:
 * version, bgo metadata, zzclh and mValue. zza writes only the ids present in aVE. zzys reads them
 * back in any order and records each id seen, so the rebuilt object carries the same set of ids.
 * The Creator overrides pass work to zzyu and zzaip.
 */
package com.google.android.gms.plus.service.v2whitelisted.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.HashSet;
import java.util.Set;

public class zzas implements Parcelable.Creator {
    // Writes only the fields whose ids are marked as set.
    static void zza(Person.SipAddress sipAddress, Parcel parcel, int flags) {
        // The start position is kept so the object's length can be filled in by finishObjectHeader
        // once all fields are written.
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        Set<Integer> fieldsSet = sipAddress.aVE;
        if (fieldsSet.contains(1)) {
            SafeParcelWriter.writeInt(parcel, 1, sipAddress.mVersionCode);
        }
        if (fieldsSet.contains(2)) {
            // Unlike the other types here, metadata is id 2, ahead of the strings.
            SafeParcelWriter.writeParcelable(parcel, 2, sipAddress.bgo, flags, true);
        }
        if (fieldsSet.contains(3)) {
            SafeParcelWriter.writeString(parcel, 3, sipAddress.zzclh, true);
        }
        if (fieldsSet.contains(4)) {
            SafeParcelWriter.writeString(parcel, 4, sipAddress.mValue, true);
        }
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return zzyu(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return zzaip(size);
    }

    public Person.SipAddress[] zzaip(int size) {
        return new Person.SipAddress[size];
    }

    // Reads the fields present in the parcel and records their ids.
    public Person.SipAddress zzyu(Parcel parcel) {
        String value = null;
        int end = SafeParcelReader.validateObjectHeader(parcel);
        Set<Integer> hashSet = new HashSet<>();
        Mergedpeoplemetadata mergedpeoplemetadata = null;
        String field3 = null;
        int mVersionCode = 0;
        // Reads until end. An id can be overwritten if it appears again, and the set records it
        // only once.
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
                    field3 = SafeParcelReader.createString(parcel, header);
                    hashSet.add(3);
                    break;
                case 4:
                    value = SafeParcelReader.createString(parcel, header);
                    hashSet.add(4);
                    break;
                // Ids outside 1 to 4 are skipped using the header's size, so the loop moves past
                // them.
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Stopping exactly at end shows the last field fit inside the recorded size. Anything else
        // throws ParseException.
        if (parcel.dataPosition() == end) {
            // Fields that were absent keep null or 0, and only hashSet shows that they were
            // missing.
            return new Person.SipAddress(hashSet, mVersionCode, mergedpeoplemetadata, field3, value);
        }
        throw new SafeParcelReader.ParseException(new StringBuilder(37).append("Overread allowed size end=").append(end).toString(), parcel);
    }
}
