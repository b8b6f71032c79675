package com.google.area120.sonic.android.util;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

/**
 * Records the microphone (16 kHz mono PCM16) into a CaptureBuffer on its own thread, from start()
 * until stop() or until the buffer is full.
 */
public class BufferRecorder {
  private static final String TAG = "BufferRecorder";
  private static final int SAMPLE_RATE_HZ = 16000;
  /** 100 ms of audio. */
  private static final int READ_CHUNK_BYTES = 3200;

  private final CaptureBuffer mCaptureBuffer;
  private volatile boolean mRecording;

  public BufferRecorder(String recipientId, CaptureBuffer.OnCaptureDataAddedListener listener) {
    mCaptureBuffer = new CaptureBuffer(recipientId, listener);
  }

  /** Returns false when the microphone can't be opened or started. */
  public boolean start() {
    int bufferSize = Math.max(READ_CHUNK_BYTES * 4, AudioRecord.getMinBufferSize(SAMPLE_RATE_HZ,
        AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT));
    AudioRecord record = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE_HZ,
        AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
    if (record.getState() != AudioRecord.STATE_INITIALIZED) {
      Logger.w(TAG, "Could not open the microphone");
      record.release();
      return false;
    }
    record.startRecording();
    if (record.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
      record.release();
      return false;
    }
    mRecording = true;
    new Thread(() -> record(record), TAG).start();
    return true;
  }

  /** Stops recording; the capture is completed once the last read has been added. */
  public void stop() {
    mRecording = false;
  }

  private void record(AudioRecord record) {
    byte[] chunk = new byte[READ_CHUNK_BYTES];
    while (mRecording) {
      int read = record.read(chunk, 0, chunk.length);
      if (read < 0) {
        Logger.w(TAG, "Microphone read failed: %d", read);
        break;
      }
      if (!mCaptureBuffer.add(chunk, read)) {
        break;
      }
    }
    mRecording = false;
    record.stop();
    record.release();
    mCaptureBuffer.complete();
  }
}
