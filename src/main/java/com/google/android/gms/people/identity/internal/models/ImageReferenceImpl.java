package com.google.android.gms.people.identity.internal.models;

// An image URL and the kind of source it came from.
public class ImageReferenceImpl {
  String mUrl;
  int mType;

  public ImageReferenceImpl zzob(String url) {
    mUrl = url;
    return this;
  }

  public ImageReferenceImpl zzaec(int type) {
    mType = type;
    return this;
  }
}
