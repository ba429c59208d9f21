/*
 * Click handler that only finishes the given password setting activity, whichever view was
 * clicked.
 */
package com.galronor.snowfalllockscreen;

import android.view.View;

class PasswordFinishListener implements View.OnClickListener {
    final PasswordSettingActivity activity;

    PasswordFinishListener(PasswordSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
