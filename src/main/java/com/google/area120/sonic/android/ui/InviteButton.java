/*
 * A Button that can add the custom state_desirable_action drawable state, so a state-list
 * background can style it differently once setDesiredAction(true) has been called.
 */
package com.google.area120.sonic.android.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class InviteButton extends Button {

    private static final int[] STATE_DESIRED_ACTION = { R.attr.state_desirable_action };

    private static final int NUM_CUSTOM_ATTRIBUTES = 1;

    private boolean mIsDesiredAction;

    public InviteButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDesiredAction(boolean isDesiredAction) {
        mIsDesiredAction = isDesiredAction;
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        // Reserves one extra slot for the custom state; mergeDrawableStates writes into that spare
        // space.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + NUM_CUSTOM_ATTRIBUTES);
        if (mIsDesiredAction) {
            mergeDrawableStates(drawableState, STATE_DESIRED_ACTION);
        }
        return drawableState;
    }
}
