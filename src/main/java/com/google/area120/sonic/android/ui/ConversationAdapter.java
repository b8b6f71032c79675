/*
 * Backs a list of conversation recipients, held in a synchronized list sorted by the recipients'
 * natural order, plus a map from username to list index that finalizeRecipients rebuilds after
 * each sort. Callers add or remove recipients and then call finalizeRecipients, which re-sorts,
 * refreshes the list view and, for the user's own contacts, republishes launcher shortcuts. Group
 * selection mode hides groups and two fixed usernames and tracks the selected usernames and
 * display names. Each row is a ConversationView whose contact actions go through the account
 * manager, with the result applied and toasted on the main thread.
 */
package com.google.area120.sonic.android.ui;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.Color;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.os.Handler;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Toast;

import area120.sonic.backend.src.api.nano.ContactActionResponse;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.google.android.apps.common.inject.annotation.MainLooper;
import com.google.area120.sonic.android.core.FirebaseAccountManager;
import com.google.area120.sonic.android.core.SonicRecipient;
import com.google.area120.sonic.android.util.Logger;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

/** Adapter for the conversation view */
public class ConversationAdapter extends BaseAdapter {
  private static final String TAG = "ConversationAdapter";

  /** The list of recipients to show in the conversation view */
  private final List<SonicRecipient> mRecipients =
      Collections.synchronizedList(new ArrayList<SonicRecipient>());

  /**
   * Map from recipient username to index in {@link #mRecipients}. Used for updating items in
   * mRecipient by username
   */
  private final Map<String, Integer> mRecipientIdxMap = new HashMap<>();

  /** Usernames and display names of the currently selected recipients */
  private final Set<String> mSelectedRecipientUsernames = new HashSet<>();
  /**
   * Kept in step with the username set by setSelected and emptied with it by clearSelected.
   */
  private final Set<String> mSelectedRecipientDisplayNames = new HashSet<>();

  private final Context mContext;
  private final FirebaseAccountManager mAccountManager;
  private final Executor mUiThreadExecutor;
  private final RequestManager mGlide;
  private final boolean mOpenConversationOnClick;
  private final boolean mShowUsername;
  private final boolean mShowLastContacted;
  private final boolean mShowMessageCount;
  private final boolean mContentsAreUsersContacts;

  /**
   * When true, getCount and getItem skip every recipient for which shouldHideInGroupSelection
   * holds.
   */
  private boolean mGroupSelectionMode;
  /**
   * Count of tracked recipients that shouldHideInGroupSelection matches, kept up by addRecipient,
   * removeRecipient and clearRecipients so getCount need not rescan the list.
   */
  private int mNumHiddenInGroupSelection;

  ConversationAdapter(
      Activity context,
      FirebaseAccountManager accountManager,
      @MainLooper Handler uiThreadExecutor,
      boolean openConversationOnClick,
      boolean showLastContacted,
      boolean showMessageCount,
      boolean showUsername,
      boolean contentsAreUsersContacts) {
    super();
    mContext = context;
    mAccountManager = accountManager;
    // Adapts Handler.post into an Executor, so future listeners run on the main looper, where
    // notifyDataSetChanged and Toast must be called.
    mUiThreadExecutor = uiThreadExecutor::post;
    // One request manager tied to the activity, handed to every inflated row.
    mGlide = Glide.with(context);
    mOpenConversationOnClick = openConversationOnClick;
    mShowLastContacted = showLastContacted;
    mShowMessageCount = showMessageCount;
    mShowUsername = showUsername;
    mContentsAreUsersContacts = contentsAreUsersContacts;
  }

  /**
   * Ignores a username that is already tracked, and does not notify the view, so callers follow a
   * batch of adds with finalizeRecipients.
   */
  void addRecipient(SonicRecipient recipient) {
    if (mRecipientIdxMap.containsKey(recipient.getUsername())) {
      Logger.w(
          TAG, "Not adding recipient which was already tracked: %s", recipient.getUsername());
      return;
    }
    // The index is recorded before the add, so it equals the new element's position at the end of
    // the list.
    mRecipientIdxMap.put(recipient.getUsername(), mRecipients.size());
    if (shouldHideInGroupSelection(recipient)) {
      mNumHiddenInGroupSelection++;
    }
    mRecipients.add(recipient);
  }

