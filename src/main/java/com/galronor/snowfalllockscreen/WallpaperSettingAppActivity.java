/*
 * Picker for the bundled backgrounds: a horizontal strip of thumbnails with a live preview above
 * it. initData creates a screen-sized theme for the preview, adds one thumbnail per background and
 * selects the stored index. selectWallpaper stores a new index, reloads the preview bitmap,
 * broadcasts the change and raises the chosen thumbnail. The preview animation runs between
 * onResume and onStop.
 */
package com.galronor.snowfalllockscreen;

import android.content.Intent;
import android.os.Bundle;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.peltatec.appuilib.BaseActivity;
import com.peltatec.appuilib.theme.LiveTheme;
import com.peltatec.appuilib.view.WallpaperImageView;
import com.peltatec.lockscreenbase.SettingsStore;
import com.galronor.snowfalllockscreen.lwp.SnowfallLiveTheme;

/**
 * 设置应用的壁纸
 *
 */
public class WallpaperSettingAppActivity extends BaseActivity {
    WallpaperImageView preview;
    LiveTheme liveTheme;

    // use gallery to show the wallpaper
    LinearLayout gallery;
    HorizontalScrollView scrollView;

    /**
     * Called at startup and on thumbnail clicks; the store is written first because
     * loadWallpaperBitmap reads the index back from it.
     */
    final void selectWallpaper(int selTheme) {
        SettingsStore.getInstance(this).setWallpaperIndex(selTheme);
        liveTheme.setWallpaper(LockScreenHelper.loadWallpaperBitmap(this));

        // 同步到锁屏的壁纸
        Intent intent = new Intent("com.action.update_live_wallpaper");
        sendBroadcast(intent);

        // The selected thumbnail gets a 15 dp bottom margin and all others get 0, e.g. selecting 2
        // raises child 2 and lowers children 0, 1 and 3 to 7.
        int distance = dpToPx(15);
        // raise the selected thumbnail
        for (int i=0; i<gallery.getChildCount(); i++) {
            if(i==selTheme) {

                WallpaperItemView child = (WallpaperItemView) gallery.getChildAt(i);
                child.showSelection(true);
                if (selTheme>=LockScreenHelper.backgroundIds.length)
                    selTheme = LockScreenHelper.backgroundIds.length-1;
                else if (selTheme<0)
                    selTheme = 0;


                LinearLayout.LayoutParams lp =
                        (LinearLayout.LayoutParams)child.getLayoutParams();

                lp.bottomMargin = distance;
            }
            else {
                WallpaperItemView child = (WallpaperItemView) gallery.getChildAt(i);
                child.showSelection(false);

                LinearLayout.LayoutParams lp =
                        (LinearLayout.LayoutParams)child.getLayoutParams();
                lp.bottomMargin = 0;
            }
        }
    }

    private void addThumbnails() {
        // Each thumbnail is 90 by 80 dp, converted to pixels.
        int width =  dpToPx(90);
        int height = dpToPx(80);

        // One view per background, in backgroundIds order, so a child's position equals its
        // wallpaper index, which its click listener carries.
        for (int i=0; i<LockScreenHelper.backgroundIds.length; i++) {
            WallpaperItemView child = new WallpaperItemView(this, getApplicationContext());
            child.loadThumbnail(LockScreenHelper.backgroundIds[i]);
            child.setOnClickListener(new WallpaperItemClickListener(this, i));

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    width, height);

            gallery.addView(child, params);
        }
    }

    protected void bindViews() {
        preview = (WallpaperImageView) this.findViewById(R.id.wallpaper_preview);
        gallery = (LinearLayout) this.findViewById(R.id.wallpaper_gallery);
        scrollView = (HorizontalScrollView) findViewById(R.id.wallpaper_scrollview);
    }

    protected void initData() {
        int width       = getResources().getDisplayMetrics().widthPixels;
        int height      = getResources().getDisplayMetrics().heightPixels;
        liveTheme = new SnowfallLiveTheme(width, height);
        preview.setLiveTheme(liveTheme);

        addThumbnails();

        // Selecting the stored index at startup also rewrites the store and sends the update
        // broadcast.
        int currTheme = SettingsStore.getInstance(this).getWallpaperIndex();
        selectWallpaper(currTheme);
    }

    protected void setListeners() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallpaper_setting_app);

        bindViews();
        initData();
        setListeners();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Scroll handling is posted 200 ms later, so it runs after this resume has finished.
        scrollView.postDelayed(new WallpaperScrollRunnable(this), 200);

        preview.resumeAnimation();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pausing happens in onStop and resuming in onResume, so the animation keeps running while
        // the activity is paused but still visible.
        preview.pauseAnimation();
    }
}
