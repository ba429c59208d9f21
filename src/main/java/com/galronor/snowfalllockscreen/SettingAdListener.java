/*
 * Ad callbacks for the settings screen that log a successful load or the error code of a failed
 * one; opening an ad only runs the default behaviour.
 */
package com.galronor.snowfalllockscreen;

import com.google.android.gms.ads.AdListener;
import com.peltatec.appuilib.util.Logger;

class SettingAdListener extends AdListener {
	final SettingActivity activity;

	SettingAdListener(SettingActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onAdFailedToLoad(int errorCode) {
		super.onAdFailedToLoad(errorCode);
		Logger.log("onAdFailedToLoad " + errorCode);
	}

	@Override
	public void onAdLoaded() {
		super.onAdLoaded();
		Logger.log("onAdLoaded");
	}

	@Override
	public void onAdOpened() {
		super.onAdOpened();
	}
}
