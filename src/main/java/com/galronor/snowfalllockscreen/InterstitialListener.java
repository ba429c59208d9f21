/*
 * Ad listener for the main activity's interstitial: load success and failure are only logged, and
 * opening an ad sets the activity's adShown flag, the one piece of state it changes.
 */
package com.galronor.snowfalllockscreen;

import com.peltatec.appuilib.util.Logger;
import com.google.android.gms.ads.AdListener;

class InterstitialListener extends AdListener {

    final MainActivity activity;

    InterstitialListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        Logger.log("onAdFailedToLoad");
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        Logger.log("onAdLoaded");
    }

    @Override
    public void onAdOpened() {
        super.onAdOpened();
        activity.adShown = true;
    }
}
