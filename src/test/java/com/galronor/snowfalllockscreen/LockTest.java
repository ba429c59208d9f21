/*
 * Checks the lock through the service and the activities as a user meets them. Each test writes
 * its settings, sends broadcasts or taps views, and then looks at which windows the shadow window
 * manager holds. Helpers build touches, slides and pattern drags from raw MotionEvents, and a
 * search finds views in the tree. soundsPlayed counts the media sources the shadow player is
 * given, which is how the tests tell whether the unlock sound played.
 */
package com.galronor.snowfalllockscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.peltatec.lockscreenbase.SettingsStore;
import com.peltatec.lockscreenbase.view.*;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LockTest {
    /**
     * JUnit makes a new instance for each test, so soundsPlayed starts at zero every time.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private int soundsPlayed;

    @Before
    public void countSounds() {
        // The provider is called for each data source the shadow player is given, which counts one
        // sound per playback set up.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            soundsPlayed++;
            return new ShadowMediaPlayer.MediaInfo();
        });
    }

    // SettingsStore is a process-wide singleton, so every test sets what it relies on.
    private void store(int style, String passcode, String pattern, boolean sound) {
        SettingsStore settings = SettingsStore.getInstance(app);
        settings.setLockEnabled(true);
        settings.setLockStyle(style);
        settings.setSecurityPasscode(passcode);
        settings.setSecurityPattern(pattern);
        settings.setUnlockSound(sound);
    }

    private List<View> shownViews() {
        ShadowWindowManagerImpl wm = Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));
        return wm.getViews();
    }

    private LockView shownLock() {
        // The first window is the lock manager's container, so the LockView is found inside it.
        return find(shownViews().get(0), LockView.class, null);
    }

    private void broadcast(String action) {
        app.sendBroadcast(new Intent(action));
        // Idling the main looper runs the receivers before the test goes on to check anything.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void touch(View view, int action, float x, float y) {
        // This builds an event with down time 0, event time 0 and meta state 0, and sends it
        // through normal dispatch so child views get the first chance to take it.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    private static void slide(View view, int dx, int dy) {
        // Every slide starts at (100, 300), so dx and dy are the whole drag.
        touch(view, MotionEvent.ACTION_DOWN, 100, 300);
        touch(view, MotionEvent.ACTION_UP, 100 + dx, 300 + dy);
    }

    /**
     * The search is depth first and returns the first match in child order; a text match casts to
     * TextView, so text may be given only for TextView types.
     */
    private static <T extends View> T find(View root, Class<T> type, String text) {
        if (type.isInstance(root) && (text == null || text.equals(((TextView) root).getText().toString()))) {
            return type.cast(root);
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = find(((ViewGroup) root).getChildAt(i), type, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void draw(PatternView view, String points) {
        for (int i = 0; i < points.length(); i++) {
            int point = points.charAt(i) - '0';
            // The first point is the down and the last is the up; a single-point string sends only
            // a down, so no pattern is reported.
            int action = i == 0 ? MotionEvent.ACTION_DOWN
                    : i == points.length() - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // This touches each point at its exact centre, using the same formula as PatternView.
            touch(view, action, view.getWidth() * (point % 3 * 2 + 1) / 6f,
                    view.getHeight() * (point / 3 * 2 + 1) / 6f);
        }
    }

    @Test
    public void screenOffShowsLockOnceButNotInCallOrWhenOff() {
        // Style 0 is StyleTwoLockView, which unlocks on a rightward slide, so the slide of 300 px
        // below clears the lock.
        store(0, null, null, true);
        LockService service = Robolectric.buildService(LockService.class).create().get();
        broadcast(Intent.ACTION_SCREEN_OFF);
        broadcast(Intent.ACTION_SCREEN_OFF);
        // The second screen-off adds no window, because the lock manager ignores a show while one
        // is already showing.
        assertEquals(1, shownViews().size());
        slide(shownLock(), 300, 0);
        assertTrue(shownViews().isEmpty());

        broadcast(Intent.ACTION_NEW_OUTGOING_CALL);
        // While a call is under way, screen-off shows no lock.
        broadcast(Intent.ACTION_SCREEN_OFF);
        assertTrue(shownViews().isEmpty());

        broadcast(TelephonyManager.ACTION_PHONE_STATE_CHANGED); // idle again
        // The enable action is handed to the service directly; while it is in force, screen-off
        // adds no window.
        service.onStartCommand(new Intent("com.lock.action_enable_sys_keyguard"), 0, 1);
        broadcast(Intent.ACTION_SCREEN_OFF);
        assertTrue(shownViews().isEmpty());
        service.onStartCommand(new Intent("com.lock.action_disable_sys_keyguard"), 0, 2);
        broadcast(Intent.ACTION_SCREEN_OFF);
        // The disable action brings the lock back on the next screen-off.
        assertEquals(1, shownViews().size());
    }

    @Test
    public void settingSwitchTogglesLockAndKeyguardThroughService() {
        // The stored lock is enabled, so the first click turns it off and the second turns it back
        // on.
        store(1, null, null, true);
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        LockService service = Robolectric.buildService(LockService.class).create().get();
        KeyguardManager.KeyguardLock keyguard = ((KeyguardManager) app
                .getSystemService(Context.KEYGUARD_SERVICE)).newKeyguardLock("test");
        shadowOf(app).clearStartedServices();
        for (boolean enabled : new boolean[] {false, true}) {
            activity.findViewById(R.id.switch_lock_enable).performClick();
            // The click only starts the service with an intent bound to this package; the test
            // then hands that intent to the service by hand.
            Intent intent = shadowOf(app).getNextStartedService();
            assertEquals(app.getPackageName(), intent.getPackage());
            service.onStartCommand(intent, 0, 1);
            assertEquals(enabled, service.lockEnabled);
            // The system keyguard is always kept in the opposite state to the app's lock.
            assertEquals(!enabled, shadowOf(keyguard).isEnabled());
        }
    }

    @Test
    public void passcodeMustMatchBeforeSlideUnlocksWithSound() {
        store(0, "1234", null, true);
        Robolectric.buildService(LockService.class).create();
        broadcast(Intent.ACTION_SCREEN_OFF);
        LockView lock = shownLock();
        for (String code : new String[] {"1111", "1234"}) {
            // Each slide is refused while the keypad shows, and the window stays.
            slide(lock, 300, 0);
            assertEquals(1, shownViews().size());
            for (char digit : code.toCharArray()) {
                find(lock, Button.class, String.valueOf(digit)).performClick();
            }
        }
        assertEquals("Wrong passcode", ShadowToast.getTextOfLatestToast());
        // No sound has played yet, because the slides before the right code did not unlock.
        assertEquals(0, soundsPlayed);
        slide(lock, 300, 0);
        assertTrue(shownViews().isEmpty());
        // Only the unlock after the right code plays the sound, and exactly once.
        assertEquals(1, soundsPlayed);
    }

    @Test
    public void slideUpUnlocksPastAThirdSilentlyWhenSoundOff() {
        store(2, null, null, false);
        // Style 2 is SlideUpLockView, built straight from the helper with no window.
        LockView lock = LockScreenHelper.createLockView(app);
        int[] unlocks = {0};
        lock.setOnUnlockListener(() -> unlocks[0]++);
        // A downward drag gives a negative distance and never unlocks.
        slide(lock, 0, 300);
        // A 100 px drag up stays under the threshold, which needs a third of the screen height to
        // be at least 100 px.
        slide(lock, 0, -100);
        assertEquals(0, unlocks[0]);
        // A 300 px drag up unlocks only when a third of the height is under 300 px.
        slide(lock, 0, -300);
        assertEquals(1, unlocks[0]);
        assertEquals(0, soundsPlayed);
    }

    @Test
    public void previewAsksPatternThenClosesOnUnlock() {
        // "048" is the diagonal from the top left to the bottom right.
        store(1, null, "048", true);
        PreviewActivity activity = Robolectric.buildActivity(PreviewActivity.class).setup().get();
        LockView lock = find(activity.getWindow().getDecorView(), LockView.class, null);
        PatternView pattern = find(lock, PatternView.class, null);
        // The wrong pattern gets the toast, and the grid stays up.
        draw(pattern, "012");
        assertEquals("Wrong pattern", ShadowToast.getTextOfLatestToast());
        // The slide is swallowed while the grid shows, so the preview stays open.
        slide(lock, 300, 0);
        assertFalse(activity.isFinishing());
        draw(pattern, "048");
        slide(lock, 300, 0);
        // After the right pattern hides the grid, the slide unlocks and the preview activity
        // finishes itself.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void createLockViewBuildsTheStoredStyle() {
        // The array index is the stored style number, so this fixes the mapping from each number
        // to its view class.
        Class<?>[] styles = {StyleTwoLockView.class, StyleOneLockView.class, SlideUpLockView.class,
                StyleThreeLockView.class, SlideDownLockView.class};
        for (int style = 0; style < styles.length; style++) {
            store(style, null, null, true);
            assertEquals(styles[style], LockScreenHelper.createLockView(app).getClass());
        }
    }
}
