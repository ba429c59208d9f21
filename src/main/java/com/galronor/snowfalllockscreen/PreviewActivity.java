/*
 * Builds the lock view through LockScreenHelper with this activity as context and makes it the
 * whole content view. The unlock callback only finishes this activity.
 */
package com.galronor.snowfalllockscreen;

import android.app.Activity;
import android.os.Bundle;

import com.peltatec.lockscreenbase.view.LockView;

/**
 * Shows the lock view as the current settings build it; unlocking it closes the preview.
 */
public class PreviewActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LockView lockView = LockScreenHelper.createLockView(this);
        lockView.setOnUnlockListener(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        });
        setContentView(lockView);
    }
}
