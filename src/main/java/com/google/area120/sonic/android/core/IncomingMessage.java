/*
 * Receives one audio message and exposes it through a content URI. Uncompressed bytes are appended
 * straight into an in-memory audio buffer, while compressed bytes are staged in a second buffer
 * and fed through an asynchronous MediaCodec decoder whose output fills the audio buffer. Callers
 * push bytes with addData, then call setComplete with the sender's statistics. Raw messages finish
 * at once, while compressed ones finish when the decoder emits its end-of-stream output. Finishing
 * appends an optional chime, finalizes or deletes the URI, logs a quality score and drops the
 * buffers.
 */
package com.google.area120.sonic.android.core;

import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.net.Uri;
import android.os.SystemClock;
import android.support.annotation.NonNull;

import com.google.area120.sonic.android.util.IoUtil;
import com.google.area120.sonic.android.util.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import javax.annotation.concurrent.GuardedBy;

/**
 * Registers itself as the decoder's callback, so the same object both receives compressed data
 * from callers and handles codec events on the codec's callback thread.
 */
class IncomingMessage extends MediaCodec.Callback {

  private static final String TAG = "IncomingMessage";

  private final int mMessageNum;  // used for identifying messages during debugging.
  private final String mMessageId;
  private final boolean mIsCompressed;
  private final Object mRawBufLock = new Object();
  @GuardedBy("mRawBufLock")
  private ByteBuffer mRawBuf;  // buffer of the complete raw audio data
  private final Object mCompressBufLock = new Object();
  @GuardedBy("mCompressBufLock")
  private ByteBuffer mCompressBuf;
  private final long mCreatedTs;
  private Uri mAudioUri;
  private final AnalyticsHelper mAnalyticsHelper;
  /**
   * Count of compressed bytes already queued to the decoder; it is both the read offset into the
   * compressed buffer and the basis of each input presentation time.
   */
  private int mBytesDecompressed = 0;
  /**
   * Minus one means not complete; setComplete records the bytes received so far, and isComplete
   * tests for a non-negative value.
   */
  private final AtomicInteger mEndPosition = new AtomicInteger(-1);

  private byte[] mEndChimeBytes;

  private MediaCodec mDecoder;
  private final Object mInputBufferLock = new Object();
  /**
   * Set once the end-of-stream input has been queued, after which further input buffers are left
   * unused.
   */
  private AtomicBoolean mFinishedInput = new AtomicBoolean();
  private int mSenderByteCount;
  private long mSenderElapsedMs;
  private final Object mOutputBufferLock = new Object();

  IncomingMessage(Context context, int messageNumber, String messageId,
                  boolean isCompressed, AnalyticsHelper analyticsHelper, boolean storeLocally)
          throws IOException {

    mMessageNum = messageNumber;
    mMessageId = messageId;
    mIsCompressed = isCompressed;
    mAnalyticsHelper = analyticsHelper;
    // If the chime resource cannot be read, an empty array keeps the later length and put calls
    // working with nothing appended.
    InputStream is =
            context.getResources().openRawResource(R.raw.incoming_wt_end);
    try {
      mEndChimeBytes = IoUtil.inputStreamToByteArray(is);
    } catch (IOException ioe) {
      Logger.w(TAG, "Failed to retrieve end of message chime.", ioe);
      mEndChimeBytes = new byte[0];
    }

    if (isCompressed()) {
      mDecoder = CodecConfig.setupCodec(false);
      mDecoder.setCallback(this);
      mCompressBuf = StreamedMessageContentProvider.createBufferOfDefaultSize();
    } else {
      mDecoder = null;
      mCompressBuf = null;
    }

    mCreatedTs = SystemClock.elapsedRealtime();
    // Check if there is an existing URI for message
    mRawBuf = StreamedMessageContentProvider.loadAudioIntoMemory(messageId);

    // For stored audio, setComplete runs with unknown sender stats and no chime. For a raw message
    // that calls endMessage immediately; for a compressed one it only records the end position, so
    // the decoder created above is stopped and dropped here.
    if (mRawBuf != null) {
      mAudioUri = StreamedMessageContentProvider.getUriFromMessageId(messageId);
      setComplete(-1, -1L, false);
      if (isCompressed()) {
        CodecConfig.stopCodec(mDecoder);
        mDecoder = null;
      }
      Logger.d(TAG, "Reusing existing URI: %s", mAudioUri);
    } else {
      // Room for the chime is reserved beyond the default size so endMessage can append it after
      // the message bytes.
      mRawBuf = StreamedMessageContentProvider.createBufferOfDefaultSizePlus(
              mEndChimeBytes.length);
      mAudioUri = StreamedMessageContentProvider.createNewUri(mRawBuf, false, messageId, storeLocally);
    }
    Logger.d(TAG, "Created StreamedMessage %s, audio Uri=%s", messageId, mAudioUri);
  }

