/*
 * Watches the unlock-tips field after each edit, shows the current length in the dialog title, and
 * keeps the text at no more than 20 characters.
 */
package com.galronor.snowfalllockscreen;

import android.app.AlertDialog;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.Toast;

class PasswordTipWatcher implements TextWatcher {
	private final EditText input;
	private final AlertDialog dialog;
	final SettingActivity activity;

	PasswordTipWatcher(SettingActivity activity, EditText input,
			AlertDialog dialog) {
		this.activity = activity;
		this.input = input;
		this.dialog = dialog;

	}

	@Override
	public void afterTextChanged(Editable s) {
		int length = s.toString().length();
		// Lengths from 4 to 20 show a plain count, while shorter text shows the count in red and
		// raises a toast on every edit.
		if (length <= 20) {
			if (length >= 4) {
				dialog.setTitle("Unlock Tips (" + s.toString().length() + ")");
			} else {
				Spanned text = Html
						.fromHtml("Unlock Tips （<font color=red>" + length
								+ "</font>）");
				Toast.makeText(activity.getApplicationContext(),
						"Must More than 4 character!", Toast.LENGTH_SHORT)
						.show();
				dialog.setTitle(text);
			}
		} else {
			// Over 20 characters, the trimmed text is cut to its first 20 and written back, which
			// runs this watcher again with the shorter text; the cursor then moves to the end.
			String txt = input.getText().toString().trim();
			// trimming may already have brought the text under the limit
			if (txt.length() > 20) {
				txt = txt.substring(0, 20);
			}
			input.setText(txt);
			input.setSelection(txt.length());
			Toast.makeText(activity.getApplicationContext(),
					"Must less than 20 characters!", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}
}
