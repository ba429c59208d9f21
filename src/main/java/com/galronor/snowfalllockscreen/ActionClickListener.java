/*
 * Click handler that, when built with finishActivity true, finishes the activity and then calls
 * its onExit and completeExit hooks in that order; when built with false, a click does nothing.
 */
package com.galronor.snowfalllockscreen;

import android.view.View;

class ActionClickListener implements View.OnClickListener {
    private final boolean finishActivity;
    final MainActivity activity;

    ActionClickListener(MainActivity activity, boolean finishActivity) {
        this.activity = activity;
        this.finishActivity = finishActivity;
    }

    @Override
    public void onClick(View v) {
        if(finishActivity) {
            activity.finish();
            activity.onExit();

            activity.completeExit();
        }
    }
}
