/*
 * Checks what CoreModule.provideChannelBuilder makes of the backend preferences: the default host
 * and port, overriding host and port, TLS for the default host, and an IllegalStateException for a
 * certificate setting that cannot be used.
 */
package com.google.area120.sonic.android.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.area120.sonic.android.util.SharedPrefsConstants;
import com.google.common.util.concurrent.ListeningExecutorService;
import com.google.common.util.concurrent.MoreExecutors;

import io.grpc.ManagedChannel;
import io.grpc.okhttp.OkHttpChannelBuilder;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CoreModuleTest {
  private final Context mContext = RuntimeEnvironment.getApplication();
  private final SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(mContext);
  private final ListeningExecutorService mExecutor = MoreExecutors.newDirectExecutorService();

  /**
   * Builds a channel only to read its authority and shuts it down at once. Any exception from
   * providing or building the channel reaches the caller.
   */
  private String authority() {
    ManagedChannel channel =
        CoreModule.provideChannelBuilder(mContext, mExecutor, mPrefs).build();
    channel.shutdownNow();
    return channel.authority();
  }

  @Test
  public void provideChannelBuilder_readsHostAndPortSettings() {
    // With no backend settings stored, the default host and port give backend.example:8082.
    assertEquals("backend.example:8082", authority());
    // commit writes synchronously, so the next authority() call reads the new host and port.
    mPrefs.edit()
        .putString(SharedPrefsConstants.PREF_SONIC_BACKEND_HOST, "localhost")
        .putInt(SharedPrefsConstants.PREF_SONIC_BACKEND_PORT, 50051)
        .commit();
    assertEquals("localhost:50051", authority());
  }

  @Test
  public void provideChannelBuilder_usesTlsForTheProductionHost() throws Exception {
    // Reads the builder's private negotiationType field by reflection. With default settings it
    // must be TLS.
    Field negotiationType = OkHttpChannelBuilder.class.getDeclaredField("negotiationType");
    negotiationType.setAccessible(true);
    assertEquals("TLS", String.valueOf(
        negotiationType.get(CoreModule.provideChannelBuilder(mContext, mExecutor, mPrefs))));
  }

  @Test
  public void provideChannelBuilder_rejectsAnUnusableCertificate() {
    // A certificate value that cannot be parsed must make channel setup fail rather than connect.
    mPrefs.edit().putString(SharedPrefsConstants.PREF_SONIC_BACKEND_CERT, "not a cert").commit();
    assertThrows(IllegalStateException.class, this::authority);
  }
}
