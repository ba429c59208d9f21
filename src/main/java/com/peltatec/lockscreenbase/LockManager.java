/*
 * Owns one FrameLayout for its whole life and puts each new lock view into it. The showing flag
 * tracks whether that container is in the window manager, so add and remove are each called only
 * when they match. The lock view's unlock callback comes back here to remove the window.
 * setLockView must run before showLock, because showLock fades lockView in.
 */
package com.peltatec.lockscreenbase;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.peltatec.lockscreenbase.view.LockView;

/**
 * Lays the lock view over everything in its own window and takes it away when the view unlocks.
 * The window holds the lock view inside a container: a view animation on a window's root view is
 * never drawn, so the fade-in is applied to the lock view itself.
 */
public class LockManager {
    private final WindowManager windowManager;
    private final FrameLayout container;
    private LockView lockView;
    private boolean showing;

    public LockManager(Context context) {
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // The same container is reused for every lock view, so the window view never changes
        // between shows.
        container = new FrameLayout(context);
    }

    /**
     * A view that is showing is taken away first. The context is not kept.
     */
    public void setLockView(Context context, LockView view) {
        // The window is removed before the child is swapped, so a showing lock never switches
        // views on screen.
        hideLock();
        container.removeAllViews();
        container.addView(view);
        lockView = view;
        // Unlocking only removes the window; the lock view stays in the container for the next
        // show.
        lockView.setOnUnlockListener(new Runnable() {
            @Override
            public void run() {
                hideLock();
            }
        });
    }

    /**
     * Adds the window full screen above the system keyguard and fades the lock view in. Does
     * nothing while it is already showing.
     */
    public void showLock() {
        if (showing) {
            return;
        }
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.TYPE_SYSTEM_ERROR,
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                        | WindowManager.LayoutParams.FLAG_FULLSCREEN
                        | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
                PixelFormat.TRANSLUCENT);
        // The container, not the lock view, is added to the window, so the fade applied to its
        // child can be seen.
        windowManager.addView(container, params);
        // The flag is set only after addView returns, so a failed add leaves it false.
        showing = true;
        LockScreenUtils.fadeInView(lockView, 300);
    }

    public void onScreenOn() {
        if (showing) {
            // The clock is refreshed only while the lock is on screen, so a screen-on with no lock
            // showing does nothing.
            lockView.refreshTime();
        }
    }

    private void hideLock() {
        // The guard makes a second hide, such as an unlock after setLockView already hid the
        // window, do nothing.
        if (showing) {
            windowManager.removeView(container);
            showing = false;
        }
    }
}
