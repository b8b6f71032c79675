/*
 * Sends one outgoing audio message at a time. startSendingMessage rejects a send to the current
 * user or one made while a previous send is still pending. It then creates an OutgoingMessage and
 * starts audio flowing into it, either from a live BufferRecorder or from a CaptureBuffer filled
 * from a Uri; both report back through onCaptureDataAdded. At the same time it asks the backend to
 * create the message record, and only after that future succeeds does onMessageCreated submit the
 * OutgoingMessage to the executor. sendAudioData posts buffers as numbered chunks, and a final
 * empty chunk plus cleanup of the shared fields returns the writer to idle. The caller's thread
 * and executor threads share that state, which is why the key fields are volatile.
 */
package com.google.area120.sonic.android.core;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;

import area120.sonic.backend.src.api.nano.Message;

import com.google.area120.sonic.android.util.BackgroundExecutor;
import com.google.area120.sonic.android.util.BufferRecorder;
import com.google.area120.sonic.android.util.CaptureBuffer;
import com.google.area120.sonic.android.util.ConfigHelper;
import com.google.area120.sonic.android.util.Logger;
import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListeningExecutorService;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutionException;

import javax.annotation.Nullable;
import javax.inject.Inject;

/**
 * Responsible for writing a Sonic outgoing message, including the write calls,
 * message creation and streamer creation.
 */
