/*
 * Integer codes 0 to 4 for an authorization mode, with 0 named AUTHORIZATION_MODE_UNKNOWN.
 */
package com.google.security.context.nano;

public interface AuthorizationMode {


    public static final int AUTHORIZATION_MODE_UNKNOWN = 0;


    public static final int AUTOMATIC_IAM = 1;


    public static final int MANUAL_IAM = 2;


    public static final int MANUAL_LEGACY = 3;


    public static final int MANUAL = 4;
}
