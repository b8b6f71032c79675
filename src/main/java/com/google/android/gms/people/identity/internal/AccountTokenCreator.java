/*
 * Converts AccountToken to and from the SafeParcel layout. writeAccountToken brackets three tagged
 * fields with an object header; createAccountToken reads tagged fields in any order up to the end
 * offset taken from that header, then builds the token.
 */
package com.google.android.gms.people.identity.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public class AccountTokenCreator implements Parcelable.Creator {
    static void writeAccountToken(AccountToken object, Parcel dest, int flags) {
        // The returned position lets finishObjectHeader patch in the object size once all fields
        // are written, so both calls must bracket the field writes.
        int i = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeString(dest, 1, object.getAccountName(), false);
        SafeParcelWriter.writeString(dest, 2, object.getToken(), false);
        SafeParcelWriter.writeInt(dest, 1000, object.getVersionCode());
        SafeParcelWriter.finishObjectHeader(dest, i);
    }

    @Override // android.os.Parcelable.Creator
    public Object createFromParcel(Parcel p) {
        return createAccountToken(p);
    }

    @Override // android.os.Parcelable.Creator
    public Object[] newArray(int size) {
        return newTokenArray(size);
    }

    public AccountToken[] newTokenArray(int size) {
        return new AccountToken[size];
    }

    public AccountToken createAccountToken(Parcel p) {
        String token = null;
        // End offset of this object; the loop below stops there.
        int length = SafeParcelReader.validateObjectHeader(p);
        int versionCode = 0;
        String accountName = null;
        // Fields never seen keep their defaults: null strings and version 0.
        while (p.dataPosition() < length) {
            int header = SafeParcelReader.readHeader(p);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    accountName = SafeParcelReader.createString(p, header);
                    break;
                case 2:
                    token = SafeParcelReader.createString(p, header);
                    break;
                case 1000:
                    versionCode = SafeParcelReader.readInt(p, header);
                    break;
                default:
                    // Unknown ids are skipped rather than rejected, so parcels carrying extra
                    // fields still parse.
                    SafeParcelReader.skipUnknownField(p, header);
                    break;
            }
        }
        // Ending past the declared end means a field length overran the object, so parsing fails
        // instead of returning a token.
        if (p.dataPosition() != length) {
            throw new SafeParcelReader.ParseException("Overread allowed size end=" + length, p);
        }
        return new AccountToken(versionCode, accountName, token);
    }
}
