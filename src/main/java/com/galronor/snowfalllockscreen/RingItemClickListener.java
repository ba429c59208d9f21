/*
 * When a ring in the list is tapped, stores its position as the unlock ring index, sets the unlock
 * sound, marks that row as selected in the list and opens the preview.
 */
package com.galronor.snowfalllockscreen;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.peltatec.lockscreenbase.LockScreenUtils;
import com.peltatec.lockscreenbase.SettingsStore;

class RingItemClickListener implements AdapterView.OnItemClickListener {
	final UnlockRingSelectActivity activity;

	RingItemClickListener(UnlockRingSelectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView adapter, View view, int position,
			long id) {
		// set this as preference
		SettingsStore.getInstance(LockApplication.getInstance())
				.setUnlockRingIndex(position);
		// The sound is looked up through the index that was just stored, so tapping position 2
		// selects ringIds[2].
		LockScreenUtils
				.setUnlockSoundRes(LockScreenHelper.ringIds[SettingsStore
						.getInstance(LockApplication.getInstance()).getUnlockRingIndex()]);
		activity.selectedRing = position;
		activity.adapter.notifyDataSetChanged();
		// open preview
		activity.startActivity(new Intent(
				activity, PreviewActivity.class));
	}
}
