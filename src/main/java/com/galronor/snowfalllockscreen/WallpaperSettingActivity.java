/*
 * Screen for choosing where the lock wallpaper comes from: mode 0 uses the bundled backgrounds and
 * mode 1 an image picked from the device. The stored mode is loaded on create and shown with tick
 * marks, and showWallpaperType both stores the mode and updates the ticks. Picking an image
 * launches a content chooser with request code 1, and onActivityResult stores the resolved path,
 * switches to mode 1 and broadcasts an update.
 */
package com.galronor.snowfalllockscreen;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.peltatec.appuilib.util.FileUtils;
import com.peltatec.lockscreenbase.SettingsStore;
import com.peltatec.lockscreenbase.ThemeManager;

import java.io.File;

public class WallpaperSettingActivity extends Activity implements View.OnClickListener  {
    private View appTick, sysTick;

    /**
     * Never reassigned, so results are handled as mode 1.
     */
    private int pendingType = 1;
    /**
     * Mirrors the stored mode; the app item reads it to choose between switching back and opening
     * the thumbnail picker.
     */
    private int wallpaperType = 0;

    private void bindViews() {
        appTick = this.findViewById(R.id.tick_app_wallpaper);
        sysTick = this.findViewById(R.id.tick_sys_wallpaper);
    }

    /**
     * Stores the mode on every call, even when only reloading; values other than 0 and 1 are
     * stored but leave both ticks as they were.
     */
    private void showWallpaperType(int type) {
        SettingsStore.getInstance(this).setWallpaperMode(type);

        if(type == 0) {
            appTick.setVisibility(View.VISIBLE);
            sysTick.setVisibility(View.GONE);
        }
        else if(type == 1) {
            appTick.setVisibility(View.GONE);
            sysTick.setVisibility(View.VISIBLE);
        }
    }

    private void loadWallpaperType() {
        wallpaperType = SettingsStore.getInstance(this).getWallpaperMode();
        showWallpaperType(wallpaperType);
    }

    private void setListeners() {
        this.findViewById(R.id.btn_back).setOnClickListener(this);
        this.findViewById(R.id.item_app_wallpaper).setOnClickListener(this);
        this.findViewById(R.id.item_sys_wallpaper).setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful result carrying data is handled; cancelling changes nothing and shows
        // no message.
        if(Activity.RESULT_OK == resultCode && data!=null) {
            if(requestCode == 1) {
                Uri selectedImage = data.getData();
                String filePath = null;
                if(selectedImage != null) {
                    filePath = FileUtils.getPath(this, selectedImage);
                }

                // 设置到系统壁纸
                if(pendingType == 1
                        && 	filePath != null) {
                    File bgFile = new File(filePath);
                    // Success needs a path to an existing file; a URI resolving to no path, or to
                    // a missing file, falls through to "Set failed".
                    if(bgFile.exists()) {
                        SettingsStore.getInstance(this).setWallpaperMode(1);
                        SettingsStore.getInstance(this).setWallpaperPath(filePath);

                        Toast.makeText(getApplicationContext(), "Set success", Toast.LENGTH_SHORT).show();
                        wallpaperType = 1;
                        showWallpaperType(wallpaperType);

                        // 同步到壁纸模块
                        Intent intent = new Intent("com.action.update_live_wallpaper");
                        // After storing, the live wallpaper is told to reload and any dynamic
                        // theme is cleared; the early return skips the failure toast.
                        sendBroadcast(intent);

                        ThemeManager.getInstance(LockApplication.getInstance()).clearDynamicTheme();

                        return;
                    }
                }
                // 设置到锁屏包的壁纸
                else if(pendingType == 2 && filePath != null) {
                    return;
                }
                Toast.makeText(getApplicationContext(), "Set failed", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.item_app_wallpaper) {
            // A tap in mode 1 switches back to bundled backgrounds without opening anything; a tap
            // in mode 0 opens the thumbnail picker.
            if(wallpaperType == 1) {
                wallpaperType = 0;
                showWallpaperType(wallpaperType);
            }
            else {
                Intent intent = new Intent(this, WallpaperSettingAppActivity.class);
                this.startActivity(intent);
            }
        }
        else if(v.getId() == R.id.item_sys_wallpaper) {
            // gallery chooser for device wallpaper setting
            try {
                // Request code 1 ties the result to onActivityResult; a failure to start, such as
                // no app handling image content, is only printed.
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                this.startActivityForResult(intent, 1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        else if(v.getId() == R.id.btn_back) {
            this.finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallpaper_setting);

        this.bindViews();
        this.loadWallpaperType();
        this.setListeners();
    }
}
