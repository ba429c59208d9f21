package com.galronor.snowfalllockscreen;

import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.widget.ListView;

import com.peltatec.appuilib.BaseActivity;
import com.peltatec.lockscreenbase.SettingsStore;

/**
 * 解锁铃声选择界面
 */
public class UnlockRingSelectActivity extends BaseActivity {
	private ListView ringList;

	RingListAdapter adapter;
	private MediaPlayer player;
	
	int selectedRing = 0;
	
	/**
	 * Plays a raw resource through the single shared player. reset drops the previous source so a
	 * new ring can replace one still playing. The player keeps its own copy of the descriptor, so
	 * the resource's is closed once handed on. Failures are only logged.
	 */
	final void playRawRing(int res) {
		try {
			AssetFileDescriptor fd = this.getResources().openRawResourceFd(res);
			player.reset();
			player.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), 
					fd.getDeclaredLength());
			fd.close();
			player.prepare();
			
			player.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	protected void bindViews() {
		ringList = (ListView) findView(R.id.ring_listview);
	}

    protected void initData() {
        // The player is created before the listeners are attached, so an item click can play at
        // once.
        player = new MediaPlayer();
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);

        // Read before the adapter is built.
        selectedRing = SettingsStore.getInstance(LockApplication.getInstance()).getUnlockRingIndex();

        adapter = new RingListAdapter(this);
        ringList.setAdapter(adapter);
    }

    protected void setListeners() {
        this.findView(R.id.btn_back).setOnClickListener(new RingSelectCloseListener(this));
        ringList.setOnItemClickListener(new RingItemClickListener(this));
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_unlock_ring_select);

        bindViews();
        initData();
        setListeners();
	}

	@Override
	protected void onDestroy() {
		player.release();
		super.onDestroy();
	}
}
