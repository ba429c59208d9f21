/*
 * Each engine owns a SnowfallLiveTheme sized to the display, a Handler that schedules frames, and
 * a receiver for wallpaper updates. Frames run as a loop. drawFrame draws one frame, removes any
 * pending post and, while visible, posts itself again after getRefreshDelay. onVisibilityChanged
 * starts the loop. Hiding, losing the surface or destroying the engine removes the pending post.
 * The update receiver only swaps the bitmap, and the next frame shows the new one.
 */
package com.galronor.snowfalllockscreen.lwp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Canvas;
import android.os.Handler;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import com.galronor.snowfalllockscreen.LockScreenHelper;
import com.peltatec.appuilib.theme.LiveTheme;

/**
 * Live wallpaper that shows the lock screen's snowfall over the chosen wallpaper. The wallpaper is
 * reloaded whenever the settings screens send "com.action.update_live_wallpaper".
 */
public class SnowfallWallpaperService extends WallpaperService {

    @Override
    public Engine onCreateEngine() {
        return new SnowfallEngine();
    }

    /**
     * Draws a frame, then posts the next one after the theme's refresh delay while visible.
     */
    class SnowfallEngine extends Engine {
        /**
         * Frames are posted to the looper of the thread that creates the engine.
         */
        private final Handler handler = new Handler();
        private final Runnable drawRunnable = new Runnable() {
            @Override
            public void run() {
                drawFrame();
            }
        };
        private final BroadcastReceiver updateReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Only the wallpaper is replaced, and the flake positions carry on.
                liveTheme.setWallpaper(LockScreenHelper.loadWallpaperBitmap(context));
            }
        };
        LiveTheme liveTheme;
        private boolean visible;

        @Override
        public void onCreate(SurfaceHolder surfaceHolder) {
            super.onCreate(surfaceHolder);
            // The theme keeps the full display size even if the surface size differs, because
            // surface size changes are not handled here.
            int width = getResources().getDisplayMetrics().widthPixels;
            int height = getResources().getDisplayMetrics().heightPixels;
            liveTheme = new SnowfallLiveTheme(width, height);
            liveTheme.setWallpaper(LockScreenHelper.loadWallpaperBitmap(SnowfallWallpaperService.this));

            // Each engine registers its own receiver, which the unregister in onDestroy matches.
            registerReceiver(updateReceiver, new IntentFilter("com.action.update_live_wallpaper"));
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            // Removing the pending frame stops the loop from drawing for a destroyed engine.
            handler.removeCallbacks(drawRunnable);
            unregisterReceiver(updateReceiver);
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            this.visible = visible;
            if (visible) {
                // Drawing at once on becoming visible also starts the repost loop.
                drawFrame();
            } else {
                handler.removeCallbacks(drawRunnable);
            }
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            super.onSurfaceDestroyed(holder);
            // With visible false, no frame is reposted until onVisibilityChanged reports visible
            // again.
            visible = false;
            handler.removeCallbacks(drawRunnable);
        }

        void drawFrame() {
            SurfaceHolder holder = getSurfaceHolder();
            // lockCanvas gives null while the surface is not ready; the frame is then skipped.
            Canvas canvas = holder.lockCanvas();
            if (canvas != null) {
                liveTheme.draw(canvas);
                // Every successful lockCanvas must be followed by unlockCanvasAndPost, or later
                // frames cannot lock the surface.
                holder.unlockCanvasAndPost(canvas);
            }

            // Removing any pending post first keeps at most one frame queued, even when drawFrame
            // is called both from the loop and from onVisibilityChanged.
            handler.removeCallbacks(drawRunnable);
            if (visible) {
                // Example: a 40 ms delay plus the drawing time gives fewer than 25 frames a
                // second.
                handler.postDelayed(drawRunnable, liveTheme.getRefreshDelay());
            }
        }
    }
}
