/*
 * Puts a smaller clock centred at the top and unlocks on a slide to the right.
 */
package com.peltatec.lockscreenbase.view;

import android.content.Context;
import android.view.Gravity;

/**
 * Clock centred at the top; slide right.
 */
public class StyleTwoLockView extends LockView {

    public StyleTwoLockView(Context context) {
        super(context);
        slideX = 1;
        arrangeClock(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 56);
    }
}
