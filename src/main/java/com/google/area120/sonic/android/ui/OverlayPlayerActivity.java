/*
 * Shows one conversation, named by the recipient ID in the launching intent. The SonicRecipient
 * loads asynchronously, and its arrival registers message filters with FirebaseMessageListener,
 * whose callbacks feed MessageAdapter on the UI thread. Presence is entered in onStart and left in
 * onStop, with mPresentUsers mirroring the presence callbacks in between. sVisibleRecipientId is
 * set only between onResume and onPause, so shouldNotPostNotification can be asked from any
 * thread. Holding the talk button records through SonicMessageWriter, which reports errors and
 * warnings back here; playback goes through UriPlayer, and an incoming message that played to
 * success is reported to WalkieTalkieService.
 */
package com.google.area120.sonic.android.ui;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.apps.common.inject.annotation.MainLooper;
import com.google.area120.sonic.android.core.FirebaseAccountManager;
import com.google.area120.sonic.android.core.FirebaseMessageListener;
import com.google.area120.sonic.android.core.FirebasePresenceManager;
import com.google.area120.sonic.android.core.SonicMessage;
import com.google.area120.sonic.android.core.SonicMessageFilter;
import com.google.area120.sonic.android.core.SonicMessageReader;
import com.google.area120.sonic.android.core.SonicMessageWriter;
import com.google.area120.sonic.android.core.SonicRecipient;
import com.google.area120.sonic.android.core.StreamedMessageContentProvider;
import com.google.area120.sonic.android.core.UriPlayer;
import com.google.area120.sonic.android.core.WalkieTalkieService;
import com.google.area120.sonic.android.inject.InjectableActivity;
import com.google.area120.sonic.android.util.ConfigHelper;
import com.google.area120.sonic.android.util.Logger;
import com.google.area120.sonic.android.util.SharedPrefsConstants;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;

import javax.inject.Inject;

/**
 * The conversation with one user or group: its messages, playing them, hold-to-talk recording
 * and emoji reactions.
 */
