/*
 * Writes and reads ContactPerson in the SafeParcel format: zza writes seven numbered fields inside
 * a length-prefixed object header, and zzz reads them back by id. Field 6 is a typed list whose
 * elements use ContactPerson.ContactMethod's own creator, so each element is a nested
 * header-delimited block. createFromParcel and newArray only delegate to zzz and zzcd.
 */
package com.google.android.gms.appinvite.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.people.model.AvatarReference;

import java.util.ArrayList;

public class zzb implements Parcelable.Creator {
    
	static void zza(ContactPerson contactPerson, Parcel parcel, int flags)
    {
        int i = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, contactPerson.mVersionCode);
        SafeParcelWriter.writeString(parcel, 2, contactPerson.getDisplayName(), false);
        SafeParcelWriter.writeString(parcel, 3, contactPerson.getGaiaId(), false);
        // writeLongObject keeps the boxed Long. A null id is omitted rather than written as zero,
        // so zzz reads it back as null.
        SafeParcelWriter.writeLongObject(parcel, 4, contactPerson.getCp2Id(), false);
        SafeParcelWriter.writeParcelable(parcel, 5, contactPerson.getAvatar(), flags, false);
        SafeParcelWriter.writeTypedList(parcel, 6, contactPerson.fU, false);
        // Field 7 is a primitive int and is always written. The reader falls back to 0 only when
        // the field is absent.
        SafeParcelWriter.writeInt(parcel, 7, contactPerson.fV);
        SafeParcelWriter.finishObjectHeader(parcel, i);
    }
	
    @Override
    public Object createFromParcel(Parcel parcel)
    {
        return zzz(parcel);
    }
    
    @Override
    public Object[] newArray(int size)
    {
        return zzcd(size);
    }
    public ContactPerson[] zzcd(int size)
    {
        return new ContactPerson[size];
    }

    public ContactPerson zzz(Parcel parcel)
    {
        int i = SafeParcelReader.validateObjectHeader(parcel);
        ArrayList cxMet = null;
        Long cp2id = null;
        int flags = 0;
        int version = 0;
        String gaiaid = null;
        String name = null;
        AvatarReference avatar = null;
        
        // The loop dispatches on field id, not position, so reordering the writes above would
        // still decode. Changing a field's id or type on one side only would not.
        while (parcel.dataPosition() < i) {
        	
            int j = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(j)) {
            case 1:
                version = SafeParcelReader.readInt(parcel, j);
                break;
            case 2:
                name = SafeParcelReader.createString(parcel, j);
                break;
            case 3:
                gaiaid = SafeParcelReader.createString(parcel, j);
                break;
            case 4:
                cp2id = SafeParcelReader.readLongObject(parcel, j);
                break;
            case 5:
                avatar = SafeParcelReader.createParcelable(parcel, j, AvatarReference.CREATOR);
                break;
            case 6:
                cxMet = SafeParcelReader.createTypedList(parcel, j, ContactPerson.ContactMethod.CREATOR);
                break;
            case 7:
                flags = SafeParcelReader.readInt(parcel, j);
                break;
            default:
                SafeParcelReader.skipUnknownField(parcel, j);
                break;
            }
        }
        
        // A position past the end means a field claimed more bytes than the block holds. The
        // object is rejected instead of being returned with partial data.
        if (parcel.dataPosition() != i) {
            throw new SafeParcelReader.ParseException("Overread allowed size end=" + i,
                    parcel);
        }
        
        return new ContactPerson(version, name,
                gaiaid, cp2id, avatar, cxMet, flags);
    }
}
