/*
 * Loads the blocked contacts through the account manager's callback interface and shows them in a
 * list. Recipients are collected into a local list as they are reported, then added to the adapter
 * on the UI thread in one batch followed by finalizeRecipients. A retrieval failure shows a short
 * toast and leaves the list empty, so the empty view stays visible.
 */
package com.google.area120.sonic.android.ui;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.widget.ListView;
import android.widget.Toast;

import com.google.android.apps.common.inject.annotation.MainLooper;
import com.google.area120.sonic.android.core.FirebaseAccountManager;
import com.google.area120.sonic.android.core.SonicRecipient;
import com.google.area120.sonic.android.inject.InjectableActivity;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/** Lists the users the signed-in user blocked; each row's unblock button unblocks that user. */
public final class BlockedUsersActivity extends InjectableActivity {
  @MainLooper @Inject Handler mHandler;
  @Inject FirebaseAccountManager mAccountManager;

  private ConversationAdapter mBlockedUsersAdapter;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Injection has to precede constructing the adapter, which takes both injected fields.
    inject();
    setContentView(R.layout.activity_blocked_users);

    // Of the five boolean options only the fourth is true; their meanings are defined by
    // ConversationAdapter.
    mBlockedUsersAdapter = new ConversationAdapter(this, mAccountManager, mHandler,
        false, false, false, true, false);
    ListView usersView = findViewById(R.id.users);
    // The ListView shows this view while the adapter has no items, including before loading
    // finishes and after a failure.
    usersView.setEmptyView(findViewById(R.id.no_blocked_users));
    usersView.setAdapter(mBlockedUsersAdapter);

    // Filled by the callbacks and read on the UI thread only after onAllConversationsRetrieved, so
    // the adapter itself is touched only on the UI thread.
    List<SonicRecipient> blockedUsers = new ArrayList<>();
    mAccountManager.getContacts(false, false, false, false, true /* blocked */,
        new FirebaseAccountManager.ConversationsCallback() {
          @Override
          public void onConversationRecipient(SonicRecipient recipient) {
            blockedUsers.add(recipient);
          }

          @Override
          public void onAllConversationsRetrieved() {
            runOnUiThread(() -> {
              for (SonicRecipient recipient : blockedUsers) {
                mBlockedUsersAdapter.addRecipient(recipient);
              }
              // Called once, after every recipient has been added, so the adapter works on the
              // complete set.
              mBlockedUsersAdapter.finalizeRecipients();
            });
          }

          @Override
          public void onErrorRetrievingConversations() {
            // Toasts must be shown from the UI thread, and the callback may not run there.
            runOnUiThread(() -> Toast.makeText(BlockedUsersActivity.this,
                R.string.blocked_users_failed, Toast.LENGTH_SHORT).show());
          }
        });
  }

  @Override
  public void inject() {
    ((Injector) getActivityComponent()).inject(this);
  }

  /** Implemented by the activity component; inject() casts to it. */
  public interface Injector {
    void inject(BlockedUsersActivity activity);
  }
}
