/*
 * Builds a person reference with chained setters that each store one value and return this. Of the
 * three values, only the qualified id has a getter here, and it returns null until zzrl sets it.
 */
package com.google.android.gms.people.identity.internal.models;

import com.google.android.gms.people.identity.models.PersonReference;

// A person in a list: qualified id, display name and image.
public class PersonReferenceImpl implements PersonReference {
  String mQualifiedId;
  String mDisplayName;
  ImageReferenceImpl mImage;

  public PersonReferenceImpl zzrl(String qualifiedId) {
    mQualifiedId = qualifiedId;
    return this;
  }

  public PersonReferenceImpl zzrk(String displayName) {
    mDisplayName = displayName;
    return this;
  }

  public PersonReferenceImpl zzc(ImageReferenceImpl image) {
    mImage = image;
    return this;
  }

  @Override
  public String getQualifiedId() {
    return mQualifiedId;
  }
}
