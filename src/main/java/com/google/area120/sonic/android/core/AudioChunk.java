package com.google.area120.sonic.android.core;

import android.support.annotation.Nullable;

import com.google.area120.sonic.android.util.Logger;

import java.util.Locale;

/**
 * Represents a packet of streamed audio.
 */
public class AudioChunk {

  private static final String TAG = "AudioChunk";

  private final boolean mIsEndOfStream;

  /** The offset of the first byte of the audio from start of the stream. */
  private final int mStartOffset;

  /** The raw 16-bit PCM audio bytes. Note: This can be null. */
  private final byte[] mAudio;

  /**
   * Create a new AudioChunk.
   */
  AudioChunk(@Nullable byte[] audio, int startOffset, boolean isEndOfStream) {
    mAudio = audio;
    mStartOffset = startOffset;
    mIsEndOfStream = isEndOfStream;

    // An end-of-stream chunk that still carries audio is only warned about; the audio is kept.
    if (mIsEndOfStream && mAudio != null) {
      Logger.w(TAG, "Expecting the last chunk to be empty!");
    }
  }

  @Nullable
  public byte[] getAudio() {
    return mAudio;
  }

  int getEndPosition() {
    // -1 marks a chunk without audio. For example, offset 3200 with 640 bytes ends at 3840.
    return (mAudio == null) ? -1 : mStartOffset + mAudio.length;
  }

  /** Gets the offset in milliseconds, at 32000 bytes per second. */
  int getStartOffsetMs() {
    // Integer math truncates, for example offset 48000 gives 1500 ms and offset 100 gives 3 ms.
    return mStartOffset * 1000 / 32000;
  }

  boolean isEndOfStream() {
    return mIsEndOfStream;
  }

  @Override
  public String toString() {
    return String.format(Locale.US, "audio from %d to %d (end of stream? %b)",
        mStartOffset, getEndPosition(), isEndOfStream());
  }
}
