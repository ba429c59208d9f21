/*
 * load starts a new thread that opens the URL, decodes the stream and posts the bitmap to a
 * Handler on the context's main looper. The posted runnable sets the bitmap only if the view's tag
 * still equals the URL. Callers must therefore set the view's tag to the URL before calling, or
 * the image is never shown. Each call opens its own connection, even for a URL loaded before.
 */
package com.peltatec.appuilib.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

/**
 * Loads images from URLs (file: URLs too) on a background thread, one thread per load, without
 * caching.
 */
public class ImageLoader
{
    /**
     * The bitmap is set on the UI thread, and only if the view's tag still equals url, so a
     * recycled view does not get the image of an earlier row. Failures are only logged.
     */
    public void load(Context context, final String url, final ImageView imageView)
    {
        // The handler is created on the calling thread but bound to the main looper, so load may
        // be called from any thread.
        final Handler handler = new Handler(context.getMainLooper());
        new Thread(new Runnable() {
            public void run()
            {
                try
                {
                    InputStream in = new URL(url).openStream();
                    // decodeStream returns null for data it cannot decode. That null is still
                    // posted and set, which clears the view's image.
                    final Bitmap bitmap = BitmapFactory.decodeStream(in);
                    in.close();
                    handler.post(new Runnable() {
                        public void run()
                        {
                            // The check fails for a null tag or a tag of another type, and the
                            // view is then left unchanged.
                            if (url.equals(imageView.getTag()))
                            {
                                imageView.setImageBitmap(bitmap);
                            }
                        }
                    });
                }
                catch (Exception exception)
                {
                    // Any failure, including a malformed URL, is only logged, and the view keeps
                    // its current image.
                    Logger.log("image load failed " + url + " " + exception);
                }
            }
        }).start();
    }
}
