// Stand-in for Play services' SafeParcel support: reads what SafeParcelWriter writes.
package com.google.android.gms.common.internal.safeparcel;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import java.util.ArrayList;

public final class SafeParcelReader {
  private SafeParcelReader() {}

  public static class ParseException extends RuntimeException {
    public ParseException(String message, Parcel p) {
      super(message + " Parcel: pos=" + p.dataPosition() + " size=" + p.dataSize());
    }
  }

  public static int readHeader(Parcel p) {
    return p.readInt();
  }

  public static int getFieldId(int header) {
    return header & 0xFFFF;
  }

  private static int readSize(Parcel p, int header) {
    return (header & 0xFFFF0000) == 0xFFFF0000 ? p.readInt() : header >>> 16;
  }

  /** Reads the object header and returns the position where the object's fields end. */
  public static int validateObjectHeader(Parcel p) {
    int header = readHeader(p);
    int size = readSize(p, header);
    int start = p.dataPosition();
    if (getFieldId(header) != SafeParcelWriter.OBJECT_HEADER) {
      throw new ParseException("Expected object header. Got 0x" + Integer.toHexString(header), p);
    }
    int end = start + size;
    if (size < 0 || end > p.dataSize()) {
      throw new ParseException("Size read is invalid start=" + start + " end=" + end, p);
    }
    return end;
  }

  public static void skipUnknownField(Parcel p, int header) {
    int size = readSize(p, header);
    p.setDataPosition(p.dataPosition() + size);
  }

  private static void checkSize(Parcel p, int size, int expected) {
    if (size != expected) {
      throw new ParseException("Expected size " + expected + " got " + size, p);
    }
  }

  public static int readInt(Parcel p, int header) {
    checkSize(p, readSize(p, header), 4);
    return p.readInt();
  }

  public static boolean readBoolean(Parcel p, int header) {
    return readInt(p, header) != 0;
  }

  public static long readLong(Parcel p, int header) {
    checkSize(p, readSize(p, header), 8);
    return p.readLong();
  }

  public static double readDouble(Parcel p, int header) {
    checkSize(p, readSize(p, header), 8);
    return p.readDouble();
  }

  public static Long readLongObject(Parcel p, int header) {
    int size = readSize(p, header);
    if (size == 0) {
      return null;
    }
    checkSize(p, size, 8);
    return p.readLong();
  }

  /** Runs read at the field's start and moves past the field; a size of 0 means null. */
  private interface Read<T> {
    T from(Parcel p);
  }

  private static <T> T read(Parcel p, int header, Read<T> read) {
    int size = readSize(p, header);
    int start = p.dataPosition();
    if (size == 0) {
      return null;
    }
    T value = read.from(p);
    p.setDataPosition(start + size);
    return value;
  }

  public static String createString(Parcel p, int header) {
    return read(p, header, Parcel::readString);
  }

  public static Bundle createBundle(Parcel p, int header) {
    return read(p, header, Parcel::readBundle);
  }

  public static ArrayList<String> createStringList(Parcel p, int header) {
    return read(p, header, Parcel::createStringArrayList);
  }

  public static <T extends Parcelable> T createParcelable(Parcel p, int header, Parcelable.Creator<T> creator) {
    return read(p, header, creator::createFromParcel);
  }

  public static <T> ArrayList<T> createTypedList(Parcel p, int header, Parcelable.Creator<T> creator) {
    return read(p, header, in -> in.createTypedArrayList(creator));
  }
}
