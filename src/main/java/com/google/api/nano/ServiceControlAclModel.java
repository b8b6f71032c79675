/*
 * Same names and values as the ServiceControlAccess.Model constants.
 */
package com.google.api.nano;

public interface ServiceControlAclModel {
  public static final int DEFAULT = 0;

  public static final int EXPLICIT = 1;

  public static final int SKIP = 2;

}
