/*
 * Closes the ring selection activity when the view this listener is attached to is clicked.
 */
package com.galronor.snowfalllockscreen;

import android.view.View;

class RingSelectCloseListener implements View.OnClickListener {
	final UnlockRingSelectActivity activity;

	RingSelectCloseListener(UnlockRingSelectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
