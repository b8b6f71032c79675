/*
 * Queues raw audio in chunks and streams it to a writer, either as is or through a MediaCodec
 * encoder. addAudio copies caller bytes into chunks of at most 6400 bytes and appends an end
 * marker once the caller says the audio is complete. call() sets up the encoder if enabled, then
 * drains the queue on the calling thread. Uncompressed chunks go straight to the writer.
 * Compressed chunks are appended to a shared buffer that the codec's input callback reads from,
 * while its output callback forwards encoded bytes and releases a latch at end of stream. stop()
 * cancels and wakes a blocked sender with a marker.
 */
package com.google.area120.sonic.android.core;

import android.annotation.TargetApi;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Build.VERSION_CODES;
import android.support.annotation.NonNull;

import com.google.area120.sonic.android.util.AudioUtil;
import com.google.area120.sonic.android.util.Logger;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.UUID;
import java.util.concurrent.BlockingDeque;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.annotation.concurrent.GuardedBy;

@TargetApi(VERSION_CODES.LOLLIPOP)
public class OutgoingMessage extends MediaCodec.Callback implements Callable<StreamStats> {
  private static final String TAG = "OutgoingMessage";
  /**
   * Upper bound for one queued chunk; 15000 bytes added at once become chunks of 6400, 6400 and
   * 2200.
   */
  private static final int MAX_STREAMING_CHUNK_BYTES = 6400;
  /**
   * Filled by addAudio on the caller's thread and drained by the sender thread, which blocks on
   * takeFirst until a chunk arrives.
   */
  private final BlockingDeque<AudioChunk> mOutboundQueue = new LinkedBlockingDeque<>();
  private final Object mCompressionBufferLock = new Object();
  private final Object mCompressionLock = new Object();
  private final Object mCompressionOutputLock = new Object();
  /**
   * Counted down by an end-of-stream output buffer, by onError or by stopCompressionIfNeeded; the
   * sender waits on it before finishing a compressed stream.
   */
  private final CountDownLatch mCompressionComplete = new CountDownLatch(1);
  private final AtomicBoolean mCanceled = new AtomicBoolean();
  private final AtomicBoolean mSendStarted = new AtomicBoolean();
  /**
   * Set once the final input buffer is queued with the end-of-stream flag, after which input
   * callbacks hand the codec nothing more.
   */
  private final AtomicBoolean mSentEndOfStream = new AtomicBoolean();
  private final OutgoingMessageWriter mLink;
  private final String mUuid;
  private final StreamStats mStats;
  /**
   * The sender appends amplified audio here; input callbacks read up to its position through
   * duplicates, so its position is the count of bytes available to compress.
   */
  @GuardedBy("mCompressionBufferLock")
  private ByteBuffer mToCompress;
  /**
   * Running byte offset of all queued audio, used as the start position of the next chunk.
   */
  private int mNumBytesQueued;
  private boolean mEnableCompression;
  private MediaCodec mCompressor;

  // Receives the (compressed or uncompressed) audio bytes streamed by an outgoing message.
  interface OutgoingMessageWriter {
    boolean sendAudioData(ByteBuffer audio);
  }

  OutgoingMessage(OutgoingMessageWriter link, boolean useCompression) throws IOException {
    mLink = link;
    mEnableCompression = useCompression;
    mNumBytesQueued = 0;
    mUuid = UUID.randomUUID().toString();
    mStats = new StreamStats();
    Logger.d(TAG, "UUID = %s, compressed? %b", mUuid, compressionEnabled());
  }

  /**
   * Only takes effect before streaming starts; later changes are logged and ignored.
   */
  private void setEnableCompression(boolean enable) {
    if (enable != compressionEnabled()) {
      if (mSendStarted.get()) {
        Logger.w(TAG, "Cannot change compression status, streaming has started!");
      } else {
        mEnableCompression = enable;
      }
    }
  }

