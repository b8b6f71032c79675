/*
 * Parcels Person.Organizations. Besides the version code, it carries a boolean, a nested
 * Mergedpeoplemetadata and eleven strings. The writer zza and the reader zzyp use the same
 * numbers: 1 to 6, 8 to 12 and 14 to 16. Neither side has a case for 7 or 13. aVE decides which
 * fields are written, and the reader gives the constructor a set of the numbers it saw, with the
 * arguments in field-number order.
 */
package com.google.android.gms.plus.service.v2whitelisted.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashSet;
import java.util.Set;

public class zzan implements Parcelable.Creator {

    // Writes only the fields recorded in the object's indicator set.
    static void zza(Person.Organizations object, Parcel dest, int flags) {
        int _flag = com.google.android.gms.common.internal.safeparcel.zzb.zzei(dest);
        Set<Integer> fieldSettedSet = object.aVE;
        if (fieldSettedSet.contains(1)) {
            com.google.android.gms.common.internal.safeparcel.zzb.zzc(dest, 1, object.mVersionCode);
        }
        if (fieldSettedSet.contains(2)) {
            // Field 2 is the boolean, read back by zza.zzc into _primary. Unlike the other writes,
            // it takes no trailing true argument.
            com.google.android.gms.common.internal.safeparcel.zzb.zza(dest, 2, object.aWQ);
        }
        if (fieldSettedSet.contains(3)) {
            com.google.android.gms.common.internal.safeparcel.zzb.zza(dest, 3, object.aWR, true);
        }
        if (fieldSettedSet.contains(4)) {
            com.google.android.gms.common.internal.safeparcel.zzb.zza(dest, 4, object.mDescription, true);
        }
        if (fieldSettedSet.contains(5)) {
            com.google.android.gms.common.internal.safeparcel.zzb.zza(dest, 5, object.aWS, true);
        }
        if (fieldSettedSet.contains(6)) {
            com.google.android.gms.common.internal.safeparcel.zzb.zza(dest, 6, object.aWT, true);
        }
        // No field 7 is written; after 6 the next number is 8, which is read back as _symbol.
        if (fieldSettedSet.contains(8)) {
            com.google.android.gms.common.internal.safeparcel.zzb.zza(dest, 8, object.aVG, true);
        }
        if (fieldSettedSet.contains(9)) {
            // Here the metadata is field 9, and it is the only write given the caller's flags.
            com.google.android.gms.common.internal.safeparcel.zzb.zza(dest, 9, object.bgo, flags, true);
        }
        if (fieldSettedSet.contains(10)) {
            com.google.android.gms.common.internal.safeparcel.zzb.zza(dest, 10, object.mName, true);
        }
        if (fieldSettedSet.contains(11)) {
            com.google.android.gms.common.internal.safeparcel.zzb.zza(dest, 11, object.aWU, true);
        }
        if (fieldSettedSet.contains(12)) {
            com.google.android.gms.common.internal.safeparcel.zzb.zza(dest, 12, object.aWV, true);
        }
        // Number 13 is skipped as well, so field 14 follows 12.
        if (fieldSettedSet.contains(14)) {
            com.google.android.gms.common.internal.safeparcel.zzb.zza(dest, 14, object.aWW, true);
        }
        if (fieldSettedSet.contains(15)) {
            com.google.android.gms.common.internal.safeparcel.zzb.zza(dest, 15, object.VM, true);
        }
        if (fieldSettedSet.contains(16)) {
            com.google.android.gms.common.internal.safeparcel.zzb.zza(dest, 16, object.zzclh, true);
        }
        // This runs after every conditional write, including when aVE holds none of these numbers.
        com.google.android.gms.common.internal.safeparcel.zzb.zzaj(dest, _flag);
    }

    @Override
    public Object[] newArray(int size) {
        return zzaik(size);
    }

    /**
     * Returns an array of the requested length with every slot null.
     */
    public Person.Organizations[] zzaik(int size) {
        return new Person.Organizations[size];
    }

    @Override
    public Object createFromParcel(Parcel in) {
        return zzyp(in);
    }

