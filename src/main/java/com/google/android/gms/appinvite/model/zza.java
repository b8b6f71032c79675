/*
 * Writes and reads ContactPerson.ContactMethod values in the SafeParcel format, a header-delimited
 * block of numbered fields. The static zza writes fields 1 to 4 inside an object header.
 * createFromParcel hands off to zzy, which reads the fields back by id until it reaches the block
 * end recorded in that header. Writer and reader must agree on each field's id and type, but the
 * reader does not depend on the order of the fields.
 */
package com.google.android.gms.appinvite.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.people.model.AvatarReference;

public class zza implements Parcelable.Creator {
    static void zza(ContactPerson.ContactMethod contactMethod, Parcel parcel, int flags)
    {
        // beginObjectHeader returns the header's start position. finishObjectHeader later uses it
        // to back-fill the block length that zzy validates.
        int i =  SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, contactMethod.mVersionCode);
        SafeParcelWriter.writeInt(parcel, 2, contactMethod.getType());
        // With writeNull false, a null data string or avatar is left out entirely, so zzy keeps
        // its null default for it.
        SafeParcelWriter.writeString(parcel, 3, contactMethod.getData(), false);
        SafeParcelWriter.writeParcelable(parcel, 4, contactMethod.getAvatar(), flags, false);
        SafeParcelWriter.finishObjectHeader(parcel, i);
    }
    
    @Override
    public Object createFromParcel(Parcel parcel)
    {
        return zzy(parcel);
    }
    

    @Override
    public Object[] newArray(int size)
    {
        return zzcc(size);
    }

    public ContactPerson.ContactMethod[] zzcc(int size)
    {
        return new ContactPerson.ContactMethod[size];
    }

    public ContactPerson.ContactMethod zzy(Parcel parcel)
    {
        int i = SafeParcelReader.validateObjectHeader(parcel);
        String dada = null;
        AvatarReference avatar = null;
        int varsion = 0;
        int type = 0;
        
        while (parcel.dataPosition() < i) {
            int j = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(j)) {
            case 1:
                varsion = SafeParcelReader.readInt(parcel, j);
                break;
            case 2:
                type = SafeParcelReader.readInt(parcel, j);
                break;
            case 3:
                dada = SafeParcelReader.createString(parcel, j);
                break;
            case 4:
                avatar = SafeParcelReader.createParcelable(parcel, j,
                        AvatarReference.CREATOR);
                break;
            default:
                // Unknown ids are skipped by the size in their header, so extra fields from a
                // newer writer do not break parsing.
                SafeParcelReader.skipUnknownField(parcel, j);
                break;
            }
        }
        
        if (parcel.dataPosition() != i) {
            throw new SafeParcelReader.ParseException("Overread allowed size end=" + i,
                    parcel);
        }
        
        return new ContactPerson.ContactMethod(varsion, type, dada,
                avatar);
    }
    
}