  /**
   * The audio buffer must expose its backing array, and start indexes that array directly. Bytes
   * are copied, so the caller may reuse the buffer after the call. Always returns true.
   */
  boolean addAudio(ByteBuffer audio, int start, int numBytes, boolean complete) {
    Logger.v(TAG, "addAudio(start=%d, numBytes=%d, complete=%b, bytes queued=%d)",
            start, numBytes, complete, mNumBytesQueued);
    int numBytesLeft = numBytes;
    int startIdx = start;
    while (numBytesLeft > 0) {
      int queuedBytesToSend = Math.min(numBytesLeft, MAX_STREAMING_CHUNK_BYTES);
      byte[] curSlice = Arrays.copyOfRange(audio.array(), startIdx, startIdx + queuedBytesToSend);
      AudioChunk chunk = new AudioChunk(curSlice, mNumBytesQueued, false /* isLast */);
      mOutboundQueue.add(chunk);
      // The chunk's end position becomes the start of the next chunk, keeping offsets contiguous
      // across calls.
      mNumBytesQueued = chunk.getEndPosition();
      Logger.d(TAG, "Queued " + chunk.toString());
      numBytesLeft -= queuedBytesToSend;
      startIdx += queuedBytesToSend;
    }
    if (complete) {
      // The marker carries no audio and sits at the current total offset.
      mOutboundQueue.add(new AudioChunk(null, mNumBytesQueued, true)); // End-of-stream marker.
    }
    return true;
  }

  @Override
  public StreamStats call() throws IOException {
    // A failed setup turns compression off before mSendStarted is set, so the stream falls back to
    // sending uncompressed bytes.
    if (!setupCompressionIfNeeded()) {
      Logger.e(TAG, "Uh oh, compression failed!");
    }
    Logger.d(TAG, "Streaming outgoing msg %s (compress? %b)", mUuid, compressionEnabled());
    // From here on, setEnableCompression refuses to change the mode.
    mSendStarted.set(true);
    return sendQueuedAudioChunks();
  }

  private StreamStats sendQueuedAudioChunks() throws IOException {
    boolean sentAll = false;
    mStats.start();
    try {
      Logger.d(TAG, "Streaming");
      while (!wasCanceled() && !sentAll) {
        // Blocks until a chunk arrives; stop() queues a marker so this wait always ends after a
        // cancel.
        AudioChunk chunk = mOutboundQueue.takeFirst();
        // Rechecked after waking, because the chunk taken may be the marker stop() added.
        if (wasCanceled()) {
          break;
        }
        if (chunk != null) {
          if (chunk.isEndOfStream()) {
            Logger.v(TAG, "Reached end of queue");
            mStats.setComplete();
            sentAll = true;
            // A marker with no audio before it means nothing was sent, so this returns early
            // without waiting on the latch, since the compressor was never started.
            if (mStats.getTotalMessageBytes() == 0) {
              Logger.d(TAG, "Didn't send 0 byte message.");
              mStats.stop();
              stopCompressionIfNeeded();
              return mStats;
            }
          } else {
            mStats.setTotalMessageBytes(chunk.getEndPosition());
            // Only a chunk starting at offset zero counts as the first one, which is what starts
            // the compressor below.
            boolean isFirst = (0 == chunk.getStartOffsetMs());
            if (isFirst) {
              Logger.d(TAG, "Sending first audio chunk");
            }

            // Wraps the amplified copy, with the limit set to the original chunk length.
            ByteBuffer bb = ByteBuffer.wrap(
                AudioUtil.amplifyAudio(chunk.getAudio()), 0, chunk.getAudio().length);
            if (compressionEnabled()) {
              synchronized (mCompressionBufferLock) {
                mToCompress.put(bb);
                Logger.v(TAG, "Master compression buffer now %s",
                    BufferUtil.metadataToString(mToCompress));
              }
              if (isFirst) {
                Logger.v(TAG, "Starting compressor");
                // Started only after the first chunk is already in the shared buffer, so the first
                // input callback finds data.
                mCompressor.start();
              }
            } else {
              Logger.v(TAG, "Streaming UNcompressed chunk of " + chunk.toString());
              mLink.sendAudioData(bb);
              mStats.addMessageBytesSent(chunk.getAudio().length);
            }
          }
        } else {
          Logger.w(TAG, "Queue non-empty, but didn't poll a chunk?!");
        }
      }
      if (compressionEnabled()) {
        // Wait for the compressor to flush all of the compressed outbound bytes.
        Logger.d(TAG, "Waiting for compression to complete");
        // Returns once the codec emits its end-of-stream output, reports an error, or stop()
        // releases the latch.
        mCompressionComplete.await();
      }
    } catch (InterruptedException e) {
      Logger.w(TAG, "Streaming interrupted!", e);
    }
    // Stats are stopped and the codec is released whether the stream finished, was canceled or was
    // interrupted.
    mStats.stop();
    stopCompressionIfNeeded();

    if (!sentAll) {
      Logger.w(TAG, "Send not complete?");
    }
    return mStats;
  }

