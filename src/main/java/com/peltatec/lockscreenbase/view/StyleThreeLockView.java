/*
 * Puts the clock at the top right and unlocks on a slide to the right.
 */
package com.peltatec.lockscreenbase.view;

import android.content.Context;
import android.view.Gravity;

/**
 * Clock at the top right; slide right.
 */
public class StyleThreeLockView extends LockView {

    public StyleThreeLockView(Context context) {
        super(context);
        slideX = 1;
        arrangeClock(Gravity.TOP | Gravity.RIGHT, 64);
    }
}
