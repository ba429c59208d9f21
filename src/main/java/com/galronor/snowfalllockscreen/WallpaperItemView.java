/*
 * A wallpaper tile that stacks a thumbnail and a selection overlay of the same size, each 100dp
 * wide and centred; the thumbnail loads in the background and showSelection toggles the overlay.
 */
package com.galronor.snowfalllockscreen;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

class WallpaperItemView extends RelativeLayout {
	ImageView thumbnail;
	ImageView selectionOverlay;
	final WallpaperSettingAppActivity activity;


	public WallpaperItemView(WallpaperSettingAppActivity activity, Context context) {
		super(context);
		this.activity = activity;
		int itemWidth = activity.dpToPx(100);
		thumbnail = new ImageView(context);
		LayoutParams params = new LayoutParams(itemWidth, LayoutParams.FILL_PARENT);
		thumbnail.setScaleType(ImageView.ScaleType.FIT_XY);
		params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
		addView(thumbnail, params);

		selectionOverlay = new ImageView(context);
		selectionOverlay.setScaleType(ImageView.ScaleType.FIT_XY);
		selectionOverlay.setImageResource(R.drawable.pic_sel);
		// Stays hidden until showSelection(true) marks this tile as the chosen wallpaper.
		selectionOverlay.setVisibility(View.GONE);
		// A new params object is needed here because the first one now belongs to the thumbnail.
		params = new LayoutParams(itemWidth, LayoutParams.FILL_PARENT);
		params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
		addView(selectionOverlay, params);
		int padding = activity.dpToPx(10);
		setPadding(padding, 0, padding, 0);
	}

	public void loadThumbnail(final int resId) {
		// Each call starts a separate task, and the bitmap is set on the thumbnail when that task
		// finishes.
		new ThumbnailLoadTask(this, resId).execute();
	}

	public void showSelection(boolean selected) {
		if (selected)
			selectionOverlay.setVisibility(View.VISIBLE);
		else
			selectionOverlay.setVisibility(View.GONE);
	}
}
