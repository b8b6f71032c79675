/*
 * Holds a person in final fields: display name, two ids, an avatar, a list of ContactMethod
 * entries and an int of flags, set by the constructor in that order. Parcelling in both directions
 * goes through CREATOR and writeToParcel, and the nested ContactMethod follows the same pattern.
 * Only the name, ids and avatar have getters. mVersionCode, fU and fV carry no private modifier,
 * so code in this package reads them directly.
 */
package com.google.android.gms.appinvite.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.people.model.AvatarReference;

import java.util.List;

/**
 * A person picked in the people selection, with the ways to reach them. Parcelled by zzb.
 */
public class ContactPerson extends AbstractSafeParcelable {
  @SuppressWarnings("unchecked")
  public static final Parcelable.Creator<ContactPerson> CREATOR = new zzb();

  final int mVersionCode;
  private final String mDisplayName;
  private final String mGaiaId;
  /**
   * A boxed Long, so the id can be null when absent.
   */
  private final Long mCp2Id;
  private final AvatarReference mAvatar;
  final List<ContactMethod> fU;
  final int fV;

  public ContactPerson(int versionCode, String displayName, String gaiaId, Long cp2Id,
      AvatarReference avatar, List<ContactMethod> contactMethods, int flags) {
    mVersionCode = versionCode;
    mDisplayName = displayName;
    mGaiaId = gaiaId;
    mCp2Id = cp2Id;
    mAvatar = avatar;
    // The list reference is stored as given, not copied, so later changes by the caller show
    // through fU.
    fU = contactMethods;
    fV = flags;
  }

  public String getDisplayName() {
    return mDisplayName;
  }

  public String getGaiaId() {
    return mGaiaId;
  }

  public Long getCp2Id() {
    return mCp2Id;
  }

  public AvatarReference getAvatar() {
    return mAvatar;
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    zzb.zza(this, out, flags);
  }

  /**
   * One way to reach the person (its type and the address or number). Parcelled by zza.
   */
  public static class ContactMethod extends AbstractSafeParcelable {
    @SuppressWarnings("unchecked")
    public static final Parcelable.Creator<ContactMethod> CREATOR = new zza();

    final int mVersionCode;
    private final int mType;
    private final String mData;
    private final AvatarReference mAvatar;

    public ContactMethod(int versionCode, int type, String data, AvatarReference avatar) {
      mVersionCode = versionCode;
      mType = type;
      mData = data;
      mAvatar = avatar;
    }

    public int getType() {
      return mType;
    }

    public String getData() {
      return mData;
    }

    public AvatarReference getAvatar() {
      return mAvatar;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
      // writeToParcel passes this object, the parcel and the flags unchanged to the static
      // zza.zza.
      zza.zza(this, out, flags);
    }
  }
}
