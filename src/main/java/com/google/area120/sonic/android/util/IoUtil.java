/*
 * Reads an input stream to its end into a new byte array, closing the stream before returning.
 */
package com.google.area120.sonic.android.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Class for basic IO operations.
 */
public class IoUtil {
  private static final int BUFFER_SIZE = 8192;

  private IoUtil() {
  }

  public static byte[] inputStreamToByteArray(InputStream is) throws IOException {
    byte[] buffer = new byte[BUFFER_SIZE];

    ByteArrayOutputStream baos = null;
    int nRead;
    try {
      // available() only sizes the first buffer; the array still grows as needed, because the loop
      // reads until read returns -1.
      baos = new ByteArrayOutputStream(is.available());
      while ((nRead = is.read(buffer, 0, buffer.length)) != -1) {
        baos.write(buffer, 0, nRead);
      }
    } finally {
      try {
        if (is != null) {
          is.close();
        }
        if (baos != null) {
          baos.close();
        }
      } catch (IOException ex) {
        // ignore
      }
    }

    return baos.toByteArray();
  }
}
