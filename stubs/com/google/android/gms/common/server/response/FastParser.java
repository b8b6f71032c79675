// Stand-in for Play services' FastParser: only its checked ParseException is used.
package com.google.android.gms.common.server.response;

public class FastParser {
  public static class ParseException extends Exception {
    public ParseException(String message) {
      super(message);
    }

    public ParseException(Throwable cause) {
      super(cause);
    }
  }
}
