/*
 * Shows the signed-in user's conversations in a ListView and keeps the list current through the
 * RecipientUpdateListener callbacks, which are registered only between onStart and onStop. onStart
 * fetches every conversation and swaps the whole batch into mConversationAdapter on the UI thread
 * once the last one has arrived. Picking group members swaps a second adapter, mGroupAdapter, into
 * the same list. Whether mGroupAdapter is null drives row clicks, the options menu and Back.
 * Accepting a saved invite passes the new contact straight to onRecipientCached, which inserts or
 * replaces that row.
 */
package com.google.area120.sonic.android.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import area120.sonic.backend.src.api.nano.Endpoint;

import com.google.android.apps.common.inject.annotation.MainLooper;
import com.google.area120.sonic.android.core.FirebaseAccountManager;
import com.google.area120.sonic.android.core.FirebaseMessageListener;
import com.google.area120.sonic.android.core.SonicRecipient;
import com.google.area120.sonic.android.inject.InjectableActivity;
import com.google.area120.sonic.android.util.BackgroundExecutor;
import com.google.area120.sonic.android.util.Logger;
import com.google.area120.sonic.android.util.SharedPrefsConstants;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListeningExecutorService;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

import javax.inject.Inject;

/** Lists the signed-in user's conversations and leads to search, the lounge and the own profile. */
public final class ConversationsActivity extends InjectableActivity
    implements FirebaseAccountManager.RecipientUpdateListener {
  private static final String TAG = "ConversationsActivity";
  /**
   * Intent extra with a username whose conversation onStart leaves out of the list.
   */
  private static final String EXTRA_DELETED_CONTACT = "deleted_contact";

  @MainLooper @Inject Handler mHandler;
  @BackgroundExecutor @Inject ListeningExecutorService mExecutor;
  @Inject FirebaseAccountManager mAccountManager;
  @Inject FirebaseMessageListener mMessageListener;
  @Inject SharedPreferences mPrefs;

  private ListView mConversationsView;
  private ConversationAdapter mConversationAdapter;
  /** Built from the conversations when the user starts picking group members. */
  private ConversationAdapter mGroupAdapter;
  /**
   * Passed to getConversations as true only on the first onStart after creation; every later start
   * passes false.
   */
  private boolean mForceRefresh = true;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    inject();
    setContentView(R.layout.activity_conversations);

    // The five flags are ConversationAdapter options; startGroupSelection passes the opposite
    // value for each one.
    mConversationAdapter = new ConversationAdapter(this, mAccountManager, mHandler,
        true, true, true, false, true);
    mConversationsView = findViewById(R.id.conversations);
    mConversationsView.setEmptyView(findViewById(R.id.no_conversations));
    mConversationsView.setAdapter(mConversationAdapter);
    // Only the group selection adapter leaves row clicks to the list.
    mConversationsView.setOnItemClickListener((parent, view, position, id) -> {
      // While the normal list is shown, row clicks do nothing here.
      if (mGroupAdapter == null) {
        return;
      }
      // position indexes mGroupAdapter because that adapter is on the list whenever it is
      // non-null. The row is selected if its username is not yet among the selected ones and
      // deselected otherwise.
      SonicRecipient recipient = (SonicRecipient) mGroupAdapter.getItem(position);
      mGroupAdapter.setSelected(recipient,
          !mGroupAdapter.getSelectedRecipientUsernames().contains(recipient.getUsername()));
    });

    // Listening for the current user's messages starts once per creation, before any saved invite
    // is accepted.
    mMessageListener.startListeningForMessages(mAccountManager.getCurrentUsername());
    acceptSavedInvite();
  }

  @Override
  protected void onStart() {
    super.onStart();
    mAccountManager.addRecipientUpdateListener(this);
    String deletedContact = getIntent().getStringExtra(EXTRA_DELETED_CONTACT);
    // Recipients collect here across callbacks and reach the adapter only together, in
    // onAllConversationsRetrieved.
    List<SonicRecipient> recipients = new ArrayList<>();
    mAccountManager.getConversations(mForceRefresh,
        new FirebaseAccountManager.ConversationsCallback() {
          @Override
          public void onConversationRecipient(SonicRecipient recipient) {
            // With no extra, deletedContact is null; equals(null) is false, so every recipient is
            // kept.
            if (!recipient.getUsername().equals(deletedContact)) {
              recipients.add(recipient);
            }
          }

          @Override
          public void onAllConversationsRetrieved() {
            runOnUiThread(() -> {
              // Clearing first keeps a second onStart from duplicating rows, and
              // finalizeRecipients runs once after the whole batch.
              mConversationAdapter.clearRecipients();
              for (SonicRecipient recipient : recipients) {
                addConversation(recipient);
              }
              mConversationAdapter.finalizeRecipients();
            });
          }

          @Override
          public void onErrorRetrievingConversations() {
            runOnUiThread(() -> Toast.makeText(ConversationsActivity.this,
                R.string.conversations_failed, Toast.LENGTH_SHORT).show());
          }
        });
    mForceRefresh = false;
  }

  @Override
  protected void onStop() {
    super.onStop();
    // Removing all last-contacted listeners together undoes the per-row listeners from
    // addConversation; the next onStart adds them again while rebuilding.
    mAccountManager.removeRecipientUpdateListener(this);
    mAccountManager.removeLastContactedListeners();
  }

  private void addConversation(SonicRecipient recipient) {
    mConversationAdapter.addRecipient(recipient);
    // Each row in the list gets its own last-contacted listener.
    mAccountManager.addLastContactedListener(recipient.getUsername());
  }

  /** Accepts the invite of the user whose invite link opened the app, once. */
  private void acceptSavedInvite() {
    String inviter = mPrefs.getString(SharedPrefsConstants.PREF_INVITE_FROM_USERNAME, null);
    if (inviter == null) {
      return;
    }
    // The saved inviter is removed before the request is made, so a failed acceptance is not
    // retried on a later creation.
    mPrefs.edit().remove(SharedPrefsConstants.PREF_INVITE_FROM_USERNAME).apply();
    mAccountManager.autoAcceptContact(inviter, new FirebaseAccountManager.ConversationsCallback() {
      @Override
      public void onConversationRecipient(SonicRecipient recipient) {
        // The accepted contact is added to the list the same way as any newly cached recipient.
        onRecipientCached(recipient);
        runOnUiThread(() -> Toast.makeText(ConversationsActivity.this,
            getString(R.string.accept_invite_success, recipient.getName()),
            Toast.LENGTH_SHORT).show());
      }

      @Override
      public void onAllConversationsRetrieved() {}

      @Override
      public void onErrorRetrievingConversations() {
        runOnUiThread(() -> Toast.makeText(ConversationsActivity.this,
            getString(R.string.accept_invite_failure, inviter), Toast.LENGTH_SHORT).show());
      }
    });
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.conversations, menu);
    return true;
  }

  @Override
  public boolean onPrepareOptionsMenu(Menu menu) {
    // The two menu items swap: "new group" outside selection mode, "create group" inside it.
    boolean selecting = mGroupAdapter != null;
    menu.findItem(R.id.new_group).setVisible(!selecting);
    menu.findItem(R.id.create_group).setVisible(selecting);
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    int id = item.getItemId();
    if (id == R.id.search_users) {
      startActivity(new Intent(this, SearchUsersActivity.class));
    } else if (id == R.id.lounge) {
      startActivity(new Intent(this, LoungeActivity.class));
    } else if (id == R.id.my_profile) {
      startActivity(
          ProfileActivity.getViewProfileIntent(this, mAccountManager.getCurrentRecipient()));
    } else if (id == R.id.new_group) {
      startGroupSelection();
    } else if (id == R.id.create_group) {
      askGroupName();
    } else {
      // The three activity items and the two group items return true; anything else goes to the
      // superclass.
      return super.onOptionsItemSelected(item);
    }
    return true;
  }

  @Override
  public void onBackPressed() {
    // Back leaves group selection first and leaves the activity only on a second press.
    if (mGroupAdapter != null) {
      endGroupSelection();
    } else {
      super.onBackPressed();
    }
  }

  private void startGroupSelection() {
    mGroupAdapter = new ConversationAdapter(this, mAccountManager, mHandler,
        false, false, false, true, false);
    for (int i = 0; i < mConversationAdapter.getCount(); i++) {
      SonicRecipient recipient = (SonicRecipient) mConversationAdapter.getItem(i);
      // Only recipients whose invite was accepted can be picked as group members.
      if (recipient.isInviteAccepted()) {
        mGroupAdapter.addRecipient(recipient);
      }
    }
    mGroupAdapter.finalizeRecipients();
    mGroupAdapter.setGroupSelectionMode(true);
    mConversationsView.setAdapter(mGroupAdapter);
    setTitle(R.string.pick_group_members);
    invalidateOptionsMenu();
  }

  private void endGroupSelection() {
    // Dropping the adapter also drops its selection; the next startGroupSelection builds a fresh
    // one.
    mGroupAdapter = null;
    mConversationsView.setAdapter(mConversationAdapter);
    setTitle(R.string.app_name);
    invalidateOptionsMenu();
  }

  private void askGroupName() {
    // With nothing selected, the toast repeats the picking prompt and no dialog opens.
    if (mGroupAdapter.getSelectedRecipientUsernames().isEmpty()) {
      Toast.makeText(this, R.string.pick_group_members, Toast.LENGTH_SHORT).show();
      return;
    }
    // The members and their joined names are captured when the dialog opens, so endGroupSelection
    // can drop the adapter once the group is created.
    String[] usernames = mGroupAdapter.getSelectedRecipientUsernames().toArray(new String[0]);
    EditText nameView = new EditText(this);
    String memberNames = TextUtils.join(", ", mGroupAdapter.getSelectedRecipientDisplayNames());
    // The name field starts as the members' display names, for example "Ann, Bo".
    nameView.setText(memberNames);
    new AlertDialog.Builder(this)
        .setTitle(R.string.group_name)
        .setView(nameView)
        .setPositiveButton(R.string.create_group, (dialog, which) -> {
          // A blank name falls back to the members' names it was filled with.
          String name = nameView.getText().toString().trim();
          // The selection ends as soon as the request is sent; the group shows up later or a
          // failure toast appears.
          createGroup(name.isEmpty() ? memberNames : name, usernames);
          endGroupSelection();
        })
        .setNegativeButton(android.R.string.cancel, null)
        .show();
  }

  private void createGroup(String name, String[] usernames) {
    ListenableFuture<Endpoint> groupFuture = mAccountManager.createGroup(name, usernames);
    // The new group reaches the list through onRecipientCached.
    groupFuture.addListener(() -> {
      try {
        // get() is called only to surface a failure; the Endpoint is discarded. The listener runs
        // on mExecutor, so the toast goes through runOnUiThread.
        groupFuture.get();
      } catch (InterruptedException | ExecutionException e) {
        Logger.w(TAG, "Failed to create group.", e);
        runOnUiThread(() -> Toast.makeText(this, R.string.create_group_failed,
            Toast.LENGTH_SHORT).show());
      }
    }, mExecutor);
  }

  @Override
  public void onRecipientCached(SonicRecipient recipient) {
    // A recipient new to the cache (a new group or contact) replaces any row it had.
    runOnUiThread(() -> {
      // removeRecipient returns null when there was no row; only then is a last-contacted listener
      // added, so an existing row keeps its single listener.
      if (mConversationAdapter.removeRecipient(recipient.getUsername()) == null) {
        mAccountManager.addLastContactedListener(recipient.getUsername());
      }
      mConversationAdapter.addRecipient(recipient);
      mConversationAdapter.finalizeRecipients();
    });
  }

  @Override
  public void onRecipientUpdated(String recipientId, SonicRecipient.Builder updatedFields) {
    // Changed fields are applied to the matching row on the UI thread.
    runOnUiThread(() -> mConversationAdapter.updateRecipient(recipientId, updatedFields));
  }

  @Override
  public void inject() {
    ((Injector) getActivityComponent()).inject(this);
  }

  /** Implemented by the activity component; inject() casts to it. */
  public interface Injector {
    void inject(ConversationsActivity activity);
  }
}
