/*
 * Puts the clock half way down at the left edge and unlocks on a downward slide.
 */
package com.peltatec.lockscreenbase.view;

import android.content.Context;
import android.view.Gravity;

/**
 * Clock at the left, half way down; slide down.
 */
public class SlideDownLockView extends LockView {

    public SlideDownLockView(Context context) {
        super(context);
        slideY = 1;
        arrangeClock(Gravity.CENTER_VERTICAL | Gravity.LEFT, 64);
    }
}
