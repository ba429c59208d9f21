/*
 * Hosts a live theme that draws itself onto this view's canvas. A handler that holds this view
 * does the redraw loop, always through message 0. Resume and pause only add or remove that
 * message, so the loop runs only between those two calls.
 */
package com.peltatec.appuilib.view;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import com.peltatec.appuilib.theme.LiveTheme;

/**
 * Draws a LiveTheme. Between resumeAnimation and pauseAnimation, handler redraws it every
 * refresh delay of the theme.
 */
public class WallpaperImageView extends View
{
    Handler handler;
    LiveTheme liveTheme;

    public WallpaperImageView(Context context)
    {
        this(context, null);
    }

    public WallpaperImageView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        // The handler holds this view so it can trigger redraws on it.
        handler = new WallpaperRefreshHandler(this);
    }

    /**
     * The theme must be set before the view is first drawn.
     */
    public void setLiveTheme(LiveTheme liveTheme)
    {
        this.liveTheme = liveTheme;
        invalidate();
    }

    public void resumeAnimation()
    {
        // A resume without a pause in between must not start a second loop.
        handler.removeMessages(0);
        // The first message is sent with no delay, so the first redraw comes at once and the
        // theme's delay applies only after it.
        handler.sendEmptyMessage(0);
    }

    public void pauseAnimation()
    {
        // Only the pending message is removed; a redraw already under way still finishes.
        handler.removeMessages(0);
    }

    protected void onDraw(Canvas canvas)
    {
        // Each frame is delegated fully to the theme, which draws onto this view's canvas.
        liveTheme.draw(canvas);
    }
}
