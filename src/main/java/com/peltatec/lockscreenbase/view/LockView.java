/*
 * Layers its children in the order they are added: the wallpaper at the back, then the clock, the
 * tips, the keypad and the pattern grid on top. Subclasses set the slide direction and call
 * arrangeClock in their constructors. setup then fills in colours, text and settings, and shows
 * the keypad or the grid when a secret is given. While either one is visible, onTouchEvent
 * swallows touches without sliding. Clearing the secret hides it, after which a long enough slide
 * runs unlock, which plays the sound, vibrates and calls the listener that the owner set.
 */
package com.peltatec.lockscreenbase.view;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.peltatec.appuilib.theme.LiveTheme;
import com.peltatec.appuilib.util.OnItemSelectedListener;
import com.peltatec.appuilib.view.WallpaperImageView;
import com.peltatec.lockscreenbase.LockScreenUtils;

/**
 * The lock screen: the live theme behind, a clock with the date, the unlock tips, and the keypad
 * or pattern grid while a passcode or pattern has still to be given. A slide in the style's
 * direction (slideX, slideY) longer than a third of the screen then unlocks.
 */
public abstract class LockView extends FrameLayout {
    private final LinearLayout clockLayout;
    private final TextView clockText;
    private final TextView dateText;
    private final WallpaperImageView wallpaperView;
    private final TextView tipsText;
    private final KeypadView keypadView;
    private final PatternView patternView;
    /** Slide direction set by each style: 1 or -1 on one axis, 0 on the other. */
    protected int slideX, slideY;
    /**
     * This holds the format passed to LockScreenUtils.getTimeText and is set by setup before the
     * first refreshTime.
     */
    private int timeFormat;
    /**
     * These are read only in unlock and come from setup.
     */
    private boolean sound, vibrate;
    /**
     * This is where the current gesture went down, recorded on ACTION_DOWN and used on ACTION_UP.
     */
    private float downX, downY;
    private Runnable onUnlockListener;

