/*
 * Click handler for the rate prompt: it records in the settings store that the user has rated,
 * opens the app's rating page through AppLauncher, and finishes the activity only if
 * finishActivity was set.
 */
package com.galronor.snowfalllockscreen;

import android.view.View;

import com.peltatec.appuilib.util.AppLauncher;
import com.peltatec.lockscreenbase.SettingsStore;

class ConfirmClickListener implements View.OnClickListener {
    // rate us
    private final boolean finishActivity;

    final MainActivity activity;

    ConfirmClickListener(MainActivity activity, boolean finishActivity) {
        this.activity = activity;
        this.finishActivity = finishActivity;
    }

    @Override
    public void onClick(View v) {
        SettingsStore.getInstance(activity).setRated();

        AppLauncher.rateApp(activity);

        if(finishActivity)
            activity.finish();
    }
}
