/*
 * Checks that two account workflow request types survive a Parcel round trip through the shared
 * roundTrip helper from CountryParcelTest. One request is built with chained setters and the other
 * with its long positional constructor. Both tests compare the fields read back, including ones
 * left unset, so a field written or read out of order shows up as a mismatch.
 */
package com.google.android.gms.auth.firstparty.delegate;

import static com.google.android.gms.auth.CountryParcelTest.roundTrip;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Bundle;

import com.google.android.gms.auth.firstparty.shared.AppDescription;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WorkflowRequestParcelTest {

  @Test
  public void startAddAccountSessionRequestRoundTrips() {
    Bundle options = new Bundle();
    options.putString("hint", "x");
    // AppDescription carries the calling package and uid, and each setter returns the request, so
    // the chain builds it in one expression.
    StartAddAccountSessionWorkflowRequest request =
        new StartAddAccountSessionWorkflowRequest(new AppDescription("com.example.caller", 10042), "com.example")
            .setAllowedDomains(Arrays.asList("example.com", "example.org"))
            .setOptions(options)
            .setUseImmersiveMode(true)
            .setPurchaserName("Ann");

    StartAddAccountSessionWorkflowRequest back = roundTrip(request, StartAddAccountSessionWorkflowRequest.CREATOR);
    assertEquals(1, back.version);
    assertEquals("com.example", back.getAccountType());
    assertEquals("com.example.caller", back.getCallingAppDescription().callingPackage);
    assertEquals(10042, back.getCallingAppDescription().callingUid);
    // The list of allowed domains comes back equal, including its order.
    assertEquals(Arrays.asList("example.com", "example.org"), back.getAllowedDomains());
    assertEquals("x", back.getOptions().getString("hint"));
    assertTrue(back.useImmersiveMode());
    // Fields never set come back at their defaults: false for setup wizard, and null for the
    // purchaser email and the AM response below.
    assertFalse(back.isSetupWizard());
    assertEquals("Ann", back.getPurchaserName());
    assertNull(back.getPurchaserGaiaEmail());
    assertNull(back.getAmResponse());
  }

  @Test
  public void setupAccountRequestRoundTrips() {
    Bundle options = new Bundle();
    options.putBoolean("restore", true);
    // Arguments are positional, so a change to the constructor's order shows up as failures in the
    // assertions below.
    SetupAccountWorkflowRequest request = new SetupAccountWorkflowRequest(1, true, false,
        Arrays.asList("example.com"), options, new AppDescription("com.example.setup", 1000), true,
        "com.example", null, false, true, "buyer@example.com", "Buyer", "user@example.com", null,
        false, true);

    SetupAccountWorkflowRequest back = roundTrip(request, SetupAccountWorkflowRequest.CREATOR);
    assertTrue(back.isMultiUser);
    assertFalse(back.isSetupWizard);
    assertEquals(Arrays.asList("example.com"), back.allowedDomains);
    // The Bundle's contents come back, not just a non-null Bundle.
    assertTrue(back.options.getBoolean("restore"));
    assertEquals("com.example.setup", back.callingAppDescription.callingPackage);
    assertTrue(back.isCreditCardAllowed);
    assertEquals("com.example", back.accountType);
    assertTrue(back.useImmersiveMode);
    assertEquals("buyer@example.com", back.purchaserGaiaEmail);
    assertEquals("user@example.com", back.accountName);
    // A null argument remains null after the trip.
    assertNull(back.loginTemplate);
    assertTrue(back.suppressGoogleServices);
  }
}
