package com.google.android.gms.ads;

/**
 * Stand-in for the ad service's listener: there is no ad server here. InterstitialAd calls
 * onAdFailedToLoad(3) (no fill) on every load; the other callbacks are never called.
 */
public abstract class AdListener {

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }
}
