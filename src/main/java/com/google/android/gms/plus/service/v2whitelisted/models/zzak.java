/*
 * Converts Person.Names objects to and from an Android Parcel using numbered fields. The static
 * writer zza starts with zzb.zzei and ends with zzb.zzaj. Between those calls it emits each field
 * whose number is in the object's aVE set. zzym reads the same numbers 1 to 14 back in a header
 * loop and records each number it sees in a new set. It then passes that set to the Person.Names
 * constructor. A field left out of aVE on writing comes back null, or 0 for the version code.
 */
package com.google.android.gms.plus.service.v2whitelisted.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashSet;
import java.util.Set;

public class zzak implements Parcelable.Creator {

    // Writes only the fields recorded in the object's indicator set.
    static void zza(Person.Names object, Parcel dest, int flags) {
        // The value returned by zzei is handed to zzaj at the end, so every field write must stay
        // between these two calls.
        int _flag = com.google.android.gms.common.internal.safeparcel.zzb.zzei(dest);
        Set<Integer> fieldSettedSet = object.aVE;
        if (fieldSettedSet.contains(1)) {
            com.google.android.gms.common.internal.safeparcel.zzb.zzc(dest, 1, object.mVersionCode);
        }
        if (fieldSettedSet.contains(2)) {
            com.google.android.gms.common.internal.safeparcel.zzb.zza(dest, 2, object.fQ, true);
        }
        if (fieldSettedSet.contains(3)) {
            com.google.android.gms.common.internal.safeparcel.zzb.zza(dest, 3, object.jk, true);
        }
        if (fieldSettedSet.contains(4)) {
            com.google.android.gms.common.internal.safeparcel.zzb.zza(dest, 4, object.aWI, true);
        }
        if (fieldSettedSet.contains(5)) {
            com.google.android.gms.common.internal.safeparcel.zzb.zza(dest, 5, object.jj, true);
        }
        if (fieldSettedSet.contains(6)) {
            com.google.android.gms.common.internal.safeparcel.zzb.zza(dest, 6, object.aWJ, true);
        }
        if (fieldSettedSet.contains(7)) {
            com.google.android.gms.common.internal.safeparcel.zzb.zza(dest, 7, object.aWK, true);
        }
        if (fieldSettedSet.contains(8)) {
            // Field 8 is read back as a Mergedpeoplemetadata through its CREATOR. It is the only
            // write here that receives the caller's flags.
            com.google.android.gms.common.internal.safeparcel.zzb.zza(dest, 8, object.bgo, flags, true);
        }
        if (fieldSettedSet.contains(9)) {
            com.google.android.gms.common.internal.safeparcel.zzb.zza(dest, 9, object.aWL, true);
        }
        if (fieldSettedSet.contains(10)) {
            com.google.android.gms.common.internal.safeparcel.zzb.zza(dest, 10, object.aWM, true);
        }
        if (fieldSettedSet.contains(11)) {
            com.google.android.gms.common.internal.safeparcel.zzb.zza(dest, 11, object.aWN, true);
        }
        if (fieldSettedSet.contains(12)) {
            com.google.android.gms.common.internal.safeparcel.zzb.zza(dest, 12, object.aWO, true);
        }
        if (fieldSettedSet.contains(13)) {
            com.google.android.gms.common.internal.safeparcel.zzb.zza(dest, 13, object.aWP, true);
        }
        if (fieldSettedSet.contains(14)) {
            com.google.android.gms.common.internal.safeparcel.zzb.zza(dest, 14, object.bgL, true);
        }
        // This runs after the last conditional write, so it is reached even when aVE holds none of
        // the numbers 1 to 14 and no field is emitted.
        com.google.android.gms.common.internal.safeparcel.zzb.zzaj(dest, _flag);
    }

    /**
     * Delegates to zzaih, so the returned Object[] is a Person.Names[] at runtime with every slot
     * null. A negative size throws NegativeArraySizeException.
     */
    @Override
    public Object[] newArray(int size) {
        return zzaih(size);
    }

    public Person.Names[] zzaih(int size) {
        return new Person.Names[size];
    }

    @Override
    public Object createFromParcel(Parcel in) {
        return zzym(in);
    }

