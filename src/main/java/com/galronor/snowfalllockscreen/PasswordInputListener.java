package com.galronor.snowfalllockscreen;

import android.content.Intent;
import android.widget.Toast;

import com.peltatec.lockscreenbase.SettingsStore;
import com.peltatec.lockscreenbase.view.OnKeypadInputListener;

/**
 * Collects keypad digits and, once four are entered, acts on them according to the activity's mode
 * and step.
 */
class PasswordInputListener implements OnKeypadInputListener {
	String passcode;
	final PasswordSettingActivity PasswordSettingActivity;

	PasswordInputListener(PasswordSettingActivity activity) {
		PasswordSettingActivity = activity;
		passcode = "";
	}

	@Override
	public int onKeyInput(int i) {
		// Each digit is appended as decimal text, so key 7 turns "12" into "127".
		passcode += i;
		this.PasswordSettingActivity.showDigitCount(this.passcode.length());
		// While firstInput is null no code is checked and the buffer is never cleared.
		if (PasswordSettingActivity.firstInput != null) {
			if (passcode.length() == 4) {
				switch (this.PasswordSettingActivity.mode) {
				case 0:
					if (passcode.equals(PasswordSettingActivity.savedPasscode)) {
						if (PasswordSettingActivity.step == 0) { // clear the lock
							// the input is correct
							SettingsStore
									.getInstance(PasswordSettingActivity)
									.setSecurityPasscode(null);
							// The pattern is cleared too, so no lock of either kind remains.
							SettingsStore
									.getInstance(PasswordSettingActivity)
									.setSecurityPattern(null);
							Toast.makeText(
									PasswordSettingActivity
											.getApplicationContext(),
									R.string.str_passcode_setting_turn_off_success,
									Toast.LENGTH_LONG).show();
							PasswordSettingActivity.finish();
						} else if (PasswordSettingActivity.step == 2) {
							Intent intent = new Intent();
							intent.setClass(
									PasswordSettingActivity
											.getApplicationContext(),
									PatternSettingActivity.class);
							PasswordSettingActivity.startActivity(intent);
							// change passcode to pattern
							PasswordSettingActivity.finish();
						} else {
							PasswordSettingActivity.setStep(1);
						}
					} else {
						// the input is wrong, go to the error state!
						PasswordSettingActivity.setStep(3);
					}
					break;
				case 1:
					// Mode 1 keeps the first entry so mode 2 can compare the repeat against it.
					PasswordSettingActivity.firstInput = passcode;
					PasswordSettingActivity.setStep(2);
					break;
				case 2:
					if (passcode.equals(PasswordSettingActivity.firstInput)) {
						// ok, save the input!
						PasswordSettingActivity.setStep(5);
					} else {
						// not the same, go to the error state!
						PasswordSettingActivity.setStep(4);
					}
					break;
				case 3:
					if (passcode.equals(PasswordSettingActivity.savedPasscode)) {
						// the input is correct
						PasswordSettingActivity.setStep(1);
					} else {
						// the input is wrong, go to the error state!
						PasswordSettingActivity.setStep(3);
					}
					break;
				}
				// Cleared after every four-digit attempt, whatever the outcome, so the next key
				// starts a fresh code.
				passcode = "";
			}
		}
		return 0;
	}
}
