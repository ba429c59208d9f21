/*
 * Static helpers that turn stored lock settings into a ready lock screen. createLockView reads the
 * display size and every lock option from SettingsStore, builds a SnowfallLiveTheme with the
 * bitmap from loadWallpaperBitmap, and picks and configures one of five LockView subclasses by
 * lock style. The id tables map stored indices to drawables and raw sounds.
 */
package com.galronor.snowfalllockscreen;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.peltatec.appuilib.theme.LiveTheme;
import com.peltatec.appuilib.util.BitmapUtils;
import com.peltatec.lockscreenbase.SettingsStore;
import com.peltatec.lockscreenbase.view.LockView;
import com.peltatec.lockscreenbase.view.SlideDownLockView;
import com.peltatec.lockscreenbase.view.SlideUpLockView;
import com.peltatec.lockscreenbase.view.StyleOneLockView;
import com.peltatec.lockscreenbase.view.StyleThreeLockView;
import com.peltatec.lockscreenbase.view.StyleTwoLockView;
import com.galronor.snowfalllockscreen.lwp.SnowfallLiveTheme;

public class LockScreenHelper {

    /**
     * Read once, at class initialisation, through the application singleton, so that instance has
     * to exist before this class is first used.
     */
    public static final String[] weekNames
            = LockApplication.getInstance().getResources().getStringArray(R.array.week);

    /**
     * The stored wallpaper index selects an entry here: index 0 is the default bg and 1 to 7 are
     * bg00 to bg06, eight in all.
     */
    public static final int[] backgroundIds = {
        R.drawable.bg, R.drawable.bg00, R.drawable.bg01, R.drawable.bg02, R.drawable.bg03,
        R.drawable.bg04, R.drawable.bg05, R.drawable.bg06,
    };
    /**
     * Thumbnails in the same order and count as backgroundIds.
     */
    public static final int[] thumbnailIds = {
        R.drawable.bg_thumbnail, R.drawable.bg_thumbnail_00, R.drawable.bg_thumbnail_01,
        R.drawable.bg_thumbnail_02, R.drawable.bg_thumbnail_03, R.drawable.bg_thumbnail_04,
        R.drawable.bg_thumbnail_05, R.drawable.bg_thumbnail_06
    };
    /**
     * Nineteen unlock sounds, ring_00 to ring_18, looked up by the stored ring index.
     */
    public static final int[] ringIds = {R.raw.ring_00, R.raw.ring_01, R.raw.ring_02,
            R.raw.ring_03, R.raw.ring_04, R.raw.ring_05, R.raw.ring_06, R.raw.ring_07,
            R.raw.ring_08, R.raw.ring_09, R.raw.ring_10, R.raw.ring_11, R.raw.ring_12,
            R.raw.ring_13, R.raw.ring_14, R.raw.ring_15, R.raw.ring_16, R.raw.ring_17,
            R.raw.ring_18};


    // load wallpaper bitmap (system or app bg)
    public static Bitmap loadWallpaperBitmap(Context context) {
        // bmp stays null when the mode is not 0, 1 or 2, when mode 1 or 2 has no stored path, or
        // when an exception is caught, so callers must accept null.
        Bitmap bmp = null;
        try {
            int wallpaperIndex = SettingsStore.getInstance(context).
                    getWallpaperIndex();
            int wallpaperType =  SettingsStore.getInstance(context).
                    getWallpaperMode();

            // Mode 0 uses a bundled background, e.g. index 3 gives R.drawable.bg02; an index of 8
            // or more throws inside the try and yields null.
            if (wallpaperType==0) {
                bmp = BitmapUtils.decodeResource(context, LockScreenHelper.backgroundIds[wallpaperIndex]);
            }
            else if (wallpaperType==1 ||
                    wallpaperType==2) {
                // Modes 1 and 2 both read a picked image file; a null path leaves bmp null with no
                // fallback.
                String filePath = SettingsStore.getInstance(context).
                        getWallpaperPath();
                if(filePath != null) {
                    bmp = BitmapUtils.decodeFile(filePath);

                    // 兼容资源文件不存在的情况
                    if (bmp==null)
                        bmp = BitmapUtils.decodeResource(context, LockScreenHelper.backgroundIds[wallpaperIndex]);
                }
            }
        } catch (Throwable th) {
            // Any Throwable is only printed, and whatever bmp held is still returned.
            th.printStackTrace();
        }
        return bmp;
    }

    /**
     * Fires a bare implicit intent for the live wallpaper chooser action, with no flags or extras.
     */
    public static void openWallpaperChooser(Activity activity) {
        final String WALLPAPER_CHOOSER_ACTION = "android.service.wallpaper.LIVE_WALLPAPER_CHOOSER";
        Intent intent = new Intent();
        intent.setAction(WALLPAPER_CHOOSER_ACTION);
        activity.startActivity(intent);
    }

    public static LockView createLockView(Context context) {
        SettingsStore settingsStore = SettingsStore.getInstance(context);
        LockView lockView = null;

        int width       = context.getResources().getDisplayMetrics().widthPixels;
        int height      = context.getResources().getDisplayMetrics().heightPixels;

        int   timeFormat     = settingsStore.getTimeFormat();
        int   lockStyle      = settingsStore.getLockStyle();
        int   tipsColor      = settingsStore.getUnlockTipsColor();
        int   clockColor     = settingsStore.getDateTimeColor();
        boolean soundEnabled = settingsStore.isUnlockSound();
        boolean vibrateEnabled = settingsStore.isUnlockVibrate();

        String securityPattern = settingsStore.getSecurityPattern();
        String securityPasscode = settingsStore.getSecurityPasscode();
        String unlockTips = settingsStore.getUnlockTips();

        LiveTheme liveTheme = new SnowfallLiveTheme(width, height);
        liveTheme.setWallpaper(LockScreenHelper.loadWallpaperBitmap(context));

        // Stored style numbers do not follow the class names: 0 is StyleTwo, 1 StyleOne, 2
        // SlideUp, 3 StyleThree and 4 SlideDown.
        if(lockStyle == 0) {
            lockView = new StyleTwoLockView(context);
        }
        else if (lockStyle == 1) {
            lockView = new StyleOneLockView(context);
        }
        else if (lockStyle == 2) {
            lockView = new SlideUpLockView(context);
        }
        else if (lockStyle == 3) {
            lockView = new StyleThreeLockView(context);
        }
        else if (lockStyle == 4) {
            lockView = new SlideDownLockView(context);
        }

        lockView.setup(liveTheme, clockColor, tipsColor,
                unlockTips, securityPasscode,
                securityPattern, timeFormat,
                soundEnabled, vibrateEnabled);

        // Styles 4, 1 and 2 get the same font asset after setup, with casts matching the
        // construction branches above; styles 0 and 3 keep their default font.
        if(lockStyle == 4) {
            ((SlideDownLockView)lockView).setFontType("font_left_down.ttf");
        }
        else if(lockStyle == 1) {
            ((StyleOneLockView)lockView).setFontType("font_left_down.ttf");
        }
        if(lockStyle == 2) {
            ((SlideUpLockView)lockView).setFontType("font_left_down.ttf");
        }

        return lockView;
    }

}