public final class OverlayPlayerActivity extends InjectableActivity
    implements FirebaseMessageListener.MessageFilterCallback,
        FirebaseMessageListener.EmojiStreamListener,
        FirebasePresenceManager.PresenceCallback,
        SonicMessageWriter.MessageStatusCallback {
  private static final String TAG = "OverlayPlayerActivity";
  private static final String EXTRA_RECIPIENT_ID = "recipient_id";
  private static final String EXTRA_MESSAGE_ID = "message_id";
  /**
   * Only the play PendingIntent carries this extra and the message ID; getReplyIntent sets
   * neither.
   */
  private static final String EXTRA_AUDIO_URI = "audio_uri";

  /** The recipient whose conversation is in the foreground, or null. */
  private static volatile String sVisibleRecipientId;

  @MainLooper @Inject Handler mHandler;
  @Inject UriPlayer mUriPlayer;
  @Inject FirebaseAccountManager mAccountManager;
  @Inject FirebasePresenceManager mPresenceManager;
  @Inject FirebaseMessageListener mMessageListener;
  @Inject SonicMessageReader mSonicMessageReader;
  @Inject SonicMessageWriter mSonicMessageWriter;
  @Inject SharedPreferences mPrefs;

  /**
   * mRecipient stays null until getRecipientAsync answers; until then startTalking and
   * sendReaction do nothing.
   */
  private String mRecipientId;
  private SonicRecipient mRecipient;
  /**
   * One filter for a group, two for a single user; kept so onDestroy removes exactly the filters
   * that were added.
   */
  private final List<SonicMessageFilter> mMessageFilters = new ArrayList<>();
  /**
   * A TreeSet ignores repeated presence reports and keeps the names sorted for the joined presence
   * text.
   */
  private final Set<String> mPresentUsers = new TreeSet<>();
  private MessageAdapter mMessageAdapter;
  private TextView mPresenceView;
  private TextView mStatusView;

  /** Opens the conversation with the given user or group. */
  public static Intent getReplyIntent(Context context, String recipientId) {
    // Launcher shortcuts need an action.
    return new Intent(context, OverlayPlayerActivity.class)
        .setAction(Intent.ACTION_VIEW)
        .putExtra(EXTRA_RECIPIENT_ID, recipientId);
  }

  /** Opens the conversation and plays the given message. */
  public static PendingIntent getPlayPendingIntent(
      Context context, String recipientId, String messageId, Uri audioUri) {
    Intent intent = getReplyIntent(context, recipientId)
        .putExtra(EXTRA_MESSAGE_ID, messageId)
        .putExtra(EXTRA_AUDIO_URI, audioUri);
    // The message ID's hash code is the request code, so messages whose hash codes differ get
    // separate PendingIntents. A second request for the same message updates the extras of the
    // first through FLAG_UPDATE_CURRENT.
    return PendingIntent.getActivity(
        context, messageId.hashCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
  }

  /** True while the conversation with this recipient is on screen, which shows its messages. */
  public static boolean shouldNotPostNotification(String recipientId) {
    // A null ID never matches, and nothing matches while sVisibleRecipientId is null between
    // onPause and the next onResume.
    return recipientId != null && recipientId.equals(sVisibleRecipientId);
  }

  @SuppressLint("ClickableViewAccessibility")
  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    inject();
    mRecipientId = getIntent().getStringExtra(EXTRA_RECIPIENT_ID);
    // Finishing here leaves mRecipientId null, which makes onDestroy skip filter and playback
    // cleanup.
    if (mRecipientId == null) {
      Logger.e(TAG, "No recipient to talk to?");
      finish();
      return;
    }
    setContentView(R.layout.activity_overlay_player);
    // With the config flag on, the screen stays on for as long as this window is shown.
    if (ConfigHelper.getBoolean(ConfigHelper.KEEP_CONVERSATION_SCREEN_AWAKE)) {
      getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    mMessageAdapter = new MessageAdapter(this, mAccountManager) {
      @Override
      public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        SonicMessage message = (SonicMessage) getItem(position);
        // The click listener is set again on every getView call, so a reused row view plays its
        // current message and not the one it showed before.
        view.findViewById(R.id.play_button).setOnClickListener(v -> playMessage(message));
        return view;
      }
    };
    ((ListView) findViewById(R.id.messages)).setAdapter(mMessageAdapter);
    mPresenceView = findViewById(R.id.presence);
    mStatusView = findViewById(R.id.status);

    findViewById(R.id.talk_button).setOnTouchListener((v, event) -> {
      if (event.getAction() == MotionEvent.ACTION_DOWN) {
        startTalking();
      } else if (event.getAction() == MotionEvent.ACTION_UP
          || event.getAction() == MotionEvent.ACTION_CANCEL) {
        stopTalking();
      }
      // Returning false leaves the touch to the button's own handling as well.
      return false;
    });
    ViewGroup reactions = findViewById(R.id.reactions);
    for (int i = 0; i < reactions.getChildCount(); i++) {
      // Each child of the reactions group must be a TextView; its text is the emoji that is sent.
      TextView reaction = (TextView) reactions.getChildAt(i);
      reaction.setOnClickListener(v -> sendReaction(reaction.getText()));
    }

    // The answer can come after the activity is destroyed; skipping it then keeps filters from
    // being added after onDestroy has removed them.
    mAccountManager.getRecipientAsync(mRecipientId, recipient -> runOnUiThread(() -> {
      if (!isDestroyed()) {
        onRecipient(recipient);
      }
    }));

    Uri audioUri = getIntent().getParcelableExtra(EXTRA_AUDIO_URI);
    if (audioUri != null) {
      // Audio from the play intent is marked heard once it plays, without checking who sent it.
      play(audioUri, getIntent().getStringExtra(EXTRA_MESSAGE_ID), true);
    }
  }

  private void onRecipient(SonicRecipient recipient) {
    mRecipient = recipient;
    setTitle(recipient.getName());
    // Incoming messages, and for a single user also the ones sent to them.
    mMessageFilters.add(SonicMessageFilter.fromRecipient(recipient, mAccountManager));
    // For a single user, a second filter from that user's ID to the current user is added; groups
    // get only the one from fromRecipient.
    if (!recipient.isGroup()) {
      mMessageFilters.add(
          new SonicMessageFilter(mRecipientId, mAccountManager.getCurrentUsername()));
    }
    for (SonicMessageFilter filter : mMessageFilters) {
      mMessageListener.addMessageFilter(filter, this, true);
    }
  }

  @Override
  protected void onStart() {
    super.onStart();
    mPresenceManager.enterConversation(mRecipientId, this);
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Set on every resume and cleared on every pause, so only the foreground conversation
    // suppresses notifications.
    sVisibleRecipientId = mRecipientId;
  }

  @Override
  protected void onPause() {
    super.onPause();
    sVisibleRecipientId = null;
  }

  @Override
  protected void onStop() {
    super.onStop();
    // Stopping here ends a recording that is still held when the activity leaves the screen.
    stopTalking();
    mPresenceManager.leaveConversation(mRecipientId);
    // The presence list is cleared after leaving; onStart enters again and the callbacks rebuild
    // it.
    mPresentUsers.clear();
    mPresenceView.setText(null);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (mRecipientId != null) {
      for (SonicMessageFilter filter : mMessageFilters) {
        mMessageListener.removeMessageFilter(filter);
      }
      mMessageListener.stopListeningForMessages(mRecipientId, false);
      mUriPlayer.stopCurrentPlaybackIfNeeded();
    }
  }

  private void startTalking() {
    // Recording needs mRecipient for the group flag, so a press before it loads is ignored.
    if (mRecipient == null) {
      return;
    }
    if (ConfigHelper.getBoolean(ConfigHelper.VIBRATE_WHEN_STREAMING)) {
      ((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(50);
    }
    // The status line reads "recording" until stopTalking or onMessageError clears it.
    mStatusView.setText(R.string.recording);
    mSonicMessageWriter.startSendingMessage(
        mRecipientId, mRecipient.isGroup(), this, null, this, this);
  }

  private void stopTalking() {
    // Called from onStop and on touch-up or cancel, without checking that a recording is running.
    mSonicMessageWriter.stopRecordingMessage();
    mStatusView.setText(null);
  }

  private void sendReaction(CharSequence emoji) {
    if (mRecipient != null) {
      mSonicMessageWriter.sendReaction(mRecipientId, mRecipient.isGroup(), emoji);
    }
  }

  private boolean isIncoming(SonicMessage message) {
    // A message counts as incoming when its sender is anyone but the current user.
    return !message.getSenderUsername().equals(mAccountManager.getCurrentUsername());
  }

  private void playMessage(SonicMessage message) {
    String messageId = message.getMessageId();
    // The message is downloaded first, if needed; the result may arrive on another thread, so
    // playing or the failure toast is posted to the UI thread.
    mSonicMessageReader.downloadMessageIfNeeded(messageId, false, success -> runOnUiThread(() -> {
      if (success) {
        play(StreamedMessageContentProvider.getUriFromMessageId(messageId), messageId,
            isIncoming(message));
      } else {
        Toast.makeText(this, R.string.play_failed, Toast.LENGTH_SHORT).show();
      }
    }));
  }

  /** Plays the audio and marks an incoming message heard once it has played. */
  private void play(Uri audioUri, String messageId, boolean markHeard) {
    ListenableFuture<Boolean> playback = mUriPlayer.playUri(audioUri);
    // A null future from playUri is treated as a failure to start.
    if (playback == null) {
      Toast.makeText(this, R.string.play_failed, Toast.LENGTH_SHORT).show();
      return;
    }
    // The listener runs on the main looper through mHandler.post. Only a TRUE result counts as
    // played; null, false or an exception all skip marking.
    playback.addListener(() -> {
      boolean played = false;
      try {
        played = Boolean.TRUE.equals(playback.get());
      } catch (InterruptedException | ExecutionException | CancellationException e) {
        // A newer playback cancels this one.
        Logger.w(TAG, "Playback failed.", e);
      }
      if (played && markHeard) {
        startService(WalkieTalkieService.getNotificationDeliveredIntent(this, messageId));
      }
    }, mHandler::post);
  }

  @Override
  public void onInitialMessagesRetrieved(@Nullable Collection<SonicMessage> messages) {
    // The copy is taken before posting, so later changes to the passed collection don't reach the
    // adapter; null is passed on as null.
    List<SonicMessage> copy = messages == null ? null : new ArrayList<>(messages);
    runOnUiThread(() -> mMessageAdapter.addSonicMessages(copy));
  }

  @Override
  public void onNewMessageRetrieved(SonicMessage newMessage) {
    runOnUiThread(() -> {
      mMessageAdapter.addSonicMessage(newMessage);
      // The setting is stored as a string and defaults to "true"; any other stored value turns
      // auto-play off. Invalid and self-sent messages never auto-play.
      if (Boolean.parseBoolean(mPrefs.getString(SharedPrefsConstants.PREF_AUTO_PLAY, "true"))
          && !newMessage.isInvalid() && isIncoming(newMessage)) {
        playMessage(newMessage);
      }
    });
  }

  @Override
  public void onMessageUpdated(SonicMessage updatedMessage) {
    runOnUiThread(() -> mMessageAdapter.updateSonicMessage(updatedMessage));
  }

  @Override
  public void onMessageIdInvalidated(String messageId) {
    runOnUiThread(() -> mMessageAdapter.invalidateMessageId(messageId));
  }

  @Override
  public void onEmojiStreamUpdated(@Nullable String emojiStream) {
    mStatusView.setText(emojiStream);
  }

  @Override
  public void onUserPresenceChange(String username, boolean present) {
    if (present) {
      mPresentUsers.add(username);
    } else {
      mPresentUsers.remove(username);
    }
    // For example, present users "bo" and "ann" show as users_present with "ann, bo".
    mPresenceView.setText(mPresentUsers.isEmpty()
        ? null : getString(R.string.users_present, TextUtils.join(", ", mPresentUsers)));
  }

  @Override
  public void onMessageError(ErrorType errorType) {
    Logger.w(TAG, "onMessageError(%s)", errorType);
    // Any error ends the recording before it is reported.
    mSonicMessageWriter.stopRecordingMessage();
    // R.array.message_errors is indexed by ErrorType ordinal, so its entries must follow the
    // enum's declaration order.
    String error = getResources().getStringArray(R.array.message_errors)[errorType.ordinal()];
    runOnUiThread(() -> {
      mStatusView.setText(null);
      Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
    });
  }

  @Override
  public void onMessageWarning(WarningType warningType) {
    // Every warning type shows the same "nearly complete" toast.
    runOnUiThread(() -> Toast.makeText(this, R.string.message_nearly_complete,
        Toast.LENGTH_SHORT).show());
  }

  @Override
  public void inject() {
    ((Injector) getActivityComponent()).inject(this);
  }

  /** Implemented by the activity component; inject() casts to it. */
  public interface Injector {
    void inject(OverlayPlayerActivity activity);
  }
}
