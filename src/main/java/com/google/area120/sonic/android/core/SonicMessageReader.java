/*
 * Downloads incoming audio messages from the backend into per-message IncomingMessage objects and
 * announces them with a broadcast limited to this app. onMessage and
 * updateNotificationTranscription run in order on one serial executor. Each download runs on its
 * own pooled thread, feeds chunks to handleMessageData and finishes through handleEndOfMessage,
 * while a 3-second timer cancels any download that has received no chunk by then. postNotification
 * runs on the shared executor and reads the audio URI from the stored IncomingMessage, so the
 * entry must already be in the map. mIncomingMessages is read or changed only while
 * mIncomingMessagesLock is held.
 */
package com.google.area120.sonic.android.core;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.Nullable;

import area120.sonic.backend.src.api.nano.MessageContentChunk;

import com.google.android.apps.common.inject.annotation.ApplicationContext;
import com.google.area120.sonic.android.util.BackgroundExecutor;
import com.google.area120.sonic.android.util.Logger;
import com.google.common.util.concurrent.ListeningExecutorService;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.annotation.concurrent.GuardedBy;
import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Gets messages from the Sonic backend and sends notifications to the user when a message has
 * been retrieved.
 */
@Singleton
public class SonicMessageReader {
  private static final String TAG = "SonicMessageReader";

  /**
   * Receives true once the message has data, and false on creation failure, error, timeout or a
   * stream with no chunks; within one download it is called at most once.
   */
  public interface MessageDownloadCallback {
    void onMessage(boolean success);
  }

  private final Object mIncomingMessagesLock = new Object();
  @GuardedBy("mIncomingMessagesLock")
  private final HashMap<String, IncomingMessage> mIncomingMessages = new HashMap<>();
  /**
   * Serial executor, so a notification and its later transcription update are handled in arrival
   * order.
   */
  private final ExecutorService mSingleThreadExecutor = Executors.newSingleThreadExecutor();

  /**
   * Cached pool gives each download its own thread, so a stalled download does not hold up other
   * messages.
   */
  private final ExecutorService mBackgroundDownloadExecutor = Executors.newCachedThreadPool();

  private final Context mContext;
  private final ListeningExecutorService mSharedExecutor;
  private final AnalyticsHelper mAnalyticsHelper;
  private final FirebaseAccountManager mAccountManager;
  private final SonicBackend mSonicBackend;

  @Inject
  public SonicMessageReader(
      @ApplicationContext Context context,
      @BackgroundExecutor ListeningExecutorService sharedExecutor,
      AnalyticsHelper analyticsHelper,
      FirebaseAccountManager accountManager,
      SonicBackend sonicBackend) {
    mContext = context;
    mSharedExecutor = sharedExecutor;
    mAnalyticsHelper = analyticsHelper;
    mAccountManager = accountManager;
    mSonicBackend = sonicBackend;
  }

  void onMessage(String messageId, String senderId, String senderDisplayName,
      @Nullable String groupId, Long sentTime, boolean shouldPostNotification) {

    // The download is started first because downloadMessageIfNeeded puts the IncomingMessage into
    // the map before it returns, and postNotification needs that entry.
    mSingleThreadExecutor.execute(() -> {
      Logger.d(TAG, "onMessage(%s, %s, %s, %s)", messageId, senderId, groupId, sentTime);

      if (shouldPostNotification) {
        downloadMessageIfNeeded(messageId, false, null);
        postNotification(messageId, senderId, senderDisplayName, groupId, null /* transcription */,
            sentTime);
      }
    });
  }

