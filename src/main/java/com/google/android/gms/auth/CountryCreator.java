/*
 * Writes and reads Country in the SafeParcel format as three numbered fields: version, name and
 * code. createFromParcel walks field headers up to the block end returned by validateObjectHeader.
 * It builds a Country only if parsing stops exactly at that end.
 */
package com.google.android.gms.auth;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public class CountryCreator implements Parcelable.Creator<Country> {
	public static final int CONTENT_DESCRIPTION = 0 ;
	
	static void zza(Country country, Parcel parcel, int flags)
    {
        int i = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, country.mVersionCode);
        // Null strings are skipped under writeNull false, so a Country made by the no-argument
        // constructor yields only field 1.
        SafeParcelWriter.writeString(parcel, 2, country.mName, false);
        SafeParcelWriter.writeString(parcel, 3, country.mCode, false);
        SafeParcelWriter.finishObjectHeader(parcel, i);
    }
    
    @Override
    public Country createFromParcel(Parcel parcel)
    {
        int i = SafeParcelReader.validateObjectHeader(parcel);
        int version = 0;
        String code = null;
        String name = null;
        
        while (parcel.dataPosition() < i) {
            int dataPosition = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(dataPosition)) {
            case 1:
                version = SafeParcelReader.readInt(parcel, dataPosition);
                break;
            case 2:
                name = SafeParcelReader.createString(parcel, dataPosition);
                break;
            case 3:
                code = SafeParcelReader.createString(parcel, dataPosition);
                break;
            default:
                // Skipping unknown ids lets a parcel that carries fields beyond 3 still decode.
                SafeParcelReader.skipUnknownField(parcel, dataPosition);
                break;
            }
        }
        
        if (parcel.dataPosition() == i) {
            return new Country(version, name, code);
        }
        // Reached only when the position has passed the recorded end.
        throw new SafeParcelReader.ParseException("Overread allowed size end=" + i,
                parcel);
    }
    
    @Override
    public Country[] newArray(int size)
    {
        return new Country[size];
    }

	
}
