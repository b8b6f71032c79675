/*
 * Bundles seventeen final fields for an account setup workflow: several flags, allowed domains, an
 * options Bundle, the calling app's description, account type and name, an
 * AccountAuthenticatorResponse, purchaser details and a login template. The package-private
 * constructor assigns each argument to the field of the same name in the same order. writeToParcel
 * hands this object, the parcel and the flags to SetupAccountWorkflowRequestCreator.zza, the class
 * whose instance is CREATOR.
 */
package com.google.android.gms.auth.firstparty.delegate;

import android.accounts.AccountAuthenticatorResponse;
import android.os.Bundle;
import android.os.Parcel;

import com.google.android.gms.auth.firstparty.shared.AppDescription;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import java.util.List;

/**
 * Parcelable request for the account setup workflow. Parcelled by SetupAccountWorkflowRequestCreator.
 */
public class SetupAccountWorkflowRequest extends AbstractSafeParcelable {
  public static final SetupAccountWorkflowRequestCreator CREATOR = new SetupAccountWorkflowRequestCreator();

  final int version;
  final boolean isMultiUser;
  final boolean isSetupWizard;
  final List<String> allowedDomains;
  final Bundle options;
  final AppDescription callingAppDescription;
  final boolean isCreditCardAllowed;
  final String accountType;
  final AccountAuthenticatorResponse amResponse;
  final boolean suppressD2d;
  final boolean useImmersiveMode;
  final String purchaserGaiaEmail;
  final String purchaserName;
  final String accountName;
  final String loginTemplate;
  final boolean isResolveFrpOnly;
  final boolean suppressGoogleServices;

  /**
   * Arguments are positional, seven boolean and five String besides the rest, so two of the same
   * type swapped at a call site still compile and silently land in the wrong fields.
   */
  SetupAccountWorkflowRequest(int version, boolean isMultiUser, boolean isSetupWizard,
      List<String> allowedDomains, Bundle options, AppDescription callingAppDescription,
      boolean isCreditCardAllowed, String accountType, AccountAuthenticatorResponse amResponse,
      boolean suppressD2d, boolean useImmersiveMode, String purchaserGaiaEmail, String purchaserName,
      String accountName, String loginTemplate, boolean isResolveFrpOnly,
      boolean suppressGoogleServices) {
    this.version = version;
    this.isMultiUser = isMultiUser;
    this.isSetupWizard = isSetupWizard;
    // The list and Bundle are stored by reference, not copied, so their contents stay only as
    // fixed as the caller leaves them.
    this.allowedDomains = allowedDomains;
    this.options = options;
    this.callingAppDescription = callingAppDescription;
    this.isCreditCardAllowed = isCreditCardAllowed;
    this.accountType = accountType;
    this.amResponse = amResponse;
    this.suppressD2d = suppressD2d;
    this.useImmersiveMode = useImmersiveMode;
    this.purchaserGaiaEmail = purchaserGaiaEmail;
    this.purchaserName = purchaserName;
    this.accountName = accountName;
    this.loginTemplate = loginTemplate;
    this.isResolveFrpOnly = isResolveFrpOnly;
    this.suppressGoogleServices = suppressGoogleServices;
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    SetupAccountWorkflowRequestCreator.zza(this, out, flags);
  }
}
