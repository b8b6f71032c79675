/*
 * Converts SetupAccountWorkflowRequest objects to and from the safe-parcel format, in which each
 * field is written under a numeric id so that a reader can skip ids it does not know. zza writes
 * the request's seventeen fields inside an object header whose length is filled in at the end.
 * createFromParcel walks the ids up to that recorded end, filling locals that start at default
 * values, and then passes them to the request's constructor. The ids in the writer and the cases
 * in the reader's switch must stay paired; changing an id on only one side sends its value to the
 * wrong field, or the reader skips it.
 */
package com.google.android.gms.auth.firstparty.delegate;

import android.accounts.AccountAuthenticatorResponse;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.firstparty.shared.AppDescription;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.ArrayList;

public class SetupAccountWorkflowRequestCreator
  implements Parcelable.Creator<SetupAccountWorkflowRequest>
{
  public static final int CONTENT_DESCRIPTION = 0;

  /**
   * Writes the fields under ids 1 to 17 in ascending order and forwards flags to the two nested
   * parcelables (ids 6 and 9). The false arguments mean a null list, bundle, parcelable or string
   * is left out entirely instead of being written as a null entry, so the reader keeps its default
   * for that id.
   */
  static void zza(SetupAccountWorkflowRequest request, Parcel parcel, int flags)
  {
    // beginObjectHeader reserves room for the header and returns its position; finishObjectHeader
    // later writes the total size there, and the reader uses that size to find its end bound.
    int start = SafeParcelWriter.beginObjectHeader(parcel);
    SafeParcelWriter.writeInt(parcel, 1, request.version);
    SafeParcelWriter.writeBoolean(parcel, 2, request.isMultiUser);
    SafeParcelWriter.writeBoolean(parcel, 3, request.isSetupWizard);
    SafeParcelWriter.writeStringList(parcel, 4, request.allowedDomains, false);
    SafeParcelWriter.writeBundle(parcel, 5, request.options, false);
    SafeParcelWriter.writeParcelable(parcel, 6, request.callingAppDescription, flags, false);
    SafeParcelWriter.writeBoolean(parcel, 7, request.isCreditCardAllowed);
    SafeParcelWriter.writeString(parcel, 8, request.accountType, false);
    SafeParcelWriter.writeParcelable(parcel, 9, request.amResponse, flags, false);
    SafeParcelWriter.writeBoolean(parcel, 10, request.suppressD2d);
    SafeParcelWriter.writeBoolean(parcel, 11, request.useImmersiveMode);
    SafeParcelWriter.writeString(parcel, 12, request.purchaserGaiaEmail, false);
    SafeParcelWriter.writeString(parcel, 13, request.purchaserName, false);
    SafeParcelWriter.writeString(parcel, 14, request.accountName, false);
    SafeParcelWriter.writeString(parcel, 15, request.loginTemplate, false);
    SafeParcelWriter.writeBoolean(parcel, 16, request.isResolveFrpOnly);
    SafeParcelWriter.writeBoolean(parcel, 17, request.suppressGoogleServices);
    SafeParcelWriter.finishObjectHeader(parcel, start);
  }
  
  @Override
  public SetupAccountWorkflowRequest createFromParcel(Parcel parcel)
  {
    AppDescription callingAppDescription = null;
    // Reads the header written by zza and returns the absolute parcel position where this object's
    // data ends.
    int end = SafeParcelReader.validateObjectHeader(parcel);
    int version = 0;
    ArrayList<String> allowedDomains = null;
    // Each local holds the value used when its id is absent; for example, a parcel without id 5
    // yields an empty Bundle for options, not null.
    Bundle options = new Bundle();
    String accountType = null;
    boolean isCreditCardAllowed = false;
    boolean isMultiUser = false;
    boolean isSetupWizard = false;
    AccountAuthenticatorResponse amResponse = null;
    boolean suppressD2d = false;
    boolean useImmersiveMode = false;
    String purchaserGaiaEmail = "null";
    String purchaserName = "null";
    String accountName = null;
    String loginTemplate = null;
    boolean isResolveFrpOnly = false;
    boolean suppressGoogleServices = false;
    // The order of ids in the parcel does not matter, and if an id appears twice the later value
    // overwrites the earlier one.
    while (parcel.dataPosition() < end)
    {
      int header = SafeParcelReader.readHeader(parcel);
      switch (SafeParcelReader.getFieldId(header))
      {
      // Ids this reader has no case for, such as ids added by a newer writer, are skipped by their
      // recorded size so that the next header is read at the right position.
      default: 
        SafeParcelReader.skipUnknownField(parcel, header);
        break;
      case 1: 
        version = SafeParcelReader.readInt(parcel, header);
        break;
      case 2: 
        isMultiUser = SafeParcelReader.readBoolean(parcel, header);
        break;
      case 3: 
        isSetupWizard = SafeParcelReader.readBoolean(parcel, header);
        break;
      case 4: 
        allowedDomains = SafeParcelReader.createStringList(parcel, header);
        break;
      case 5: 
        options = SafeParcelReader.createBundle(parcel, header);
        break;
      case 6: 
        callingAppDescription = SafeParcelReader.createParcelable(parcel, header, AppDescription.CREATOR);
        break;
      case 7: 
        isCreditCardAllowed = SafeParcelReader.readBoolean(parcel, header);
        break;
      case 8: 
        accountType = SafeParcelReader.createString(parcel, header);
        break;
      case 9: 
        amResponse = SafeParcelReader.createParcelable(parcel, header, AccountAuthenticatorResponse.CREATOR);
        break;
      case 10: 
        suppressD2d = SafeParcelReader.readBoolean(parcel, header);
        break;
      case 11: 
        useImmersiveMode = SafeParcelReader.readBoolean(parcel, header);
        break;
      case 12: 
        purchaserGaiaEmail = SafeParcelReader.createString(parcel, header);
        break;
      case 13: 
        purchaserName = SafeParcelReader.createString(parcel, header);
        break;
      case 14: 
        accountName = SafeParcelReader.createString(parcel, header);
        break;
      case 15: 
        loginTemplate = SafeParcelReader.createString(parcel, header);
        break;
      case 16: 
        isResolveFrpOnly = SafeParcelReader.readBoolean(parcel, header);
        break;
      case 17: 
        suppressGoogleServices = SafeParcelReader.readBoolean(parcel, header);
      }
    }
    // Ending past end means a field's size ran beyond the object's recorded length, so the data is
    // treated as malformed and no partly read object is returned.
    if (parcel.dataPosition() != end) {
      throw new SafeParcelReader.ParseException("Overread allowed size end=" + end, parcel);
    }
    return new SetupAccountWorkflowRequest(version, isMultiUser, isSetupWizard, allowedDomains, options, callingAppDescription, isCreditCardAllowed, accountType, amResponse, suppressD2d, useImmersiveMode, purchaserGaiaEmail, purchaserName, accountName, loginTemplate, isResolveFrpOnly, suppressGoogleServices);
  }
  
  @Override
  public SetupAccountWorkflowRequest[] newArray(int size)
  {
    return new SetupAccountWorkflowRequest[size];
  }
}
