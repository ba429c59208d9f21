/*
 * Robolectric tests for the lock security screens: rows of SecurityActivity open
 * PasswordSettingActivity, which is driven through its keypad, and PatternSettingActivity, which
 * is driven with made-up touch events. Results are read from SettingsStore, which holds at most
 * one of passcode and pattern: storing either clears the other. Changing or turning off an
 * existing passcode requires it to be typed first. setUp resets the store's singleton so each test
 * starts with nothing saved beyond what it sets.
 */
package com.galronor.snowfalllockscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.peltatec.lockscreenbase.SettingsStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class SecurityTest {
    private SettingsStore store;
    /**
     * Set by open() and kept so a test can pause and resume the screen that launched the passcode
     * screen and then read its ticks.
     */
    private ActivityController<SecurityActivity> security;

    @Before
    public void setUp() {
        // SettingsStore keeps its first instance; each test has a new application.
        ReflectionHelpers.setStaticField(SettingsStore.class, "instance", null);
        store = SettingsStore.getInstance(RuntimeEnvironment.getApplication());
    }

    // Taps a row of the security screen and starts the passcode screen it opens.
    private PasswordSettingActivity open(int item) {
        security = Robolectric.buildActivity(SecurityActivity.class).setup();
        security.get().findViewById(item).performClick();
        // The intent that the tapped row started is given to the new activity, so it gets whatever
        // that row put in it.
        return Robolectric.buildActivity(PasswordSettingActivity.class,
                Shadows.shadowOf(security.get()).getNextStartedActivity()).setup().get();
    }

    private void type(PasswordSettingActivity activity, String digits) {
        View keypad = activity.findViewById(R.id.keypad);
        for (char c : digits.toCharArray()) {
            // Keys are looked up by tag with equals, and c - '0' boxes to an Integer, so '7' finds
            // the key tagged with Integer 7; a String or Character tag would not match.
            keypad.findViewWithTag(c - '0').performClick();
        }
    }

    // Drags through the centres of the points, then lifts.
    private void draw(PatternSettingActivity activity, String points) {
        View view = activity.findViewById(R.id.pattern_view);
        float x = 0, y = 0;
        int action = MotionEvent.ACTION_DOWN;
        for (char c : points.toCharArray()) {
            int p = c - '0';
            // Point p sits at column p % 3 and row p / 3 of a 3x3 grid, and the centre of cell k
            // is (2k+1)/6 of the size; for point 5 that is column 2 and row 1, so x = width*5/6
            // and y = height*3/6.
            x = view.getWidth() * (p % 3 * 2 + 1) / 6f;
            y = view.getHeight() * (p / 3 * 2 + 1) / 6f;
            // The first point is sent as DOWN and the others as MOVE; the UP at the last position
            // ends the drawing.
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
            action = MotionEvent.ACTION_MOVE;
        }
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void setPasscodeTwiceAfterMismatch() {
        // With only a pattern stored, the first four digits are taken as the new passcode and mode
        // becomes 2, with the fourth slot showing an empty circle again; a different second entry
        // returns to mode 1 and stores nothing.
        store.setSecurityPattern("0125");
        PasswordSettingActivity activity = open(R.id.item_passcode);
        type(activity, "1234");
        assertEquals(2, activity.mode);
        assertEquals("\u25CB", ((TextView) activity.findViewById(R.id.digit_4)).getText().toString());
        type(activity, "5678");
        assertEquals(1, activity.mode);
        assertNull(store.getSecurityPasscode());

        // A matching pair stores the passcode, clears the pattern and closes the screen.
        type(activity, "2580");
        type(activity, "2580");
        assertEquals("2580", store.getSecurityPasscode());
        assertNull(store.getSecurityPattern());
        assertTrue(activity.isFinishing());
        // The ticks on the security screen are checked again after a pause and resume, so they
        // show the new state: passcode ticked, pattern hidden.
        security.pause().resume();
        assertEquals(View.VISIBLE, security.get().findViewById(R.id.tick_passcode).getVisibility());
        assertEquals(View.GONE, security.get().findViewById(R.id.tick_pattern).getVisibility());
    }

    @Test
    public void changePasscodeAfterOldOne() {
        // Changing a passcode takes the old one first and then the new one twice.
        store.setSecurityPasscode("1234");
        PasswordSettingActivity activity = open(R.id.item_passcode);
        type(activity, "1234");
        type(activity, "9999");
        type(activity, "9999");
        assertEquals("9999", store.getSecurityPasscode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void turnOffWithWrongThenRightPasscode() {
        store.setSecurityPasscode("1234");
        // A wrong passcode leaves everything stored and the screen open; the right one clears it
        // and closes.
        PasswordSettingActivity activity = open(R.id.item_none);
        type(activity, "0000");
        assertEquals("1234", store.getSecurityPasscode());
        assertFalse(activity.isFinishing());
        type(activity, "1234");
        assertNull(store.getSecurityPasscode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void switchToPatternAfterPasscode() {
        store.setSecurityPasscode("1234");
        // The right passcode starts the pattern screen and finishes this one, with nothing changed
        // in the store yet.
        PasswordSettingActivity activity = open(R.id.item_pattern);
        type(activity, "1234");
        assertEquals(PatternSettingActivity.class.getName(),
                Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void setPatternDrawnTwice() {
        store.setSecurityPasscode("1234");
        // Built without an intent; the same four points drawn twice are stored and the passcode is
        // cleared.
        PatternSettingActivity activity = Robolectric.buildActivity(PatternSettingActivity.class).setup().get();
        draw(activity, "0125");
        draw(activity, "0125");
        assertEquals("0125", store.getSecurityPattern());
        assertNull(store.getSecurityPasscode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void shortPatternRefused() {
        PatternSettingActivity activity = Robolectric.buildActivity(PatternSettingActivity.class).setup().get();
        // A three-point pattern is refused even when repeated: nothing is stored and the screen
        // stays open.
        draw(activity, "012");
        draw(activity, "012");
        assertNull(store.getSecurityPattern());
        assertFalse(activity.isFinishing());
    }
}
