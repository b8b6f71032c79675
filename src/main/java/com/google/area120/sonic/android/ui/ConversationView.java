/*
 * Displays one contact row: the recipient's name, username, avatar, last-contact time, message
 * count and invite controls. It also turns button presses into numeric invite-change requests.
 * onFinishInflate binds the child views. setGlide and setAccountManager must be called before
 * setRecipient, which fills every field and then works out the invite state through
 * setInviteStatus. A press on the invite or block button calls the registered listener and shows a
 * spinner on that button. Further presses on it are ignored until setInviteStatus runs again and
 * clears the spinner.
 */
package com.google.area120.sonic.android.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.area120.sonic.android.core.FirebaseAccountManager;
import com.google.area120.sonic.android.core.SonicRecipient;
import com.google.area120.sonic.android.util.Logger;
import com.google.common.base.Strings;

/** A custom view representing a container for a conversation. */
public class ConversationView extends FrameLayout implements View.OnClickListener {
  private static final String TAG = "ConversationView";

  private RequestManager mGlide;
  private FirebaseAccountManager mAccountManager;
  private SonicRecipient mRecipient;
  /**
   * Created lazily by getGlideListener and reused for every image load of this view.
   */
  private RequestListener<Drawable> mGlideListener;
  private TextView mRecipientName;
  private TextView mRecipientUsername;
  private TextView mLastSession;
  private TextView mMessageCount;
  private ImageView mImage;
  private InviteButton mInviteStatusButton;
  private InviteButton mBlockButton;
  private CheckBox mIncludeInGroupCheckBox;
  /**
   * Holds the recipient's state as last computed by setInviteStatus; onClick picks the request
   * code from this rather than re-reading the recipient.
   */
  private InviteStatus mInviteStatus = InviteStatus.NONE;
  private InviteChangeRequestListener mInviteChangeRequestListener;
  /**
   * Each flag is true while a request from its button is outstanding, so repeat presses are
   * dropped; both are set and cleared only in setLoading.
   */
  private boolean mTakingInviteAction;
  private boolean mTakingBlockAction;
  /**
   * One animation instance shared by both buttons; it is null if the drawable could not be loaded,
   * and then no spinner is shown and the action flags stay unchanged.
   */
  private AnimationDrawable mLoadingAnimation;
  /**
   * Both start at 0, which is View.VISIBLE, until the default-visibility setters change them.
   */
  private int mDefaultMessageCountVisibility;
  private int mDefaultLastSessionVisibility;

  void setGlide(RequestManager glide) {
    mGlide = glide;
  }

  void setAccountManager(FirebaseAccountManager accountManager) {
    mAccountManager = accountManager;
  }

  private RequestListener<Drawable> getGlideListener() {
    if (mGlideListener == null) {
      mGlideListener = new RequestListener<Drawable>() {
        @Override
        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target,
            boolean isFirstResource) {
          // On failure the letter tile replaces the avatar; returning true tells Glide the failure
          // is handled, so the target's own failure handling is skipped.
          setLetterTileIcon();
          return true;
        }

        @Override
        public boolean onResourceReady(Drawable resource, Object model,
                                       Target<Drawable> target, DataSource dataSource,
                                       boolean isFirstResource) {
          // Returning false lets Glide put the loaded drawable into the ImageView as usual.
          return false;
        }
      };
    }

