/*
 * Holds the parameters of a workflow request that starts an add-account session, and crosses
 * process boundaries as a safe parcelable whose writing is delegated to
 * StartAddAccountSessionWorkflowRequestCreator.zza. The public constructor fixes version 1, the
 * calling app description and the account type. Every other field starts empty and is set through
 * chained setters that return this. Setters copy the domain list and the options entries into
 * storage the request owns, and getters return a read-only view or a copy, so outside code cannot
 * change the stored collections.
 */
package com.google.android.gms.auth.firstparty.delegate;

import android.accounts.AccountAuthenticatorResponse;
import android.os.Bundle;
import android.os.Parcel;

import com.google.android.gms.auth.firstparty.shared.AppDescription;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.zzac;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class StartAddAccountSessionWorkflowRequest
  extends AbstractSafeParcelable
{
  public static final StartAddAccountSessionWorkflowRequestCreator CREATOR = new StartAddAccountSessionWorkflowRequestCreator();
  public final int version;
  private final String accountType;
  private final AppDescription callingAppDescription;
  private AccountAuthenticatorResponse amResponse;
  private List<String> allowedDomains;
  private boolean isSetupWizard;
  private Bundle options;
  private String purchaserGaiaEmail;
  private String purchaserName;
  private boolean useImmersiveMode;
  
  /**
   * Takes every field directly, and the list and bundle are stored without copying, so a caller
   * shares them with the request. options must be non-null, because getOptions copies it and
   * setOptions clears it in place.
   */
  StartAddAccountSessionWorkflowRequest(int version, List<String> allowedDomains, Bundle options, AppDescription description, String accountType, AccountAuthenticatorResponse amResponse, boolean isSetupWizard, boolean useImmersiveMode, String purchaserGaiaEmail, String purchaserName)
  {
    this.version = version;
    this.allowedDomains = allowedDomains;
    this.options = options;
    this.callingAppDescription = zzac.zzae(description);
    this.accountType = accountType;
    this.amResponse = amResponse;
    this.isSetupWizard = isSetupWizard;
    this.useImmersiveMode = useImmersiveMode;
    this.purchaserGaiaEmail = purchaserGaiaEmail;
    this.purchaserName = purchaserName;
  }
  
  public StartAddAccountSessionWorkflowRequest(AppDescription description, String accountType)
  {
    // Starts with a non-null empty Bundle so that setOptions and getOptions work. The list,
    // response and purchaser fields stay null and both flags stay false until they are set.
    this(1, null, new Bundle(), description, accountType, null, false, false, null, null);
  }
  
  public String getAccountType()
  {
    return this.accountType;
  }
  
  /**
   * Returns null when no list was set. Otherwise it returns a read-only view over the stored list;
   * a later setAllowedDomains stores a new list, so an earlier view keeps showing the old domains.
   */
  public List<String> getAllowedDomains()
  {
    if (this.allowedDomains == null) {
      return null;
    }
    return Collections.unmodifiableList(this.allowedDomains);
  }
  
  public AccountAuthenticatorResponse getAmResponse()
  {
    return this.amResponse;
  }
  
  public AppDescription getCallingAppDescription()
  {
    return this.callingAppDescription;
  }
  
  /**
   * Returns a shallow copy, so putting or removing keys in the result does not affect the request,
   * although mutable values inside are shared.
   */
  public Bundle getOptions()
  {
    return new Bundle(this.options);
  }
  
  public String getPurchaserGaiaEmail()
  {
    return this.purchaserGaiaEmail;
  }
  
  public String getPurchaserName()
  {
    return this.purchaserName;
  }
  
  public boolean isSetupWizard()
  {
    return this.isSetupWizard;
  }
  
  /**
   * Copies the collection so that later changes by the caller do not reach the request; passing
   * null clears the list, and getAllowedDomains then returns null.
   */
  public StartAddAccountSessionWorkflowRequest setAllowedDomains(Collection<String> collection)
  {
    if (collection != null) {
      this.allowedDomains = new ArrayList<>(collection);
    } else {
      this.allowedDomains = null;
    }
    return this;
  }
  
  public StartAddAccountSessionWorkflowRequest setAmResponse(AccountAuthenticatorResponse amResponse)
  {
    this.amResponse = amResponse;
    return this;
  }
  
  public StartAddAccountSessionWorkflowRequest setIsSetupWizard(boolean isSetupWizard)
  {
    this.isSetupWizard = isSetupWizard;
    return this;
  }
  
  /**
   * Replaces the bundle's contents but keeps the same Bundle object. For example, with options
   * {a}, setOptions({b}) leaves {b}, and setOptions(null) leaves an empty bundle, never null.
   */
  public StartAddAccountSessionWorkflowRequest setOptions(Bundle bundle)
  {
    this.options.clear();
    if (bundle != null) {
      this.options.putAll(bundle);
    }
    return this;
  }
  
  public StartAddAccountSessionWorkflowRequest setPurchaserGaiaEmail(String purchaserGaiaEmail)
  {
    this.purchaserGaiaEmail = purchaserGaiaEmail;
    return this;
  }
  
  public StartAddAccountSessionWorkflowRequest setPurchaserName(String purchaserName)
  {
    this.purchaserName = purchaserName;
    return this;
  }
  
  public StartAddAccountSessionWorkflowRequest setUseImmersiveMode(boolean useImmersiveMode)
  {
    this.useImmersiveMode = useImmersiveMode;
    return this;
  }
  
  public boolean useImmersiveMode()
  {
    return this.useImmersiveMode;
  }
  
  @Override
  public void writeToParcel(Parcel parcel, int flags)
  {
    StartAddAccountSessionWorkflowRequestCreator.zza(this, parcel, flags);
  }
}
