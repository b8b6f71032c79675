/*
 * Builds a two-row CursorWindow, wraps it in a DataHolder whose columns are named name and count,
 * and checks that a view made for row 1 reads that row's values by column name.
 */
package com.google.android.gms.people.exp;

import static org.junit.Assert.assertEquals;

import android.database.CursorWindow;

import com.google.android.gms.common.data.DataHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DataHolderRowViewTest {
  @Test
  public void gettersReadTheRowTheViewWasMadeFor() {
    CursorWindow window = new CursorWindow("people");
    window.setNumColumns(2);
    for (int row = 0; row < 2; row++) {
      window.allocRow();
      window.putString("person" + row, row, 0);
      window.putLong(10 + row, row, 1);
    }
    DataHolder holder = new DataHolder(new String[] {"name", "count"}, new CursorWindow[] {window}, null);
    // An anonymous subclass of zza is made with the holder and row index 1.
    zza second = new zza(holder, 1) {};
    assertEquals("person1", second.getString("name"));
    // Row 1 stored 10 + 1, so reading it by name gives 11.
    assertEquals(11, second.getInteger("count"));
    second.close();
  }
}
