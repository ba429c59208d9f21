/*
 * Base for animated themes. A subclass draws one frame per draw call using width, height and
 * wallpaper, and the caller decides when to call draw, using getRefreshDelay. width and height are
 * fixed at construction, and setWallpaper can swap the bitmap at any time.
 */
package com.peltatec.appuilib.theme;

import android.graphics.Bitmap;
import android.graphics.Canvas;

/**
 * An animated theme of a fixed size drawn over a wallpaper bitmap. Each draw call draws the next
 * frame.
 */
public abstract class LiveTheme
{
    protected int width;
    protected int height;
    // May be null; subclasses then draw without a wallpaper.
    protected Bitmap wallpaper;

    public LiveTheme(int width, int height)
    {
        this.width = width;
        this.height = height;
    }

    public void setWallpaper(Bitmap bitmap)
    {
        wallpaper = bitmap;
    }

    public abstract void draw(Canvas canvas);

    /**
     * Milliseconds between two frames.
     */
    public long getRefreshDelay()
    {
        // A 40 ms delay means at most 25 frames a second. A subclass may override this to change
        // the rate.
        return 40L;
    }
}
