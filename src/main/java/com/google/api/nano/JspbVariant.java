package com.google.api.nano;

/**
 * Different kinds of JSPB protos.
 */
public interface JspbVariant {
  /**
   * UNKNOWN is 0, the value an unset int field holds.
   */
  public static final int UNKNOWN = 0;
  public static final int LITE = 1;
  public static final int FAVA = 2;
  public static final int GWT = 3;
}
