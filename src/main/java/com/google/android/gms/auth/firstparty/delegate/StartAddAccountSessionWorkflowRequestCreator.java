/*
 * Converts a StartAddAccountSessionWorkflowRequest to and from a safe-parcel record. zza writes
 * the version and nine request values, each under its own id, inside one length-prefixed object
 * header. createFromParcel walks the field headers of such a record up to its recorded end, sets
 * each value by its id, then builds the request. Both methods must keep the same id and type for
 * each field, or the reader takes one value for another or fails.
 */
package com.google.android.gms.auth.firstparty.delegate;

import android.accounts.AccountAuthenticatorResponse;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.firstparty.shared.AppDescription;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.List;

/**
 * Ids 1-10 follow the order of the request's constructor parameters.
 */
public class StartAddAccountSessionWorkflowRequestCreator
    implements Parcelable.Creator<StartAddAccountSessionWorkflowRequest> {

  static void zza(StartAddAccountSessionWorkflowRequest request, Parcel parcel, int flags) {
    // finishObjectHeader needs the start position returned here to write the record's total
    // length. validateObjectHeader later turns that length into the reader's end bound.
    int start = SafeParcelWriter.beginObjectHeader(parcel);
    SafeParcelWriter.writeInt(parcel, 1, request.version);
    // With false, a null list, bundle, parcelable or string is left out instead of written, so on
    // reading that id is absent and the local default stays.
    SafeParcelWriter.writeStringList(parcel, 2, request.getAllowedDomains(), false);
    SafeParcelWriter.writeBundle(parcel, 3, request.getOptions(), false);
    SafeParcelWriter.writeParcelable(parcel, 4, request.getCallingAppDescription(), flags, false);
    SafeParcelWriter.writeString(parcel, 5, request.getAccountType(), false);
    SafeParcelWriter.writeParcelable(parcel, 6, request.getAmResponse(), flags, false);
    SafeParcelWriter.writeBoolean(parcel, 7, request.isSetupWizard());
    SafeParcelWriter.writeBoolean(parcel, 8, request.useImmersiveMode());
    SafeParcelWriter.writeString(parcel, 9, request.getPurchaserGaiaEmail(), false);
    SafeParcelWriter.writeString(parcel, 10, request.getPurchaserName(), false);
    SafeParcelWriter.finishObjectHeader(parcel, start);
  }

  @Override
  public StartAddAccountSessionWorkflowRequest createFromParcel(Parcel parcel) {
    int end = SafeParcelReader.validateObjectHeader(parcel);
    int version = 0;
    List<String> allowedDomains = null;
    // Options starts as an empty Bundle rather than null, so a record without id 3 still yields
    // non-null options; the other values default to null, false or 0.
    Bundle options = new Bundle();
    AppDescription description = null;
    String accountType = null;
    AccountAuthenticatorResponse amResponse = null;
    boolean isSetupWizard = false;
    boolean useImmersiveMode = false;
    String purchaserGaiaEmail = null;
    String purchaserName = null;
    while (parcel.dataPosition() < end) {
      int header = SafeParcelReader.readHeader(parcel);
      switch (SafeParcelReader.getFieldId(header)) {
        case 1:
          version = SafeParcelReader.readInt(parcel, header);
          break;
        case 2:
          allowedDomains = SafeParcelReader.createStringList(parcel, header);
          break;
        case 3:
          options = SafeParcelReader.createBundle(parcel, header);
          break;
        case 4:
          description = SafeParcelReader.createParcelable(parcel, header, AppDescription.CREATOR);
          break;
        case 5:
          accountType = SafeParcelReader.createString(parcel, header);
          break;
        case 6:
          amResponse = SafeParcelReader.createParcelable(parcel, header, AccountAuthenticatorResponse.CREATOR);
          break;
        case 7:
          isSetupWizard = SafeParcelReader.readBoolean(parcel, header);
          break;
        case 8:
          useImmersiveMode = SafeParcelReader.readBoolean(parcel, header);
          break;
        case 9:
          purchaserGaiaEmail = SafeParcelReader.createString(parcel, header);
          break;
        case 10:
          purchaserName = SafeParcelReader.createString(parcel, header);
          break;
        default:
          // Ids other than 1 to 10 are skipped by their recorded size, so a record with extra
          // fields still parses.
          SafeParcelReader.skipUnknownField(parcel, header);
      }
    }
    // Ending past the recorded end means a field's size overran the record, so this throws instead
    // of building a request from misread data.
    if (parcel.dataPosition() != end) {
      throw new SafeParcelReader.ParseException("Overread allowed size end=" + end, parcel);
    }
    return new StartAddAccountSessionWorkflowRequest(version, allowedDomains, options, description,
        accountType, amResponse, isSetupWizard, useImmersiveMode, purchaserGaiaEmail, purchaserName);
  }

  @Override
  public StartAddAccountSessionWorkflowRequest[] newArray(int size) {
    return new StartAddAccountSessionWorkflowRequest[size];
  }
}