    public LockView(Context context) {
        super(context);
        wallpaperView = new WallpaperImageView(context);
        // The wallpaper is added first, so it is drawn under every other child.
        addView(wallpaperView);

        clockLayout = new LinearLayout(context);
        clockLayout.setOrientation(LinearLayout.VERTICAL);
        clockText = new TextView(context);
        dateText = new TextView(context);
        dateText.setTextSize(18);
        clockLayout.addView(clockText);
        clockLayout.addView(dateText);
        int margin = (int) (24 * getResources().getDisplayMetrics().density);
        clockLayout.setPadding(margin, margin, margin, margin);
        addView(clockLayout, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        tipsText = new TextView(context);
        tipsText.setTextSize(20);
        tipsText.setPadding(margin, margin, margin, margin);
        addView(tipsText, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));

        keypadView = new KeypadView(context);
        // Both secret views start hidden; only setup shows one of them.
        keypadView.setVisibility(GONE);
        addView(keypadView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        patternView = new PatternView(context);
        patternView.setVisibility(GONE);
        // The pattern grid is a square three quarters of the screen width; for example, a 720 px
        // wide screen gives a 540 px side.
        int side = getResources().getDisplayMetrics().widthPixels * 3 / 4;
        addView(patternView, new LayoutParams(side, side, Gravity.CENTER));
    }

    /**
     * Places the clock block (gravity within the screen) and sizes the clock digits (sp).
     */
    protected void arrangeClock(int gravity, float clockSize) {
        ((LayoutParams) clockLayout.getLayoutParams()).gravity = gravity;
        // The layout params place the whole clock block in the screen, while the LinearLayout's
        // own gravity lines up the time and the date inside it.
        clockLayout.setGravity(gravity);
        // The cast works only on the FrameLayout params set in the constructor, so this must be
        // called after the super constructor, as every style does.
        clockText.setTextSize(clockSize);
    }

    public void setup(LiveTheme theme, int clockColor, int tipsColor, String tips,
            final String passcode, final String pattern, int timeFormat, boolean sound,
            boolean vibrate) {
        // The settings are stored before refreshTime, because it reads timeFormat.
        this.timeFormat = timeFormat;
        this.sound = sound;
        this.vibrate = vibrate;
        // The theme is set here, before the view is drawn, as WallpaperImageView requires.
        wallpaperView.setLiveTheme(theme);
        clockText.setTextColor(clockColor);
        dateText.setTextColor(clockColor);
        tipsText.setTextColor(tipsColor);
        tipsText.setText(tips);
        refreshTime();

        // Only one of the two is asked for; the security screens never store both.
        if (passcode != null) {
            keypadView.setVisibility(VISIBLE);
            keypadView.setOnKeypadInputListener(new OnKeypadInputListener() {
                // The typed digits live only in this listener, so a new setup starts from empty.
                private String input = "";

                @Override
                public int onKeyInput(int digit) {
                    input += digit;
                    // The input is checked once per four digits and is then cleared whether it
                    // matched or not; so "11112" is checked as "1111" and leaves "2" typed, and
                    // only a four-digit passcode can ever match.
                    if (input.length() == 4) {
                        if (input.equals(passcode)) {
                            // Hiding the keypad is what lets onTouchEvent act on slides again.
                            keypadView.setVisibility(GONE);
                        } else {
                            Toast.makeText(getContext(), "Wrong passcode", Toast.LENGTH_SHORT).show();
                        }
                        input = "";
                    }
                    return 0;
                }
            });
        } else if (pattern != null) {
            patternView.setVisibility(VISIBLE);
            patternView.setOnPatternListener(new OnItemSelectedListener<String, Void>() {
                @Override
                public Void onItemSelected(String drawn) {
                    if (drawn.equals(pattern)) {
                        patternView.setVisibility(GONE);
                    } else {
                        Toast.makeText(getContext(), "Wrong pattern", Toast.LENGTH_SHORT).show();
                        // A wrong pattern is wiped so the user can draw again; a right one stays
                        // drawn as the grid hides.
                        patternView.clearPattern();
                    }
                    return null;
                }
            });
        }
    }

    public void setOnUnlockListener(Runnable listener) {
        onUnlockListener = listener;
    }

    public void setFontType(String asset) {
        clockText.setTypeface(Typeface.createFromAsset(getContext().getAssets(), asset));
    }

    /**
     * Shows the current time and date; called by setup and whenever the screen turns on.
     */
    public void refreshTime() {
        // The date line joins the weekday and the date text with two spaces.
        clockText.setText(LockScreenUtils.getTimeText(timeFormat));
        dateText.setText(LockScreenUtils.getWeekName(getContext()) + "  "
                + LockScreenUtils.getDateText(getContext()));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The wallpaper animates only while this view is in a window, so the lock manager adding
        // and removing its window starts and stops the redraw loop.
        wallpaperView.resumeAnimation();
    }

    @Override
    protected void onDetachedFromWindow() {
        // The loop is paused before super detaches the view, so no redraw stays queued on a view
        // that has left its window.
        wallpaperView.pauseAnimation();
        super.onDetachedFromWindow();
    }

    /**
     * Touches that no child takes end here. Nothing slides while the keypad or pattern grid shows.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (keypadView.getVisibility() == VISIBLE || patternView.getVisibility() == VISIBLE) {
            // Touches are still consumed here, so they never reach the views behind the lock.
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            // The drag is taken along the slide direction only: with slideX set to 1, a drag 300
            // px right gives 300, and a drag to the left gives a negative value that never
            // unlocks.
            float distance = (event.getX() - downX) * slideX + (event.getY() - downY) * slideY;
            // The threshold measures the axis the style slides on: the width for sideways styles
            // and the height for up and down ones.
            int screen = slideX != 0 ? getResources().getDisplayMetrics().widthPixels
                    : getResources().getDisplayMetrics().heightPixels;
            // screen / 3 is integer division; for example, a 720 px width needs more than 240 px,
            // so a 300 px drag unlocks.
            if (distance > screen / 3) {
                unlock();
            }
        }
        // Returning true for ACTION_DOWN is what makes Android send the later ACTION_UP to this
        // view.
        return true;
    }

    /**
     * The sound and the vibration come before the listener, which may remove this view from its
     * window.
     */
    private void unlock() {
        if (sound) {
            LockScreenUtils.playUnlockSound(getContext());
        }
        if (vibrate) {
            LockScreenUtils.vibrate(getContext(), 50);
        }
        if (onUnlockListener != null) {
            onUnlockListener.run();
        }
    }
}
