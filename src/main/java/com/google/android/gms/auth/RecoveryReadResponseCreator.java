/*
 * Encodes and decodes RecoveryReadResponse in the SafeParcel format as eight numbered fields: a
 * version int, six strings and, as field 5, a typed list of Country values. The writer brackets
 * the fields with an object header, and the length back-filled into that header bounds the
 * reader's loop. The reader rebuilds the response from whatever fields it finds and leaves absent
 * ones at 0 or null.
 */
package com.google.android.gms.auth;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.ArrayList;

public class RecoveryReadResponseCreator implements Parcelable.Creator<RecoveryReadResponse> {
 public static final int CONTENT_DESCRIPTION = 0 ;
	
	static void zza(RecoveryReadResponse recoveryReadResponse, Parcel parcel, int flags)
    {
        int i = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, recoveryReadResponse.mVersionCode);
        SafeParcelWriter.writeString(parcel, 2, recoveryReadResponse.mSecondaryEmail, false);
        SafeParcelWriter.writeString(parcel, 3, recoveryReadResponse.mPhoneNumber, false);
        SafeParcelWriter.writeString(parcel, 4, recoveryReadResponse.mPhoneCountryCode, false);
        // Each list element is written as its own nested block through Country's writeToParcel,
        // which matches Country.CREATOR on the read side.
        SafeParcelWriter.writeTypedList(parcel, 5, recoveryReadResponse.mCountryList, false);
        // Every string here uses writeNull false, so a null value produces no field and is read
        // back as null.
        SafeParcelWriter.writeString(parcel, 6, recoveryReadResponse.mError, false);
        SafeParcelWriter.writeString(parcel, 7, recoveryReadResponse.mAction, false);
        SafeParcelWriter.writeString(parcel, 8, recoveryReadResponse.mAllowedOptions, false);
        SafeParcelWriter.finishObjectHeader(parcel, i);
    }
    
    @Override
    public RecoveryReadResponse createFromParcel(Parcel parcel)
    {
        int i = SafeParcelReader.validateObjectHeader(parcel);
        int version = 0;
        String email = null;
        String phoneNumber = null;
        ArrayList countryList = null;
        String phoneCountryCode = null;
        String action = null;
        String allowedOptions = null;
        String error = null;
        
        // Locals are filled by field id, so the order in which they are declared has nothing to do
        // with the order of the parcel.
        while (parcel.dataPosition() < i) {
            int j = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(j)) {
            case 1:
                version = SafeParcelReader.readInt(parcel, j);
                break;
            case 2:
                email = SafeParcelReader.createString(parcel, j);
                break;
            case 3:
                phoneNumber = SafeParcelReader.createString(parcel, j);
                break;
            case 4:
                phoneCountryCode = SafeParcelReader.createString(parcel, j);
                break;
            case 5:
                countryList = SafeParcelReader.createTypedList(parcel, j,
                        Country.CREATOR);
                break;
            case 6:
                error = SafeParcelReader.createString(parcel, j);
                break;
            case 7:
                action = SafeParcelReader.createString(parcel, j);
                break;
            case 8:
                allowedOptions = SafeParcelReader.createString(parcel, j);
                break;
            default:
                SafeParcelReader.skipUnknownField(parcel, j);
                break;
            }
        }
        
        if (parcel.dataPosition() == i) {
            // Arguments are passed in field-id order 1 through 8. A constructor change must keep
            // this mapping, because six slots are Strings and swapping two of them would still
            // compile.
            return new RecoveryReadResponse(version, email,
                    phoneNumber, phoneCountryCode, countryList, error, action,
                    allowedOptions);
        }
        // A position beyond the end means a field overran the block, so no response is returned.
        throw new SafeParcelReader.ParseException("Overread allowed size end=" + i,
                parcel);
    }
    
    @Override
    public RecoveryReadResponse[] newArray(int size)
    {
        return new RecoveryReadResponse[size];
    }
}
