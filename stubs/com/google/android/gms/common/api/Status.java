// Stand-in for Google Play services' common.api.Status: a status code, itself a Result.
package com.google.android.gms.common.api;

/**
 * Same-code instances aren't equal here, unlike Play services, whose Status compares codes.
 */
public final class Status implements Result {
  public static final Status RESULT_SUCCESS = new Status(0);
  public static final Status RESULT_INTERRUPTED = new Status(14);
  public static final Status RESULT_TIMEOUT = new Status(15);
  public static final Status RESULT_CANCELED = new Status(16);

  private final int mStatusCode;

  public Status(int statusCode) {
    mStatusCode = statusCode;
  }

  public boolean isSuccess() {
    return mStatusCode <= 0;
  }

  @Override
  public Status getStatus() {
    return this;
  }

  @Override
  public String toString() {
    return "Status{statusCode=" + mStatusCode + "}";
  }
}
