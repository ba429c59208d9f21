/*
 * Puts the clock at the top left and unlocks on an upward slide.
 */
package com.peltatec.lockscreenbase.view;

import android.content.Context;
import android.view.Gravity;

/**
 * Clock at the top left; slide up.
 */
public class SlideUpLockView extends LockView {

    public SlideUpLockView(Context context) {
        super(context);
        slideY = -1;
        arrangeClock(Gravity.TOP | Gravity.LEFT, 64);
    }
}
