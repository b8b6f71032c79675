/*
 * Robolectric tests for AudioUtil: doubling 16-bit little-endian PCM samples with clipping, and
 * reading an app-private file into a ByteBuffer. The config uses a plain Application instead of
 * the app's own.
 */
package com.google.area120.sonic.android.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Context;

import java.io.FileOutputStream;
import java.nio.ByteBuffer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AudioUtilTest {
  @Test
  public void amplifyAudio_keepsLengthAndClips() {
    // Little-endian samples 1000, -1000, 30000, -30000, then an odd trailing byte.
    byte[] audio = {(byte) 0xe8, 0x03, 0x18, (byte) 0xfc, 0x30, 0x75, (byte) 0xd0, (byte) 0x8a, 7};
    byte[] amplified = AudioUtil.amplifyAudio(audio);
    ByteBuffer samples = ByteBuffer.wrap(amplified).order(java.nio.ByteOrder.LITTLE_ENDIAN);
    assertEquals(audio.length, amplified.length);
    // Each sample is doubled: 1000 becomes 2000 and -1000 becomes -2000.
    assertEquals(2000, samples.getShort(0));
    assertEquals(-2000, samples.getShort(2));
    // 30000 doubled is 60000, which is above 32767, so it clips to Short.MAX_VALUE; -60000
    // likewise clips to Short.MIN_VALUE.
    assertEquals(Short.MAX_VALUE, samples.getShort(4));
    assertEquals(Short.MIN_VALUE, samples.getShort(6));
    // The odd ninth byte is not part of any sample and comes back unchanged.
    assertEquals(7, amplified[8]);
  }

  @Test
  public void getAudioFromFile_readsWholeFileWithPositionAtEnd() throws Exception {
    Context context = RuntimeEnvironment.getApplication();
    byte[] audio = {1, 2, 3, 4, 5};
    try (FileOutputStream out = context.openFileOutput("audio", Context.MODE_PRIVATE)) {
      out.write(audio);
    }
    ByteBuffer buffer = AudioUtil.getAudioFromFile(context, "audio");
    // The buffer is returned unflipped, with its position at the end, so the contents are read
    // from the array up to that position.
    assertEquals(audio.length, buffer.position());
    assertArrayEquals(audio, java.util.Arrays.copyOf(buffer.array(), buffer.position()));
    // A file that does not exist gives null rather than an exception.
    assertNull(AudioUtil.getAudioFromFile(context, "missing"));
  }
}