    public Person.Organizations zzyp(Parcel parcel) {
        int _SIZE = com.google.android.gms.common.internal.safeparcel.zza.zzeh(parcel);
        Set<Integer> set = new HashSet<>();
        int _mVersionCode = 0;
        // _primary defaults to false. An organization whose parcel lacks field 2 therefore reads
        // back as not primary, and 2 is absent from the set.
        boolean _primary = false;
        String _department = null;
        String _description = null;
        String _location = null;
        String _jobDescription = null;
        String _symbol = null;
        Mergedpeoplemetadata _Mergedpeoplemetadata = null;
        String _name = null;
        String _startDate = null;
        String _endDate = null;
        String _costCenter = null;
        String _fullDescription = null;
        String _type = null;
        while (parcel.dataPosition() < _SIZE) {
            int _header = com.google.android.gms.common.internal.safeparcel.zza.zzeg(parcel);
            switch (com.google.android.gms.common.internal.safeparcel.zza.zzjm(_header)) {
                // A header numbered 7 or 13 lands here like any other unknown number. zza.zzb
                // receives it, and nothing is stored or added to the set.
                default:
                    com.google.android.gms.common.internal.safeparcel.zza.zzb(parcel, _header);
                    break;
                case 1:
                    _mVersionCode = com.google.android.gms.common.internal.safeparcel.zza.zzg(parcel, _header);
                    set.add(1);
                    break;
                case 2:
                    // zzc decodes the boolean, while the strings go through zzq and the int
                    // version code goes through zzg.
                    _primary = com.google.android.gms.common.internal.safeparcel.zza.zzc(parcel, _header);
                    set.add(2);
                    break;
                case 3:
                    _department = com.google.android.gms.common.internal.safeparcel.zza.zzq(parcel, _header);
                    set.add(3);
                    break;
                case 4:
                    _description = com.google.android.gms.common.internal.safeparcel.zza.zzq(parcel, _header);
                    set.add(4);
                    break;
                case 5:
                    _location = com.google.android.gms.common.internal.safeparcel.zza.zzq(parcel, _header);
                    set.add(5);
                    break;
                case 6:
                    _jobDescription = com.google.android.gms.common.internal.safeparcel.zza.zzq(parcel, _header);
                    set.add(6);
                    break;
                case 8:
                    _symbol = com.google.android.gms.common.internal.safeparcel.zza.zzq(parcel, _header);
                    set.add(8);
                    break;
                case 9:
                    // Field 9 is decoded with Mergedpeoplemetadata.CREATOR, matching the writer's
                    // nested write.
                    _Mergedpeoplemetadata = com.google.android.gms.common.internal.safeparcel.zza.zza(parcel, _header, Mergedpeoplemetadata.CREATOR);
                    set.add(9);
                    break;
                case 10:
                    _name = com.google.android.gms.common.internal.safeparcel.zza.zzq(parcel, _header);
                    set.add(10);
                    break;
                case 11:
                    _startDate = com.google.android.gms.common.internal.safeparcel.zza.zzq(parcel, _header);
                    set.add(11);
                    break;
                case 12:
                    _endDate = com.google.android.gms.common.internal.safeparcel.zza.zzq(parcel, _header);
                    set.add(12);
                    break;
                case 14:
                    _costCenter = com.google.android.gms.common.internal.safeparcel.zza.zzq(parcel, _header);
                    set.add(14);
                    break;
                case 15:
                    _fullDescription = com.google.android.gms.common.internal.safeparcel.zza.zzq(parcel, _header);
                    set.add(15);
                    break;
                case 16:
                    _type = com.google.android.gms.common.internal.safeparcel.zza.zzq(parcel, _header);
                    set.add(16);
                    break;
            }
        }
        // For example, with _SIZE 200 and a last field ending at 204, the loop exits and this
        // throws zza_2 instead of returning an object.
        if (parcel.dataPosition() != _SIZE) {
            throw new com.google.android.gms.common.internal.safeparcel.zza.zza_2("Overread allowed size end=" + _SIZE, parcel);
        }
        // Fourteen values follow the set, in field-number order. Because of the gaps at 7 and 13,
        // _symbol is the seventh value but field 8.
        return new Person.Organizations(set, _mVersionCode, _primary, _department, _description, _location, _jobDescription, _symbol, _Mergedpeoplemetadata, _name, _startDate, _endDate, _costCenter, _fullDescription, _type);

    }
}