  private boolean isCompressed() {
    return mIsCompressed;
  }

  Uri getAudioUri() {
    return mAudioUri;
  }

  void addData(ByteBuffer data) {
    Logger.v(TAG, "Adding %d bytes of %sdata", data.remaining(),
            isCompressed() ? "compressed " : "");
    if (isCompressed()) {
      synchronized (mCompressBufLock) {
        // if the decompression codec is not configured to run, then we must be
        // about to pass it its first chunk of data. So the first chunk of data
        // has a position of 0.
        boolean decodeInitialData = (mCompressBuf.position() == 0);
        // ByteBuffer.put throws BufferOverflowException when data has more bytes than the buffer
        // has room for.
        mCompressBuf.put(data);

        if (decodeInitialData) {
          Logger.d(TAG, "Starting decompression codec");
          // Once started, the decoder begins requesting input through onInputBufferAvailable.
          mDecoder.start();
        }
      }
    } else {
      synchronized (mRawBufLock) {
        mRawBuf.put(data);
      }
    }
  }

  /**
   * Reports bytes received into whichever buffer incoming data lands in. After cleanUp nulls the
   * buffers, it falls back to the recorded end position.
   */
  int getBufferPosition() {
    if (isCompressed()) {
      synchronized (mCompressBufLock) {
        return (mCompressBuf == null) ? getEndPosition()
                : mCompressBuf.position();
      }
    } else {
      synchronized (mRawBufLock) {
        return (mRawBuf == null) ? getEndPosition()
                : mRawBuf.position();
      }
    }
  }

  /**
   * Only deletes the URI and stops the decoder; no analytics are logged and the buffers are not
   * released.
   */
  void endedInFailure() {
    Logger.d(TAG, "Ended in failure, deleting %s", mAudioUri);
    if (mAudioUri != null) {
      StreamedMessageContentProvider.deleteUri(mAudioUri);
    }
    if (isCompressed() && mDecoder != null) {
      CodecConfig.stopCodec(mDecoder);
      mDecoder = null;
    }
  }

  /**
   * Sender values of -1 mean unknown. For compressed messages finishing is deferred until the
   * decoder reports end of stream in onOutputBufferAvailable.
   */
  void setComplete(
          int senderByteCount, long senderElapsedMs, boolean addEndChime) {
    Logger.v(TAG, "setComplete");
    mEndPosition.set(getBufferPosition());
    mSenderByteCount = senderByteCount;
    mSenderElapsedMs = senderElapsedMs;
    if (!isCompressed()) {
      endMessage(addEndChime);
    }
  }

