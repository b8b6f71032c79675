// Stand-in for the Play services DataHolder (called members only): named columns over rows kept in CursorWindows.
package com.google.android.gms.common.data;

import android.database.CursorWindow;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public final class DataHolder {
  private final Map<String, Integer> mColumns = new HashMap<>();
  private final CursorWindow[] mWindows;
  private final Bundle mMetadata;

  /** Each window holds the rows from its start position on, in the order of the columns given. */
  public DataHolder(String[] columns, CursorWindow[] windows, Bundle metadata) {
    for (int i = 0; i < columns.length; i++) {
      mColumns.put(columns[i], i);
    }
    mWindows = windows;
    mMetadata = metadata;
  }

  public void close() {
    for (CursorWindow window : mWindows) {
      window.close();
    }
  }

  public double getDouble(String column, int row, int window) {
    return mWindows[window].getDouble(row, column(column));
  }

  public int getInteger(String column, int row, int window) {
    return mWindows[window].getInt(row, column(column));
  }

  public long getLong(String column, int row, int window) {
    return mWindows[window].getLong(row, column(column));
  }

  public String getString(String column, int row, int window) {
    return mWindows[window].getString(row, column(column));
  }

  public Bundle zzaxe() {
    return mMetadata;
  }

  /** Index of the window holding the row. */
  public int zzit(int row) {
    int i = 0;
    while (i < mWindows.length - 1 && row >= mWindows[i + 1].getStartPosition()) {
      i++;
    }
    return i;
  }

  private int column(String name) {
    Integer index = mColumns.get(name);
    if (index == null) {
      throw new IllegalArgumentException("No such column: " + name);
    }
    return index;
  }
}