  public void downloadMessageIfNeeded(String messageId, boolean isCompressed,
      @Nullable MessageDownloadCallback callback) {
    synchronized (mIncomingMessagesLock) {
      IncomingMessage incomingMessage = mIncomingMessages.get(messageId);
      // A missing or complete entry is replaced with a fresh one, so downloading the same id again
      // starts with an empty buffer; an entry that is still incomplete is reused.
      if (incomingMessage == null || incomingMessage.isComplete()) {
        mIncomingMessages.remove(messageId);
        Logger.d(TAG, "Creating IncomingMessage to download %s", messageId);
        if (!createIncomingMessage(messageId, isCompressed)) {
          Logger.e(TAG, "Failed to create IncomingMessage!");
          if (callback != null) {
            callback.onMessage(false);
          }
          return;
        }
      }

      incomingMessage = mIncomingMessages.get(messageId);
      // The entry already holds bytes, so no second download starts and the callback reports
      // success at once.
      if (incomingMessage.getBufferPosition() > 0) {
        Logger.d(TAG, "Not downloading message - already has some data");
        if (callback != null) {
          callback.onMessage(true);
        }
        return;
      }
    }

    // The timer is cancelled on the first chunk, at the end of the stream or on error; scheduling
    // on a cancelled Timer throws IllegalStateException, which is caught below.
    Timer cancelTimer = new Timer();
    AtomicBoolean callbackCalled = new AtomicBoolean(false);

    // Retrieve the message on a background download thread.
    Future<?> downloadingMessage = mBackgroundDownloadExecutor.submit(() -> {
      try {
        Iterator<MessageContentChunk> chunks = mSonicBackend.retrieveMessage(messageId);

        while (chunks.hasNext()) {
          // Cancelling on every chunk stops the timeout once data flows; calling cancel again has
          // no effect.
          cancelTimer.cancel();

          MessageContentChunk chunk = chunks.next();
          if (chunk.contentChunk != null) {
            handleMessageData(messageId, ByteBuffer.wrap(chunk.contentChunk));
          }

          // compareAndSet lets only one of the download thread and the timer thread call the
          // callback.
          if (callback != null && callbackCalled.compareAndSet(false, true)) {
            callback.onMessage(true);
          }

          // endOfContent stops reading even if the iterator would return more chunks.
          if (chunk.endOfContent) {
            break;
          }
        }

        cancelTimer.cancel();
        // A normal end keeps the entry and marks it complete. The callback below reports false
        // only when no chunk arrived, because otherwise it has already reported true.
        handleEndOfMessage(messageId, false);
        // A stream without chunks leaves nothing to play.
        if (callback != null && callbackCalled.compareAndSet(false, true)) {
          callback.onMessage(false);
        }
      } catch (Exception e) {
        Logger.e(TAG, "Failed to download message!", e);
        // A failed download removes the entry, so later data or notifications for this id are
        // dropped.
        handleEndOfMessage(messageId, true);
        if (callback != null && callbackCalled.compareAndSet(false, true)) {
          callback.onMessage(false);
        }
        cancelTimer.cancel();
      }
    });

    // We don't want to wait forever to download the message so cancel any downloads taking too
    // long.
    try {
      // Fires 3000 ms after scheduling unless a chunk, the end of the stream or an error cancels
      // the timer first. It then interrupts the download, removes the entry as failed and reports
      // false.
      cancelTimer.schedule(new TimerTask() {
        @Override
        public void run() {
          Logger.w(TAG, "Cancelling downloading message %s - timed out.", messageId);
          downloadingMessage.cancel(true);
          handleEndOfMessage(messageId, true);
          if (callback != null && callbackCalled.compareAndSet(false, true)) {
            callback.onMessage(false);
          }

          cancelTimer.cancel();
        }
      }, 3000);
    } catch (IllegalStateException e) {
      // The download already ended or received data, so no timeout is needed.
      Logger.d(TAG, "Not scheduling timeout for %s - timer already cancelled", messageId);
    }
  }

  /**
   * Posts again with the transcription, but only if an IncomingMessage exists, which an earlier
   * download must have created.
   */
  void updateNotificationTranscription(String messageId, String senderId, String senderDisplayName,
      @Nullable String groupId, String transcription, Long timestamp) {
    mSingleThreadExecutor.execute(() -> {
      Logger.d(TAG, "updateNotificationTranscription(%s, %s, %s)", messageId, senderId, transcription);
      synchronized (mIncomingMessagesLock) {
        if (!mIncomingMessages.containsKey(messageId)) {
          Logger.e(TAG, "updateNotificationTranscription needs an IncomingMessage");
          return;
        }
      }

      postNotification(messageId, senderId, senderDisplayName, groupId, transcription, timestamp);
    });
  }

  /**
   * Returns true when an entry already exists or was added, and false when there is no context or
   * the constructor throws IOException; the new entry is given the map size at the time it is
   * created.
   */
  private boolean createIncomingMessage(String messageId, boolean isCompressed) {
    if (mContext == null) {
      Logger.e(TAG, "Unable to create IncomingMessage - no valid context");
      return false;
    }

    try {
      synchronized (mIncomingMessagesLock) {
        if (mIncomingMessages.containsKey(messageId)) {
          Logger.d(TAG, "Already had IncomingMessage for %s", messageId);
        } else {
          Logger.d(TAG, "Adding IncomingMessage for %s", messageId);
          IncomingMessage incomingMessage =
              new IncomingMessage(mContext, mIncomingMessages.size(), messageId,
                  isCompressed, mAnalyticsHelper, true);
          mIncomingMessages.put(messageId, incomingMessage);
        }

        return true;
      }
    } catch (IOException e) {
      Logger.e(TAG, "Failed to initialize incoming message: %s", messageId);
    }
    return false;
  }

