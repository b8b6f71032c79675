/*
 * Binds one SonicMessage to a recycled message row: onFinishInflate looks up the child views once,
 * and each setSonicMessage call then restyles every child from that message, covering direction,
 * transcript, heard status, sender image and name, time, heard-by count and enlarged-text mode.
 * setAccountManager must be called before setSonicMessage, because isOutgoing and the recipient
 * lookup read mAccountManager. The sender's recipient record arrives asynchronously and is applied
 * on the UI thread only if the view still shows the same message. Clicks on the sender image,
 * delete button, status icon and heard-by label all go through onClick, keyed by view id.
 */
package com.google.area120.sonic.android.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.v7.app.AlertDialog;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.area120.sonic.android.core.FirebaseAccountManager;
import com.google.area120.sonic.android.core.SonicMessage;
import com.google.area120.sonic.android.core.SonicRecipient;
import com.google.area120.sonic.android.core.WalkieTalkieService;
import com.google.area120.sonic.android.util.Logger;
import com.google.common.base.Strings;

import java.util.List;

import javax.annotation.Nullable;

/**
 * Displays a single message and onClick listeners for interacting with it. Should be recycled as
 * needed.
 */
public class MessageView extends FrameLayout implements View.OnClickListener {
    private static final String TAG = "MessageView";

    /**
     * Image alpha uses a 0 to 255 scale, so 50 dims the play and delete icons to about a fifth of
     * full opacity on an invalidated message.
     */
    private static final int ENABLED_ALPHA = 255;
    private static final int DISABLED_ALPHA = 50;

    /**
     * Must be set before setSonicMessage, because isOutgoing, the recipient lookup and the reply
     * dialog all read it.
     */
    private FirebaseAccountManager mAccountManager;

    /**
     * Besides driving the bindings, this reference is the identity check that drops recipient
     * callbacks for a message this recycled view no longer shows.
     */
    private SonicMessage mSonicMessage;

    /** Cache the previous valid state. Null if initial state not yet set. */
    @Nullable private Boolean mLastValidState = null;
    /**
     * Set only by the async lookup in setSonicMessage, so it stays null until that lookup answers,
     * and onClick refuses to open the profile while it is null.
     */
    private SonicRecipient mRecipient;

    private MessageCard mMessageCard;
    private ImageButton mPlayButton;
    private TextView mTranscription;
    private ImageButton mDeleteButton;
    private CircularImageView mSenderImage;
    private TextView mSenderName;
    private TextView mTimestamp;
    private ImageSwitcher mValidStatus;
    private TextView mHeardBy;

