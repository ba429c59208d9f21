/*
 * Robolectric tests that start MainActivity and check its promotion banner, its three buttons, the
 * delayed rating prompt and the dialogs shown on back, with SettingsStore flags set before each
 * start. The main looper is paused, so wait() must advance its clock before any delayed post, such
 * as a banner page turn or the rating prompt, can run. Started intents are queued on the
 * activity's shadow, and every read takes one off the queue, so checks must follow the clicks in
 * the same order.
 */
package com.galronor.snowfalllockscreen;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.ListView;

import com.peltatec.appuilib.view.ExitRecommendDialog;
import com.peltatec.appuilib.view.RateDialog;
import com.peltatec.lockscreenbase.SettingsStore;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The same instance MainActivity reads after setUp, so flags set here before start() decide
     * which flow the activity takes.
     */
    private SettingsStore store;

    @Before
    public void setUp() {
        // SettingsStore keeps its first instance; each test has a new application.
        ReflectionHelpers.setStaticField(SettingsStore.class, "instance", null);
        store = SettingsStore.getInstance(RuntimeEnvironment.getApplication());
    }

    /**
     * setup() runs create, start, postCreate, resume and visible, so views are laid out and
     * delayed work is already posted when this returns.
     */
    private static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * idleFor moves the paused main looper's clock forward and runs every task that comes due in
     * that span.
     */
    private static void wait(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private static String opened(Activity activity) {
        // getNextStartedActivity removes the intent it returns and gives null when nothing was
        // started, so calling this without a prior launch throws.
        return shadowOf(activity).getNextStartedActivity().getDataString();
    }

    private static ViewPager banner(Activity activity) {
        // The ViewPager is the first child inside the promotion_pager container, not the container
        // itself.
        return (ViewPager) ((ViewGroup) activity.findViewById(R.id.promotion_pager)).getChildAt(0);
    }

    @Test
    public void firstStartShowsScrollingBannerAndButtonsOpenScreens() {
        MainActivity activity = start();
        ViewPager banner = banner(activity);
        assertEquals(5, banner.getAdapter().getCount());
        // Tapping the first of the five pages opens that app's market page.
        banner.getChildAt(0).performClick();
        assertEquals("market://details?id=com.demolocker.theme.basketball", opened(activity));
        // Five seconds on, the banner has turned one page, and a first start shows no rating
        // dialog.
        wait(5);
        assertEquals(1, banner.getCurrentItem());
        assertNull(ShadowDialog.getLatestDialog());

        // Each button's intent is read right after its click, because the queue is consumed in
        // order.
        activity.findViewById(R.id.btn_settings).performClick();
        assertEquals(SettingActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.btn_preview).performClick();
        assertEquals(PreviewActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.btn_live_wallpaper).performClick();
        assertEquals("android.service.wallpaper.LIVE_WALLPAPER_CHOOSER",
                shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void laterStartPromptsRatingAndYesRatesAndOpensMarket() {
        // Not a first start, so after three seconds a RateDialog is showing.
        store.setFirstTime(false);
        MainActivity activity = start();
        wait(3);
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt instanceof RateDialog && prompt.isShowing());
        // Yes marks the app rated and opens its own market page without finishing the activity.
        prompt.findViewById(R.id.btn_yes).performClick();
        assertTrue(store.isRated());
        assertEquals("market://details?id=com.galronor.snowfalllockscreen", opened(activity));
        assertFalse(activity.isFinishing());

        // Once rated, a new start shows no dialog: three seconds later the latest dialog is still
        // the first prompt.
        start();
        wait(3);
        assertSame(prompt, ShadowDialog.getLatestDialog());
    }

    @Test
    public void backPromptsOnceAndLaterFinishesAndStopsBanner() {
        MainActivity activity = start();
        // The first back press shows a RateDialog instead of finishing; the second shows an
        // ExitRecommendDialog.
        activity.onBackPressed();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt instanceof RateDialog);
        activity.onBackPressed();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ExitRecommendDialog);

        // The first prompt is kept so that its Later button can be pressed after the second dialog
        // opens; pressing it finishes the activity, and ten seconds later the banner is still on
        // page 0 because scrolling has stopped.
        prompt.findViewById(R.id.btn_later).performClick();
        assertTrue(activity.isFinishing());
        wait(10);
        assertEquals(0, banner(activity).getCurrentItem());
    }

    @Test
    public void backWhenRatedOffersAppsMoreAppsAndExit() {
        // When the app is already rated, back shows a list of five apps with a button for more
        // apps; neither of these finishes the activity.
        store.setRated();
        MainActivity activity = start();
        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView apps = dialog.findViewById(R.id.app_list);
        assertEquals(5, apps.getCount());
        // Position 1 opens the second app's market page; the view and id arguments are not needed
        // here.
        apps.performItemClick(null, 1, 0);
        assertEquals("market://details?id=com.demolocker.theme.star", opened(activity));
        dialog.findViewById(R.id.btn_more_apps).performClick();
        assertEquals("market://search?q=pub:freecup", opened(activity));
        assertFalse(activity.isFinishing());

        // A later back press gives a dialog whose Exit button finishes the activity.
        activity.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_exit).performClick();
        assertTrue(activity.isFinishing());
    }
}