    return mGlideListener;
  }

  public ConversationView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public void onFinishInflate() {
    super.onFinishInflate();
    mImage = findViewById(R.id.image);
    mImage.setOnClickListener(this);
    mRecipientName = findViewById(R.id.recipient_name);
    mRecipientUsername = findViewById(R.id.recipient_username);
    mLastSession = findViewById(R.id.last_session);
    mMessageCount = findViewById(R.id.message_count);
    mInviteStatusButton = findViewById(R.id.invite_status_button);
    mInviteStatusButton.setOnClickListener(this);
    mBlockButton = findViewById(R.id.block_button);
    mBlockButton.setOnClickListener(this);
    mIncludeInGroupCheckBox = findViewById(R.id.include_in_group_checkbox);
    // The cast requires anim_loading to be an animation-list drawable.
    mLoadingAnimation = (AnimationDrawable) getContext().getDrawable(R.drawable.anim_loading);
    if (mLoadingAnimation == null) {
      Logger.e(TAG, "No loading drawable?");
    } else {
      // Converts 18 dp to pixels, for example 36 px at density 2.0, because compound drawables
      // need explicit bounds.
      int size = (int) (18 * getResources().getDisplayMetrics().density);
      mLoadingAnimation.setBounds(0, 0, size, size);
    }
  }

  void setRecipient(SonicRecipient recipient) {
    mRecipient = recipient;

    mRecipientName.setText(recipient.getName());
    mRecipientUsername.setText(recipient.getUsername());
    String imageUri = recipient.getImageUriString();
    if (!Strings.isNullOrEmpty(imageUri)) {
      // A non-empty URI loads asynchronously, and a failed load falls back to the letter tile
      // through the listener.
      mGlide.load(imageUri)
          .listener(getGlideListener())
          .into(mImage);
    } else {
      if (mGlide != null) {
        // Clearing cancels any load still pending for a previous recipient, so it cannot overwrite
        // the tile set next.
        mGlide.clear(mImage);
      }
      setLetterTileIcon();
    }
    updateLastContactedTimeText();
    setMessageCount(recipient.getMessageCount());
    setInviteStatus();
    setTag(mRecipient.getUsername());
  }

  void updateLastContactedTimeText() {
    if (mRecipient == null) {
      Logger.w(TAG, "Can't update last contacted time for null recipient.");
      return;
    }

    mLastSession.setText(convertLastSessionTsToString(mRecipient.getLastSessionTs()));
  }

  private void setMessageCount (int count) {
    Logger.v(TAG, "setMessageCount(%d) for %s", count, mRecipient.getUsername());
    // A count is shown only for accepted contacts with at least one message; otherwise the badge
    // is removed from layout.
    if (count >= 1 && mRecipient.isInviteAccepted()) {
      // For example 42 shows as "42", while 100 or more shows one fixed character built from a
      // code point instead of digits.
      String text = count > 99 ? new String(Character.toChars(0x1F62E)) : String.valueOf(count);
      mMessageCount.setText(text);
      // Uses the configured default visibility, so a caller that set it to GONE keeps the badge
      // hidden even when there are messages.
      mMessageCount.setVisibility(mDefaultMessageCountVisibility);
    } else {
      mMessageCount.setVisibility(GONE);
    }
  }

  void setInviteStatus() {
    if (mRecipient == null) {
      Logger.e(TAG, "Can't set invite status before setting recipient.");
      return;
    }
    // Branch order matters: an accepted invite or the signed-in user's own row wins over blocked,
    // which wins over sent-pending and received-pending.
    if (mRecipient.isInviteAccepted() || mRecipient.getUsername().equals(mAccountManager.getCurrentUsername())) {
      mInviteStatus = InviteStatus.ACCEPTED;
      mInviteStatusButton.setVisibility(GONE);
      mBlockButton.setVisibility(GONE);
      mLastSession.setVisibility(mDefaultLastSessionVisibility);
    } else if (mRecipient.isBlocked()) {
      mInviteStatus = InviteStatus.NONE;
      mInviteStatusButton.setVisibility(GONE);
      mBlockButton.setVisibility(VISIBLE);
      mLastSession.setVisibility(GONE);
      mBlockButton.setText(R.string.unblock);
    } else if (mRecipient.isInviteSentPending()) {
      mInviteStatus = InviteStatus.SENT_PENDING;
      mInviteStatusButton.setVisibility(VISIBLE);
      mBlockButton.setVisibility(GONE);
      mLastSession.setVisibility(GONE);
      mInviteStatusButton.setEnabled(true);
      mInviteStatusButton.setDesiredAction(false);
      mInviteStatusButton.setText(R.string.sent_invite_pending);
    } else if (mRecipient.isInviteReceivedPending()) {
      mInviteStatus = InviteStatus.RECEIVED_PENDING;
      mInviteStatusButton.setVisibility(VISIBLE);
      mBlockButton.setVisibility(VISIBLE);
      mLastSession.setVisibility(GONE);
      mInviteStatusButton.setEnabled(true);
      mInviteStatusButton.setDesiredAction(true);
      mInviteStatusButton.setText(R.string.received_invite_pending);
      mBlockButton.setText(R.string.decline_invite);
    } else { // NONE
      mInviteStatus = InviteStatus.NONE;
      mInviteStatusButton.setVisibility(VISIBLE);
      mBlockButton.setVisibility(GONE);
      mLastSession.setVisibility(GONE);
      mInviteStatusButton.setEnabled(true);
      mInviteStatusButton.setDesiredAction(true);
      mInviteStatusButton.setText(R.string.not_contacts);
    }
    // Any state change ends a pending action: the spinners are removed and both action flags
    // cleared, so the buttons accept presses again.
    setLoading(mInviteStatusButton, false);
    setLoading(mBlockButton, false);
    mInviteStatusButton.refreshDrawableState();
    mBlockButton.refreshDrawableState();
  }

  void setInviteChangeRequestListener(InviteChangeRequestListener inviteChangeRequestListener) {
    mInviteChangeRequestListener = inviteChangeRequestListener;
  }

  void setUsernameVisibility(int visibility) {
    mRecipientUsername.setVisibility(visibility);
  }

  void setDefaultLastContactedVisibility(int visibility) {
    mDefaultLastSessionVisibility = visibility;
    setInviteStatus(); // Invite status overrules what the default should be.
  }

  void setDefaultMessageCountVisibility(int visibility) {
    mDefaultMessageCountVisibility = visibility;
    setMessageCount(mRecipient.getMessageCount()); // This handles the visibility for us.
  }

  void setGroupCheckBoxVisibility(int visibility) {
    mIncludeInGroupCheckBox.setVisibility(visibility);
  }
  void setGroupCheckBox(boolean isChecked) {
    mIncludeInGroupCheckBox.setChecked(isChecked);
  }

  /**
   * Timestamps are epoch milliseconds: 0 means no session, a value later than now gets its own
   * string, and anything else becomes an abbreviated relative span at minute resolution.
   */
  private String convertLastSessionTsToString(long lastSessionTs) {
    return lastSessionTs == 0
        ? getContext().getString(R.string.never_contacted)
        : lastSessionTs > System.currentTimeMillis()
        ? getContext().getString(R.string.contacted_future)
        : DateUtils.getRelativeTimeSpanString(lastSessionTs, System.currentTimeMillis(),
        DateUtils.MINUTE_IN_MILLIS,
        DateUtils.FORMAT_ABBREV_ALL)
        .toString();
  }

  private void setLetterTileIcon() {
    LetterTileDrawable drawable;
    // An existing letter tile is updated in place instead of allocating a new drawable.
    if (mImage.getDrawable() instanceof LetterTileDrawable) {
      drawable = (LetterTileDrawable) mImage.getDrawable();
    } else {
      drawable = new LetterTileDrawable();
    }

    TypedArray colors = getResources().obtainTypedArray(R.array.letter_tile_colors);
    // Colour comes from the username hash, so a username always gets the same colour; a hash of 19
    // with 8 colours picks index 3, and the second argument is the fallback if that entry is not a
    // colour.
    drawable.setColor(colors.getColor(
        Math.abs(mRecipient.getUsername().hashCode()) % colors.length(),
        0xFFC04040));
    colors.recycle();
    // An empty name shows '?' instead of an initial.
    if (!mRecipient.getName().isEmpty()) {
      drawable.setLetter(mRecipient.getName().charAt(0));
    } else {
      drawable.setLetter('?');
    }

    int imageSize =
        getResources().getDimensionPixelSize(R.dimen.conversation_diameter);
    drawable.setBounds(0, 0, imageSize, imageSize);
    mImage.setImageDrawable(drawable);
  }

  @Override
  public void onClick(View view) {
    // Avatar taps open the profile even without a listener; the two buttons need both a listener
    // and a recipient.
    if (view.getId() == R.id.image) {
      Context context = getContext();
      context.startActivity(ProfileActivity.getViewProfileIntent(context, mRecipient));
    } else if (mInviteChangeRequestListener == null) {
      Logger.e(TAG, "Can't request invite change - no listener.");
    } else if (mRecipient == null) {
      Logger.e(TAG, "Can't request invite change - no recipient.");
    } else {
      String username = mRecipient.getUsername();
      if (view.getId() == R.id.invite_status_button) {
        if (mTakingInviteAction) {
          Logger.d(TAG, "Already taking an invite action, ignoring button press.");
          return;
        }
        // The code sent depends on state: 0 for NONE, 1 for SENT_PENDING, 2 for RECEIVED_PENDING;
        // in ACCEPTED the button is hidden, so a click is only logged.
        switch (mInviteStatus) {
          case ACCEPTED:
            Logger.e(TAG, "How was button clicked while in ACCEPTED state?");
            return;
          case SENT_PENDING:
            mInviteChangeRequestListener.onInviteChangeRequest(username, 1);
            break;
          case RECEIVED_PENDING:
            mInviteChangeRequestListener.onInviteChangeRequest(username, 2);
            break;
          case NONE:
            mInviteChangeRequestListener.onInviteChangeRequest(username, 0);
            break;
          default:
            Logger.e(TAG, "Unrecognized invite state: %s", mInviteStatus.toString());
            return;
        }
        setLoading(mInviteStatusButton, true);
      } else if (view.getId() == R.id.block_button) {
        if (mTakingBlockAction) {
          Logger.d(TAG, "Already taking block action, ignoring button press.");
          return;
        }
        // Sends 4 when the recipient is blocked and 3 otherwise; in the received-pending state
        // this button is labelled as declining the invite.
        mInviteChangeRequestListener.onInviteChangeRequest(username,
            mRecipient.isBlocked() ? 4 : 3);
        setLoading(mBlockButton, true);
      }
    }
  }

  private void setLoading(Button button, boolean loading) {
    if (loading) {
      if (mLoadingAnimation == null) {
        Logger.w(TAG, "Can't show loading animation - not available?");
        return;
      } else {
        // The shared animation is stopped first because it may still be running on the other
        // button, then restarted in a posted runnable so it begins on the button's next
        // message-loop pass.
        mLoadingAnimation.stop();
        button.setCompoundDrawablesRelative(mLoadingAnimation, null, null, null);
        button.post(new Runnable() {
          @Override
          public void run() {
            mLoadingAnimation.start();
          }
        });
      }
    } else { // Loading done
      button.setCompoundDrawablesRelative(null, null, null, null);
    }
    // The flag is also updated when loading ends, which is how setInviteStatus unlocks both
    // buttons.
    if (button.getId() == R.id.invite_status_button) {
      mTakingInviteAction = loading;
    } else if (button.getId() == R.id.block_button) {
      mTakingBlockAction = loading;
    }
  }

  /**
   * States used to choose button layout and request codes; NONE also covers a blocked recipient,
   * whose presses go through the block button instead.
   */
  private enum InviteStatus {
    ACCEPTED,
    SENT_PENDING,
    RECEIVED_PENDING,
    NONE
  }

  /**
   * Implemented by the view's owner; calls arrive from onClick on the UI thread, and the button
   * stays in loading state until setInviteStatus is called again.
   */
  interface InviteChangeRequestListener {
    /**
     * A request by the user to change the invite status with the other user, where the received
     * changeType is an int code identifying the requested change.
     */
    void onInviteChangeRequest (String username, int changeType);
  }
}