  SonicRecipient removeRecipient(String recipientId) {
    SonicRecipient targetRecipient = null;
    Logger.d(TAG, "Removing recipient: %s", recipientId);
    if (recipientId != null && mRecipientIdxMap.containsKey(recipientId)) {
      // The map yields an Integer; intValue selects List.remove(int), removing by position rather
      // than by object equality.
      targetRecipient = mRecipients.remove(mRecipientIdxMap.remove(recipientId).intValue());
      if (shouldHideInGroupSelection(targetRecipient)) {
        mNumHiddenInGroupSelection--;
      }
    }
    return targetRecipient;
  }

  /**
   * Does not notify the view or touch the selection sets.
   */
  void clearRecipients() {
    mRecipients.clear();
    mRecipientIdxMap.clear();
    mNumHiddenInGroupSelection = 0;
  }

  /**
   * Returns false for an unknown username; otherwise merges the builder's changes into the stored
   * recipient and re-sorts, because the changed fields may move it.
   */
  synchronized boolean updateRecipient(String username, SonicRecipient.Builder recipient) {
    if (!mRecipientIdxMap.containsKey(username)) {
      Logger.w(TAG, "Couldn't find recipient to update: %s", username);
      return false;
    }
    int recipientIdx = mRecipientIdxMap.get(username);
    SonicRecipient oldRecipient = mRecipients.get(recipientIdx);
    SonicRecipient newRecipient = oldRecipient.apply(recipient);
    Logger.d(TAG, "Updating %s to %s", oldRecipient, newRecipient);
    mRecipients.set(recipientIdx, newRecipient);
    finalizeRecipients();
    return true;
  }

  void finalizeRecipients() {
    boolean sort = true;
    finalizeRecipients(sort);
  }

  /**
   * Collections.sort reorders the list, so the username index map is rebuilt from scratch; with
   * sort false the existing map is kept as is.
   */
  void finalizeRecipients(boolean sort) {
    if (sort) {
      mRecipientIdxMap.clear();
      Collections.sort(mRecipients);
      for (int i = 0; i < mRecipients.size(); i++) {
        mRecipientIdxMap.put(mRecipients.get(i).getUsername(), i);
      }
    }
    notifyDataSetChanged();
    // Shortcuts are only published for the user's own contacts and while an account is signed in.
    if (mContentsAreUsersContacts && mAccountManager.getCurrentUsername() != null) {
      updateDynamicShortcuts();
    }
  }

  @TargetApi(Build.VERSION_CODES.N_MR1)
  private void updateDynamicShortcuts() {
    // The annotation only marks the API level for lint; this runtime check keeps older devices
    // from reaching ShortcutManager.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) {
      Logger.d(TAG, "Not updating shortcuts - need N MR1+.");
      return;
    }

    List<ShortcutInfo> shortcuts = new LinkedList<>();
    ShortcutManager shortcutManager = mContext.getSystemService(ShortcutManager.class);
    // Only the first maxShortcuts sorted recipients are considered; ones whose invite is not
    // accepted are skipped, not replaced, so with a limit of 5 and two pending invites among the
    // first five, only 3 shortcuts are published.
    int maxShortcuts = shortcutManager.getMaxShortcutCountPerActivity();
    for (int i = 0; i < maxShortcuts; i++) {
      if (i >= mRecipients.size()) {
        break;
      }

      SonicRecipient recipient = mRecipients.get(i);
      if (!recipient.isInviteAccepted()) {
        continue;
      }

      // The username is the shortcut id and the reply target. A name of up to 10 characters is the
      // short label as is; a 12-character name is cut to its first 9 characters plus an ellipsis,
      // giving 10.
      shortcuts.add(
          new ShortcutInfo.Builder(mContext, recipient.getUsername())
              .setShortLabel(
                  recipient.getName().length() <= 10
                      ? recipient.getName()
                      : recipient.getName().substring(0, 9) + "\u2026")
              .setLongLabel(recipient.getName())
              .setIcon(
                  Icon.createWithResource(
                      mContext,
                      recipient.isGroup()
                          ? R.drawable.ic_shortcut_group
                          : R.drawable.ic_shortcut_individual))
              .setIntent(OverlayPlayerActivity.getReplyIntent(mContext, recipient.getUsername()))
              .build());
    }

