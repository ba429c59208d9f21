package com.galronor.snowfalllockscreen;

import android.view.View;

/**
 * Closes the ring selection screen on click.
 */
class RingSelectCloseListener implements View.OnClickListener {
	final UnlockRingSelectActivity UnlockRingSelectActivity;

	RingSelectCloseListener(UnlockRingSelectActivity activity) {
		UnlockRingSelectActivity = activity;
	}

	@Override
	public void onClick(View v) {
		UnlockRingSelectActivity.finish();
	}
}
