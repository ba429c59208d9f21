/*
 * Redraws the wallpaper view on each message and queues the next message after the live theme's
 * refresh delay, so one message starts a repeating redraw loop.
 */
package com.peltatec.appuilib.view;

import android.os.Handler;
import android.os.Message;

class WallpaperRefreshHandler extends Handler
{
    final WallpaperImageView wallpaperView;

    WallpaperRefreshHandler(WallpaperImageView wallpaperView)
    {
        super();
        this.wallpaperView = wallpaperView;
    }

    public void handleMessage(Message message)
    {
        wallpaperView.invalidate();
        wallpaperView.handler.sendEmptyMessageDelayed(0, wallpaperView.liveTheme.getRefreshDelay());
    }
}
