package com.google.area120.sonic.android.util;

import android.content.Context;
import android.net.Uri;

import com.google.area120.sonic.android.core.StreamedMessageContentProvider;
import com.google.common.util.concurrent.ListeningExecutorService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Holds the audio of one outgoing message (16 kHz mono PCM16, at most the default message buffer
 * size) and hands every added piece to its listener. The listener hears once when about
 * NEARLY_FULL_MARGIN_BYTES of room are left and once when the buffer is full, which completes it.
 */
public class CaptureBuffer {
  private static final String TAG = "CaptureBuffer";
  /** Five seconds of audio. */
  private static final int NEARLY_FULL_MARGIN_BYTES = 5 * 32000;
  private static final int READ_CHUNK_BYTES = 3200;

  private final String mRecipientId;
  private final OnCaptureDataAddedListener mListener;
  private final ByteBuffer mBuffer = StreamedMessageContentProvider.createBufferOfDefaultSize();
  private boolean mWarnedNearlyFull;
  private boolean mComplete;
  private FileOutputStream mCaptureFile;

  public interface OnCaptureDataAddedListener {
    /** bb is array-backed; the new bytes are bb.array()[startPosition, startPosition + numBytes). */
    void onCaptureDataAdded(ByteBuffer bb, int startPosition, int numBytes, boolean isComplete);
    void onCaptureBufferNearlyFull();
    void onCaptureBufferFull();
  }

  public CaptureBuffer(String recipientId, OnCaptureDataAddedListener listener) {
    mRecipientId = recipientId;
    mListener = listener;
  }

  /**
   * Appends as much of data[0, length) as fits. Returns false once the buffer is full or complete.
   */
  public synchronized boolean add(byte[] data, int length) {
    if (mComplete) {
      return false;
    }
    int start = mBuffer.position();
    int numBytes = Math.min(length, mBuffer.remaining());
    mBuffer.put(data, 0, numBytes);
    boolean full = !mBuffer.hasRemaining();
    mComplete = full;
    saveCapture(start, numBytes);
    mListener.onCaptureDataAdded(mBuffer, start, numBytes, full);
    if (!mWarnedNearlyFull && mBuffer.remaining() <= NEARLY_FULL_MARGIN_BYTES) {
      mWarnedNearlyFull = true;
      mListener.onCaptureBufferNearlyFull();
    }
    if (full) {
      Logger.d(TAG, "Capture buffer full at %d bytes", mBuffer.position());
      mListener.onCaptureBufferFull();
    }
    return !full;
  }

  /** Ends the capture; the listener gets a last, empty piece marked complete. */
  public synchronized void complete() {
    if (mComplete) {
      return;
    }
    mComplete = true;
    saveCapture(mBuffer.position(), 0);
    mListener.onCaptureDataAdded(mBuffer, mBuffer.position(), 0, true);
  }

  /**
   * Reads the audio at uri on executor into this buffer, then completes it (also when reading
   * fails).
   */
  public void populateFromUri(Context context, Uri uri, ListeningExecutorService executor) {
    executor.execute(() -> {
      try (InputStream in = context.getContentResolver().openInputStream(uri)) {
        byte[] chunk = new byte[READ_CHUNK_BYTES];
        int read;
        while ((read = in.read(chunk)) != -1 && add(chunk, read)) {
          // Keep reading until the end of the stream or a full buffer.
        }
      } catch (IOException e) {
        Logger.w(TAG, "Failed reading audio from " + uri, e);
      } finally {
        complete();
      }
    });
  }

  /**
   * With remote config save_all_captures on (and PII logging allowed), copies the capture to a
   * file in the temporary folder.
   */
  private void saveCapture(int start, int numBytes) {
    try {
      if (start == 0 && mCaptureFile == null
          && ConfigHelper.getBoolean(ConfigHelper.SAVE_ALL_CAPTURES)) {
        File file = Logger.fileOpenPii(new File(System.getProperty("java.io.tmpdir"),
            "capture_" + mRecipientId + "_" + System.currentTimeMillis() + ".pcm").getPath());
        mCaptureFile = file == null ? null : new FileOutputStream(file);
      }
      if (mCaptureFile != null) {
        Logger.fileWritePii(mCaptureFile, mBuffer.array(), start, numBytes);
        if (mComplete) {
          mCaptureFile.close();
          mCaptureFile = null;
        }
      }
    } catch (IOException e) {
      Logger.w(TAG, "Failed saving capture", e);
      if (mCaptureFile != null) {
        try {
          mCaptureFile.close();
        } catch (IOException ignored) {
          // Nothing more can be done with this file.
        }
      }
      mCaptureFile = null;
    }
  }
}
