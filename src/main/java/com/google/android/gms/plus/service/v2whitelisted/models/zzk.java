/*
 * Converts a Person.Abouts to and from a SafeParcel, using the same field-set pattern as the
 * Person creator with only four ids. Those are the int under id 1, a nested Mergedpeoplemetadata
 * under id 2, and strings under ids 3 and 4. zza writes just the ids in the object's set, and zzxm
 * reads headers until the object's end, recording each id it meets.
 */
package com.google.android.gms.plus.service.v2whitelisted.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.HashSet;
import java.util.Set;

public class zzk implements Parcelable.Creator {
    /**
     * Each field is written only when its id is in the set. A null string or nested object under a
     * present id is recorded as an empty field because of the trailing true.
     */
    static void zza(Person.Abouts abouts, Parcel out, int flags) {
        int begin = SafeParcelWriter.beginObjectHeader(out);
        Set<Integer> fieldSet = abouts.aVE;
        if (fieldSet.contains(1)) {
            SafeParcelWriter.writeInt(out, 1, abouts.mVersionCode);
        }
        if (fieldSet.contains(2)) {
            SafeParcelWriter.writeParcelable(out, 2, abouts.bgo, flags, true);
        }
        if (fieldSet.contains(3)) {
            SafeParcelWriter.writeString(out, 3, abouts.zzclh, true);
        }
        if (fieldSet.contains(4)) {
            SafeParcelWriter.writeString(out, 4, abouts.mValue, true);
        }
        SafeParcelWriter.finishObjectHeader(out, begin);
    }

    @Override
    public Object createFromParcel(Parcel in) {
        return zzxm(in);
    }

    @Override
    public Object[] newArray(int size) {
        return zzahh(size);
    }

    public Person.Abouts zzxm(Parcel in) {
        // Holds the string from id 4, while type holds id 3. Both stay null when their ids are
        // absent.
        String str = null;
        int size = SafeParcelReader.validateObjectHeader(in);
        Set<Integer> fieldSet = new HashSet<>();
        int i = 0;
        String type = null;
        Mergedpeoplemetadata mergedpeoplemetadata = null;
        while (in.dataPosition() < size) {
            int elementId = SafeParcelReader.readHeader(in);
            switch (SafeParcelReader.getFieldId(elementId)) {
                case 1:
                    i = SafeParcelReader.readInt(in, elementId);
                    fieldSet.add(Integer.valueOf(1));
                    break;
                case 2:
                    // The nested object is rebuilt through Mergedpeoplemetadata.CREATOR. An empty
                    // payload yields null.
                    mergedpeoplemetadata = SafeParcelReader.createParcelable(in, elementId, Mergedpeoplemetadata.CREATOR);
                    fieldSet.add(Integer.valueOf(2));
                    break;
                case 3:
                    type = SafeParcelReader.createString(in, elementId);
                    fieldSet.add(Integer.valueOf(3));
                    break;
                case 4:
                    str = SafeParcelReader.createString(in, elementId);
                    fieldSet.add(Integer.valueOf(4));
                    break;
                default:
                    // Ids other than 1 to 4 are skipped by size and not added to the set.
                    SafeParcelReader.skipUnknownField(in, elementId);
                    break;
            }
        }
        // Any overrun past the recorded end skips this return and throws the parse exception
        // below.
        if (in.dataPosition() == size) {
            // The strings are passed as id 3 and then id 4. Swapping type and str would still
            // compile but would exchange the two values.
            return new Person.Abouts(fieldSet, i, mergedpeoplemetadata, type, str);
        }
        StringBuilder stringBuilder = new StringBuilder(37);
        stringBuilder.append("Overread allowed size end=").append(size);
        throw new SafeParcelReader.ParseException(stringBuilder.toString(), in);
    }

    /**
     * Returns an array of the requested length filled with nulls.
     */
    public Person.Abouts[] zzahh(int size) {
        return new Person.Abouts[size];
    }
}
