/*
 * Scrolls the wallpaper strip so that the saved wallpaper is visible, counting 90dp per item.
 */
package com.galronor.snowfalllockscreen;

import com.peltatec.lockscreenbase.SettingsStore;

class WallpaperScrollRunnable implements Runnable {
	final WallpaperSettingAppActivity activity;

	WallpaperScrollRunnable(WallpaperSettingAppActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		int itemWidth = activity.dpToPx(90);
		int wallIndex = SettingsStore.getInstance(
				activity).getWallpaperIndex();
		// Near the end of the list it scrolls to index times width, and other indexes above 2 show
		// one item before, so index 5 scrolls to 4 widths.
		if (wallIndex > LockScreenHelper.backgroundIds.length - 3)
			activity.scrollView.scrollTo(itemWidth
					* wallIndex, 0);
		else if (wallIndex > 2)
			activity.scrollView.scrollTo(
					(wallIndex - 1) * itemWidth, 0);
	}
}
