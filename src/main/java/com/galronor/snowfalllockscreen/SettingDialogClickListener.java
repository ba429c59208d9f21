package com.galronor.snowfalllockscreen;

import android.content.DialogInterface;

class SettingDialogClickListener implements
		android.content.DialogInterface.OnClickListener {
	final SettingActivity SettingActivity;

	SettingDialogClickListener(SettingActivity activity) {
		SettingActivity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// Item 0 stores format 0, and any other item stores 1.
		int value = (which == 0 ? 0 : 1);
		SettingActivity.lockSettings.setTimeFormat(value);
		SettingActivity.refreshTimeFormat();
	}
}
