package com.google.area120.sonic.android.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.google.area120.sonic.android.core.FirebaseAccountManager;
import com.google.area120.sonic.android.core.SonicMessage;
import com.google.area120.sonic.android.util.Logger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Adapter class for chat message views. Adds all the chat message objects
 * passed in and creates or recycles a view for each of them.
 */
public class MessageAdapter extends BaseAdapter {
    
    /** Logging */
    private static final String TAG = "MessageAdapter";

    /** List of sonic messages to show */
    private List<SonicMessage> mSonicMessages = Collections.synchronizedList(new ArrayList<>());
    
    /** Account manager to lookup user info */
    private final FirebaseAccountManager mAccountManager;

    /** Activity context */
    private Context mContext;
    
    /**
     * Initialize a message adapter
     * 
     * @param context the context of the activity
     * @param accountManager the account manager
     */
    MessageAdapter(Context context, FirebaseAccountManager accountManager) {
        mContext = context;
        mAccountManager = accountManager;
    }
    
    /**
     * Add a message to the list
     * 
     * @param message the message to add
     */
    void addSonicMessage(SonicMessage message) {
        // Every single add re-sorts the whole list.
        mSonicMessages.add(message);
        finalizeMessages();
    }
    
    /**
     * Add a list of messages to the list
     *
     * @param messages the messages to add
     */
    void addSonicMessages(Collection<SonicMessage> messages) {
        if (messages != null) {
            // A null collection adds nothing but still re-sorts and notifies.
            mSonicMessages.addAll(messages);
        }
        finalizeMessages();
    }
    
    /**
     * Update a message in the list, replacing the latest one with the same message id
     *
     * @param message the new message
     */
    void updateSonicMessage(SonicMessage message) {
        boolean updated = false;
        // Scans from the end so the latest entry with this id is the one replaced. The list is not
        // re-sorted, so the replacement keeps its position.
        for (int i = mSonicMessages.size() - 1; i >= 0; i--) {
            if (mSonicMessages.get(i).getMessageId().equals(message.getMessageId())) {
                Logger.d(TAG, "Updated message at index %d", i);
                mSonicMessages.set(i, message);
                updated = true;
                notifyDataSetChanged();
                break;
            }
        }
        if (!updated) {
            Logger.w(TAG, "Didn't find a matching message to update!");
        }
    }

    /**
     * Invalidate an old message id from the list of sonic messages
     *
     * @param oldMessageId the old message id
     */
    void invalidateMessageId(String oldMessageId) {
        boolean updated = false;
        for (int i = mSonicMessages.size() - 1; i >= 0; i--) {
            // Only the latest match is marked invalid. Earlier entries with the same id are left
            // as they are.
            if (mSonicMessages.get(i).getMessageId().equals(oldMessageId)) {
                Logger.d(TAG, "Invalidated message at index %d", i);
                mSonicMessages.set(i, new SonicMessage.Builder(mSonicMessages.get(i)).setInvalid(true).build());
                updated = true;
                notifyDataSetChanged();
                break;
            }
        }
        if (!updated) {
            Logger.w(TAG, "Didn't find a matching message to update!");
        }
    }

    /**
     * Remove a message at a given index
     * 
     * @param index the index of the message to remove
     */
    void removeSonicMessage(int index) {
        Logger.d(TAG, "Removing message at index %d", index);
        // An index outside 0..size-1 throws IndexOutOfBoundsException and nothing is notified.
        mSonicMessages.remove(index);
        notifyDataSetChanged();
    }

    /**
     * Remove all the sonic messages from this adapter
     */
    void clearSonicMessages() {
        mSonicMessages.clear();
        notifyDataSetChanged();
    }

    private void finalizeMessages() {
        // Uses SonicMessage's natural ordering, so messages must be mutually comparable.
        Collections.sort(mSonicMessages);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mSonicMessages.size();
    }
    
    @Override
    public Object getItem(int position) {
        return mSonicMessages.get(position);
    }
    
    @Override
    public long getItemId(int position) {
        return 0;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled views are assumed to be MessageViews. New ones get the account manager once,
        // when inflated.
        MessageView messageView = (MessageView) convertView;
        if (messageView == null) {
            LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            messageView = (MessageView) layoutInflater.inflate(R.layout.message_view, null);
            messageView.setAccountManager(mAccountManager);
        }
        messageView.setSonicMessage(mSonicMessages.get(position));
        return messageView;
    }
}
