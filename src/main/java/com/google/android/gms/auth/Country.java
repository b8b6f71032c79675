/*
 * Holds a country's name and code as a parcelable value. Its parcel layout is delegated to
 * CountryCreator.zza, and its version code is fixed at construction.
 */
package com.google.android.gms.auth;

import android.os.Parcel;

import com.google.android.gms.common.internal.ReflectedParcelable;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public class Country extends AbstractSafeParcelable implements ReflectedParcelable {
	
	public static final CountryCreator CREATOR = new CountryCreator();
	public String mCode;
	public String mName;
   final int mVersionCode;
	
	/**
	 * Sets the version to 1 and leaves name and code null, which the writer then omits from the
	 * parcel.
	 */
	public Country() {
	    this.mVersionCode = 1;
    }
	
	Country(int versionCode, String name, String code) {
        this.mVersionCode = versionCode;
        this.mName = name;
        this.mCode = code;
    }
	
	public int getVersionCode() {
        return this.mVersionCode;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
       CountryCreator.zza(this, out, flags);
    }

	
	 
}
