/*
 * Runnable that sets the activity's rateDialogShown flag first and then shows the rate dialog,
 * passing false.
 */
package com.galronor.snowfalllockscreen;

class DelayedStartRunnable implements Runnable {

    final MainActivity activity;

    DelayedStartRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.rateDialogShown = true;
        activity.showRateDialog(false);
    }
}
