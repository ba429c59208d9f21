/*
 * Lists one row for each entry in LockScreenHelper.ringIds, labelled by its position, with a play
 * button and a tick shown only on the row that matches the activity's selectedRing.
 */
package com.galronor.snowfalllockscreen;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

class RingListAdapter extends BaseAdapter {
	final UnlockRingSelectActivity activity;

	RingListAdapter(UnlockRingSelectActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return LockScreenHelper.ringIds.length;
	}

	@Override
	public Object getItem(int position) {
		// Items and ids are just positions, and callers map them to ringIds themselves.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {

			convertView = LayoutInflater.from(
					activity.getApplicationContext()).inflate(
					R.layout.layout_ring_item, null);

		}
		TextView ringName = (TextView) convertView.findViewById(R.id.ring_name);
		View btnPlay = convertView.findViewById(R.id.btn_play);
		View tick = convertView.findViewById(R.id.selected_tick);

		// Rows are reused, so the play listener and the tick are set on every bind and not only at
		// inflation; otherwise a recycled row would keep the position of an older row.
		btnPlay.setOnClickListener(new RingPlayClickListener(this, position));
		ringName.setText("Ring " + position);
		if (position == activity.selectedRing) {
			tick.setVisibility(View.VISIBLE);
		} else {
			tick.setVisibility(View.GONE);
		}
		return convertView;
	}
}
