// Stand-in for the Play services people AvatarReference: where an avatar image comes from.
package com.google.android.gms.people.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class AvatarReference implements Parcelable {
  public static final Parcelable.Creator<AvatarReference> CREATOR = new Parcelable.Creator<AvatarReference>() {
    @Override
    public AvatarReference createFromParcel(Parcel in) {
      return new AvatarReference(in.readInt(), in.readString());
    }

    @Override
    public AvatarReference[] newArray(int size) {
      return new AvatarReference[size];
    }
  };

  public final int source;
  public final String location;

  public AvatarReference(int source, String location) {
    this.source = source;
    this.location = location;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    out.writeInt(source);
    out.writeString(location);
  }
}
