/*
 * Robolectric tests for choosing a wallpaper. One test taps a thumbnail in
 * WallpaperSettingAppActivity; the other returns a picked file to WallpaperSettingActivity through
 * an activity result. LockScreenHelper.loadWallpaperBitmap then reads the stored mode and path to
 * choose between a picked file and a built-in image. Native graphics mode makes real PNG files
 * that can be encoded and decoded.
 */
package com.galronor.snowfalllockscreen;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.LinearLayout;

import com.peltatec.lockscreenbase.SettingsStore;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaperSettingTest {
    private final SettingsStore store = SettingsStore.getInstance(RuntimeEnvironment.getApplication());

    @Test
    public void thumbnailTapStoresIndexAndLiftsIt() {
        WallpaperSettingAppActivity activity = Robolectric.buildActivity(WallpaperSettingAppActivity.class).setup().get();
        // Tapping the fifth of eight thumbnails stores index 4 and gives that thumbnail a bottom
        // margin of 15 dp, converted with the activity's own dpToPx.
        assertEquals(8, activity.gallery.getChildCount());
        activity.gallery.getChildAt(4).performClick();
        assertEquals(4, store.getWallpaperIndex());
        assertEquals(activity.dpToPx(15),
                ((LinearLayout.LayoutParams) activity.gallery.getChildAt(4).getLayoutParams()).bottomMargin);
    }

    private void pick(WallpaperSettingActivity activity, File file) {
        activity.findViewById(R.id.item_sys_wallpaper).performClick();
        // The row starts an activity for a result; receiveResult hands back its request with
        // RESULT_OK and the file's URI, just as a picker would.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    @Test
    public void pickedFileSetsModeOneAndMissingFileDoesNot() throws Exception {
        // In mode 0 a built-in bitmap is loaded.
        store.setWallpaperMode(0);
        WallpaperSettingActivity activity = Robolectric.buildActivity(WallpaperSettingActivity.class).setup().get();
        assertNotNull(LockScreenHelper.loadWallpaperBitmap(activity));
        File missing = new File("/nonexistent/gone.png");
        // A file that does not exist shows "Set failed" and leaves the mode at 0.
        pick(activity, missing);
        assertEquals("Set failed", ShadowToast.getTextOfLatestToast());
        assertEquals(0, store.getWallpaperMode());
        File picked = File.createTempFile("picked", ".png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            // A 7x5 PNG, so a width of 7 later shows that the picked file was loaded rather than
            // the built-in image.
            Bitmap.createBitmap(7, 5, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        pick(activity, picked);
        assertEquals("Set success", ShadowToast.getTextOfLatestToast());
        assertEquals(1, store.getWallpaperMode());
        assertEquals(picked.getPath(), store.getWallpaperPath());
        assertEquals(7, LockScreenHelper.loadWallpaperBitmap(activity).getWidth());
        // mode 1, file gone: the built-in one
        store.setWallpaperPath(missing.getPath());
        assertNotNull(LockScreenHelper.loadWallpaperBitmap(activity));
    }
}
