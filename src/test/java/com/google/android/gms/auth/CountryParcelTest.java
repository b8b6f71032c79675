/*
 * Robolectric round-trip tests for Parcelable auth and contact types. Each value is written to a
 * Parcel, rewound and rebuilt through its CREATOR, and then its fields are compared. roundTrip is
 * public and static, so other test classes import and reuse it.
 */
package com.google.android.gms.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.appinvite.model.ContactPerson;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CountryParcelTest {

  /**
   * Writes, rewinds to position 0, then reads. Without setDataPosition(0) the creator would start
   * reading at the end of the written data. The parcel is recycled in finally, even when reading
   * throws.
   */
  public static <T> T roundTrip(Parcelable value, Parcelable.Creator<T> creator) {
    Parcel parcel = Parcel.obtain();
    try {
      value.writeToParcel(parcel, 0);
      parcel.setDataPosition(0);
      return creator.createFromParcel(parcel);
    } finally {
      parcel.recycle();
    }
  }

  /**
   * Fills the two fields directly on a Country made with the no-argument constructor.
   */
  private static Country country(String name, String code) {
    Country country = new Country();
    country.mName = name;
    country.mCode = code;
    return country;
  }

  @Test
  public void countryAndRecoveryResponseRoundTrip() {
    Country back = roundTrip(country("Switzerland", "CH"), Country.CREATOR);
    assertEquals(1, back.getVersionCode());
    assertEquals("Switzerland", back.mName);
    assertEquals("CH", back.mCode);
    // A null name survives the trip as null, not as an empty string.
    assertNull(roundTrip(country(null, "FR"), Country.CREATOR).mName);

    RecoveryReadResponse response = new RecoveryReadResponse(1, "a@example.com", "555 0100", "CH",
        Arrays.asList(country("Switzerland", "CH"), country("France", "FR")), null, "verify", "sms");
    RecoveryReadResponse read = roundTrip(response, RecoveryReadResponse.CREATOR);
    assertEquals("a@example.com", read.mSecondaryEmail);
    assertEquals("555 0100", read.mPhoneNumber);
    assertEquals("CH", read.mPhoneCountryCode);
    assertEquals(2, read.mCountryList.size());
    assertEquals("FR", read.mCountryList.get(1).mCode);
    // The null sixth constructor argument comes back as null.
    assertNull(read.mError);
    assertEquals("verify", read.mAction);
    assertEquals("sms", read.mAllowedOptions);
  }

  @Test
  public void contactPersonKeepsItsCp2Id() {
    ContactPerson back = roundTrip(new ContactPerson(1, "A", "g", 77L, null, null, 0), ContactPerson.CREATOR);
    assertEquals(Long.valueOf(77L), back.getCp2Id());
    assertEquals("g", back.getGaiaId());
    // A missing cp2 id must stay null after the trip rather than turn into 0.
    assertNull(roundTrip(new ContactPerson(1, "A", "g", null, null, null, 0), ContactPerson.CREATOR).getCp2Id());
  }
}
