/*
 * Passcode screen whose state lives in package fields that PasswordInputListener, given this
 * activity, works on. mode and step come from the intent extras, savedPasscode comes from the
 * store, and firstInput holds the first new entry. setStep switches the title and mode for the
 * next entry. step 5 stores firstInput as the passcode, clears any pattern and finishes.
 * showDigitCount redraws the four markers after each key.
 */
package com.galronor.snowfalllockscreen;

import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import com.peltatec.appuilib.BaseActivity;
import com.peltatec.lockscreenbase.SettingsStore;
import com.peltatec.lockscreenbase.view.KeypadView;

/**
 * Passcode entry driven by PasswordInputListener. mode says what a four-digit entry does: 0 checks
 * the old passcode and then acts by step (0 turns the lock off, 2 opens the pattern screen), 1 takes
 * a new passcode, 2 compares its repeat, 3 checks the old passcode before a new one.
 */
public class PasswordSettingActivity extends BaseActivity {
	int mode;
	int step;
	String firstInput;
	String savedPasscode;

	private TextView titleText;
	private TextView[] digitMarkers;
	private KeypadView keypad;

	/**
	 * Shows the screen for a step and sets the mode it needs. The field step keeps the value from
	 * the intent, which mode 0 still reads after a wrong entry (step 3).
	 */
	void setStep(int nextStep) {
		// Every step starts with all markers empty.
		showDigitCount(0);
		switch (nextStep) {
		case 1:
			mode = 1;
			titleText.setText("Enter a new passcode");
			break;
		case 2:
			mode = 2;
			titleText.setText("Enter the passcode again");
			break;
		// Case 3 leaves mode unchanged, so the next entry repeats the same check.
		case 3:
			titleText.setText("Wrong passcode, try again");
			break;
		// Returning to mode 1 makes the next entry a fresh first passcode, which is then compared
		// again in mode 2.
		case 4:
			mode = 1;
			titleText.setText("The passcodes differ, enter a new one");
			break;
		case 5:
			// The passcode is stored and the pattern cleared, so that only one kind of security
			// stays set.
			SettingsStore.getInstance(this).setSecurityPasscode(firstInput);
			SettingsStore.getInstance(this).setSecurityPattern(null);
			Toast.makeText(getApplicationContext(), "Passcode set", Toast.LENGTH_SHORT).show();
			finish();
			break;
		}
	}

	/**
	 * Fills the first count markers and empties the rest.
	 */
	void showDigitCount(int count) {
		for (int i = 0; i < digitMarkers.length; i++) {
			// Example: count 2 fills markers one and two and empties three and four. A count of 4
			// or more fills all of them, and 0 or less fills none.
			digitMarkers[i].setText(i < count ? "\u25CF" : "\u25CB");
		}
	}

	protected void bindViews() {
		titleText = (TextView) findView(R.id.password_title);
		digitMarkers = new TextView[] {
				(TextView) findView(R.id.digit_1), (TextView) findView(R.id.digit_2),
				(TextView) findView(R.id.digit_3), (TextView) findView(R.id.digit_4) };
		keypad = (KeypadView) findView(R.id.keypad);
	}

	protected void initData() {
		// With no mode extra, the default 1 asks for a new passcode.
		mode = getIntent().getIntExtra("mode", 1);
		step = getIntent().getIntExtra("step", 1);
		// This may be null when no passcode is stored.
		savedPasscode = SettingsStore.getInstance(this).getSecurityPasscode();
		// Not null, so PasswordInputListener checks each four-digit entry.
		firstInput = "";

		// Mode 1 shows the new-passcode title, and modes 0 and 3 ask for the existing passcode.
		titleText.setText(mode == 1 ? "Enter a new passcode" : "Enter your passcode");
		showDigitCount(0);
	}

	protected void setListeners() {
		findView(R.id.btn_back).setOnClickListener(new PasswordFinishListener(this));
		keypad.setOnKeypadInputListener(new PasswordInputListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_password_setting);

		// bindViews must run before initData, which writes to titleText and the markers.
		bindViews();
		initData();
		setListeners();
	}
}
