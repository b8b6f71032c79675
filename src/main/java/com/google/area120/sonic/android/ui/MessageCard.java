/*
 * A LinearLayout that adds one custom drawable state, outgoing, so that state-based drawables on
 * the card can style outgoing messages differently.
 */
package com.google.area120.sonic.android.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class MessageCard extends LinearLayout {

    private static final int[] OUTGOING = new int[]{R.attr.outgoing};

    // Total number of our custom attributes
    private static final int NUM_CUSTOM_ATTRIBUTES = 1;

    private boolean mOutgoing;

    public MessageCard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOutgoing(boolean outgoing) {
        // The new value is only used the next time the drawable state is rebuilt.
        mOutgoing = outgoing;
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        // Reserves one extra state slot; NUM_CUSTOM_ATTRIBUTES must cover every state that may be
        // merged here.
        int[] drawableState = super.onCreateDrawableState(extraSpace + (NUM_CUSTOM_ATTRIBUTES));
        if (mOutgoing) {
            mergeDrawableStates(drawableState, OUTGOING);
        }
        return drawableState;
    }
}
