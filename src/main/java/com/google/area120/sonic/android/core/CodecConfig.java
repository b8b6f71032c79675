package com.google.area120.sonic.android.core;

import android.annotation.TargetApi;
import android.media.MediaCodec;
import android.media.MediaFormat;

import com.google.area120.sonic.android.util.ConfigHelper;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

@TargetApi(21)
public final class CodecConfig {

  private static final String MIME_TYPE = "audio/mp4a-latm";
  /**
   * Read once at class initialization, in bits per second.
   */
  private static final int BIT_RATE = ConfigHelper.getLong("compression_bit_rate").intValue();

  /**
   * Both divisions are integral before widening to double, so fractions are dropped. For example,
   * 32000 bps gives 4000 bytes/s, which is 250 µs per byte. A rate below 8 makes the divisor zero.
   */
  static final double USEC_PER_COMPRESSED_BYTE =
      TimeUnit.SECONDS.toMicros(1) / (BIT_RATE / 8);

  private CodecConfig() {
    // Prevent instantiation.
  }

  /**
   * Creates and configures a new AAC codec.
   */
  static MediaCodec setupCodec(boolean isEncoder) throws IOException {
    MediaCodec codec;
    if (isEncoder) {
      codec = MediaCodec.createEncoderByType(MIME_TYPE);
    } else {
      codec = MediaCodec.createDecoderByType(MIME_TYPE);
    }
    MediaFormat format = new MediaFormat();
    format.setString(MediaFormat.KEY_MIME, MIME_TYPE);
    // Encoder and decoder get the same format: 16 kHz mono at BIT_RATE.
    format.setInteger(MediaFormat.KEY_SAMPLE_RATE, 16000);
    format.setInteger(MediaFormat.KEY_CHANNEL_COUNT, 1);
    format.setInteger(MediaFormat.KEY_BIT_RATE, BIT_RATE);
    // Flag 0 configures the codec as a decoder.
    codec.configure(format, null, null,
        isEncoder ? MediaCodec.CONFIGURE_FLAG_ENCODE : 0);
    return codec;
  }

  /**
   * Stops and releases the codec, ignoring any {@link IllegalStateException} from stopping.
   */
  static void stopCodec(MediaCodec codec) {
    // An IllegalStateException from stop() is swallowed; release() still runs afterwards.
    try {
      codec.stop();
    } catch (IllegalStateException e) {
      // Ignore.
    }
    codec.release();
  }
}
