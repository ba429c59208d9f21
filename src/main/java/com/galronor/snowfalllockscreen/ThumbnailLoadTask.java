package com.galronor.snowfalllockscreen;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.peltatec.appuilib.util.BitmapUtils;

// loads the thumbnail off the UI thread
class ThumbnailLoadTask extends AsyncTask<Void, Void, Void> {
	private final int resId;
	Bitmap bitmap;
	final WallpaperItemView item;

	ThumbnailLoadTask(WallpaperItemView item, int resId) {
		super();
		this.item = item;
		this.resId = resId;
	}

	@Override
	protected Void doInBackground(Void... params) {
		// Decoded at about 60 by 100 dp to keep the bitmap small. The view still stretches it with
		// FIT_XY.
		int reqWidth = item.activity.dpToPx(60);
		int reqHeight = item.activity.dpToPx(100);
		bitmap = BitmapUtils.decodeSampledBitmap(item.getResources(),
				resId, reqWidth, reqHeight);
		// re-draw will be called automatically when we set the bitmap in post
		// execute
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		// Runs on the UI thread, so the view may be touched here.
		item.thumbnail.setImageBitmap(bitmap);
	}
}
