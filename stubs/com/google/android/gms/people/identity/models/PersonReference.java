// Stand-in for Play services' people PersonReference interface.
package com.google.android.gms.people.identity.models;

public interface PersonReference {
  String getQualifiedId();
}
