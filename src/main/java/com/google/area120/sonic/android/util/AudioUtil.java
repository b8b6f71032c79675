package com.google.area120.sonic.android.util;

import android.content.Context;
import android.support.annotation.Nullable;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Helpers for the app's audio format: 16-bit little-endian PCM, mono, 16 kHz.
 */
public final class AudioUtil {
  private static final String TAG = "AudioUtil";
  /** 16000 samples of 2 bytes each per second. */
  public static final double USEC_PER_UNCOMPRESSED_BYTE = 1e6 / 32000;
  private static final int GAIN = 2;

  private AudioUtil() {}

  /**
   * Returns a copy of the samples multiplied by GAIN, clipped to the 16-bit range. A trailing odd
   * byte is copied unchanged.
   */
  public static byte[] amplifyAudio(byte[] audio) {
    byte[] amplified = audio.clone();
    for (int i = 0; i + 1 < audio.length; i += 2) {
      int sample = (short) ((audio[i] & 0xff) | (audio[i + 1] << 8)) * GAIN;
      sample = Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE, sample));
      amplified[i] = (byte) sample;
      amplified[i + 1] = (byte) (sample >> 8);
    }
    return amplified;
  }

  /**
   * Reads a file of the app's private files into an array-backed buffer whose position is the
   * number of bytes read, or returns null when the file can't be read.
   */
  @Nullable
  public static ByteBuffer getAudioFromFile(Context context, String filename) {
    try {
      byte[] audio = IoUtil.inputStreamToByteArray(context.openFileInput(filename));
      ByteBuffer buffer = ByteBuffer.wrap(audio);
      buffer.position(audio.length);
      return buffer;
    } catch (FileNotFoundException e) {
      Logger.d(TAG, "No audio file %s", filename);
    } catch (IOException e) {
      Logger.w(TAG, "Could not read audio file " + filename, e);
    }
    return null;
  }
}
