/*
 * Keeps per-stream counters: atomic tallies of raw message bytes and compressed bytes sent, the
 * expected total, a completion flag, and a duration measured between start() and stop() with
 * SystemClock.elapsedRealtime().
 */
package com.google.area120.sonic.android.core;

import android.os.SystemClock;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class StreamStats {

  private AtomicInteger mMessageBytesSent = new AtomicInteger(0);
  private AtomicInteger mCompressedBytesSent = new AtomicInteger(0);
  private AtomicInteger mTotalMessageBytes = new AtomicInteger(0);
  private AtomicBoolean mComplete = new AtomicBoolean();
  private long mStartTime;
  private long mElapsedMs;

  void addMessageBytesSent(int messageByteCount) {
    mMessageBytesSent.addAndGet(messageByteCount);
  }

  int getMessageBytesSent() {
    return mMessageBytesSent.get();
  }

  void addCompressedBytesSent(int compressedByteCount) {
    mCompressedBytesSent.addAndGet(compressedByteCount);
  }

  private int getCompressedBytesSent() {
    return mCompressedBytesSent.get();
  }

  long getElapsedMs() {
    return mElapsedMs;
  }

  void start() {
    mStartTime = SystemClock.elapsedRealtime();
  }

  /**
   * Needs start() first; otherwise mStartTime is still 0 and the result is the time since boot.
   */
  void stop() {
    mElapsedMs = SystemClock.elapsedRealtime() - mStartTime;
  }

  int getTotalMessageBytes() {
    return mTotalMessageBytes.get();
  }

  void setTotalMessageBytes(int totalMessageBytes) {
    mTotalMessageBytes.set(totalMessageBytes);
  }

  void setComplete() {
    mComplete.set(true);
  }

  boolean isComplete() {
    return mComplete.get();
  }

  /**
   * Compressed bytes win once any have been counted; e.g. 0 compressed and 500 message bytes gives
   * 500, while 120 compressed gives 120.
   */
  int getBytesSent() {
    int nCompressed = getCompressedBytesSent();
    return nCompressed > 0 ? nCompressed : getMessageBytesSent();
  }
}