  void postNotification(String messageId, String senderId, String senderDisplayName,
      @Nullable String groupId, @Nullable String transcription, @Nullable Long timestamp) {
    // Falls back to the sender id when no display name is given; the group name is looked up even
    // when groupId is null.
    mSharedExecutor.submit(() -> {
      Logger.d(TAG, "postNotification(%s, %s, %s)", messageId, senderId, transcription);
      if (mContext == null) {
        Logger.w(TAG, "Unable to post notification - no valid context");
        return;
      }

      IncomingMessage incomingMessage;
      synchronized (mIncomingMessagesLock) {
        incomingMessage = mIncomingMessages.get(messageId);
      }
      if (incomingMessage == null) {
        Logger.w(TAG, "Can't post notification - no IncomingMessage!");
        return;
      }

      sendMessageReceivedBroadcast(mContext, messageId, senderId,
          senderDisplayName == null ? senderId : senderDisplayName,
          groupId,
          mAccountManager.getGroupName(groupId),
          incomingMessage.getAudioUri(),
          transcription,
          timestamp);
    });
  }

  /**
   * Drops data when the entry is gone, for example after a failure or timeout removed it, or when
   * the entry is already complete.
   */
  private void handleMessageData(String messageId, ByteBuffer messageData) {
    Logger.v(TAG, "Got %d bytes of audio from Sonic backend (%s)", messageData.limit(), messageId);

    IncomingMessage incomingMessage;
    synchronized (mIncomingMessagesLock) {
      incomingMessage = mIncomingMessages.get(messageId);
    }
    if (incomingMessage == null) {
      Logger.w(TAG, "Can't add data to %s - no IncomingMessage!", messageId);
      return;
    }

    if (incomingMessage.isComplete()) {
      Logger.w(TAG, "Can't add data to %s - IncomingMessage is already complete!", messageId);
      return;
    }

    incomingMessage.addData(messageData);
  }

  /**
   * Failure removes the entry and marks it failed, while success leaves it in the map and marks it
   * complete.
   */
  private void handleEndOfMessage(String messageId, boolean endedInFailure) {
    Logger.d(TAG, "handleEndOfMessage(%s)", messageId);

    IncomingMessage incomingMessage;
    synchronized (mIncomingMessagesLock) {
      if (endedInFailure) {
        incomingMessage = mIncomingMessages.remove(messageId);
      } else {
        incomingMessage = mIncomingMessages.get(messageId);
      }
    }
    if (incomingMessage == null) {
      Logger.w(TAG, "Can't end %s - no IncomingMessage!", messageId);
      return;
    }

    if (endedInFailure) {
      incomingMessage.endedInFailure();
    } else {
      incomingMessage.setComplete(-1, -1L, true);
    }

    // A successful message whose end position is not above zero is treated as empty, and the
    // notification-delivered intent for its id is sent to WalkieTalkieService.
    if (!endedInFailure && incomingMessage.getEndPosition() <= 0) {
      Logger.w(TAG, "Message was empty - deleting!");
      mContext.startService(
          WalkieTalkieService.getNotificationDeliveredIntent(mContext, messageId));
    }
  }

  private void sendMessageReceivedBroadcast(Context context, String messageId, String senderId,
      String senderDisplayName, @Nullable String groupId, @Nullable String groupDisplayName,
      Uri audioUri, @Nullable String transcription, @Nullable Long timestamp) {
    Logger.d(TAG, "sendMessageReceivedBroadcast");
    Intent messageReceivedIntent = new Intent("com.google.area120.sonic.MESSAGE_RECEIVED");
    // setPackage limits delivery to receivers inside this app's own package.
    messageReceivedIntent.setPackage(context.getPackageName());

    messageReceivedIntent.putExtra("com.google.area120.sonic.MESSAGE_ID", messageId);
    messageReceivedIntent.putExtra("com.google.area120.sonic.SENDER_ID", senderId);
    messageReceivedIntent.putExtra("com.google.area120.sonic.SENDER_DISPLAY_NAME", senderDisplayName);
    messageReceivedIntent.putExtra("com.google.area120.sonic.GROUP_ID", groupId);
    messageReceivedIntent.putExtra("com.google.area120.sonic.GROUP_DISPLAY_NAME", groupDisplayName);
    messageReceivedIntent.putExtra("com.google.area120.sonic.AUDIO_URI", audioUri);
    messageReceivedIntent.putExtra("com.google.area120.sonic.TRANSCRIPTION", transcription);
    // The timestamp extra is added only when present, because it is stored as a primitive long;
    // transcription and group extras may be null.
    if (timestamp != null) {
      messageReceivedIntent.putExtra("com.google.area120.sonic.TIMESTAMP", timestamp.longValue());
    }

    context.sendBroadcast(messageReceivedIntent);
  }
}
