/*
 * Selects the wallpaper at a fixed position in the wallpaper setting activity when its item is
 * clicked.
 */
package com.galronor.snowfalllockscreen;

import android.view.View;

class WallpaperItemClickListener implements View.OnClickListener {
	private final int position;
	final WallpaperSettingAppActivity activity;

	WallpaperItemClickListener(WallpaperSettingAppActivity activity, int position) {
		this.activity = activity;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		activity.selectWallpaper(position);
	}
}
