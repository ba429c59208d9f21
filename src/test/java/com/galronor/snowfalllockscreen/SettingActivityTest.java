/*
 * Robolectric tests for SettingActivity and UnlockRingSelectActivity: rows are clicked by id, and
 * the values in SettingsStore, the started services and activities, and the dialogs that result
 * are checked. JUnit makes a new instance for each test, so each one gets its own set-up
 * SettingActivity from the field initializers. Toggles are read before the click, so the checks
 * hold whatever values the store already holds.
 */
package com.galronor.snowfalllockscreen;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.peltatec.appuilib.ViewIds;
import com.peltatec.lockscreenbase.LockScreenUtils;
import com.peltatec.lockscreenbase.SettingsStore;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    private final SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
    private final SettingsStore store = SettingsStore.getInstance(activity);

    private void click(int id) {
        activity.findViewById(id).performClick();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String nextActivity(Activity from) {
        // The short class name is relative to the package, such as ".PreviewActivity"; reading it
        // also takes the intent off the queue.
        return shadowOf(from).getNextStartedActivity().getComponent().getShortClassName();
    }

    @Test
    public void switchesAndTimeFormatAreStored() {
        boolean lock = store.isLockEnabled(), sound = store.isUnlockSound(), vibrate = store.isUnlockVibrate();
        // Cleared so that the next started service is the one from the lock switch and not one
        // started during setup.
        shadowOf(activity).clearStartedServices();
        click(R.id.switch_lock_enable);
        click(R.id.switch_lock_sound);
        click(R.id.switch_lock_vibrate);
        assertEquals(!lock, store.isLockEnabled());
        assertEquals(!sound, store.isUnlockSound());
        assertEquals(!vibrate, store.isUnlockVibrate());
        Intent keyguard = shadowOf(activity).getNextStartedService();
        // The action follows the state before the click: if the lock was on and is now off, the
        // system keyguard is enabled, and the reverse if it was off; the intent is aimed at this
        // app's own package.
        assertEquals(lock ? "com.lock.action_enable_sys_keyguard" : "com.lock.action_disable_sys_keyguard",
                keyguard.getAction());
        assertEquals(activity.getPackageName(), keyguard.getPackage());
        click(R.id.item_time_format);
        // The first choice in the list stores 0 and shows "12-Hour".
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertEquals(0, store.getTimeFormat());
        assertEquals("12-Hour", text(R.id.curr_time_format));
    }

    @Test
    public void lockStyleRowStoresMappedStyleAndOpensPreview() {
        // Row position to stored style: row 0 stores 1, row 1 stores 0, row 2 stores 3, row 3
        // stores 2, row 4 stores 4.
        int[] styles = {1, 0, 3, 2, 4};
        for (int position = 0; position < styles.length; position++) {
            click(R.id.item_lock_style);
            // rows and dividers alternate
            ((LinearLayout) ShadowDialog.getLatestDialog().findViewById(ViewIds.item_layout))
                    .getChildAt(position * 2).performClick();
            assertEquals(styles[position], store.getLockStyle());
            // Each pick closes the dialog and opens the preview, so the loop reopens the dialog
            // for each row.
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            assertEquals(".PreviewActivity", nextActivity(activity));
        }
    }

    private void enterTips(String tips) {
        click(R.id.item_unlock_tips);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(tips);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs whatever the button click posted to the main looper before the store is read.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void tipsUnderFourCharactersAreRefusedAndTenAreStored() {
        String before = store.getUnlockTips();
        // "ab" has under four characters and keeps the old value; the ten-character "tap me now"
        // is stored and opens the preview.
        enterTips("ab");
        assertEquals(before, store.getUnlockTips());
        enterTips("tap me now");
        assertEquals("tap me now", store.getUnlockTips());
        assertEquals(".PreviewActivity", nextActivity(activity));
    }

    @Test
    public void ringTapStoresIndexAndUnlockSoundAndLeavingReleasesPlayer() throws Exception {
        ActivityController<UnlockRingSelectActivity> controller =
                Robolectric.buildActivity(UnlockRingSelectActivity.class).setup();
        UnlockRingSelectActivity rings = controller.get();
        ListView list = (ListView) rings.findViewById(R.id.ring_listview);
        assertEquals(19, list.getAdapter().getCount());
        // The item is clicked with a null view, at position 5 and with id 5.
        list.performItemClick(null, 5, 5);
        assertEquals(5, store.getUnlockRingIndex());
        Field sound = LockScreenUtils.class.getDeclaredField("unlockSoundRes");
        sound.setAccessible(true);
        // unlockSoundRes is a private static field, so it is read with a null target; it must hold
        // the ring resource at the same index.
        assertEquals(LockScreenHelper.ringIds[5], sound.getInt(null));
        assertEquals(".PreviewActivity", nextActivity(rings));
        Field player = UnlockRingSelectActivity.class.getDeclaredField("player");
        player.setAccessible(true);
        // The player is read before destroy, because destroy must release it, which puts its
        // shadow in the END state.
        MediaPlayer ringPlayer = (MediaPlayer) player.get(rings);
        controller.destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(ringPlayer).getState());
    }
}