public class SonicMessageWriter implements CaptureBuffer.OnCaptureDataAddedListener,
    OutgoingMessage.OutgoingMessageWriter {

  private static final String TAG = "SonicMessageWriter";
  private final ListeningExecutorService mExecutor;
  private final FirebaseAccountManager mAccountManager;
  private final FirebaseMessageListener mFirebaseMessageListener;
  private final AnalyticsHelper mAnalyticsHelper;
  private final SonicBackend mSonicBackend;
  /**
   * Non-null only while the backend is still creating the message; the listener's finally block
   * clears it.
   */
  private volatile @Nullable ListenableFuture<Message> mMessageFuture;
  /**
   * Set once the backend returns the message and cleared at the end of streaming; sendAudioData
   * refuses to post anything while it is null.
   */
  private volatile @Nullable Message mMessage;
  /**
   * Set to null during cleanup so that audio arriving afterwards is dropped in onCaptureDataAdded.
   */
  private volatile OutgoingMessage mOutgoingMessage;
  /**
   * Post-incremented for every chunk passed to addMessageChunk, including the empty closing one;
   * starting from 0, three audio chunks take ids 0, 1 and 2, and the closing chunk takes 3.
   */
  private int mChunkId;
  /**
   * Only assigned on the live-recording path; on the Uri path it stays null, so
   * stopRecordingMessage does nothing there.
   */
  private BufferRecorder mRecorder;
  private AnalyticsHelper.MessageSource mMessageSource;
  private MessageStatusCallback mMessageStatusCallback;

  @Inject
  public SonicMessageWriter(@BackgroundExecutor ListeningExecutorService executor,
      FirebaseAccountManager accountManager,
      FirebaseMessageListener firebaseMessageListener,
      AnalyticsHelper analyticsHelper,
      SonicBackend sonicBackend) {
    mExecutor = executor;
    mAccountManager = accountManager;
    mFirebaseMessageListener = firebaseMessageListener;
    mAnalyticsHelper = analyticsHelper;
    mSonicBackend = sonicBackend;
  }

  /**
   * Reports every rejection or failure through messageStatusCallback and returns, rather than
   * throwing. recipientId must be non-null because equals is called on it. context is used only
   * when audioUri is non-null.
   */
  public void startSendingMessage(final String recipientId,
      final boolean isGroup,
      @Nullable Context context,
      @Nullable Uri audioUri,
      @Nullable FirebaseMessageListener.EmojiStreamListener streamListener,
      @NonNull MessageStatusCallback messageStatusCallback) {

    if (recipientId.equals(mAccountManager.getCurrentUsername())) {
      Logger.e(TAG, "Not sending message to myself.");
      messageStatusCallback.onMessageError(MessageStatusCallback.ErrorType.MESSAGING_SELF);
      return;
    }

    // Between them the two fields cover the whole send. onMessageCreated sets mMessage before the
    // listener's finally clears mMessageFuture, so both are null only when no send is under way.
    // The check runs before the callback field is overwritten, so a rejected call leaves the
    // active send's callback in place.
    if (mMessage != null || mMessageFuture != null) {
      Logger.w(TAG, "Attempted to start sending message before previous had finished.");
      messageStatusCallback.onMessageError(
          MessageStatusCallback.ErrorType.STILL_SENDING_PREVIOUS);
      return;
    }

    // Stored once no previous send is in flight, so later failures report through it.
    mMessageStatusCallback = messageStatusCallback;

    // Read again on every send, so a change to the config value takes effect on the next message.
    boolean compressOutgoing = ConfigHelper.getBoolean("compress_outgoing");

    try {
      mOutgoingMessage = new OutgoingMessage(this, compressOutgoing);
    } catch (IOException e) {
      Logger.w(TAG, "Unable to create new OutgoingMessage!", e);
      mMessageStatusCallback.onMessageError(MessageStatusCallback.ErrorType.UNKNOWN);
      return;
    }

    // Audio from a Uri is a reply handed back through a notification's remote input.
    mMessageSource = audioUri == null
        ? AnalyticsHelper.MessageSource.APP : AnalyticsHelper.MessageSource.REMOTE_INPUT;
    if (audioUri == null) {
      mRecorder = new BufferRecorder(recipientId, this);
      boolean recordingStartedSuccessfully = mRecorder.start();
      Logger.d(TAG, "Recording started successfully? %b",
          recordingStartedSuccessfully);

      // The OutgoingMessage was already created, so it is stopped here before returning.
      if (!recordingStartedSuccessfully) {
        mMessageStatusCallback.onMessageError(MessageStatusCallback.ErrorType.MIC_UNAVAILABLE);
        mOutgoingMessage.stop();
        return;
      }
    } else {
      // The buffer is given this writer as its listener, so audio read from the Uri arrives
      // through onCaptureDataAdded just as recorder audio does.
      CaptureBuffer captureBuffer = new CaptureBuffer(recipientId, this);
      captureBuffer.populateFromUri(context, audioUri, mExecutor);
    }

    // Capture has already begun at this point; chunks are only posted after this future yields the
    // message and onMessageCreated starts the streamer.
    mMessageFuture = mSonicBackend.
        createMessage(0, null, mAccountManager.getCurrentUsername(),
            mAccountManager.getCurrentUserId(), recipientId, isGroup);
    // Runs on mExecutor once the future is done, so get() returns at once. A failed creation
    // reports CONNECTION_PROBLEM and stops both the recorder and the OutgoingMessage. The finally
    // block clears the future on either outcome, so the writer can take a new send.
    mMessageFuture.addListener(() -> {
      try {
        if (mMessageFuture != null) {
          onMessageCreated(mMessageFuture.get(), streamListener);
        }
      } catch (InterruptedException | ExecutionException e) {
        Logger.w(TAG, "Failed to create message", e);
        mMessageStatusCallback.onMessageError(MessageStatusCallback.ErrorType.CONNECTION_PROBLEM);
        stopRecordingMessage();
        mOutgoingMessage.stop();
      } finally {
        mMessageFuture = null;
      }
    }, mExecutor);
  }

  /**
   * The emoji listener registered here is keyed by recipient id and message id; the same pair is
   * used to remove it during cleanup.
   */
  private void onMessageCreated(Message msg,
      @Nullable FirebaseMessageListener.EmojiStreamListener streamListener) {
    mMessage = msg;
    Logger.d(TAG, "Created message with id: %s", mMessage.messageId);
    if (streamListener != null) {
      mFirebaseMessageListener.addEmojiStreamListener(
          streamListener, mMessage.recipient.id, mMessage.messageId);
    }

    // Start streaming the message (outgoing message streamer)
    ListenableFuture<StreamStats> streamer = mExecutor.submit(mOutgoingMessage);
    // Success and failure both go through outgoingMessageComplete, so the closing chunk and
    // cleanup happen whichever way the stream ends.
    Futures.addCallback(streamer, new FutureCallback<StreamStats>() {
      @Override
      public void onSuccess(@Nullable StreamStats streamStats) {
        Logger.d(TAG, "Outgoing message complete");
        outgoingMessageComplete(streamStats);
      }

      @Override
      public void onFailure(Throwable throwable) {
        Logger.w(TAG, "Outgoing message aborted/error!", throwable);
        outgoingMessageComplete(null);
      }

      private void outgoingMessageComplete(@Nullable StreamStats stats) {
        // Posted even when streaming failed. It differs from the chunks sent by sendAudioData only
        // in its empty payload and its true flag.
        mSonicBackend.addMessageChunk(mMessage.messageId, mChunkId++,
            new byte[0], true);
        if (stats == null) {
          mAnalyticsHelper.logError(AnalyticsHelper.ErrorType.UNKNOWN);
          mMessageStatusCallback.onMessageError(MessageStatusCallback.ErrorType.UNKNOWN);
        } else {
          Logger.d(TAG, "Sent %d bytes.", stats.getMessageBytesSent());
          // The first argument is true only when the audio was recorded in the app rather than
          // read from a Uri.
          mAnalyticsHelper.logOutgoingMessage(
              mMessageSource == AnalyticsHelper.MessageSource.APP, mMessageSource,
              mOutgoingMessage.getUuid(),
              mOutgoingMessage.isCompressed(),
              stats.getMessageBytesSent(),
              (int) stats.getElapsedMs(),
              100);
        }

        // Clean up
        stopRecordingMessage();
        mOutgoingMessage.stop();
        mOutgoingMessage = null;
        mFirebaseMessageListener.removeEmojiStreamListener(mMessage.recipient.id, mMessage.messageId);
        mMessageStatusCallback = null;
        // Cleared last because the listener removal just above still reads it; once it is null,
        // the busy check in startSendingMessage passes again.
        mMessage = null;
      }
    }, mExecutor);
  }

  /**
   * Can be called more than once, because the recorder field is nulled after the first stop.
   */
  public void stopRecordingMessage() {
    if (mRecorder != null) {
      mRecorder.stop();
      mRecorder = null;
    }
  }

  @Override
  public void onCaptureDataAdded(ByteBuffer bb,
      int startPosition,
      int numBytes,
      boolean isComplete) {
    // The recorder's last read can still arrive after a failed send has been cleaned up.
    OutgoingMessage outgoingMessage = mOutgoingMessage;
    if (outgoingMessage != null) {
      outgoingMessage.addAudio(bb, startPosition, numBytes, isComplete);
    }
  }

  /**
   * The callback is null after cleanup, so a late notification is only logged.
   */
  @Override
  public void onCaptureBufferNearlyFull() {
    if (mMessageStatusCallback == null) {
      Logger.e(TAG, "No message status callback to relay warning?");
    } else {
      mMessageStatusCallback.onMessageWarning(
          MessageStatusCallback.WarningType.MESSAGE_NEARLY_COMPLETE);
    }
  }

  /**
   * A full buffer is reported to the caller as the MESSAGE_COMPLETE error; the OutgoingMessage is
   * not stopped here.
   */
  @Override
  public void onCaptureBufferFull() {
    if (mMessageStatusCallback == null) {
      Logger.e(TAG, "No message status callback to relay error?");
    } else {
      mMessageStatusCallback.onMessageError(MessageStatusCallback.ErrorType.MESSAGE_COMPLETE);
    }
  }

  /**
   * Copies every remaining byte and moves the buffer's position to its limit. For example, a
   * buffer with 4096 bytes remaining becomes one 4096-byte chunk with the next chunk id. Returns
   * false without touching the buffer when no message exists yet.
   */
  @Override
  public boolean sendAudioData(ByteBuffer buffer) {
    if (mMessage == null) {
      Logger.e(TAG, "Can't send audio data - no Message!");
      return false;
    }

    int len = buffer.remaining();
    byte[] audio = new byte[len];
    buffer.get(audio);
    Logger.v(TAG, "Streaming %d bytes to %s", len, mMessage.recipient);

    mSonicBackend.addMessageChunk(mMessage.messageId, mChunkId++, audio, false);
    return true;
  }

  /**
   * Independent of the audio-send state: there is no busy check, and the returned future is
   * ignored. The emoji is sent as its UTF-8 bytes.
   */
  public void sendReaction(final String recipientId,
                           final boolean isGroup,
                           CharSequence emoji) {
    mSonicBackend.createMessage(1,
        emoji.toString().getBytes(StandardCharsets.UTF_8),
        mAccountManager.getCurrentUsername(),
        mAccountManager.getCurrentUserId(),
        recipientId, isGroup);
  }

  public interface MessageStatusCallback {
    enum ErrorType {
      MIC_UNAVAILABLE,
      MESSAGE_COMPLETE,
      CONNECTION_PROBLEM,
      MESSAGING_SELF,
      STILL_SENDING_PREVIOUS,
      UNKNOWN,
    }
    enum WarningType {
      MESSAGE_NEARLY_COMPLETE
    }
    void onMessageError(MessageStatusCallback.ErrorType errorType);
    void onMessageWarning(MessageStatusCallback.WarningType warningType);
  }
}
