/*
 * Displays a profile screen for the recipient carried in the launching Intent, with a different
 * layout for the signed-in user's own profile, a group, or another user. onCreate reads the
 * recipient, fills in the photo and name lines, then turns getOptions entries into ListView header
 * rows and getAdditionalOptions entries into footer rows, and for groups loads members
 * asynchronously into the adapter rows between them. Each ProfileOption pairs a label and styling
 * flags with a Runnable that its row's click listener runs. While the activity is started it
 * listens for recipient updates; a matching update rewrites the Intent extra and recreates the
 * activity, so onCreate runs again on the new data.
 */
package com.google.area120.sonic.android.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.android.apps.common.inject.annotation.MainLooper;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.area120.sonic.android.core.FirebaseAccountManager;
import com.google.area120.sonic.android.core.FirebaseMessageListener;
import com.google.area120.sonic.android.core.SonicRecipient;
import com.google.area120.sonic.android.inject.InjectableActivity;
import com.google.area120.sonic.android.util.Logger;
import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

/** Shows profile information about a given Sonic user. */
public final class ProfileActivity extends InjectableActivity
    implements GoogleApiClient.OnConnectionFailedListener,
        FirebaseAccountManager.RecipientUpdateListener {
  private static final String TAG = "ProfileActivity";
  /**
   * Key for the recipient extra, written by getViewProfileIntent and onRecipientUpdated and read
   * back in onCreate.
   */
  private static final String EXTRA_RECIPIENT = "extra_recipient";

  private static final Uri FEEDBACK_URI = Uri.parse("https://www.app.example/feedback");
  private static final Uri SUGGEST_EMOJI_URI = Uri.parse("https://forms.app.example/suggest-emoji");

  @Inject FirebaseAccountManager mAccountManager;
  @Inject FirebaseMessageListener mMessageListener;
  @MainLooper @Inject Handler mHandler;
  @Inject GoogleApiClient.Builder mApiClientBuilder;
  /**
   * Built in onCreate and passed to the Google sign-in API by the sign-out and delete-account
   * options.
   */
  GoogleApiClient mApiClient;
  /**
   * Null only when the launching Intent lacked the extra, in which case onCreate finishes before
   * any view or option is built.
   */
  SonicRecipient mRecipient;
  /**
   * Assigned only when the chevron drawable loads; populateGroupMembers is called only inside that
   * same branch, so the adapter exists whenever members are added.
   */
  private ConversationAdapter mGroupMembersAdapter;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    inject();

    setContentView(R.layout.activity_profile);

    // enableAutoManage ties the client's connection to this activity's lifecycle and sends
    // connection failures to onConnectionFailed.
    mApiClient = mApiClientBuilder
        .enableAutoManage(this, this)
        .build();

    // The extra must be a SonicRecipient, as stored by getViewProfileIntent or onRecipientUpdated.
    mRecipient = (SonicRecipient) getIntent().getSerializableExtra(EXTRA_RECIPIENT);
    if (mRecipient == null) {
      Logger.e(TAG, "No recipient to show profile info for?");
      finish();
      return;
    }

    Uri photoUri = mRecipient.getImageUri();
    if (photoUri != null) {
      CircularImageView userPhotoView = findViewById(R.id.profile_photo);
      Glide.with(this).load(photoUri).into(userPhotoView);
    }

    TextView name = findViewById(R.id.name);
    TextView username = findViewById(R.id.username);
    // Own-profile detection is by username equality, the same test getOptions and
    // getAdditionalOptions use to pick the account menu.
    boolean isMyProfile = mRecipient.getUsername().equals(mAccountManager.getCurrentUsername());
    // On the user's own profile the first line combines name and username through a format string,
    // and the second line shows the account email instead.
    if (isMyProfile) {
      name.setText(getString(R.string.name_and_username,
          mRecipient.getName(), mRecipient.getUsername()));
      username.setText(mAccountManager.getCurrentEmail());
      username.setVisibility(View.VISIBLE);
    } else {
      name.setText(mRecipient.getName());
      // Groups have no username line to show, so it is hidden entirely.
      if (mRecipient.isGroup()) {
        username.setVisibility(View.GONE);
      } else {
        username.setVisibility(View.VISIBLE);
        username.setText(mRecipient.getUsername());
      }
    }

    List<ProfileOption> options = getOptions();
    List<ProfileOption> additionalOptions = getAdditionalOptions();

    ListView optionsList = findViewById(R.id.profile_options);

    // One drawable instance serves every chevron row; if it fails to load, the whole list setup is
    // skipped, leaving no options, adapter or member list.
    final Drawable chevronRight = getDrawable(R.drawable.quantum_ic_chevron_right_grey600_24);
    if (chevronRight == null) {
      Logger.e(TAG, "No chevron??");
    } else {
      // Converts 24dp to pixels, e.g. density 2.0 gives 48 by 48. Bounds must be set because
      // setCompoundDrawablesRelative draws with the drawable's existing bounds.
      int width = (int) (24 * getResources().getDisplayMetrics().density);
      int height = width;
      chevronRight.setBounds(0, 0, width, height);

      for (ProfileOption profileOption : options) {
        TextView optionView = (TextView) View.inflate(this, R.layout.option_view, null);
        populateOptionView(optionView, chevronRight, profileOption);
        optionsList.addHeaderView(optionView);
      }

      // Holds group member rows and stays empty for anyone who is not a group.
      mGroupMembersAdapter = new ConversationAdapter(
          this, mAccountManager, mHandler, true, false, false, true, false);
      optionsList.setAdapter(mGroupMembersAdapter);

      // Inflate the remaining options as footer views, since these are options
      // that should appear only at the very end of the layout.
      if (additionalOptions.size() > 0) {
        // The spacer is added only when footer options follow, so an empty list leaves no trailing
        // gap.
        optionsList.addFooterView(View.inflate(this, R.layout.list_space, null));
        for (ProfileOption profileOption : additionalOptions) {
          TextView optionView = (TextView) View.inflate(this, R.layout.option_view, null);
          populateOptionView(optionView, chevronRight, profileOption);
          optionsList.addFooterView(optionView);
        }
      }

      if (mRecipient.isGroup()) {
        // Adds a spacer, a label and the asynchronously loaded member rows after the option
        // headers.
        populateGroupMembers(optionsList);
      }
    }
  }

  @Override
  protected void onNewIntent(Intent intent) {
    // Rebuild the activity, which will use the new Intent to recreate itself.
    setIntent(intent);
    // setIntent comes first so getIntent in the recreated onCreate returns the new recipient.
    recreate();
  }

  @Override
  protected void onStart() {
    super.onStart();
    // Registered here and removed in onStop, so updates arrive only while the activity is started.
    mAccountManager.addRecipientUpdateListener(this);
  }

  @Override
  protected void onStop() {
    super.onStop();
    mAccountManager.removeRecipientUpdateListener(this);
  }

  @NonNull
  private List<ProfileOption> getOptions() {
    // Branches are tested in order, so a recipient matching several states gets the first: own
    // profile, group, accepted, blocked, invite sent, invite received, otherwise add. Only
    // own-profile navigation rows and open-conversation rows show a chevron, and the contact-state
    // rows pass fixed numeric codes straight to takeContactAction.
    final String username = mRecipient.getUsername();

    if (username.equals(mAccountManager.getCurrentUsername())) {
      return ImmutableList.of(
          new ProfileOption(getString(R.string.add_friends), true, () ->
              startActivity(new Intent(getApplicationContext(), AddFriendsActivity.class))
          ),
          new ProfileOption(getString(R.string.blocked_users), true, () ->
              startActivity(new Intent(getApplicationContext(), BlockedUsersActivity.class))
          ),
          new ProfileOption(getString(R.string.send_feedback), true, () ->
              sendFeedback()
          ),
          new ProfileOption(getString(R.string.suggest_emoji), true, () ->
              suggestEmojiPhrase()
          )
      );
    } else if (mRecipient.isGroup()) {
      return ImmutableList.of(
          new ProfileOption(getString(R.string.open_conversation), true, () ->
              startActivity(OverlayPlayerActivity.getReplyIntent(this, username))));
    } else if (mRecipient.isInviteAccepted()) {
      return ImmutableList.of(
          new ProfileOption(getString(R.string.open_conversation), true, () ->
              startActivity(OverlayPlayerActivity.getReplyIntent(this, username))),
          new ProfileOption(getString(R.string.profile_unfriend), false, true, false, () -> {
            // The contact action runs only from the dialog's positive button; the negative button
            // has no listener and just dismisses.
            String userName = mRecipient.getName();
            new AlertDialog.Builder(this)
                .setTitle(getString(R.string.unfriend_confirm_title, userName))
                .setMessage(getString(R.string.unfriend_confirm_body, userName))
                .setPositiveButton(
                    R.string.unfriend_confirm_positive,
                    (dialog, button) -> takeContactAction(5))
                .setNegativeButton(getString(R.string.unfriend_confirm_negative, userName), null)
                .show();
          }));
    } else if (mRecipient.isBlocked()) {
      return ImmutableList.of(
          new ProfileOption(getString(R.string.unblock), false, () ->
              takeContactAction(4)));
    } else if (mRecipient.isInviteSentPending()) {
      return ImmutableList.of(
          new ProfileOption(getString(R.string.sent_invite_pending), false, true, false, () ->
              takeContactAction(1)));
    } else if (mRecipient.isInviteReceivedPending()) {
      return ImmutableList.of(
          new ProfileOption(getString(R.string.profile_accept), false, () ->
              takeContactAction(2)));
    } else {
      return ImmutableList.of(
          new ProfileOption(getString(R.string.profile_add), false, () ->
              takeContactAction(0)));
    }
  }

  @NonNull
  private List<ProfileOption> getAdditionalOptions() {
    // Builds the footer rows. Blocked or invite-sent recipients, and any state not matched, get an
    // empty list, so onCreate adds no spacer. The own-profile list ends with a version row whose
    // Runnable is null, so clicking it does nothing, and whose text is resolved once through
    // versionName.
    final String username = mRecipient.getUsername();
    final List<ProfileOption> list;

    if (username.equals(mAccountManager.getCurrentUsername())) {
      list = ImmutableList.of(
          // My account options

          // "Sign Out" flow does a few things:
          // 1. Stop listening for messages and sign out from backend.
          // 2. Sign out from Google API client.
          // 3. Finish this Activity and remove it from the application's task list.
          // 4. Start the Google Sign In Activity.
          new ProfileOption(getString(R.string.sign_out), false, () -> {
                // Message listening stops before the backend and Google sign-outs, and this task
                // is removed before the sign-in screen is launched.
                mMessageListener.stopListeningForMessages();
                mAccountManager.signOut();
                Auth.GoogleSignInApi.signOut(mApiClient);
                finishAndRemoveTask();
                startActivity(new Intent(getApplicationContext(), GoogleSignInActivity.class));
              }),
          new ProfileOption(getString(R.string.delete_account), false, true, false, () -> {
                new AlertDialog.Builder(this)
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .setTitle(R.string.delete_account_confirm_title)
                    .setMessage(R.string.delete_account_confirm_body)
                    .setPositiveButton(R.string.delete_account_confirm_positive,
                      (dialog, which) -> {
                        // Unlike sign-out, this revokes the app's Google access rather than only
                        // signing out, then opens sign-in and finishes.
                        mMessageListener.stopListeningForMessages();
                        mAccountManager.deleteAccount();
                        Auth.GoogleSignInApi.revokeAccess(mApiClient);
                        startActivity(new Intent(getApplicationContext(), GoogleSignInActivity.class));
                        finish();
                    })
                    .setNegativeButton(R.string.delete_account_confirm_negative, null)
                    .show();
              }),
          new ProfileOption(getString(R.string.version, versionName()), false, false, true, null)
          );
    } else if (mRecipient.isBlocked() || mRecipient.isInviteSentPending()) {
      list = ImmutableList.of();

    } else if (mRecipient.isGroup()) {
      list = ImmutableList.of(
          new ProfileOption(getString(R.string.add_group_members), false, () ->
              openAddGroupMembersDialog()),
          new ProfileOption(getString(R.string.leave_group), false, true, false, () ->
              new AlertDialog.Builder(this)
                  .setTitle(R.string.leave_group)
                  .setMessage(R.string.leave_group_are_you_sure)
                  .setIcon(android.R.drawable.ic_dialog_alert)
                  .setPositiveButton(
                    R.string.leave_group_confirm, (dialog, button) -> {
                      // After leaving, handleNotInGroup tears down the group shortcut and listener
                      // and leaves this screen.
                      String groupId = mRecipient.getUsername();
                      mAccountManager.leaveGroup(groupId);
                      handleNotInGroup(groupId);
                    })
                  .setNegativeButton(R.string.leave_group_deny, null)
                  .show()
          ));
    } else if (mRecipient.isInviteAccepted()) {
      list = ImmutableList.of(
          new ProfileOption(getString(R.string.block), false, true, false, () -> {
            // Same confirm-then-act pattern as unfriend; the name is read when the row is clicked,
            // not when the list is built.
            String userName = mRecipient.getName();
            new AlertDialog.Builder(this)
                .setTitle(getString(R.string.block_confirm_title, userName))
                .setMessage(getString(R.string.block_confirm_body, userName))
                .setPositiveButton(
                    R.string.block_confirm_positive,
                    (dialog, button) -> takeContactAction(3))
                .setNegativeButton(getString(R.string.block_confirm_negative, userName), null)
                .show();
              }));
    } else if (mRecipient.isInviteReceivedPending()) {
      // Declining passes the same code, 3, that the block confirmation sends.
      list =  ImmutableList.of(
          new ProfileOption(getString(R.string.profile_decline), false, true, false, () ->
              takeContactAction(3)));
    } else {
      list =  ImmutableList.of();
    }

    return list;
  }

  /**
   * Needs a group recipient. Fetches all eligible members, then the group's current members, and
   * shows a multi-choice dialog of the eligible users not already in the group; UI work is posted
   * with runOnUiThread because the callbacks are not assumed to run on the main thread.
   */
  private void openAddGroupMembersDialog() {
    if (mRecipient == null || !mRecipient.isGroup()) {
      Logger.e(TAG, "Attempted to add members to non-group conversation?");
      return;
    }

    mAccountManager.getEligibleGroupMembers(eligibleGroupMembers -> {
      mAccountManager.getGroupMembers(mRecipient.getUsername(),
          new FirebaseAccountManager.GroupMembersCallback() {
        @Override
        public void onGroupMembers(List<SonicRecipient> existingMembers) {
          // Usernames of current members, used to filter them out of the eligible list.
          Set<String> existingMemberUsernames = new HashSet<>();
          // Null arrives from the error path below, so every eligible contact is offered,
          // including current members.
          if (existingMembers != null) {
            for (SonicRecipient eligibleRecipient : existingMembers) {
              existingMemberUsernames.add(eligibleRecipient.getUsername());
            }
          }

          // Sorts the fetched list in place by lowercased name, so "bob" and "Bob" compare equal
          // and order ignores case.
          Collections.sort(eligibleGroupMembers, new Comparator<SonicRecipient>() {
            @Override
            public int compare(SonicRecipient eligibleRecipient, SonicRecipient other) {
              return eligibleRecipient.getName().toLowerCase()
                  .compareTo(other.getName().toLowerCase());
            }
          });

            final List<String> dialogEntries =
                new ArrayList<>(eligibleGroupMembers.size());

            for (SonicRecipient eligibleRecipient
                : (List<SonicRecipient>) eligibleGroupMembers) {
              if (!existingMemberUsernames.contains(eligibleRecipient.getUsername())) {
                // Entries read "Name (username)", e.g. "Ana (ana1)"; the click handler parses the
                // username back out of this text.
                dialogEntries.add(eligibleRecipient.getName() + " ("
                    + eligibleRecipient.getUsername() + ")");
              }
            }

            if (dialogEntries.isEmpty()) {
              runOnUiThread(() -> Toast.makeText(ProfileActivity.this,
                  R.string.no_eligible_group_contacts, Toast.LENGTH_SHORT)
                  .show());
            } else {
              String[] items = dialogEntries.toArray(new String[dialogEntries.size()]);
              // Tracks the usernames currently checked; a set makes re-checking the same row
              // harmless.
              final Set<String> selectedItems = new HashSet<>();
              runOnUiThread(() -> {
                new AlertDialog.Builder(ProfileActivity.this)
                    .setTitle(R.string.add_group_members)
                    .setMultiChoiceItems(
                        items,
                        null,
                        (dialog, which, isChecked) -> {
                          String listEntry = items[which];
                          // Takes the text between the last '(' and last ')', so "Ana (work)
                          // (ana1)" still yields "ana1".
                          String username = listEntry.substring(
                              listEntry.lastIndexOf('(') + 1, listEntry.lastIndexOf(')'));
                          if (isChecked) {
                            selectedItems.add(username);
                          } else {
                            selectedItems.remove(username);
                          }
                        }
                    )
                    .setPositiveButton(
                        android.R.string.ok,
                        (dialog, which) -> {
                          // All checked usernames go in one addGroupMembers call, and the toast
                          // reports their count, e.g. 2; pressing OK with nothing checked still
                          // calls it with an empty array.
                          String[] selected = selectedItems.toArray(
                              new String[selectedItems.size()]);
                          mAccountManager.addGroupMembers(mRecipient.getUsername(), selected);
                          Toast.makeText(ProfileActivity.this,
                              getString(R.string.adding_group_members, selected.length,
                                  mRecipient.getName()),
                              Toast.LENGTH_SHORT).show();
                        }
                    )
                    .setNegativeButton(android.R.string.cancel, (dialog, which) -> {})
                    .show();
              });
            }
        }

        @Override
        public void onErrorRetrievingGroupMembers() {
          Logger.w(TAG, "Failed to get existing members; may appear in list.");
          // Reuses the success path with null so the dialog still appears, just without filtering
          // existing members.
          this.onGroupMembers(null);
        }
      });
    });
  }

  /**
   * Used after leaving a group. On API 25 and later, where ShortcutManager exists, the shortcut
   * whose id is the group id is disabled with an explanatory message. Then it stops that group's
   * message listening without stopping the service, and opens the conversation list with the group
   * id in the "deleted_contact" extra before finishing.
   */
  private void handleNotInGroup(String groupId) {
    Logger.d(TAG, "handleNotInGroup(%s)", groupId);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
      ShortcutManager shortcuts = getSystemService(ShortcutManager.class);

      shortcuts.disableShortcuts(
          Collections.singletonList(groupId),
          getString(R.string.not_in_group));
    }

    mMessageListener.stopListeningForMessages(groupId, /* stopService= */ false);
    Intent conversations = new Intent(this, ConversationsActivity.class);
    conversations.putExtra("deleted_contact", groupId);
    conversations.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
    startActivity(conversations);
    finish();
  }

  private void populateOptionView(TextView optionView,
      final Drawable chevronRight, ProfileOption profileOption) {
    // ProfileOption.toString returns the display string, so that is the row label.
    optionView.setText(profileOption.toString());
    if (profileOption.showChevron()) {
      // Uses the bounds set in onCreate, placing the chevron at the end side in both left-to-right
      // and right-to-left layouts.
      optionView.setCompoundDrawablesRelative(null, null, chevronRight, null);
    }
    if (profileOption.useGrayText()) {
      optionView.setTextColor(ContextCompat.getColor(this, R.color.undesirable_option_text_color));
    }
    if (profileOption.useSmallText()) {
      // The unit is scaled pixels, the default for setTextSize with one argument.
      optionView.setTextSize(12);
    }
    // The row click delegates to ProfileOption.onClick, which ignores a null Runnable.
    optionView.setOnClickListener(view -> profileOption.onClick());
  }

  private void populateGroupMembers(ListView listView) {
    // Add some sort of space between the other options above and the group
    // member list, which can get quite long.

    listView.addHeaderView(View.inflate(this, R.layout.list_space, null));
    // These two headers follow the option rows, placing the spacer and label above the member rows
    // supplied by the adapter.
    listView.addHeaderView(View.inflate(this, R.layout.group_participants_label, null));

    mAccountManager.getGroupMembers(mRecipient.getUsername(),
        new FirebaseAccountManager.GroupMembersCallback() {
      @Override
      public void onGroupMembers(List<SonicRecipient> recipients) {
        // Sorts case-insensitively by name before posting, so adapter rows appear alphabetically.
        Collections.sort(recipients, new Comparator<SonicRecipient>() {
          @Override
          public int compare(SonicRecipient eligibleRecipient, SonicRecipient other) {
            return eligibleRecipient.getName().toLowerCase()
                .compareTo(other.getName().toLowerCase());
          }
        });

        runOnUiThread(() -> {
          for (SonicRecipient recipient : recipients) {
            mGroupMembersAdapter.addRecipient(recipient);
          }
          // Called once after every member is added.
          mGroupMembersAdapter.finalizeRecipients(/* onDeviceContacts= */ false);
        });
      }

      @Override
      public void onErrorRetrievingGroupMembers() {
        // On failure the member rows stay empty and an extra header explains the members are
        // unknown.
        listView.addHeaderView(View.inflate(ProfileActivity.this,
            R.layout.group_members_unknown, null));
      }
    });
  }

  /** Returns an Intent that opens the {@link ProfileActivity} for the given {@link SonicRecipient}. */
  public static Intent getViewProfileIntent(Context context, SonicRecipient recipient) {
    // The recipient travels as a Serializable extra under EXTRA_RECIPIENT, which onCreate casts
    // back.
    Intent intent = new Intent(context.getApplicationContext(), ProfileActivity.class);
    intent.putExtra(EXTRA_RECIPIENT, recipient);

    return intent;
  }

  private void sendFeedback() {
    startActivity(new Intent(Intent.ACTION_VIEW, FEEDBACK_URI));
  }

  private void suggestEmojiPhrase() {
    startActivity(new Intent(Intent.ACTION_VIEW, SUGGEST_EMOJI_URI));
  }

  /**
   * Reads this app's own versionName from the package manager, returning "unknown" if the lookup
   * throws.
   */
  private String versionName() {
    PackageManager manager = getPackageManager();
    try {
      PackageInfo packageInfo = manager.getPackageInfo(getPackageName(), 0);
      return packageInfo.versionName;
    } catch (PackageManager.NameNotFoundException e) {
      Logger.e(TAG, "Couldn't get version name!");
      return "unknown";
    }
  }

  private void takeContactAction(int action) {
    // Passes the shown recipient's username and the numeric code chosen by the option to the
    // account manager.
    mAccountManager.contactAction(mRecipient.getUsername(), action);
  }

  @Override
  public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
    // Connection failures are only logged, so options that use mApiClient still run their calls.
    Logger.e(TAG, "Failed to connect to Google: %s", connectionResult.getErrorMessage());
  }

  @Override
  public void onRecipientCached(SonicRecipient recipient) {
    // A freshly cached recipient is turned into a builder of all its fields and goes through the
    // same update path.
    onRecipientUpdated(recipient.getUsername(), recipient.toBuilder());
  }

  @Override
  public void onRecipientUpdated(String username, SonicRecipient.Builder fieldsToChange) {
    // Updates for other usernames are ignored; a match merges the changed fields into the current
    // recipient through apply.
    if (mRecipient != null && username.equals(mRecipient.getUsername())) {
      final SonicRecipient newRecipient = mRecipient.apply(fieldsToChange);
      Logger.d(TAG, "Reloading profile. New Recipient: %s", newRecipient);

      // Updating the Intent with the new Recipient allows the recreated
      // activity to load correctly, but won't cause the profile info to change.
      getIntent().putExtra(EXTRA_RECIPIENT, newRecipient);
      runOnUiThread(() -> {
        // Recreation is posted to the UI thread, and the rebuilt onCreate reads the merged
        // recipient from the updated extra.
        recreate();
      });
    } else {
      Logger.d(TAG, "Ignoring recipient change for a different profile: %s", username);
    }
  }

  @Override
  public void inject() {
    ((Injector) getActivityComponent())
        .inject(this);
  }

  /** Interface that injects this type. */
  public interface Injector {
    void inject(ProfileActivity activity);
  }

  /**
   * One clickable row: a label, chevron, gray-text and small-text flags, and an optional click
   * action.
   */
  static final class ProfileOption {
    private final String mDisplayString;
    private final boolean mShowChevron;
    private final boolean mGrayText;
    private final boolean mSmallText;
    private final Runnable mOnClickRunnable;

    ProfileOption(String displayString, boolean showChevron, Runnable onClickRunnable) {
      // Shorthand for rows with normal text: gray and small text both default to false.
      this(displayString, showChevron, false, false, onClickRunnable);
    }

    ProfileOption(String displayString, boolean showChevron,
        boolean grayText, boolean isSmallText, Runnable onClickRunnable) {
      mDisplayString = displayString;
      mShowChevron = showChevron;
      mGrayText = grayText;
      mSmallText = isSmallText;
      mOnClickRunnable = onClickRunnable;
    }

    boolean showChevron() {
      return mShowChevron;
    }

    boolean useGrayText() {
      return mGrayText;
    }

    boolean useSmallText() {
      return mSmallText;
    }

    void onClick() {
      // A null Runnable makes the row inert, as with the version row.
      if (mOnClickRunnable != null) {
        mOnClickRunnable.run();
      }
    }

    @Override
    public String toString() {
      return mDisplayString;
    }
  }
}
