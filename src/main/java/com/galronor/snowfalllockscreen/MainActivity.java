/*
 * Launcher activity. It wires the three buttons, fills the promotion pager from a bundled JSON
 * asset, preloads an interstitial ad, and on later starts schedules a delayed rate prompt. Back
 * goes through onBackPressed, which shows the rate dialog at most once per activity instance while
 * the app is unrated, and the exit recommendation dialog otherwise. Dialog and ad listeners are
 * built with this activity and the flags they need. completeExit tears down the pager scroll and
 * the handler, and onDestroy always runs it.
 */
package com.galronor.snowfalllockscreen;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.peltatec.appuilib.BaseActivity;
import com.peltatec.appuilib.model.AppInfo;
import com.peltatec.appuilib.view.ExitRecommendDialog;
import com.peltatec.appuilib.view.PromotionAppViewPager;
import com.peltatec.appuilib.view.RateDialog;
import com.peltatec.lockscreenbase.SettingsStore;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

/**
 * Launcher screen: buttons to Settings, Preview and the live wallpaper chooser, and the banner of
 * promoted apps. Back asks for a rating once while the app is not rated, then offers the exit
 * dialog.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {

    /**
     * This flag lives per instance and is not stored, so a recreated activity can show the rate
     * dialog again on Back.
     */
    boolean rateDialogShown;
    /**
     * onExit reads this flag, and shows the ad only while it is false.
     */
    boolean adShown;

    private InterstitialAd interstitialAd;
    private PromotionAppViewPager promotionPager;
    private List<AppInfo> promotionApps;
    /**
     * The handler is built during construction on the main thread, so runnables posted to it run
     * there.
     */
    private final Handler handler = new Handler();

    // The promoted apps, from assets/promotion_apps.json. A file that cannot be read gives none.
    private List<AppInfo> loadPromotionApps() {
        List<AppInfo> apps = new ArrayList<AppInfo>();
        try {
            InputStream in = getAssets().open("promotion_apps.json");
            // The \A delimiter makes next() return the whole stream as one token. An empty file
            // makes next() throw, and the catch then returns an empty list.
            JSONArray array = new JSONArray(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            in.close();
            // Each getString throws if its key is missing. Apps parsed before the bad item stay in
            // the list, and that item and all later ones are dropped.
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                AppInfo app = new AppInfo();
                app.packageName = item.getString("packageName");
                app.name = item.getString("name");
                app.description = item.getString("description");
                app.iconName = item.getString("iconName");
                app.iconKey = item.getString("iconKey");
                app.iconUrl = item.getString("iconUrl");
                app.bigImageName = item.getString("bigImageName");
                app.bigImageUrl = item.getString("bigImageUrl");
                apps.add(app);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return apps;
    }

    private void loadInterstitialAd() {
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        interstitialAd.setAdListener(new InterstitialListener(this));
        // The ad loads asynchronously, and onExit shows it only once isLoaded reports true.
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    void showRateDialog(boolean finishActivity) {
        RateDialog dialog = new RateDialog(this);
        // Both buttons get listeners bound to this activity and to the same finishActivity flag.
        dialog.setYesListener(new ConfirmClickListener(this, finishActivity));
        dialog.setLaterListener(new ActionClickListener(this, finishActivity));
        dialog.show();
    }

    /**
     * Shows the interstitial once, when it has loaded.
     */
    void onExit() {
        // If the ad has not loaded yet, nothing is shown and no reload is started here.
        if (interstitialAd.isLoaded() && !adShown) {
            interstitialAd.show();
        }
    }

    /**
     * Stops the banner's auto-scroll loop and drops a rate prompt that has not shown yet.
     */
    void completeExit() {
        promotionPager.stopAutoScroll();
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onBackPressed() {
        // Example: while unrated, the first Back shows the rate dialog with finishActivity true. A
        // second Back in the same instance skips it and opens the exit dialog.
        if (!SettingsStore.getInstance(this).isRated() && !rateDialogShown) {
            rateDialogShown = true;
            showRateDialog(true);
        }
        else {
            // The exit dialog gets the same list as the pager, which is empty if the asset could
            // not be read.
            ExitRecommendDialog dialog = new ExitRecommendDialog(this, promotionApps);
            dialog.setAppListener(new PromoItemCallback(this));
            dialog.setMenuListener(new MenuChoiceCallback(this));
            dialog.show();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_settings) {
            startActivity(new Intent(this, SettingActivity.class));
        }
        else if (v.getId() == R.id.btn_preview) {
            startActivity(new Intent(this, PreviewActivity.class));
        }
        else if (v.getId() == R.id.btn_live_wallpaper) {
            LockScreenHelper.openWallpaperChooser(this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        findViewById(R.id.btn_settings).setOnClickListener(this);
        findViewById(R.id.btn_preview).setOnClickListener(this);
        findViewById(R.id.btn_live_wallpaper).setOnClickListener(this);

        // The list is loaded once and shared by the pager and the exit dialog.
        promotionApps = loadPromotionApps();
        promotionPager = (PromotionAppViewPager) findViewById(R.id.promotion_pager);
        promotionPager.setAppList(promotionApps);

        loadInterstitialAd();

        // The rate prompt waits for a later start; the first start only clears the flag.
        SettingsStore settingsStore = SettingsStore.getInstance(this);
        // Example: on the first launch the flag is cleared and nothing is posted. On a second
        // launch while unrated, the prompt runs 3000 ms later unless completeExit removes it
        // first.
        if (settingsStore.isFirstTime()) {
            settingsStore.setFirstTime(false);
        }
        else if (!settingsStore.isRated()) {
            // This runnable holds the activity. completeExit removes it through
            // removeCallbacksAndMessages so it cannot run after onDestroy.
            handler.postDelayed(new DelayedStartRunnable(this), 3000);
        }
    }

    @Override
    protected void onDestroy() {
        // onDestroy also runs on configuration changes, so a pending prompt is dropped on rotation
        // too.
        completeExit();
        super.onDestroy();
    }
}
