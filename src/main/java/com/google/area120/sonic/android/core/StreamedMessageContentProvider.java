/*
 * Serves audio messages to readers through content URIs built from message ids. Each message has a
 * StreamData in a static synchronized map holding its growing ByteBuffer and a pipe. openFile
 * hands out the pipe's read end and starts a TransferToOutputStreamThread that copies the buffer's
 * filled region into the write end as it grows, until the stream is finalized. finalizeUri marks a
 * stream done, writes durable ones to a private file on the executor, and schedules removal from
 * memory; loadAudioIntoMemory restores such files. Disk access uses the context stored by
 * onCreate.
 */
package com.google.area120.sonic.android.core;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.support.annotation.WorkerThread;

import com.google.area120.sonic.android.util.AudioUtil;
import com.google.area120.sonic.android.util.Logger;
import com.google.common.util.concurrent.ListeningExecutorService;
import com.google.common.util.concurrent.MoreExecutors;

import java.io.Closeable;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public final class StreamedMessageContentProvider extends ContentProvider {

  private static final String AUDIO_FILENAME_PREFIX = "StreamedMessage";
  /**
   * Minimum gap between repeated waiting-for-data warnings while a transfer is starved.
   */
  private static final int STARVATION_LOG_INTERVAL_MS = 500;
  /**
   * How long we allow the audio to be unavailable while transferring it to the reader before
   * the transfer is stopped.
   **/
  static final long ALLOWABLE_STARVATION_MS = 3000;
  private static final String TAG = "StreamedMessageCP";
  private static final String CONTENT_URI_PREFIX = "content://"
      + StreamedMessageContentProvider.class.getCanonicalName() + "/";
  /**
   * Millisecond duration to keep uris in memory after being finalized
   */
  private static final long KEEP_AUDIO_IN_MEMORY_MILLIS = TimeUnit.MINUTES.toMillis(5);
  /**
   * Shared by callers, the main-thread handler and executor threads; each single get, put or
   * remove is synchronized.
   */
  private static final Map<Uri, StreamData> sUriToStreams = Collections
      .synchronizedMap(new HashMap<Uri, StreamData>());
  private static final ListeningExecutorService sExecutor =
      MoreExecutors.listeningDecorator(Executors.newCachedThreadPool());
  @SuppressWarnings("NullAway")  // Will be set in initialization
  private static @Nullable Context sContext = null;
  /**
   * Runs on the main looper; used to delay eviction from memory after finalization.
   */
  private static final Handler sHandler = new Handler(Looper.getMainLooper());

  public static ByteBuffer createBufferOfDefaultSize() {
    return createBufferOfDefaultSizePlus(0);
  }

  public static ByteBuffer createBufferOfDefaultSizePlus(int numExtraBytes) {
    // The base capacity is fixed at 960000 bytes; callers may ask for extra room on top.
    return ByteBuffer.allocate(960000 + numExtraBytes);
  }

  /**
   * Creates the URI for a new message and attaches a buffer used for playback caching.
   */
  @Nullable
  public static Uri createNewUri(ByteBuffer buffer, boolean reusingPrevious, String messageId,
      boolean needsDurability) {
    // An existing entry keeps its own buffer and durability flag; the passed buffer is used only
    // when the URI is new.
    Uri uri;
    try {
      uri = StreamedMessageContentProvider.getUriFromMessageId(messageId);
      StreamData streamData = sUriToStreams.get(uri);
      if (streamData == null) {
        Logger.d(TAG, "Adding new uri (reusing previous audio? %b)", reusingPrevious);
        streamData = new StreamData(buffer, needsDurability);
        sUriToStreams.put(uri, streamData);
      }
      // Always installs a fresh pipe; for a new entry this replaces the constructor's pipe, which
      // is closed because it was never claimed.
      streamData.initializePipe();
      // Here the buffer already holds the whole message, so transfers stop once they reach its
      // position instead of waiting.
      if (reusingPrevious) {
        streamData.markAsFinalized();
      }
    } catch (IOException e) {
      Logger.e(TAG, "Error creating pipe", e);
      // Null means no pipe could be made; an entry put before the second pipe failed stays in the
      // map.
      uri = null;
    }
    return uri;
  }

  /**
   * Use the given message id as the identifier
   */
  public static Uri getUriFromMessageId(String messageId) {
    return Uri.parse(CONTENT_URI_PREFIX + messageId);
  }

  /**
   * Given a URI for a message, extract the message id used as its identifier.
   */
  public static String getMessageIdFromUri(String uri) {
    return uri.substring(uri.lastIndexOf('/') + 1);
  }

  private static String getAudioFilenameFromUri(Uri uri) {
    // Files are named StreamedMessage followed by the message id.
    return AUDIO_FILENAME_PREFIX + getMessageIdFromUri(uri.toString());
  }

  /**
   * Deletes the audio data from the in memory cache
   */
  private static StreamData deleteUriFromMemory(Uri uri) {
    Logger.d(TAG, "Deleting %s from memory", uri);
    StreamData streamData = sUriToStreams.remove(uri);
    // A read end already handed out by openFile belongs to its reader, so only an unclaimed read
    // end is closed here.
    if (streamData != null && !streamData.mHasBeenClaimed) {
      try {
        streamData.mInputStream.get().close();
      } catch (IOException e) {
        Logger.w(TAG, "Fail to close inputstream!", e);
      }
    }
    return streamData;
  }

  /**
   * Deletes the audio data from disk
   */
  static void deleteUriFromDisk(Uri uri) {
    // Deletes off the calling thread; needs sContext from onCreate.
    new AsyncTask<Void, Void, Void>() {
      @Override
      protected Void doInBackground(Void... params) {
        Logger.d(TAG, "Deleting %s from disk", uri);
        if (!sContext.deleteFile(getAudioFilenameFromUri(uri))) {
          Logger.w(TAG, "Failed to delete audio file for " + uri);
        }
        return null;
      }
    }.execute();
  }

  private static StreamData getStreamDataForUri(Uri uri, boolean amFinalizing) {
    // Readers go through loadAudioIntoMemory, which also refreshes the pipe; finalizeUri only
    // looks up the current entry and never recreates one from a file.
    if (!amFinalizing) {
      loadAudioIntoMemory(getMessageIdFromUri(uri.toString()));
    }
    StreamData streamData = sUriToStreams.get(uri);
    return streamData;
  }

  /**
   * Loads the audio data for a specific message (if it's on disk) and caches it in memory
   */
  @WorkerThread
  @Nullable
  static ByteBuffer loadAudioIntoMemory(String messageId) {
    ByteBuffer bufferForPlayback = null;
    Logger.d(TAG, "Loading audio for message into memory: %s", messageId);
    Uri messageUri = getUriFromMessageId(messageId);
    StreamData streamData = sUriToStreams.get(messageUri);

    ByteBuffer audioContents;
    boolean markAsFinalized;
    // An in-memory entry keeps its finalized state, and createNewUri below only refreshes its
    // pipe.
    if (streamData != null) {
      Logger.d(TAG, "Audio already in memory.");
      audioContents = streamData.mBuffer;
      markAsFinalized = streamData.isFinalized();
    } else {
      Logger.d(TAG, "Audio not found in memory; attempting to load from disk.");
      audioContents = AudioUtil.getAudioFromFile(sContext, getAudioFilenameFromUri(messageUri));
      // When recreating messages from disk, we don't know their actual state, so assume finalized.
      markAsFinalized = true;
    }
    if (audioContents != null) {
      // The true flag matters only for a new entry; it makes a later deleteUri also remove the
      // file.
      createNewUri(audioContents, markAsFinalized, messageId, true);
      StreamData newStreamData = sUriToStreams.get(messageUri);
      // Looks the entry up again because createNewUri can fail and leave no entry.
      bufferForPlayback = newStreamData != null ? newStreamData.mBuffer : null;
    } else {
      Logger.w(
          TAG,
          "No audio contents found for " + messageUri);
    }
    return bufferForPlayback;
  }

  /**
   * Delete the audio data associated with the URI from memory and, where needed, from disk
   */
  public static void deleteUri(Uri uri) {
    Logger.d(TAG, "Deleting " + uri);
    StreamData streamData = deleteUriFromMemory(uri);
    // Non-durable entries were never written to a file, so disk deletion is skipped; an unknown
    // URI (null data) still gets the disk attempt.
    if (streamData != null && !streamData.mNeedsDurability) {
      Logger.d(TAG, "Not deleting URI because its StreamData had mNeedsDurability=false");
    } else {
      deleteUriFromDisk(uri);
    }
  }

  /**
   * Marks the stream as finalized (not expecting more bytes) and persists it to disk if it needs
   * durability.
   */
  public static void finalizeUri(Uri uri) {
    StreamData streamData = getStreamDataForUri(uri, true);
    if (streamData != null) {
      // A second finalize neither marks nor saves again, but every call schedules another delayed
      // eviction.
      if (!streamData.isFinalized()) {
        Logger.d(TAG, "Finalizing URI: " + uri);
        streamData.markAsFinalized();
        if (streamData.mNeedsDurability) {
          saveAudioToFile(streamData.mBuffer, getAudioFilenameFromUri(uri));
        }
      }
      // After a while, assume that there are no cursors open and delete from memory.
      sHandler.postDelayed(() -> deleteUriFromMemory(uri),
          KEEP_AUDIO_IN_MEMORY_MILLIS);
    }
  }

  private static void saveAudioToFile(ByteBuffer audioByteBuffer, String filename) {
    Logger.d(TAG, "Writing URI to file: " + filename);
    try {
      FileOutputStream outputFileStream = sContext
          .openFileOutput(filename, Context.MODE_PRIVATE);
      // The duplicate shares content but has its own position and limit, so flipping it sets limit
      // to the bytes written so far without moving the writer's position; e.g. position 48000
      // gives a 48000-byte file.
      ByteBuffer newByteBuffer = audioByteBuffer.duplicate();
      // Make sure there are no new writes after we sync the file.
      newByteBuffer.flip();
      // The stream is opened here but written and closed on an executor thread.
      sExecutor.execute(new TransferAudioToFileThread(newByteBuffer, outputFileStream));
    } catch (FileNotFoundException e) {
      Logger.e(TAG, "Could not write URI to file: " + filename, e);
    }
  }

  @Override
  public synchronized ParcelFileDescriptor openFile(Uri uri, String mode)
      throws FileNotFoundException {
    Logger.i(TAG, "openFile()");
    // With amFinalizing false this runs loadAudioIntoMemory, which loads a message from disk if
    // needed and installs a fresh pipe for this reader.
    StreamData streamData = getStreamDataForUri(uri, false);
    ParcelFileDescriptor parcelFd;
    // An unknown URI still goes through deleteUri, which tries to remove a leftover file, and null
    // is returned.
    if (streamData == null) {
      Logger.w(TAG, "Unrecognized URI: " + uri);
      deleteUri(uri);
      parcelFd = null;
    } else {
      // Claiming keeps initializePipe and deleteUriFromMemory from closing the read end now owned
      // by the reader.
      streamData.mHasBeenClaimed = true;
      // Each open gets its own pipe and its own transfer of the whole message.
      sExecutor.submit(new TransferToOutputStreamThread(streamData, uri));
      // The transfer captured the write end in its constructor on this thread, so both ends come
      // from the same pipe.
      parcelFd = streamData.mInputStream.get();
    }

    return parcelFd;
  }

  private static void closeQuietly(@Nullable Closeable closeable) {
    if (closeable == null) {
      return;
    }
    try {
      closeable.close();
    } catch (IOException e) {
      Logger.w(TAG, "Error closing stream!", e);
    }
  }

  @Override
  public boolean onCreate() {
    // Stored statically so the static helpers can reach app-private files.
    sContext = getContext();
    return true;
  }

  @Override
  public String getType(Uri uri) {
    // Reported as 16-bit linear PCM for every URI.
    return "audio/l16";
  }

  @Override
  public Cursor query(Uri uri, String[] strings, String s, String[] strings1, String s1) {
    // Only openFile is supported; query, insert, delete and update throw.
    throw new UnsupportedOperationException();
  }

  @Override
  public Uri insert(Uri uri, ContentValues contentValues) {
    throw new UnsupportedOperationException();
  }

  @Override
  public int delete(Uri uri, String s, String[] strings) {
    throw new UnsupportedOperationException();
  }

  @Override
  public int update(Uri uri, ContentValues contentValues, String s, String[] strings) {
    throw new UnsupportedOperationException();
  }

  /**
   * The buffer's position is the count of bytes written so far, and transfers treat it as the
   * available length.
   */
  private static final class StreamData {

    final ByteBuffer mBuffer;
    final AtomicBoolean mIsFinalized = new AtomicBoolean(false);
    final boolean mNeedsDurability;
    /**
     * Set by openFile, cleared by initializePipe, and read when a pipe is replaced or the entry is
     * evicted.
     */
    boolean mHasBeenClaimed = false;

    AtomicReference<ParcelFileDescriptor> mInputStream = new AtomicReference<>();
    AtomicReference<ParcelFileDescriptor.AutoCloseOutputStream> mOutputStream =
        new AtomicReference<>();

    StreamData(ByteBuffer buffer, boolean needsDurability) throws IOException {
      // Runs before the fields are set; the references are empty and mHasBeenClaimed is false, so
      // closeQuietly gets null and closes nothing.
      initializePipe();
      mBuffer = buffer;
      mNeedsDurability = needsDurability;
    }

    boolean isFinalized() {
      return mIsFinalized.get();
    }

    void markAsFinalized() {
      mIsFinalized.set(true);
    }

    void initializePipe() throws IOException {
      Logger.d(TAG, "initializePipe()");
      ParcelFileDescriptor[] pipe = ParcelFileDescriptor.createPipe();
      ParcelFileDescriptor oldInput = mInputStream.getAndSet(pipe[0]);
      ParcelFileDescriptor.AutoCloseOutputStream oldOutput =
          mOutputStream.getAndSet(new ParcelFileDescriptor.AutoCloseOutputStream(pipe[1]));
      // Ends that were never handed to a reader and its transfer are closed here.
      if (!mHasBeenClaimed) {
        closeQuietly(oldInput);
        closeQuietly(oldOutput);
      }
      // The new pair stays unclaimed until openFile hands it out.
      mHasBeenClaimed = false;
    }
  }

  /**
   * Copies one message into one reader's pipe, following the buffer as it fills.
   */
  private static class TransferToOutputStreamThread implements Runnable {

    final StreamData mStreamData;
    final Uri mUri;
    final ParcelFileDescriptor.AutoCloseOutputStream mOutputStream;

    TransferToOutputStreamThread(StreamData streamData, Uri uri) {
      mStreamData = streamData;
      mUri = uri;
      mOutputStream = streamData.mOutputStream.get();
    }

    @WorkerThread
    public void run() {
      // Chunks are at most 16000 bytes, e.g. 40000 available bytes go out as 16000, 16000 and
      // 8000.
      final int maxToTransferAtOnce = 16000;
      int position = 0;
      long lastStarvationLog = 0;
      long starvationStart = 0;
      int initialBytesToTransfer = mStreamData.mBuffer.position();
      Logger.d(TAG, "Transfer thread copying " + initialBytesToTransfer + " bytes to output "
          + "stream.");
      // Runs while bytes remain unsent or more may arrive; it ends only once the stream is
      // finalized and position has reached the buffer's position.
      while (position < mStreamData.mBuffer.position() || !mStreamData.isFinalized()) {
        int toTransfer =
            Math.min(maxToTransferAtOnce, mStreamData.mBuffer.position() - position);
        // No new bytes: the loop goes round again at once, without sleeping, and tracks how long
        // the wait lasts.
        if (toTransfer == 0) {
          long now = SystemClock.elapsedRealtime();
          if (now - lastStarvationLog > STARVATION_LOG_INTERVAL_MS) {
            Logger.w(TAG, "Waiting for more data! (finalized? %b)", mStreamData.isFinalized());
            lastStarvationLog = now;
          }
          // Zero means no current wait, and any write resets it, so only more than 3000 ms without
          // a single new byte stops the transfer.
          if (starvationStart == 0) {
            starvationStart = now;
          } else if (now - starvationStart > ALLOWABLE_STARVATION_MS) {
            // Stop output. Ending the stream prematurely will notify consumer of failure.
            Logger.e(TAG, "Stopped audio transfer due to starvation.");
            // Drops the message from memory and, for durable or unknown entries, from disk;
            // closing the write end then ends the reader's stream early.
            deleteUri(mUri);
            closeQuietly(mOutputStream);
            throw new IllegalStateException("Output ended early due to starvation");
          }
        } else {
          starvationStart = 0;
          try {
            // Writes straight from the backing array, which createBufferOfDefaultSizePlus provides
            // by allocating on the heap.
            mOutputStream.write(mStreamData.mBuffer.array(), position, toTransfer);
            position += toTransfer;
          } catch (IOException e) {
            // This may just be caused by the other side ending the stream prematurely.
            Logger.w(TAG, "Error writing to output stream!", e);
            closeQuietly(mOutputStream);
            // The exception ends this task, and the future returned by submit records it.
            throw new IllegalStateException("Output ended early");
          }
        }
      }
      Logger.d(TAG, "Wrote " + position + " audio bytes to content provider output");
      try {
        // Closing after the last chunk gives the reader end of stream.
        mOutputStream.close();
      } catch (IOException e) {
        Logger.w(TAG, "Error closing output stream!", e);
      }

    }
  }

  /**
   * Writes a flipped snapshot of a message buffer into an app-private file.
   */
  private static class TransferAudioToFileThread implements Runnable {

    final ByteBuffer mAudioBytes;
    final FileOutputStream mOutputFileStream;

    TransferAudioToFileThread(ByteBuffer audioBytes, FileOutputStream outputFileStream) {
      this.mAudioBytes = audioBytes;
      this.mOutputFileStream = outputFileStream;
    }

    @WorkerThread
    public void run() {
      int audioBytesLimit = mAudioBytes.limit();
      Logger.d(TAG,
          "Transfer thread copying " + audioBytesLimit + " bytes to file...");

      try {
        FileChannel fileChannel = mOutputFileStream.getChannel();
        // One write of the bytes from position to limit; the count written is logged.
        int numBytesWritten = fileChannel.write(mAudioBytes);
        Logger.d(TAG, "Wrote " + numBytesWritten + " bytes to file.");
      } catch (IOException e) {
        Logger.w(TAG, "Error saving audio to file!", e);
      }

      try {
        // Flush and close run even after a failed write, so the file descriptor is released.
        mOutputFileStream.flush();
        mOutputFileStream.close();
      } catch (IOException e) {
        Logger.w(TAG, "Error closing audio file output stream!", e);
      }
    }
  }
}