    // Replaces the whole dynamic set, so an empty list removes every earlier shortcut.
    shortcutManager.setDynamicShortcuts(shortcuts);
  }

  /**
   * Notifies because getCount and getItem depend on the mode.
   */
  void setGroupSelectionMode(boolean groupSelectionMode) {
    mGroupSelectionMode = groupSelectionMode;
    notifyDataSetChanged();
  }

  boolean isInGroupSelectionMode() {
    return mGroupSelectionMode;
  }

  void setSelected(SonicRecipient recipient, boolean selected) {
    Logger.v(TAG, "setSelected(%s, %b)", recipient.getUsername(), selected);
    if (selected) {
      mSelectedRecipientUsernames.add(recipient.getUsername());
      mSelectedRecipientDisplayNames.add(recipient.getName());
    } else {
      mSelectedRecipientUsernames.remove(recipient.getUsername());
      mSelectedRecipientDisplayNames.remove(recipient.getName());
    }
    notifyDataSetChanged();
  }

  void clearSelected() {
    Logger.v(TAG, "clearSelected()");
    mSelectedRecipientUsernames.clear();
    mSelectedRecipientDisplayNames.clear();
    notifyDataSetChanged();
  }

  /**
   * Returns the adapter's own set, so changes by the caller alter the selection directly.
   */
  Set<String> getSelectedRecipientUsernames() {
    return mSelectedRecipientUsernames;
  }

  Set<String> getSelectedRecipientDisplayNames() {
    return mSelectedRecipientDisplayNames;
  }

  private boolean shouldHideInGroupSelection(SonicRecipient recipient) {
    return recipient.isGroup()
        || recipient.getUsername().equals("support")
        || recipient.getUsername().equals("supersonic");
  }

  @Override
  public int getCount() {
    // With 10 recipients of which 3 are hidden, group selection mode shows 7 rows.
    return mRecipients.size() - (mGroupSelectionMode ? mNumHiddenInGroupSelection : 0);
  }

  @Override
  public Object getItem(int position) {
    if (mGroupSelectionMode) {
      // In group selection mode hidden recipients are skipped, so count only the visible ones to
      // find the recipient at the given position.
      int cnt = position + 1;
      // Example: for [A, group G, B] and position 1, cnt is 2; A makes numSoFar 1, G is skipped, B
      // makes it 2 and the loop stops at index 2, returning B.
      int numSoFar = 0;
      for (position = 0; position < mRecipients.size(); position++) {
        if (!shouldHideInGroupSelection(mRecipients.get(position))) {
          numSoFar++;
        }
        if (numSoFar == cnt) {
          break;
        }
      }
    }
    return mRecipients.get(position);
  }

  @Override
  public long getItemId(int position) {
    // The id is the recipient's hash code.
    return getItem(position).hashCode();
  }

  @Override
  public View getView(int position, View convertView, final ViewGroup parent) {
    // A recycled view already has Glide and the account manager set, so those are only set when a
    // new row is inflated.
    ConversationView recipientView = (ConversationView) convertView;
    if (recipientView == null) {
      LayoutInflater inflater =
          (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      recipientView =
          (ConversationView) inflater.inflate(R.layout.conversation_view, parent, false);
      recipientView.setGlide(mGlide);
      recipientView.setAccountManager(mAccountManager);
    }

    final SonicRecipient recipient = (SonicRecipient) getItem(position);
    final ConversationView finalRecipientView = recipientView;
    // Replaced on every bind so the listener captures this position's recipient and row, not those
    // of a recycled row.
    recipientView.setInviteChangeRequestListener(
        (username, action) -> {
          ListenableFuture<ContactActionResponse> respFuture =
              mAccountManager.contactAction(username, action);
          // Runs on the main thread. On success the server's returned user replaces the stored one
          // through updateRecipient, which re-sorts and refreshes; on failure or interruption the
          // row's setInviteStatus is called. The toast uses the name captured at bind time.
          respFuture.addListener(
              () -> {
                ContactActionResponse response = null;
                try {
                  response = respFuture.get();
                } catch (InterruptedException | ExecutionException e) {
                  Logger.e(TAG, "Failed to make contact action.", e);
                }

                if (response != null) {
                  updateRecipient(
                      response.targetUser.username,
                      SonicRecipient.Builder.fromUserProto(response.targetUser));
                  toastContactActionComplete(action, recipient.getName(), true);
                } else {
                  finalRecipientView.setInviteStatus();
                  toastContactActionComplete(action, recipient.getName(), false);
                }
              },
              mUiThreadExecutor);
        });

    final String recipientUsername = recipient.getUsername();

    recipientView.setRecipient(recipient);
    recipientView.setUsernameVisibility(mShowUsername ? View.VISIBLE : View.GONE);
    recipientView.setDefaultLastContactedVisibility(mShowLastContacted ? View.VISIBLE : View.GONE);
    recipientView.setDefaultMessageCountVisibility(mShowMessageCount ? View.VISIBLE : View.GONE);

    // Selected rows get a grey background; an unselected clickable row has it replaced below by
    // the theme's selectable background.
    recipientView.setBackgroundColor(
        mSelectedRecipientUsernames.contains(recipientUsername) ? Color.LTGRAY : Color.TRANSPARENT);
    recipientView.setGroupCheckBoxVisibility(mGroupSelectionMode ? View.VISIBLE : View.GONE);
    recipientView.setGroupCheckBox(mSelectedRecipientUsernames.contains(recipientUsername));

    // Tapping opens a reply only when enabled, the invite is accepted and the row is not the
    // signed-in user.
    if (mOpenConversationOnClick
        && recipient.isInviteAccepted()
        && !recipient.getUsername().equals(mAccountManager.getCurrentUsername())) {
      recipientView.setOnClickListener(
          (view) ->
              mContext.startActivity(OverlayPlayerActivity.getReplyIntent(mContext, recipientUsername)));
      // Resolves the theme attribute, following references, to the drawable resource id used for
      // the touch feedback background.
      TypedValue outValue = new TypedValue();
      mContext
          .getTheme()
          .resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
      if (!mSelectedRecipientUsernames.contains(recipientUsername)) {
        recipientView.setBackgroundResource(outValue.resourceId);
      }
    } else {
      // Clears any listener left from an earlier bind of a recycled view; clickable is reset
      // separately because setting a null listener does not turn it off.
      recipientView.setOnClickListener(null);
      recipientView.setClickable(false);
    }
    return recipientView;
  }

  /**
   * Maps the action code and outcome to a message formatted with the recipient's name; an unknown
   * code is logged and shows no toast.
   */
  private void toastContactActionComplete(int action, String recipient, boolean success) {
    int messageResource;
    // Actions: 0 invite, 1 uninvite, 2 accept invite, 3 block, 4 unblock.
    switch (action) {
      case 0:
        messageResource = success ? R.string.invite_success : R.string.invite_failure;
        break;
      case 1:
        messageResource = success ? R.string.uninvite_success : R.string.uninvite_failure;
        break;
      case 2:
        messageResource = success ? R.string.accept_invite_success : R.string.accept_invite_failure;
        break;
      case 3:
        messageResource = success ? R.string.block_success : R.string.block_failure;
        break;
      case 4:
        messageResource = success ? R.string.unblock_success : R.string.unblock_failure;
        break;
      default:
        Logger.e(TAG, "Unrecognized contact action taken: %d", action);
        return;
    }
    Toast.makeText(mContext, mContext.getString(messageResource, recipient), Toast.LENGTH_SHORT)
        .show();
  }
}
