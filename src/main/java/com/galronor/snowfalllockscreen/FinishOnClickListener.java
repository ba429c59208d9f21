/*
 * Closes the given pattern-setting activity whenever the view this listener is attached to is
 * clicked.
 */
package com.galronor.snowfalllockscreen;

import android.view.View;

class FinishOnClickListener implements View.OnClickListener {
	final PatternSettingActivity activity;

	FinishOnClickListener(PatternSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
