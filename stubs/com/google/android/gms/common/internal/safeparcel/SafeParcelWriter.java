// Stand-in for Play services' SafeParcel support: writes id-tagged fields inside an object header.
package com.google.android.gms.common.internal.safeparcel;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

/**
 * A field is an int header (size << 16 | id), or, for variable-size fields, 0xFFFF << 16 | id
 * followed by an int size. The object itself is such a field with id {@link #OBJECT_HEADER}.
 */
public final class SafeParcelWriter {
  static final int OBJECT_HEADER = 0x4F45;

  private SafeParcelWriter() {}

  private static void writeHeader(Parcel p, int id, int size) {
    p.writeInt(size << 16 | id);
  }

  private static int begin(Parcel p, int id) {
    p.writeInt(0xFFFF0000 | id);
    p.writeInt(0);
    return p.dataPosition();
  }

  private static void finish(Parcel p, int start) {
    int end = p.dataPosition();
    p.setDataPosition(start - 4);
    p.writeInt(end - start);
    p.setDataPosition(end);
  }

  private static boolean writeNull(Parcel p, int id, Object value, boolean writeNull) {
    if (value == null && writeNull) {
      writeHeader(p, id, 0);
    }
    return value == null;
  }

  public static int beginObjectHeader(Parcel p) {
    return begin(p, OBJECT_HEADER);
  }

  public static void finishObjectHeader(Parcel p, int start) {
    finish(p, start);
  }

  public static void writeInt(Parcel p, int id, int value) {
    writeHeader(p, id, 4);
    p.writeInt(value);
  }

  public static void writeBoolean(Parcel p, int id, boolean value) {
    writeInt(p, id, value ? 1 : 0);
  }

  public static void writeLong(Parcel p, int id, long value) {
    writeHeader(p, id, 8);
    p.writeLong(value);
  }

  public static void writeLongObject(Parcel p, int id, Long value, boolean writeNull) {
    if (!writeNull(p, id, value, writeNull)) {
      writeLong(p, id, value);
    }
  }

  public static void writeDouble(Parcel p, int id, double value) {
    writeHeader(p, id, 8);
    p.writeDouble(value);
  }

  public static void writeString(Parcel p, int id, String value, boolean writeNull) {
    if (!writeNull(p, id, value, writeNull)) {
      int start = begin(p, id);
      p.writeString(value);
      finish(p, start);
    }
  }

  public static void writeBundle(Parcel p, int id, Bundle value, boolean writeNull) {
    if (!writeNull(p, id, value, writeNull)) {
      int start = begin(p, id);
      p.writeBundle(value);
      finish(p, start);
    }
  }

  public static void writeParcelable(Parcel p, int id, Parcelable value, int flags, boolean writeNull) {
    if (!writeNull(p, id, value, writeNull)) {
      int start = begin(p, id);
      value.writeToParcel(p, flags);
      finish(p, start);
    }
  }

  public static void writeStringList(Parcel p, int id, List<String> value, boolean writeNull) {
    if (!writeNull(p, id, value, writeNull)) {
      int start = begin(p, id);
      p.writeStringList(value);
      finish(p, start);
    }
  }

  public static <T extends Parcelable> void writeTypedList(Parcel p, int id, List<T> value, boolean writeNull) {
    if (!writeNull(p, id, value, writeNull)) {
      int start = begin(p, id);
      p.writeTypedList(value);
      finish(p, start);
    }
  }
}
