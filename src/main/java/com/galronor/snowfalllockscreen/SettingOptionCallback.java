/*
 * Clears any dynamic theme, stores the lock style that matches the selected option, and then opens
 * the preview.
 */
package com.galronor.snowfalllockscreen;

import com.peltatec.appuilib.util.OnItemSelectedListener;
import com.peltatec.lockscreenbase.SettingsStore;
import com.peltatec.lockscreenbase.ThemeManager;

class SettingOptionCallback implements OnItemSelectedListener<Integer, Void> {
	final SettingActivity activity;

	SettingOptionCallback(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public Void onItemSelected(Integer position) {
		ThemeManager.getInstance(LockApplication.getInstance()).clearDynamicTheme();
		// Positions and styles differ: position 0 stores 1, 1 stores 0, 2 stores 3, 3 stores 2 and
		// 4 stores 4, while any other position leaves the style unchanged but still opens the
		// preview.
		if (position == 0)
			SettingsStore.getInstance(activity).setLockStyle(1);
		else if (position == 1)
			SettingsStore.getInstance(activity).setLockStyle(0);
		else if (position == 2)
			SettingsStore.getInstance(activity).setLockStyle(3);
		else if (position == 3)
			SettingsStore.getInstance(activity).setLockStyle(2);
		else if (position == 4)
			SettingsStore.getInstance(activity).setLockStyle(4);
		activity.openActivity(PreviewActivity.class);
		return null;
	}
}
