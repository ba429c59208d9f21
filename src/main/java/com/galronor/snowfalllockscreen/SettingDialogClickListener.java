/*
 * Dismisses the time format dialog, stores the chosen format and refreshes the settings screen.
 */
package com.galronor.snowfalllockscreen;

import android.content.DialogInterface;

class SettingDialogClickListener implements
		DialogInterface.OnClickListener {
	final SettingActivity activity;

	SettingDialogClickListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// Only the first option gives 0, and any other index is stored as 1.
		int value = (which == 0 ? 0 : 1);
		activity.lockSettings.setTimeFormat(value);
		activity.refreshTimeFormat();
	}
}
