/*
 * Parcels Person.Occupations, which has three numbered fields: the version code (1), a nested
 * Mergedpeoplemetadata (2) and one string value (3). The writer checks aVE before each field. The
 * reader records each of these numbers it decodes, so the set passed to the constructor names the
 * fields among 1 to 3 that were found in the parcel.
 */
package com.google.android.gms.plus.service.v2whitelisted.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashSet;
import java.util.Set;

public class zzam implements Parcelable.Creator {

    // Writes only the fields recorded in the object's indicator set.
    static void zza(Person.Occupations object, Parcel dest, int flags) {
        int _flag = com.google.android.gms.common.internal.safeparcel.zzb.zzei(dest);
        Set<Integer> fieldSettedSet = object.aVE;
        if (fieldSettedSet.contains(1)) {
            com.google.android.gms.common.internal.safeparcel.zzb.zzc(dest, 1, object.mVersionCode);
        }
        if (fieldSettedSet.contains(2)) {
            // Only this nested write takes the caller's flags. Field 1 is written with zzc, and
            // field 3 is read back as a String.
            com.google.android.gms.common.internal.safeparcel.zzb.zza(dest, 2, object.bgo, flags, true);
        }
        if (fieldSettedSet.contains(3)) {
            com.google.android.gms.common.internal.safeparcel.zzb.zza(dest, 3, object.mValue, true);
        }
        com.google.android.gms.common.internal.safeparcel.zzb.zzaj(dest, _flag);
    }

    @Override
    public Object[] newArray(int size) {
        return zzaij(size);
    }

    /**
     * Slots start as null, and a negative size throws NegativeArraySizeException.
     */
    public Person.Occupations[] zzaij(int size) {
        return new Person.Occupations[size];
    }

    @Override
    public Object createFromParcel(Parcel in) {
        return zzyo(in);
    }

    public Person.Occupations zzyo(Parcel parcel) {
        int _SIZE = com.google.android.gms.common.internal.safeparcel.zza.zzeh(parcel);
        Set<Integer> set = new HashSet<>();
        int _mVersionCode = 0;
        Mergedpeoplemetadata _Mergedpeoplemetadata = null;
        String _value = null;
        // If no field lies before _SIZE, the loop never runs. The object is then built with an
        // empty set, version code 0 and null references.
        while (parcel.dataPosition() < _SIZE) {
            int _header = com.google.android.gms.common.internal.safeparcel.zza.zzeg(parcel);
            switch (com.google.android.gms.common.internal.safeparcel.zza.zzjm(_header)) {
                default:
                    com.google.android.gms.common.internal.safeparcel.zza.zzb(parcel, _header);
                    break;
                case 1:
                    _mVersionCode = com.google.android.gms.common.internal.safeparcel.zza.zzg(parcel, _header);
                    set.add(1);
                    break;
                case 2:
                    // Decoded through Mergedpeoplemetadata.CREATOR, the counterpart of the
                    // writer's nested field 2.
                    _Mergedpeoplemetadata = com.google.android.gms.common.internal.safeparcel.zza.zza(parcel, _header, Mergedpeoplemetadata.CREATOR);
                    set.add(2);
                    break;
                case 3:
                    _value = com.google.android.gms.common.internal.safeparcel.zza.zzq(parcel, _header);
                    set.add(3);
                    break;
            }
        }
        // Overrun check: the loop's exit leaves dataPosition at or past _SIZE, and only a position
        // past it is an error.
        if (parcel.dataPosition() != _SIZE) {
            throw new com.google.android.gms.common.internal.safeparcel.zza.zza_2("Overread allowed size end=" + _SIZE, parcel);
        }
        return new Person.Occupations(set, _mVersionCode, _Mergedpeoplemetadata, _value);

    }
}
