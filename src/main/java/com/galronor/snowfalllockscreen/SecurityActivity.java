/*
 * Security chooser that shows the current kind and routes each choice. While no passcode is set it
 * changes the store directly. Otherwise it opens PasswordSettingActivity with a mode and step pair
 * passed as extras. Ticks are recomputed from the store in onResume, after any of those screens
 * closes.
 */
package com.galronor.snowfalllockscreen;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.peltatec.appuilib.BaseActivity;
import com.peltatec.lockscreenbase.SettingsStore;

/**
 * Screen security: none, a passcode or a pattern. A set passcode is asked for before it is
 * changed, turned off or replaced by a pattern.
 */
public class SecurityActivity extends BaseActivity implements View.OnClickListener {
	private View noneTick, passcodeTick, patternTick;

	/**
	 * The extra names mode and step must match the ones PasswordSettingActivity.initData reads.
	 * Its defaults are 1 and 1.
	 */
	private void openPasswordSetting(int mode, int step) {
		Intent intent = new Intent(this, PasswordSettingActivity.class);
		intent.putExtra("mode", mode);
		intent.putExtra("step", step);
		startActivity(intent);
	}

	/**
	 * Ticks the passcode when one is set, else the pattern when one is set, else none.
	 */
	final void refreshTicks() {
		SettingsStore settings = SettingsStore.getInstance(this);
		boolean passcode = settings.getSecurityPasscode() != null;
		// The passcode takes precedence: when both are stored, only the passcode tick shows.
		boolean pattern = !passcode && settings.getSecurityPattern() != null;

		noneTick.setVisibility(passcode || pattern ? View.GONE : View.VISIBLE);
		passcodeTick.setVisibility(passcode ? View.VISIBLE : View.GONE);
		patternTick.setVisibility(pattern ? View.VISIBLE : View.GONE);
	}

	protected void bindViews() {
		noneTick = findView(R.id.tick_none);
		passcodeTick = findView(R.id.tick_passcode);
		patternTick = findView(R.id.tick_pattern);
	}

	protected void setListeners() {
		findView(R.id.btn_back).setOnClickListener(this);
		findView(R.id.item_none).setOnClickListener(this);
		findView(R.id.item_passcode).setOnClickListener(this);
		findView(R.id.item_pattern).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		SettingsStore settings = SettingsStore.getInstance(this);
		boolean passcodeSet = settings.getSecurityPasscode() != null;

		// With neither a passcode nor a pattern stored, choosing none does nothing.
		if (v.getId() == R.id.item_none) {
			if (passcodeSet) {
				// mode 0, step 0: the old passcode turns the lock off
				openPasswordSetting(0, 0);
			} else if (settings.getSecurityPattern() != null) {
				// Clearing a pattern needs no check. The ticks are refreshed here because no other
				// screen closes to trigger onResume.
				settings.setSecurityPattern(null);
				refreshTicks();
			}
		} else if (v.getId() == R.id.item_passcode) {
			// mode 1 asks for a new passcode; mode 3 checks the old one first
			openPasswordSetting(passcodeSet ? 3 : 1, 1);
		} else if (v.getId() == R.id.item_pattern) {
			if (passcodeSet) {
				// mode 0, step 2: the old passcode opens the pattern screen
				openPasswordSetting(0, 2);
			} else {
				// With no passcode set, the pattern screen opens directly, even when a pattern
				// already exists.
				startActivity(new Intent(this, PatternSettingActivity.class));
			}
		} else if (v.getId() == R.id.btn_back) {
			finish();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		refreshTicks();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_security);

		// The ticks are shown in onResume, so they refresh when a setting screen closes.
		bindViews();
		setListeners();
	}
}
