/*
 * Robolectric tests for the snowfall live wallpaper. Frames are drawn into a 120x200 bitmap and
 * pixels of one exact colour are counted. One test checks that snow moves over the wallpaper and
 * keeps coming back; the other checks that the service's engine reloads its wallpaper when it
 * receives the update broadcast.
 */
package com.galronor.snowfalllockscreen.lwp;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Looper;

import com.galronor.snowfalllockscreen.LockScreenHelper;
import com.peltatec.appuilib.theme.LiveTheme;
import com.peltatec.lockscreenbase.SettingsStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SnowfallTest {

    private static Bitmap frame(LiveTheme theme) {
        // Each call draws one more frame, and the theme advances between calls, as the two-frame
        // check shows.
        Bitmap bitmap = Bitmap.createBitmap(120, 200, Bitmap.Config.ARGB_8888);
        theme.draw(new Canvas(bitmap));
        return bitmap;
    }

    private static int count(Bitmap bitmap, int colour) {
        // Scans all 24000 pixels and counts only exact ARGB matches, so blended edge pixels are
        // left out.
        int count = 0;
        for (int x = 0; x < 120; x++)
            for (int y = 0; y < 200; y++)
                count += bitmap.getPixel(x, y) == colour ? 1 : 0;
        return count;
    }

    @Test
    public void snowFallsOverTheWallpaperAndWrapsAround() {
        SnowfallLiveTheme theme = new SnowfallLiveTheme(120, 200);
        // A 1x1 blue wallpaper; more than 18000 of 24000 blue pixels means the snow covers under a
        // quarter of the frame.
        theme.setWallpaper(Bitmap.createBitmap(new int[] {0xff0000ff}, 1, 1, Bitmap.Config.ARGB_8888));
        Bitmap first = frame(theme);
        // Two frames in a row differ, so drawing moves the flakes.
        assertFalse(first.sameAs(frame(theme)));
        assertTrue(count(first, 0xff0000ff) > 18000);
        // by now every flake has wrapped
        for (int i = 0; i < 500; i++)
            frame(theme);
        // After 500 more frames some pure white pixels still show, so flakes come back rather than
        // leaving the frame for good.
        assertTrue(count(frame(theme), 0xffffffff) > 0);
    }

    @Test
    public void liveWallpaperReloadsOnBroadcast() {
        SettingsStore store = SettingsStore.getInstance(RuntimeEnvironment.getApplication());
        store.setWallpaperMode(0);
        store.setWallpaperIndex(0);
        SnowfallWallpaperService service = Robolectric.setupService(SnowfallWallpaperService.class);
        var engine = (SnowfallWallpaperService.SnowfallEngine) service.onCreateEngine();
        // The engine is made and its onCreate called here directly with its own surface holder
        // before the index changes.
        engine.onCreate(engine.getSurfaceHolder());
        store.setWallpaperIndex(3);
        service.sendBroadcast(new Intent("com.action.update_live_wallpaper"));
        // Delivers the broadcast to receivers on the main looper before the next frame is drawn.
        shadowOf(Looper.getMainLooper()).idle();
        // The top-left pixel of background 3 must fill over 18000 pixels of a frame, showing that
        // the theme now uses that image.
        int colour = BitmapFactory.decodeResource(service.getResources(), LockScreenHelper.backgroundIds[3]).getPixel(0, 0);
        assertTrue(count(frame(engine.liveTheme), colour) > 18000);
    }
}
