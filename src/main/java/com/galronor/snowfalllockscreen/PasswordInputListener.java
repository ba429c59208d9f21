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
	final PasswordSettingActivity activity;

	PasswordInputListener(PasswordSettingActivity activity) {
		this.activity = activity;
		passcode = "";
	}

	@Override
	public int onKeyInput(int digit) {
		// Each digit is appended as decimal text, so key 7 turns "12" into "127".
		passcode += digit;
		activity.showDigitCount(this.passcode.length());
		// While firstInput is null no code is checked and the buffer is never cleared.
		if (activity.firstInput != null) {
			if (passcode.length() == 4) {
				switch (activity.mode) {
				case 0:
					if (passcode.equals(activity.savedPasscode)) {
						if (activity.step == 0) { // clear the lock
							// the input is correct
							SettingsStore
									.getInstance(activity)
									.setSecurityPasscode(null);
							// The pattern is cleared too, so no lock of either kind remains.
							SettingsStore
									.getInstance(activity)
									.setSecurityPattern(null);
							Toast.makeText(
									activity
											.getApplicationContext(),
									R.string.str_passcode_setting_turn_off_success,
									Toast.LENGTH_LONG).show();
							activity.finish();
						} else if (activity.step == 2) {
							Intent intent = new Intent();
							intent.setClass(
									activity
											.getApplicationContext(),
									PatternSettingActivity.class);
							activity.startActivity(intent);
							// change passcode to pattern
							activity.finish();
						} else {
							activity.setStep(1);
						}
					} else {
						// the input is wrong, go to the error state!
						activity.setStep(3);
					}
					break;
				case 1:
					// Mode 1 keeps the first entry so mode 2 can compare the repeat against it.
					activity.firstInput = passcode;
					activity.setStep(2);
					break;
				case 2:
					if (passcode.equals(activity.firstInput)) {
						// ok, save the input!
						activity.setStep(5);
					} else {
						// not the same, go to the error state!
						activity.setStep(4);
					}
					break;
				case 3:
					if (passcode.equals(activity.savedPasscode)) {
						// the input is correct
						activity.setStep(1);
					} else {
						// the input is wrong, go to the error state!
						activity.setStep(3);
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
