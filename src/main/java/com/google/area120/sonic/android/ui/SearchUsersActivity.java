/*
 * Searches for other users as the user types and lists the matches. Each text change empties the
 * list and cancels any search still running. Once the query has at least three characters, it asks
 * SonicBackend for matches. The result is read on the background executor, then applied on the UI
 * thread only if it belongs to the latest search, leaving out the current user. Between onStart
 * and onStop, the activity also forwards recipient changes from FirebaseAccountManager to the
 * adapter on the UI thread.
 */
package com.google.area120.sonic.android.ui;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ListView;

import area120.sonic.backend.src.api.nano.SearchUsersResponse;
import area120.sonic.backend.src.api.nano.User;

import com.google.android.apps.common.inject.annotation.MainLooper;
import com.google.area120.sonic.android.core.FirebaseAccountManager;
import com.google.area120.sonic.android.core.SonicBackend;
import com.google.area120.sonic.android.core.SonicRecipient;
import com.google.area120.sonic.android.inject.InjectableActivity;
import com.google.area120.sonic.android.util.BackgroundExecutor;
import com.google.area120.sonic.android.util.Logger;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListeningExecutorService;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import javax.inject.Inject;

/**
 * Activity for searching for other users.
 */
public final class SearchUsersActivity extends InjectableActivity
    implements TextWatcher, FirebaseAccountManager.RecipientUpdateListener {

  private static final String TAG = "SearchUsersActivity";

  @BackgroundExecutor
  @Inject
  ListeningExecutorService mExecutor;

  @MainLooper
  @Inject
  Handler mHandler;

  @Inject
  SonicBackend mSonicBackend;

  @Inject
  FirebaseAccountManager mAccountManager;

  /**
   * The latest search started, compared by identity in the UI callback so that results of a
   * replaced search are dropped. It is nulled on each text change, so a query under three
   * characters leaves it null.
   */
  private ListenableFuture<SearchUsersResponse> mSearchResponseFuture;
  private ConversationAdapter mConversationAdapter;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Injection must come before the adapter is built below, because the adapter uses
    // mAccountManager and mHandler.
    inject();

    setContentView(R.layout.activity_search_users);

    mConversationAdapter = new ConversationAdapter(this, mAccountManager, mHandler,
        true, false, false, true, false);

    ListView usersView = (ListView) findViewById(R.id.users);
    usersView.setAdapter(mConversationAdapter);

    EditText editText = (EditText) findViewById(R.id.search_box);
    editText.addTextChangedListener(this);
  }

  @Override
  protected void onStart() {
    super.onStart();
    mAccountManager.addRecipientUpdateListener(this);
  }

  @Override
  protected void onStop() {
    super.onStop();
    // Cancelling makes the search's listener hit a CancellationException and show nothing; the
    // listener removal pairs with the registration in onStart.
    if (mSearchResponseFuture != null) {
      mSearchResponseFuture.cancel(true /*mayInterruptIfRunning*/);
    }
    mAccountManager.removeRecipientUpdateListener(this);
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) { }

  @Override
  public void afterTextChanged(final Editable s) {
    // The list is emptied on every edit, so old matches never stay visible while a new search runs
    // or after the query becomes too short.
    mConversationAdapter.clearRecipients();
    mConversationAdapter.finalizeRecipients();

    if (mSearchResponseFuture != null) {
      mSearchResponseFuture.cancel(true /* mayInterruptIfRunning */);
      mSearchResponseFuture = null;
    }

    // Example: typing "ab" sends no request and leaves the list empty; the third character, "abc",
    // calls searchUsers("abc").
    if (s.length() >= 3) {
      ListenableFuture<SearchUsersResponse> searchResponseFuture =
          mSonicBackend.searchUsers(s.toString());
      mSearchResponseFuture = searchResponseFuture;

      // The listener runs on mExecutor only once the future is done, so get() returns at once and
      // the two-second timeout only bounds the wait. Any failure or cancellation is logged and
      // handled as no results.
      searchResponseFuture.addListener(() -> {
        SearchUsersResponse searchResponse = null;

        try {
          searchResponse = searchResponseFuture.get(2l, TimeUnit.SECONDS);
        } catch (InterruptedException | ExecutionException | TimeoutException
            | CancellationException e) {
          Logger.w(TAG, "Search failed!", e);
        }

        if (searchResponse == null || searchResponse.matchingUser == null) {
          // No results retrieved.
          Logger.w(TAG, "No search results!");
        } else {
          final SearchUsersResponse finalSearchResponse = searchResponse;

          // Adapter changes are posted to the UI thread because this code runs on the background
          // executor.
          runOnUiThread(() -> {
            // A newer search has cleared the list since, so these results are not for it.
            if (searchResponseFuture != mSearchResponseFuture) {
              return;
            }
            for (User user : finalSearchResponse.matchingUser) {
              // Don't show the current user's profile.
              if (user.username.equals(mAccountManager.getCurrentUsername())) {
                Logger.d(TAG, "Not including self in search results.");
              } else {
                mConversationAdapter.addRecipient(SonicRecipient.fromUserProto(user));
              }
            }
            // Called after all adds, even when every match was the current user, so the adapter
            // settles on the new list.
            mConversationAdapter.finalizeRecipients();
          });
        }
      }, mExecutor);
    }
  }

  @Override
  public void onRecipientCached(SonicRecipient recipient) {
    // A newly cached recipient is passed on as an update keyed by its username.
    onRecipientUpdated(recipient.getUsername(), recipient.toBuilder());
  }

  @Override
  public void onRecipientUpdated(String recipientId, final SonicRecipient.Builder updates) {
    runOnUiThread(() -> mConversationAdapter.updateRecipient(recipientId, updates));
  }

  /**
   * Casts the activity component to Injector; a component that does not implement it throws
   * ClassCastException here.
   */
  @Override
  public void inject() {
    ((Injector) getActivityComponent()).inject(this);
  }

  public interface Injector {
    void inject(SearchUsersActivity activity);
  }
}
