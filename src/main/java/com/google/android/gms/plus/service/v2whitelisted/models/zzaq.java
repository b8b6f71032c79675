/*
 * Converts Person.PlacesLived objects to and from a Parcel using SafeParcel field ids 1 to 4. zza
 * writes only the ids listed in aVE. zzys rebuilds the object and a set of the ids it actually
 * read, so an absent field stays distinct from one that was present but false or null. The Creator
 * methods pass work to zzys and zzain.
 */
package com.google.android.gms.plus.service.v2whitelisted.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.HashSet;
import java.util.Set;

public class zzaq implements Parcelable.Creator {
    // Writes only the fields whose ids are marked as set.
    static void zza(Person.PlacesLived placesLived, Parcel parcel, int flags) {
        // The start position returned here lets finishObjectHeader go back and fill in the
        // object's length once all fields are written.
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        Set<Integer> fieldsSet = placesLived.aVE;
        if (fieldsSet.contains(1)) {
            SafeParcelWriter.writeInt(parcel, 1, placesLived.mVersionCode);
        }
        if (fieldsSet.contains(2)) {
            // Id 2 holds a boolean, written with writeBoolean rather than as a string like the
            // other value fields.
            SafeParcelWriter.writeBoolean(parcel, 2, placesLived.aWQ);
        }
        if (fieldsSet.contains(3)) {
            SafeParcelWriter.writeParcelable(parcel, 3, placesLived.bgo, flags, true);
        }
        if (fieldsSet.contains(4)) {
            SafeParcelWriter.writeString(parcel, 4, placesLived.mValue, true);
        }
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return zzys(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return zzain(size);
    }

    public Person.PlacesLived[] zzain(int size) {
        return new Person.PlacesLived[size];
    }

    // Reads the fields present in the parcel and records their ids.
    public Person.PlacesLived zzys(Parcel parcel) {
        String value = null;
        // Defaults to false when id 2 is missing, so only hashSet tells a missing flag apart from
        // a false one.
        boolean field2 = false;
        int end = SafeParcelReader.validateObjectHeader(parcel);
        Set<Integer> hashSet = new HashSet<>();
        Mergedpeoplemetadata mergedpeoplemetadata = null;
        int mVersionCode = 0;
        // Reads header after header until end. Unknown ids are skipped, so a parcel carrying extra
        // fields still parses.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    mVersionCode = SafeParcelReader.readInt(parcel, header);
                    hashSet.add(1);
                    break;
                case 2:
                    field2 = SafeParcelReader.readBoolean(parcel, header);
                    hashSet.add(2);
                    break;
                case 3:
                    mergedpeoplemetadata = SafeParcelReader.createParcelable(parcel, header, Mergedpeoplemetadata.CREATOR);
                    hashSet.add(3);
                    break;
                case 4:
                    value = SafeParcelReader.createString(parcel, header);
                    hashSet.add(4);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // An overrun past end means a field claimed more bytes than the object holds, and that
        // throws instead of returning a partial object.
        if (parcel.dataPosition() == end) {
            // Arguments follow field id order 2, 3, 4 after the version.
            return new Person.PlacesLived(hashSet, mVersionCode, field2, mergedpeoplemetadata, value);
        }
        throw new SafeParcelReader.ParseException(new StringBuilder(37).append("Overread allowed size end=").append(end).toString(), parcel);
    }
}
