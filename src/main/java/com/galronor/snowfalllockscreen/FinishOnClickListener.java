package com.galronor.snowfalllockscreen;

import android.view.View;

/**
 * Closes the pattern setting screen on click.
 */
class FinishOnClickListener implements android.view.View.OnClickListener {
	final PatternSettingActivity PatternSettingActivity;

	FinishOnClickListener(PatternSettingActivity activity) {
		PatternSettingActivity = activity;
	}

	@Override
	public void onClick(View v) {
		PatternSettingActivity.finish();
	}
}
