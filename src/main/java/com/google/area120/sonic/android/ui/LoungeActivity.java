/*
 * Shows the current lounge members in a list and keeps that list in step with lounge join and
 * leave callbacks and with recipient updates from the account manager. The injected fields are
 * filled in onCreate before the adapter is built from them. onStart enters the lounge and
 * registers for recipient updates, and onStop undoes both and empties the list. onResume and
 * onPause start and stop a once-a-minute refresh of the last-contacted text. Each callback does
 * its adapter work through runOnUiThread, so the adapter and its views are only changed on the UI
 * thread.
 */
package com.google.area120.sonic.android.ui;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.apps.common.inject.annotation.MainLooper;
import com.google.area120.sonic.android.core.FirebaseAccountManager;
import com.google.area120.sonic.android.core.FirebaseLoungeListener;
import com.google.area120.sonic.android.core.SonicRecipient;
import com.google.area120.sonic.android.inject.InjectableActivity;
import com.google.area120.sonic.android.util.Logger;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public final class LoungeActivity extends InjectableActivity
        implements FirebaseLoungeListener.LoungeCallback, FirebaseAccountManager.RecipientUpdateListener {

    /** Logging */
    private static final String TAG = "LoungeActivity";
    
    /** The lounge listener */
    @Inject
    FirebaseLoungeListener mLoungeListener;
    
    /** Account manager provided by dagger */
    @Inject
    FirebaseAccountManager mAccountManager;

    /** Handler for main thread */
    @MainLooper @Inject
    Handler mHandler;
    
    /** The list view */
    private ListView mUsersView;
    
    /** The view to show if the user has no contacts */
    private View mNoContacts;
    
    /** Adapter used to display the lounge members */
    private ConversationAdapter mConversationAdapter;
    
    /** Runnable to update the last contacted time periodically */
    private Runnable mUpdateLastContactedTimes = new Runnable() {
        @Override
        public void run() {
            // getChildAt returns null for an index past the children currently laid out, so the
            // null check skips list rows that have no view.
            for (int i = 0; i < mConversationAdapter.getCount(); i++) {
                ConversationView view = (ConversationView) mUsersView.getChildAt(i);
                if (view != null) {
                    view.updateLastContactedTimeText();
                }
            }
            // The runnable posts itself again, so it repeats every minute until onPause removes
            // it.
            mHandler.postDelayed(this, TimeUnit.MINUTES.toMillis(1));
        }
    };
  
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before the next lines, because the adapter is built from mAccountManager
        // and mHandler.
        inject();
        setContentView(R.layout.activity_lounge);
  
        mConversationAdapter = new ConversationAdapter(this, mAccountManager, mHandler, true, true, false, true, false);
        mUsersView = (ListView) findViewById(R.id.users);
        mUsersView.setAdapter(mConversationAdapter);

        mNoContacts = findViewById(R.id.no_contacts);
        
        ((TextView)findViewById(R.id.sad_emoji)).setText(new String(Character.toChars(0x1F61E)));
    }
  
    @Override
    protected void onStart() {
        super.onStart();
        // Paired with leaveLounge in onStop, so the activity only gets member callbacks while it
        // is started.
        mLoungeListener.enterLounge(this);
        mAccountManager.addRecipientUpdateListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A plain post makes the first refresh happen right away; the runnable then schedules its
        // own repeats.
        mHandler.post(mUpdateLastContactedTimes);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Removes the pending repeat, which stops the refresh loop while the activity is not in
        // the foreground.
        mHandler.removeCallbacks(mUpdateLastContactedTimes);
    }

    @Override
    protected void onStop() {
        super.onStop();
        mLoungeListener.leaveLounge();
        // Members join again through onMemberJoined after the next onStart, so the list is emptied
        // here and the no-contacts view is shown until someone joins.
        mConversationAdapter.clearRecipients();
        mNoContacts.setVisibility(View.VISIBLE);
        mAccountManager.removeRecipientUpdateListener(this);
    }

    @Override
    public void onMemberJoined(SonicRecipient user) {
        Logger.d(TAG, "Adding lounge member: %s", user.getUsername());
        runOnUiThread(() -> {
            // The member's stored relationship, looked up by username, is applied before the
            // member is added, and the list is finalized after each single change.
            mConversationAdapter.addRecipient(user.apply(mAccountManager.getRelationship(user.getUsername())));
            mConversationAdapter.finalizeRecipients();
            mNoContacts.setVisibility(View.GONE);
        });
    }

    @Override
    public void onMemberLeft(final String userId) {
        Logger.d(TAG, "Removing lounge member: %s", userId);
        runOnUiThread(() -> {
            mConversationAdapter.removeRecipient(userId);
            mConversationAdapter.finalizeRecipients();
            // The no-contacts view comes back only when the last member has left.
            mNoContacts.setVisibility(mConversationAdapter.getCount() == 0 ? View.VISIBLE : View.GONE);
        });
    }
  
    @Override
    public void onRecipientCached(SonicRecipient update) {
        // A cached recipient takes the same path as an update, turned into a builder keyed by its
        // username.
        onRecipientUpdated(update.getUsername(), update.toBuilder());
    }

    @Override
    public void onRecipientUpdated(String userId, SonicRecipient.Builder recipientBuilder) {
        runOnUiThread(() -> mConversationAdapter.updateRecipient(userId, recipientBuilder));
    }

    @Override
    public void inject() {
        ((Injector) getActivityComponent()).inject(this);
    }

    /**
     * inject() casts the activity component to this interface, so that component must implement
     * it.
     */
    public interface Injector {
        void inject(LoungeActivity activity);
    }
}