  private void endMessage(boolean addEndChime) {
    Logger.v(TAG, "endMessage");
    // The chime is added only when at least one byte was received, so an empty message stays
    // empty.
    if (addEndChime && getEndPosition() > 0) {
      synchronized (mRawBufLock) {
        mRawBuf.put(mEndChimeBytes);
      }
    }

    if (mAudioUri != null) {
      // A message with no bytes has its URI deleted rather than finalized.
      if (getEndPosition() > 0) {
        StreamedMessageContentProvider.finalizeUri(mAudioUri);
      } else {
        StreamedMessageContentProvider.deleteUri(mAudioUri);
      }
    }

    if (isCompressed()) {
      CodecConfig.stopCodec(mDecoder);
    }

    // Measured from construction, so it includes any wait before the first data arrived.
    double millis = SystemClock.elapsedRealtime() - mCreatedTs;
    int receivedPayloadSize = getEndPosition();
    Logger.d(TAG, "Received " + receivedPayloadSize + " bytes in " + millis
                    + "ms");
    if (mSenderByteCount > 0
            && receivedPayloadSize != mSenderByteCount) {
      Logger.d(TAG, ">> Message payload size mismatch! Sent "
              + mSenderByteCount + " Rcvd "
              + receivedPayloadSize);
    }
    if (mSenderElapsedMs > 0L) {
      double diff = Math.abs(mSenderElapsedMs - millis);
      // FASTER means the sender took longer to send than this side took to receive.
      String direction = (mSenderElapsedMs > millis)
              ? "FASTER" : "slower";
      Logger.d(TAG,
              "Received message " + diff + "ms " + direction + " than sender sent it!");
    }
    // For example, 900 of 1000 bytes gives 90. If sending took 2000 ms and receiving took 2500 ms,
    // that becomes 90 * 0.8 = 72.
    // A sender byte count of -1 means unknown: the received size stands in for it.
    int senderByteCount = mSenderByteCount > 0 ? mSenderByteCount : receivedPayloadSize;
    // With nothing received and no sender count this is 0.0 / 0, which is NaN, and Math.round
    // later turns it into 0.
    double quality = 100.0 * receivedPayloadSize / senderByteCount;
    if (mSenderElapsedMs > 0L && millis > mSenderElapsedMs) {
      // Receiving took longer than sending, so penalize its quality.
      quality *= ((double) mSenderElapsedMs) / millis;
    }
    Logger.d(TAG, "Calculated quality = " + quality);
    // The logged duration is the sender's when known, otherwise the local receive time.
    mAnalyticsHelper.logIncomingMessage(
            mMessageId,
            isCompressed(),
            senderByteCount,
            (int) (mSenderElapsedMs > 0L ? mSenderElapsedMs : millis),
            (int) Math.round(quality));

    cleanUp();
  }

  /**
   * Nulling the buffers makes getBufferPosition return the end position from now on.
   */
  private void cleanUp() {
    synchronized (mRawBufLock) {
      mRawBuf = null;
    }
    synchronized (mCompressBufLock) {
      mCompressBuf = null;
    }
    mEndChimeBytes = null;
    mDecoder = null;
  }

  boolean isComplete() {
    return getEndPosition() >= 0;
  }

  int getEndPosition() {
    return mEndPosition.get();
  }

  @Override
  public String toString() {
    String rawBufStr, compBufStr;
    compBufStr = "(unused)";
    synchronized (mRawBufLock) {
      rawBufStr = BufferUtil.metadataToString(mRawBuf);
    }
    if (isCompressed()) {
      synchronized (mCompressBufLock) {
        compBufStr = BufferUtil.metadataToString(mCompressBuf);
      }
    }
    return String.format(Locale.US,
            "msg #%d, complete? %s raw: %s, comp: %s", mMessageNum,
            (isComplete() ? "Yes @ " + getEndPosition() : "NO"),
            rawBufStr, compBufStr);
  }

  @Override
  public void onOutputFormatChanged(
          @NonNull MediaCodec mediaCodec,
          @NonNull MediaFormat mediaFormat) {
    // The format change is only logged; nothing else is done with it.
    Logger.v(TAG, "Media format changed on incoming message at offset %d", mBytesDecompressed);
  }

