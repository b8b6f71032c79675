/*
 * Immutable parcelable value holding an account name, a token and a version code. Writing is
 * delegated to AccountTokenCreator, which stores the fields under ids 1, 2 and 1000 and rebuilds
 * instances through the package-private constructor.
 */
package com.google.android.gms.people.identity.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class AccountToken extends AbstractSafeParcelable {
    public static final Parcelable.Creator<AccountToken> CREATOR = new AccountTokenCreator();
    private final String accountName;
    private final int mVersionCode;
    private final String token;

    /**
     * Package-private so the creator can restore whatever version code was read, which is 0 when
     * the parcel lacks field 1000.
     */
    AccountToken(int versionCode, String accountName, String token) {
        this.mVersionCode = versionCode;
        this.accountName = accountName;
        this.token = token;
    }

    /**
     * Tokens built through this constructor always carry version 1.
     */
    public AccountToken(String accountName, String token) {
        this(1, accountName, token);
    }

    public String getAccountName() {
        return this.accountName;
    }

    public String getToken() {
        return this.token;
    }

    public int getVersionCode() {
        return this.mVersionCode;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel dest, int flags) {
        AccountTokenCreator.writeAccountToken(this, dest, flags);
    }
}
