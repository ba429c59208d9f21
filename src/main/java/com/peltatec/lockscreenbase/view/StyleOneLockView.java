/*
 * Puts a large clock at the top left and unlocks on a slide to the right.
 */
package com.peltatec.lockscreenbase.view;

import android.content.Context;
import android.view.Gravity;

/**
 * Clock large at the top left; slide right.
 */
public class StyleOneLockView extends LockView {

    public StyleOneLockView(Context context) {
        super(context);
        slideX = 1;
        arrangeClock(Gravity.TOP | Gravity.LEFT, 72);
    }
}
