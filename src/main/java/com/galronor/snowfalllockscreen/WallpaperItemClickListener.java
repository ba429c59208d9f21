package com.galronor.snowfalllockscreen;

import android.view.View;

/**
 * Forwards a tap to selectWallpaper with the position fixed at creation.
 */
class WallpaperItemClickListener implements android.view.View.OnClickListener {
	private final int position;
	final WallpaperSettingAppActivity WallpaperSettingAppActivity;

	WallpaperItemClickListener(WallpaperSettingAppActivity activity, int position) {
		WallpaperSettingAppActivity = activity;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		WallpaperSettingAppActivity.selectWallpaper(position);
	}
}