    public Person.Names zzym(Parcel parcel) {
        // _SIZE acts as the end position of this object's data. The loop reads while dataPosition
        // is below it, and the check after the loop compares against it.
        int _SIZE = com.google.android.gms.common.internal.safeparcel.zza.zzeh(parcel);
        // Collects the number of each field actually decoded and becomes the new object's
        // indicator set. For example, a writer whose aVE was {1, 3} yields the set {1, 3}, and
        // every other local keeps its default.
        Set<Integer> set = new HashSet<>();
        int _mVersionCode = 0;
        String _familyName = null;
        String _givenName = null;
        String _middleName = null;
        String _suffix = null;
        String _honorificPrefix = null;
        String _phoneticFamilyName = null;
        Mergedpeoplemetadata _Mergedpeoplemetadata = null;
        String _phoneticGivenName = null;
        String _phoneticMiddleName = null;
        String _phoneticSuffix = null;
        String _displayName = null;
        String _unstructuredName = null;
        String _phoneticDisplayName = null;
        // Each pass reads one header. If a number appears twice, the later value replaces the
        // local and set.add leaves the set unchanged.
        while (parcel.dataPosition() < _SIZE) {
            int _header = com.google.android.gms.common.internal.safeparcel.zza.zzeg(parcel);
            switch (com.google.android.gms.common.internal.safeparcel.zza.zzjm(_header)) {
                // Numbers outside 1 to 14 are neither stored nor added to the set. The header goes
                // to zza.zzb and the loop continues.
                default:
                    com.google.android.gms.common.internal.safeparcel.zza.zzb(parcel, _header);
                    break;
                case 1:
                    _mVersionCode = com.google.android.gms.common.internal.safeparcel.zza.zzg(parcel, _header);
                    set.add(1);
                    break;
                case 2:
                    _familyName = com.google.android.gms.common.internal.safeparcel.zza.zzq(parcel, _header);
                    set.add(2);
                    break;
                case 3:
                    _givenName = com.google.android.gms.common.internal.safeparcel.zza.zzq(parcel, _header);
                    set.add(3);
                    break;
                case 4:
                    _middleName = com.google.android.gms.common.internal.safeparcel.zza.zzq(parcel, _header);
                    set.add(4);
                    break;
                case 5:
                    _suffix = com.google.android.gms.common.internal.safeparcel.zza.zzq(parcel, _header);
                    set.add(5);
                    break;
                case 6:
                    _honorificPrefix = com.google.android.gms.common.internal.safeparcel.zza.zzq(parcel, _header);
                    set.add(6);
                    break;
                case 7:
                    _phoneticFamilyName = com.google.android.gms.common.internal.safeparcel.zza.zzq(parcel, _header);
                    set.add(7);
                    break;
                case 8:
                    // Unlike the string fields read through zzq, field 8 is decoded with
                    // Mergedpeoplemetadata.CREATOR, which matches the nested write in zza.
                    _Mergedpeoplemetadata = com.google.android.gms.common.internal.safeparcel.zza.zza(parcel, _header, Mergedpeoplemetadata.CREATOR);
                    set.add(8);
                    break;
                case 9:
                    _phoneticGivenName = com.google.android.gms.common.internal.safeparcel.zza.zzq(parcel, _header);
                    set.add(9);
                    break;
                case 10:
                    _phoneticMiddleName = com.google.android.gms.common.internal.safeparcel.zza.zzq(parcel, _header);
                    set.add(10);
                    break;
                case 11:
                    _phoneticSuffix = com.google.android.gms.common.internal.safeparcel.zza.zzq(parcel, _header);
                    set.add(11);
                    break;
                case 12:
                    _displayName = com.google.android.gms.common.internal.safeparcel.zza.zzq(parcel, _header);
                    set.add(12);
                    break;
                case 13:
                    _unstructuredName = com.google.android.gms.common.internal.safeparcel.zza.zzq(parcel, _header);
                    set.add(13);
                    break;
                case 14:
                    _phoneticDisplayName = com.google.android.gms.common.internal.safeparcel.zza.zzq(parcel, _header);
                    set.add(14);
                    break;
            }
        }
        // The loop stops only once dataPosition reaches or passes _SIZE, so this fires only on
        // overrun. For example, with _SIZE 120 and a last field ending at 124, zza_2 is thrown and
        // no object is built.
        if (parcel.dataPosition() != _SIZE) {
            throw new com.google.android.gms.common.internal.safeparcel.zza.zza_2("Overread allowed size end=" + _SIZE, parcel);
        }
        // After the set, the arguments follow field numbers 1 to 14. Adding a field means changing
        // the writer, the switch and this call together.
        return new Person.Names(set, _mVersionCode, _familyName, _givenName, _middleName, _suffix, _honorificPrefix, _phoneticFamilyName, _Mergedpeoplemetadata, _phoneticGivenName, _phoneticMiddleName, _phoneticSuffix, _displayName, _unstructuredName, _phoneticDisplayName);

    }
}