  /**
   * Synchronized because stop() and the sender thread can both call it. Repeat calls are harmless:
   * extra countDowns do nothing and the codec is released only once.
   */
  private synchronized void stopCompressionIfNeeded() {
    if (compressionEnabled()) {
      mCompressionComplete.countDown();
      if (mCompressor != null) {
        CodecConfig.stopCodec(mCompressor);
        mCompressor = null;
      }
    }
  }

  private boolean setupCompressionIfNeeded() {
    boolean isSuccessful = true;
    if (compressionEnabled()) {
      Logger.d(TAG, "Setting up compression");
      try {
        // true requests an encoder.
        mCompressor = CodecConfig.setupCodec(true); // Encoding
      } catch (IOException e) {
        Logger.w(TAG, "Compression setup failed!", e);
        setEnableCompression(false);
        isSuccessful = false;
        return isSuccessful;
      }
      // Codec callbacks arrive on another thread, which is why the buffer is created and accessed
      // under mCompressionBufferLock.
      mCompressor.setCallback(this);
      synchronized (mCompressionBufferLock) {
        mToCompress = StreamedMessageContentProvider.createBufferOfDefaultSize();
      }
    }
    return isSuccessful;
  }

  private boolean compressionEnabled() {
    return mEnableCompression;
  }

