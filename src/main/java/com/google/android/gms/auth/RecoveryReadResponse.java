/*
 * Holds eight final fields: a version code, contact strings, a Country list, and error, action and
 * allowed-options strings, all set once by the package-private constructor. writeToParcel passes
 * this object to RecoveryReadResponseCreator.zza. CREATOR is typed as that class rather than as
 * Parcelable.Creator. The fields have no getters and no private modifier, so only code in this
 * package can read them.
 */
package com.google.android.gms.auth;

import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import java.util.List;

/**
 * The account recovery details read back for an account. Parcelled by RecoveryReadResponseCreator.
 */
public class RecoveryReadResponse extends AbstractSafeParcelable {
  public static final RecoveryReadResponseCreator CREATOR = new RecoveryReadResponseCreator();

  final int mVersionCode;
  final String mSecondaryEmail;
  final String mPhoneNumber;
  final String mPhoneCountryCode;
  final List<Country> mCountryList;
  final String mError;
  final String mAction;
  final String mAllowedOptions;

  RecoveryReadResponse(int versionCode, String secondaryEmail, String phoneNumber,
      String phoneCountryCode, List<Country> countryList, String error, String action,
      String allowedOptions) {
    mVersionCode = versionCode;
    mSecondaryEmail = secondaryEmail;
    mPhoneNumber = phoneNumber;
    mPhoneCountryCode = phoneCountryCode;
    // The list is kept by reference, so changes the caller makes to it later show through here.
    mCountryList = countryList;
    mError = error;
    mAction = action;
    mAllowedOptions = allowedOptions;
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    RecoveryReadResponseCreator.zza(this, out, flags);
  }
}
