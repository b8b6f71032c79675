package com.google.area120.sonic.android.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.google.common.util.concurrent.MoreExecutors;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ConfigHelperTest {
  @Test
  public void initializedRemoteConfigServesTheAppDefaults() {
    ConfigHelper.initializeRemoteConfig(MoreExecutors.newDirectExecutorService());
    shadowOf(Looper.getMainLooper()).idle();

    assertTrue(ConfigHelper.getBoolean(ConfigHelper.VIBRATE_WHEN_STREAMING));
    assertFalse(ConfigHelper.getBoolean(ConfigHelper.COMPRESS_OUTGOING));
    // An Integer default is read as a long through the remote config.
    assertEquals(14250L, (long) ConfigHelper.getLong(ConfigHelper.COMPRESSION_BIT_RATE));
    assertEquals(TimeUnit.HOURS.toMillis(24),
        (long) ConfigHelper.getLong(ConfigHelper.GROUP_MESSAGE_EXPIRATION_MS));
    assertEquals("emojiStream3", ConfigHelper.getString(ConfigHelper.TRANSCRIPTION_PATH));
    assertEquals("transcription", ConfigHelper.getString(ConfigHelper.FINAL_TRANSCRIPTION_PATH));
    assertEquals("", ConfigHelper.getString("no_such_key"));
  }
}
