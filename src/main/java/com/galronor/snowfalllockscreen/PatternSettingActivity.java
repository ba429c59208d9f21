/*
 * Two-draw confirmation kept in firstPattern. PatternView reports each finished drawing to
 * onItemSelected as a string. The string is rejected when shorter than four characters, kept as
 * the first drawing, or compared with it. A match stores the pattern, clears the passcode and
 * finishes. A short or different drawing shows a toast and starts over through restart.
 */
package com.galronor.snowfalllockscreen;

import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import com.peltatec.appuilib.BaseActivity;
import com.peltatec.appuilib.util.OnItemSelectedListener;
import com.peltatec.lockscreenbase.SettingsStore;
import com.peltatec.lockscreenbase.view.PatternView;

/**
 * Sets the unlock pattern: drawn twice, at least four points. Storing it clears the passcode.
 */
public class PatternSettingActivity extends BaseActivity
		implements OnItemSelectedListener<String, Void> {
	private TextView titleText;
	private PatternView patternView;
	// The first drawing, null until one of at least four points is drawn.
	private String firstPattern;

	private void restart(String message) {
		Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
		firstPattern = null;
		titleText.setText("Draw an unlock pattern");
	}

	@Override
	public Void onItemSelected(String pattern) {
		// The view is cleared on every result, so each drawing starts blank.
		patternView.clearPattern();
		// A short second drawing also goes through restart, which discards the first drawing.
		if (pattern.length() < 4) {
			restart("Connect at least 4 points");
		} else if (firstPattern == null) {
			firstPattern = pattern;
			titleText.setText("Draw the pattern again");
		} else if (pattern.equals(firstPattern)) {
			// Setting the pattern and clearing the passcode keeps only one kind of security
			// stored.
			SettingsStore.getInstance(this).setSecurityPattern(pattern);
			SettingsStore.getInstance(this).setSecurityPasscode(null);
			Toast.makeText(getApplicationContext(), "Pattern set", Toast.LENGTH_SHORT).show();
			finish();
		} else {
			// A mismatch discards the first drawing as well, so both drawings must be made again.
			restart("The patterns differ, draw again");
		}
		return null;
	}

	protected void bindViews() {
		titleText = (TextView) findView(R.id.pattern_title);
		patternView = (PatternView) findView(R.id.pattern_view);
	}

	protected void initData() {
		titleText.setText("Draw an unlock pattern");
	}

	protected void setListeners() {
		findView(R.id.btn_back).setOnClickListener(new FinishOnClickListener(this));
		patternView.setOnPatternListener(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pattern_setting);

		// bindViews must run before initData and setListeners, which use the bound views.
		bindViews();
		initData();
		setListeners();
	}
}
