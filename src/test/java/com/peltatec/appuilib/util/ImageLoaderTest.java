/*
 * Robolectric test for ImageLoader loading a file: URL on its own thread and posting the bitmap to
 * the main looper. The bitmap is only set while the ImageView's tag still equals the URL, so a
 * view that was reused for another row keeps no image.
 */
package com.peltatec.appuilib.util;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ImageLoaderTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final Context context = RuntimeEnvironment.getApplication();

    // Waits until the loader's thread has posted its result, then runs it.
    private static void awaitResult() throws InterruptedException {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // Polls up to 500 times at 10 ms, about five seconds, while the main looper has nothing
        // queued; idle then runs the posted result, or nothing if time ran out.
        for (int i = 0; i < 500 && looper.isIdle(); i++) {
            Thread.sleep(10);
        }
        looper.idle();
    }

    @Test
    public void setsBitmapFromFileUrlOnlyWhileTagMatches() throws Exception {
        File file = folder.newFile("icon.png");
        FileOutputStream out = new FileOutputStream(file);
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        String url = file.toURI().toURL().toString();
        ImageLoader loader = new ImageLoader();

        ImageView recycled = new ImageView(context);
        recycled.setTag(url);
        loader.load(context, url, recycled);
        // Changing the tag before the result arrives acts like a recycled row, so the loader must
        // leave the view empty.
        recycled.setTag("another row");
        awaitResult();
        assertNull(recycled.getDrawable());

        ImageView view = new ImageView(context);
        view.setTag(url);
        // A view that keeps its tag gets the decoded drawable.
        loader.load(context, url, view);
        awaitResult();
        assertNotNull(view.getDrawable());
    }
}
