/*
 * Plays the ring at a fixed list position through the adapter's activity, without changing which
 * ring is selected.
 */
package com.galronor.snowfalllockscreen;

import android.view.View;

class RingPlayClickListener implements View.OnClickListener {
	final RingListAdapter adapter;
	private final int position;

	RingPlayClickListener(RingListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.activity
				.playRawRing(LockScreenHelper.ringIds[position]);
	}
}