    public MessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onFinishInflate() {
        // Caches the child views once and registers this view as click listener for four of them;
        // the play button gets no listener here. The ImageSwitcher factory builds the image views
        // it flips between, and animating the first view is turned off so the first status icon
        // appears without a fade.
        super.onFinishInflate();
        Logger.d(TAG, "onFinishInflate");
        mMessageCard = (MessageCard) findViewById(R.id.message_card);
        mTranscription = (TextView) findViewById(R.id.transcription);
        mPlayButton = (ImageButton) findViewById(R.id.play_button);
        mDeleteButton = (ImageButton) findViewById(R.id.delete_button);
        mDeleteButton.setOnClickListener(this);
        mSenderImage = (CircularImageView) findViewById(R.id.sender_image);
        mSenderImage.setOnClickListener(this);
        mSenderName = (TextView) findViewById(R.id.sender_name);
        mTimestamp = (TextView) findViewById(R.id.timestamp);
        mValidStatus = (ImageSwitcher) findViewById(R.id.valid_status);
        mValidStatus.setFactory(() -> {
            ImageView imageView = new ImageView(getContext().getApplicationContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setLayoutParams(new ImageSwitcher.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return imageView;
        });
        mValidStatus.setInAnimation(getContext(), android.R.anim.fade_in);
        mValidStatus.setOutAnimation(getContext(), android.R.anim.fade_out);
        mValidStatus.setAnimateFirstView(false);
        mValidStatus.setOnClickListener(this);
        mHeardBy = (TextView) findViewById(R.id.heard_by);
        mHeardBy.setOnClickListener(this);
    }

    void setAccountManager(FirebaseAccountManager accountManager) {
        mAccountManager = accountManager;
    }

    void setSonicMessage(SonicMessage sonicMessage) {
        mSonicMessage = sonicMessage;
        // setEnlargedText runs last on purpose: it overrides the delete and play visibility that
        // setOutgoing and the normal layout just set.
        setOutgoing(isOutgoing());
        setTranscription(mSonicMessage.getTranscription());
        // The second argument says whether the message belongs to a group, which only selects the
        // status content description.
        setInvalid(mSonicMessage.isInvalid(), mSonicMessage.getGroupId() != null);

        String senderImageUri = mSonicMessage.getSenderImageUri();
        setSenderImage(senderImageUri);
        // Setting the recipient and image goes through post() so the view update runs on the UI
        // thread, whichever thread delivers the recipient.
        mRecipient = null;
        mAccountManager.getRecipientAsync(mSonicMessage.getSenderUsername(), recipient -> {
            post(() -> {
                // The view may have been rebound to another message before this runs, and the
                // identity comparison discards that stale result.
                if (mSonicMessage != sonicMessage) {
                    return;
                }
                mRecipient = recipient;
                // The URI captured from the message wins when present; the recipient's image is
                // used only when the message carried none.
                if (Strings.isNullOrEmpty(senderImageUri)) {
                    // We've just discovered the sender image, so reset it.
                    setSenderImage(mRecipient.getImageUriString());
                }
            });
        });
        setSenderName(mSonicMessage.getSenderDisplayName());
        setTimestamp(mSonicMessage.getCreatedTs());
        // The count is shown only for group messages; passing null hides the label for one-to-one
        // messages.
        setHeardBy(mSonicMessage.getGroupId() != null ? mSonicMessage.getHeardUsernames() : null);
        setEnlargedText(shouldBeEnlarged(mSonicMessage.getTranscription()));
    }

    private boolean isOutgoing() {
        // Requires a non-null sender username; a null current username simply makes the message
        // incoming.
        return mSonicMessage.getSenderUsername().equals(mAccountManager.getCurrentUsername());
    }

    private boolean shouldBeEnlarged(String transcript) {
        // Only do enlarged text if the transcript is non-empty and has no alpha-numeric
        // characters. Examples:
        // * "..." (Have you heard?)
        // * "!!!!!!" (NO WAY!)
        // * "?????" (What?!?)
        return !Strings.isNullOrEmpty(transcript) && !transcript.matches(".*\\w+.*");
    }

    private void setOutgoing(boolean outgoing) {
        if (outgoing) {
            mDeleteButton.setVisibility(View.GONE);
        } else {
            mDeleteButton.setVisibility(View.VISIBLE);
        }
        mMessageCard.setOutgoing(outgoing);
        // Asks the card to recompute its drawable state right after its outgoing flag changes.
        mMessageCard.refreshDrawableState();
    }

    private void setTranscription(String transcription) {
        // A null transcript means it has not arrived yet, an empty one means there is none; both
        // show a placeholder string in italics.
        if (transcription == null) {
            mTranscription.setText(R.string.transcript_pending);
            mTranscription.setTypeface(null, Typeface.ITALIC);
        } else if (transcription.isEmpty()) {
            mTranscription.setText(R.string.no_transcript);
            mTranscription.setTypeface(null, Typeface.ITALIC);
        } else {
            mTranscription.setText(transcription);
            mTranscription.setTypeface(null, Typeface.NORMAL);
        }
    }

    private void setInvalid(boolean invalidated, boolean fromGroup) {
        // When invalidated, the icons are dimmed (play only on outgoing rows), the card is
        // disabled and the status becomes a timer icon scaled up 1.57 times; otherwise everything
        // returns to full alpha, enabled and scale 1.
        if (invalidated) {
            mDeleteButton.setImageAlpha(DISABLED_ALPHA);
            if (isOutgoing()) {
                mPlayButton.setImageAlpha(DISABLED_ALPHA);
            }
            mMessageCard.setEnabled(false);
            mValidStatus.setImageResource(R.drawable.quantum_ic_timer_grey600_18);
            int contentDescriptionId;
            if (fromGroup) {
                if (isOutgoing()) {
                    contentDescriptionId = R.string.status_heard_group;
                } else {
                    contentDescriptionId = R.string.status_heard_group_incoming;
                }
            } else {
                contentDescriptionId = R.string.status_heard;
            }
            mValidStatus.setContentDescription(getContext().getString(contentDescriptionId));
            // The scale jumps straight to its target when there is no previous state or the state
            // is unchanged, and animates only when this view actually flips from valid to invalid.
            if (mLastValidState == null || !mLastValidState) {
                mValidStatus.setScaleX(1.57f);
                mValidStatus.setScaleY(1.57f);
            } else {
                mValidStatus.animate().scaleX(1.57f).scaleY(1.57f).start();
            }
        } else {
            mDeleteButton.setImageAlpha(ENABLED_ALPHA);
            // Reset on every call, which undoes the dimming that was applied only to outgoing
            // messages.
            mPlayButton.setImageAlpha(ENABLED_ALPHA);
            mMessageCard.setEnabled(true);
            mValidStatus.setImageResource(R.drawable.background_message_count);
            mValidStatus.setContentDescription(getContext().getString(
                    fromGroup ? R.string.status_unheard_group : R.string.status_unheard));
            if (mLastValidState == null || mLastValidState) {
                mValidStatus.setScaleX(1.0f);
                mValidStatus.setScaleY(1.0f);
            } else {
                mValidStatus.animate().scaleX(1.0f).scaleY(1.0f).start();
            }
        }
        // Stored after scaling so the next call compares against this message's state.
        mLastValidState = !invalidated;
    }

    private void setSenderImage(String senderImageUri) {
        // Outgoing rows use INVISIBLE rather than GONE, so the image slot keeps its space and row
        // layout does not shift.
        if (isOutgoing()) {
            mSenderImage.setVisibility(INVISIBLE);
        } else {
            mSenderImage.setVisibility(VISIBLE);
            if (Strings.isNullOrEmpty(senderImageUri)) {
                // Clearing the Glide request first stops a pending load started for a previous
                // message from later overwriting the placeholder in a recycled view.
                Glide.with(getContext()).clear(mSenderImage);
                mSenderImage.setImageDrawable(
                        getContext().getDrawable(R.drawable.ic_shortcut_individual));
            } else {
                // Use Glide.
                Glide.with(getContext()).load(senderImageUri).into(mSenderImage);
            }
        }
    }

    private void setSenderName(String senderName) {
        // An empty display name hides the label even on outgoing rows; otherwise outgoing rows
        // show a fixed italic label instead of the name.
        if (Strings.isNullOrEmpty(senderName)) {
            mSenderName.setVisibility(GONE);
        } else {
            mSenderName.setVisibility(VISIBLE);
            if (isOutgoing()) {
                mSenderName.setText(getContext().getString(R.string.your_message_label));
                mSenderName.setTypeface(null, Typeface.ITALIC);
            } else {
                mSenderName.setText(senderName);
                mSenderName.setTypeface(null, Typeface.NORMAL);
            }
        }
    }

    private void setTimestamp(long timestamp) {
        // Zero or negative timestamps are treated as missing. The value is epoch milliseconds; a
        // message from today shows only the abbreviated time, and one from yesterday also shows
        // the date.
        if (timestamp <= 0) {
            mTimestamp.setVisibility(GONE);
        } else {
            mTimestamp.setVisibility(VISIBLE);

            int dateTimeFormatFlags =
                    DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_ABBREV_TIME;

            if (!DateUtils.isToday(timestamp)) {
                dateTimeFormatFlags |= DateUtils.FORMAT_SHOW_DATE;
            }
            CharSequence dateTimeStr =
                    DateUtils.formatDateTime(getContext(), timestamp, dateTimeFormatFlags);
            mTimestamp.setText(dateTimeStr);
        }
    }

    private void setHeardBy(@Nullable List<String> heardBy) {
        if (heardBy == null || heardBy.size() == 0) {
            mHeardBy.setVisibility(GONE);
        } else {
            mHeardBy.setVisibility(VISIBLE);
            // Only the count is shown here; the names themselves are listed by the dialog in
            // onClick.
            mHeardBy.setText(getContext().getString(R.string.heard_by, heardBy.size()));
        }
    }

    private void setEnlargedText(boolean enlargedText) {
        // Enlarged mode hides both buttons whatever the direction, while the normal branch shows
        // delete only for incoming rows, matching setOutgoing. Sizes are in scaled pixels, as
        // setTextSize(float) uses sp.
        if (enlargedText) {
            // Make the card background and reaction buttons invisible and set the text large.
            mMessageCard.setBackgroundResource(android.R.color.transparent);
            mPlayButton.setVisibility(GONE);
            mDeleteButton.setVisibility(GONE);
            mTranscription.setTextSize(46);
            // Remove padding.
            mTranscription.setPaddingRelative(0, 0, 0, 0);
        } else {
            // Make background drawable visible and reset text size.
            mMessageCard.setBackgroundResource(R.drawable.background_message);
            mPlayButton.setVisibility(VISIBLE);
            if (!isOutgoing()) {
                mDeleteButton.setVisibility(VISIBLE);
            }
            mTranscription.setPaddingRelative(
                    dpToPixels(8), dpToPixels(12), 0, dpToPixels(12));
            mTranscription.setTextSize(18);
        }
    }

    private int dpToPixels(int dp) {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // The cast truncates toward zero, e.g. 12 dp at density 2.625 gives 31.5 and returns 31.
        return (int) (dp * displayMetrics.density);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        final Context context = getContext();
        // This branch is a separate if rather than part of the else-if chain below, but view ids
        // differ, so no click can match two branches.
        if (viewId == R.id.sender_image) {
            if (mRecipient == null) {
                Logger.w(TAG, "Can't access profile - recipient not retrieved yet.");
                return;
            }
            context.startActivity(ProfileActivity.getViewProfileIntent(context, mRecipient));
        }
        if (viewId == R.id.delete_button) {
            v.performHapticFeedback(HapticFeedbackConstants.CONTEXT_CLICK);
            // An invalidated message only shows a toast; otherwise the service receives the
            // message id in an intent.
            if (mSonicMessage.isInvalid()) {
                Toast.makeText(context, R.string.overlay_already_deleted, Toast.LENGTH_SHORT)
                        .show();
            } else {
                // Mark the message as heard.
                Intent intent = WalkieTalkieService.getNotificationManuallyMarkedHeardIntent(
                        context, mSonicMessage.getMessageId());
                context.startService(intent);
            }
        } else if (viewId == R.id.valid_status) {
            // Shows the description that setInvalid chose for the current state.
            Toast.makeText(context, v.getContentDescription(), Toast.LENGTH_SHORT).show();
        } else if (viewId == R.id.heard_by) {
            final List<String> heardUsernames = mSonicMessage.getHeardUsernames();
            if (heardUsernames == null) {
                Logger.e(TAG, "Can't show heard usernames - not available?");
            } else {
                // Showing an alert dialog directly from a View.
                new AlertDialog.Builder(context)
                        .setTitle(R.string.heard_by_title)
                        .setItems(
                                heardUsernames.toArray(new String[0]),
                                (dialog, which) -> {
                                    // which is the tapped row index, matching list order because
                                    // the array was built from this same list; tapping your own
                                    // username does nothing, any other opens a reply to that user.
                                    String selected = heardUsernames.get(which);
                                    if (!selected.equals(mAccountManager.getCurrentUsername())) {
                                        context.startActivity(OverlayPlayerActivity.getReplyIntent(
                                                context, selected));
                                    }
                                })
                        .setPositiveButton(android.R.string.ok, null)
                        .show();
            }
        }
    }
}