  @Override
  public void onInputBufferAvailable(
          @NonNull MediaCodec codec,
          int index) {

    Logger.v(TAG, "onInputBufferAvailable");
    synchronized (mInputBufferLock) {
      ByteBuffer buf = codec.getInputBuffer(index);
      if (buf == null || mFinishedInput.get()) {
        // No buffer, or already finished with input.
        return;
      }
      // Timestamps advance with compressed bytes consumed, so each queued chunk gets a time after
      // the previous one.
      long us = Math.round(mBytesDecompressed * CodecConfig.USEC_PER_COMPRESSED_BYTE);
      int bufSize = buf.remaining();
      int toSend;
      ByteBuffer compBuf;
      boolean complete;
      // Polls every 100 ms until unread compressed bytes exist or the message is complete, holding
      // the input lock meanwhile so no second callback feeds the codec concurrently.
      do {
        synchronized (mCompressBufLock) {
          Logger.d(TAG, "Compressed buffer: %s", BufferUtil.metadataToString(mCompressBuf));
          complete = isComplete();
          // Flip compression buffer to read.
          compBuf = (ByteBuffer) ((Buffer) mCompressBuf.duplicate()).flip();
        }
        // then skip ahead to what we have not yet decoded:
        compBuf.position(mBytesDecompressed);
        Logger.d(TAG, "got input buffer; pos=%d, remaining=%d",
                compBuf.position(), compBuf.remaining());

        toSend = compBuf.remaining();
        if (toSend == 0) {
          try {
            Logger.d(TAG, "Waiting for more compressed data!");
            Thread.sleep(100);
          } catch (InterruptedException e) {
            return; // give up silently.
          }
        }
      } while (toSend == 0 && !complete);

      // Example with a 4096-byte input buffer: if the message is complete with 6000 unsent bytes,
      // this call sends 4096 without a flag and the next sends 1904 with end of stream. If it is
      // complete with 0 unsent, the else branch queues an empty buffer carrying end of stream.
      if (toSend > bufSize || !complete) {
        // Either the message is not complete yet or the remaining data doesn't fit,
        // so only add data without ending the input stream.
        toSend = Math.min(bufSize, toSend);
        Logger.v(TAG, "Starting decompression of %d bytes of data", toSend);
        // Copies from the backing array at the unread offset; compBuf itself is a throwaway view,
        // so its position need not advance.
        buf.put(compBuf.array(), compBuf.position(), toSend);
        codec.queueInputBuffer(index, 0, toSend, us, 0);
        mBytesDecompressed += toSend;
      } else {
        // Send the last bytes with the END_OF_STREAM flag.
        Logger.v(TAG, "Stuffing LAST %d bytes of message into codec input buffer", toSend);
        // Here the remaining bytes equal toSend, so the whole rest of the view fits into the codec
        // buffer.
        buf.put(compBuf);
        codec.queueInputBuffer(index, 0, toSend, us, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
        mBytesDecompressed += toSend;
        mFinishedInput.set(true);
      }
    }
  }

  @Override
  public void onOutputBufferAvailable(
          @NonNull MediaCodec codec,
          int index,
          @NonNull MediaCodec.BufferInfo info) {

    Logger.v(TAG, "onOutputBufferAvailable");
    synchronized (mOutputBufferLock) {
      ByteBuffer outBufTmp = codec.getOutputBuffer(index);

      // copy decompressed data into raw buf
      synchronized (mRawBufLock) {
        Logger.v(TAG, "Copying decompressed audio to raw buffer: %s", BufferUtil.metadataToString(outBufTmp));
        // Decoded audio is appended to the buffer behind the content URI, in the order the codec
        // emits output.
        mRawBuf.put(outBufTmp);
      }
      Logger.v(TAG, "compression output: flags=%d, offset=%d, size=%d, timeUs=%d",
              info.flags, info.offset, info.size, info.presentationTimeUs);

      // The flag is read before the buffer is handed back to the codec, which happens for every
      // output buffer, including the last.
      boolean lastBufferFinished = (info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0;
      codec.releaseOutputBuffer(index, false);
      if (lastBufferFinished) {
        Logger.d(TAG, "Got FINAL bytes from codec output!");
        // Finishes with the chime, using the end position recorded earlier by setComplete.
        endMessage(true);
      }
    }
  }

  @Override
  public void onError(
          @NonNull MediaCodec codec,
          @NonNull MediaCodec.CodecException e) {
    // Errors take the failure path; endMessage is not reached from here.
    Logger.e(TAG, "Error decompressing audio!", e);
    // The end position is left unchanged, so isComplete keeps whatever state setComplete last set.
    endedInFailure();
  }
}