  @Override
  @GuardedBy("mCompressionLock")
  public void onInputBufferAvailable(@NonNull MediaCodec codec, int index) {
    synchronized (mCompressionLock) {
      ByteBuffer inBuf = codec.getInputBuffer(index);
      if (inBuf != null && !mSentEndOfStream.get()) {
        // Bytes already fed to the codec serve as the read offset into the shared buffer and as
        // the basis of the presentation time.
        int offset = mStats.getMessageBytesSent();
        long timeOffsetUs = (long) Math.round(offset * AudioUtil.USEC_PER_UNCOMPRESSED_BYTE);
        int bufSize = inBuf.remaining();

        /* There is a producer/consumer relationship between this method
         * (running in a different thread) and the buffer being populated by
         * the recorder. Thus when the codec requests more input, it may not
         * yet be available. For this reason we have to wait until there is
         * additional data available in the buffer (via the recorder) to
         * compress before placing it in the input buffer.
         */
        int remaining = 0;
        ByteBuffer duplicateBuffer = null;
        do {
          synchronized (mCompressionBufferLock) {
            // flip on the duplicate sets its limit to the bytes written so far and its position to
            // zero, leaving the sender's write position untouched.
            duplicateBuffer = (ByteBuffer) mToCompress.duplicate().flip();
          }
          duplicateBuffer.position(offset);
          remaining = duplicateBuffer.remaining();
          // Polls every 100 ms until new bytes appear or the message is complete; an interrupt
          // returns without queueing this input buffer.
          if (remaining == 0 && !mStats.isComplete()) {
            try {
              Logger.v(TAG, "Awaiting more input data...");
              Thread.sleep(100);
            } catch (InterruptedException ie) {
              return;
            }
          }
        } while (remaining == 0 && !mStats.isComplete());

        Logger.v(TAG, "bufSize %d remaining %d isComplete? %b; total msg size=%d", bufSize,
                remaining, mStats.isComplete(), mStats.getTotalMessageBytes());
        // Last-buffer case: the message is complete and the rest fits. For example, with a total
        // of 10000, an offset of 8000, 2000 remaining and a 4096-byte buffer, all 2000 bytes are
        // queued with the end-of-stream flag.
        if (bufSize >= remaining && mStats.isComplete() &&
                (offset + remaining == mStats.getTotalMessageBytes())) {
          Logger.v(TAG, "Stuffing LAST %d bytes of message into codec input buffer", remaining);
          inBuf.put(duplicateBuffer);
          codec.queueInputBuffer(index, 0, remaining, timeOffsetUs, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
          mStats.addMessageBytesSent(remaining);
          mSentEndOfStream.set(true);
        } else {
          // With 6000 remaining and a 4096-byte buffer, 4096 bytes are queued without flags, and
          // the next callback resumes at offset + 4096.
          int toCodec = Math.min(bufSize, remaining);
          Logger.v(TAG, "Starting compression of %d bytes of data", toCodec);
          inBuf.put(duplicateBuffer.array(), duplicateBuffer.position(), toCodec);
          codec.queueInputBuffer(index, 0, toCodec, timeOffsetUs, 0);
          mStats.addMessageBytesSent(toCodec);
        }
      }
    }
  }

  @Override
  @GuardedBy("mCompressionOutputLock")
  public void onOutputBufferAvailable(@NonNull MediaCodec codec, int index, @NonNull MediaCodec.BufferInfo info) {
    synchronized (mCompressionOutputLock) {
      ByteBuffer outBuf = codec.getOutputBuffer(index);
      Logger.v(TAG, "compression output: flags=%d, offset=%d, size=%d, timeUs=%d",
              info.flags, info.offset, info.size, info.presentationTimeUs);
      // A failed send is only logged; the buffer is still released and counted.
      boolean sendOk = mLink.sendAudioData(outBuf);
      if (!sendOk) {
        Logger.w(TAG, "Failed sending buffer! %s", BufferUtil.metadataToString(outBuf));
      }
      codec.releaseOutputBuffer(index, false /* render */);
      mStats.addCompressedBytesSent(info.size);
      boolean isLast = (info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0;
      if (isLast) {
        Logger.d(TAG, "Got FINAL bytes from codec output!");
        // The final encoded bytes have been handed to the writer, so the waiting sender can
        // finish.
        mCompressionComplete.countDown();
      }
    }
  }

  @Override
  public void onError(@NonNull MediaCodec mediaCodec, @NonNull MediaCodec.CodecException e) {
    Logger.w(TAG, "Error compressing outgoing audio!", e);
    // Releases the sender so it does not wait forever on a failed codec.
    mCompressionComplete.countDown();
  }

  @Override
  public void onOutputFormatChanged(@NonNull MediaCodec mediaCodec, @NonNull MediaFormat mediaFormat) {
    Logger.d(TAG, "Media format changed on outgoing message!");
  }

  private boolean hasQueuedAudio() {
    return !mOutboundQueue.isEmpty();
  }

  void stop() {
    // A cancel is always flagged. The queue is cleared after stopping compression, and a marker
    // is then queued so a sender waiting for chunks wakes up.
    if (hasQueuedAudio()) {
      Logger.w(TAG, "Stopping outbound message before it finished streaming!");
    }
    mCanceled.set(true);
    stopCompressionIfNeeded();
    mOutboundQueue.clear();
    mOutboundQueue.add(new AudioChunk(null, mNumBytesQueued, true));
  }

  private boolean wasCanceled() {
    return mCanceled.get();
  }

  String getUuid() {
    return mUuid;
  }

  /**
   * Reflects the current mode, which becomes false if encoder setup failed.
   */
  boolean isCompressed() {
    return mEnableCompression;
  }
}
