// Stand-in for the Play services first-party AppDescription: the app that calls an account workflow.
package com.google.android.gms.auth.firstparty.shared;

import android.os.Parcel;
import android.os.Parcelable;

public final class AppDescription implements Parcelable {
  public static final Parcelable.Creator<AppDescription> CREATOR = new Parcelable.Creator<AppDescription>() {
    @Override
    public AppDescription createFromParcel(Parcel in) {
      return new AppDescription(in.readString(), in.readInt());
    }

    @Override
    public AppDescription[] newArray(int size) {
      return new AppDescription[size];
    }
  };

  public final String callingPackage;
  public final int callingUid;

  public AppDescription(String callingPackage, int callingUid) {
    this.callingPackage = callingPackage;
    this.callingUid = callingUid;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    out.writeString(callingPackage);
    out.writeInt(callingUid);
  }
}
