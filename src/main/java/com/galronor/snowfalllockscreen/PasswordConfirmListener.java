/*
 * Handles the unlock-tips dialog button by storing trimmed text of 4 to 20 characters in the
 * activity's lock settings and refreshing the shown tip; text of any other length only shows a
 * toast.
 */
package com.galronor.snowfalllockscreen;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

class PasswordConfirmListener implements DialogInterface.OnClickListener {
	private final EditText input;
	private final String original;
	final SettingActivity activity;

	PasswordConfirmListener(SettingActivity activity, EditText input,
			String original) {
		this.activity = activity;
		this.input = input;
		this.original = original;

	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		String txt = input.getText().toString().trim();
		if (txt.length() >= 4 && txt.length() <= 20) {
			activity.lockSettings.setUnlockTips(txt);
			activity.refreshUnlockTips();
			// The preview opens only when the tip differs from the text the dialog started with,
			// so confirming an unchanged tip just saves it again.
			if (!txt.equals(original)) {
				activity.openActivity(PreviewActivity.class);
			}
		} else {
			Toast.makeText(activity.getApplicationContext(),
					"Set Failed, must more than 4 characters!",
					Toast.LENGTH_LONG).show();
		}
	}
}
