/*
 * Parcels Person.OtherKeywords in the same four-field layout as Person.Nicknames: the version code
 * (1), a nested Mergedpeoplemetadata (2) and strings at 3 and 4. zza emits only the numbers listed
 * in aVE, between the zzei and zzaj calls. zzyq decodes headers up to the end position and passes
 * the set of numbers it saw to the constructor.
 */
package com.google.android.gms.plus.service.v2whitelisted.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashSet;
import java.util.Set;

public class zzao implements Parcelable.Creator {

    // Writes only the fields recorded in the object's indicator set.
    static void zza(Person.OtherKeywords object, Parcel dest, int flags) {
        int _flag = com.google.android.gms.common.internal.safeparcel.zzb.zzei(dest);
        Set<Integer> fieldSettedSet = object.aVE;
        if (fieldSettedSet.contains(1)) {
            com.google.android.gms.common.internal.safeparcel.zzb.zzc(dest, 1, object.mVersionCode);
        }
        if (fieldSettedSet.contains(2)) {
            // The caller's flags go only to this nested write, and the other three fields do not
            // receive them.
            com.google.android.gms.common.internal.safeparcel.zzb.zza(dest, 2, object.bgo, flags, true);
        }
        if (fieldSettedSet.contains(3)) {
            com.google.android.gms.common.internal.safeparcel.zzb.zza(dest, 3, object.zzclh, true);
        }
        if (fieldSettedSet.contains(4)) {
            com.google.android.gms.common.internal.safeparcel.zzb.zza(dest, 4, object.mValue, true);
        }
        com.google.android.gms.common.internal.safeparcel.zzb.zzaj(dest, _flag);
    }

    @Override
    public Object[] newArray(int size) {
        // Forwards to zzail, so the Object[] is a Person.OtherKeywords[] at runtime.
        return zzail(size);
    }

    public Person.OtherKeywords[] zzail(int size) {
        return new Person.OtherKeywords[size];
    }

    @Override
    public Object createFromParcel(Parcel in) {
        return zzyq(in);
    }

    public Person.OtherKeywords zzyq(Parcel parcel) {
        int _SIZE = com.google.android.gms.common.internal.safeparcel.zza.zzeh(parcel);
        // If the parcel repeats a number, the later value wins and the set still holds that number
        // once.
        Set<Integer> set = new HashSet<>();
        int _mVersionCode = 0;
        Mergedpeoplemetadata _Mergedpeoplemetadata = null;
        String _type = null;
        String _name = null;
        while (parcel.dataPosition() < _SIZE) {
            int _header = com.google.android.gms.common.internal.safeparcel.zza.zzeg(parcel);
            switch (com.google.android.gms.common.internal.safeparcel.zza.zzjm(_header)) {
                default:
                    // Numbers other than 1 to 4 are passed to zza.zzb, and neither a local nor the
                    // set changes.
                    com.google.android.gms.common.internal.safeparcel.zza.zzb(parcel, _header);
                    break;
                case 1:
                    _mVersionCode = com.google.android.gms.common.internal.safeparcel.zza.zzg(parcel, _header);
                    set.add(1);
                    break;
                case 2:
                    // Read with Mergedpeoplemetadata.CREATOR, the counterpart of the writer's
                    // nested field 2.
                    _Mergedpeoplemetadata = com.google.android.gms.common.internal.safeparcel.zza.zza(parcel, _header, Mergedpeoplemetadata.CREATOR);
                    set.add(2);
                    break;
                case 3:
                    _type = com.google.android.gms.common.internal.safeparcel.zza.zzq(parcel, _header);
                    set.add(3);
                    break;
                case 4:
                    _name = com.google.android.gms.common.internal.safeparcel.zza.zzq(parcel, _header);
                    set.add(4);
                    break;
            }
        }
        // The loop ends as soon as dataPosition reaches _SIZE, so this throws only when a field
        // read carried it past the end.
        if (parcel.dataPosition() != _SIZE) {
            throw new com.google.android.gms.common.internal.safeparcel.zza.zza_2("Overread allowed size end=" + _SIZE, parcel);
        }
        // zzclh, written at 3, returns as _type, and mValue, written at 4, returns as _name.
        return new Person.OtherKeywords(set, _mVersionCode, _Mergedpeoplemetadata, _type, _name);

    }
}
