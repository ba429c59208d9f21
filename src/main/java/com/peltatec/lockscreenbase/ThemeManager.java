/*
 * Keeps a fixed table of five known theme packages and records in preferences which one is the
 * active dynamic theme. The constructor subscribes to package install and uninstall notifications.
 * When a notification names a known package, an install marks that package, sends a broadcast and
 * posts a theme-install notification. An uninstall clears the mark if that package held it and
 * then posts a theme-uninstall notification. getInstance returns one shared manager.
 */
package com.peltatec.lockscreenbase;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import com.common.notify.center.Notification;
import com.common.notify.center.NotificationCenter;
import com.common.notify.center.NotificationObserver;

import java.util.HashMap;

public class ThemeManager
implements NotificationObserver
{
    /**
     * Set once by getInstance. Any instance built through the public constructor registers its own
     * observers as well.
     */
    private static ThemeManager instance;
    private Context context;
    private SharedPreferences prefs;
    /**
     * Keyed by package name, and each entry's packageName equals its key.
     */
    private HashMap<String, ThemeInfo> themes;

    public ThemeManager(Context context)
    {
        this.context = context;
        themes = new HashMap<String, ThemeInfo>();
        // All five built-in entries are typed DYNAMIC.
        ThemeInfo themeinfo = new ThemeInfo();
        themeinfo.name = "Basketball";
        themeinfo.themeRes = ThemeResIds.promotion_theme_basketball;
        themeinfo.packageName = "com.demolocker.theme.basketball";
        themeinfo.type = ThemeType.DYNAMIC;
        themes.put("com.demolocker.theme.basketball", themeinfo);
        themeinfo = new ThemeInfo();
        themeinfo.name = "Galaxy Star";
        themeinfo.themeRes = ThemeResIds.promotion_theme_star;
        themeinfo.packageName = "com.demolocker.theme.star";
        themeinfo.type = ThemeType.DYNAMIC;
        themes.put("com.demolocker.theme.star", themeinfo);
        themeinfo = new ThemeInfo();
        themeinfo.name = "Moon";
        themeinfo.themeRes = ThemeResIds.promotion_theme_simple_night;
        themeinfo.packageName = "com.keypad.applock.theme.simplenight";
        themeinfo.type = ThemeType.DYNAMIC;
        themes.put("com.keypad.applock.theme.simplenight", themeinfo);
        themeinfo = new ThemeInfo();
        themeinfo.name = "Football";
        themeinfo.themeRes = ThemeResIds.promotion_theme_football;
        themeinfo.packageName = "com.keypad.applock.theme.football";
        themeinfo.type = ThemeType.DYNAMIC;
        themes.put("com.keypad.applock.theme.football", themeinfo);
        themeinfo = new ThemeInfo();
        themeinfo.name = "Love";
        themeinfo.themeRes = ThemeResIds.promotion_theme_love;
        themeinfo.packageName = "com.demolocker.theme.love";
        themeinfo.type = ThemeType.DYNAMIC;
        themes.put("com.demolocker.theme.love", themeinfo);
        // Theme state is kept in the private preferences file lock_theme, separate from the file
        // SettingsStore uses.
        prefs = this.context.getSharedPreferences("lock_theme", Context.MODE_PRIVATE);
        // Observers are added once for each constructed instance, and this class never removes
        // them.
        NotificationCenter.getInstance().addObserver("notification_package_install", this);
        NotificationCenter.getInstance().addObserver("notification_package_uninstall", this);
    }

    public static ThemeManager getInstance(Context context)
    {
        if (instance == null)
        {
            // The lock is taken only while instance is still null, and the second check stops two
            // threads that both saw null from each building a manager.
            synchronized (ThemeManager.class)
            {
                if (instance == null)
                {
                    instance = new ThemeManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * Sends an implicit broadcast with only an action set, so any receiver registered for that
     * action gets it.
     */
    public static void sendDisappearBroadcast(Context context)
    {
        Intent intent = new Intent();
        intent.setAction("com.demolocker.action.disappear.theme");
        // Receivers in apps that have not been started still get the broadcast.
        intent.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        context.sendBroadcast(intent);
    }

    @Override
    public void onNotification(Notification notification)
    {
        // A notification without package_name gives null, which matches no key, so the
        // notification is ignored.
        String packageName = notification.getData().getString("package_name");
        ThemeInfo themeinfo = themes.get(packageName);
        // Only react to installs and removals of known theme packages
        if (themeinfo != null)
        {
            // The notification posted below carries only the package name.
            Bundle bundle = new Bundle();
            bundle.putString("package_name", packageName);
            if ("notification_package_install".equals(notification.getName()))
            {
                // The package is marked before the broadcast and post, so observers of
                // notification_theme_install already find the new theme in preferences.
                markDynamicTheme(packageName);
                sendDisappearBroadcast(context);
                NotificationCenter.getInstance().post(Notification.create("notification_theme_install", bundle));
            } else
            if ("notification_package_uninstall".equals(notification.getName()))
            {
                // The flag is cleared before the uninstall notification is posted, so listeners
                // see the cleared state.
                unmarkDynamicTheme(packageName);
                NotificationCenter.getInstance().post(Notification.create("notification_theme_uninstall", bundle));
            }
        }
    }

    /**
     * Clears only the flag; key_lock_theme keeps the last package name.
     */
    public void clearDynamicTheme()
    {
        // Skips the write when the flag is already false.
        if (prefs.getBoolean("key_is_dynamic_theme", false))
        {
            android.content.SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("key_is_dynamic_theme", false);
            editor.commit();
        }
    }

    /**
     * A null or empty name is ignored. The package and the flag go into one commit, so they are
     * written together.
     */
    public void markDynamicTheme(String packageName)
    {
        if (!TextUtils.isEmpty(packageName))
        {
            android.content.SharedPreferences.Editor editor = prefs.edit();
            editor.putString("key_lock_theme", packageName);
            editor.putBoolean("key_is_dynamic_theme", true);
            editor.commit();
        }
    }

    /**
     * Clears the flag only when a dynamic theme is active and it belongs to this package; with A
     * marked, uninstalling B changes nothing.
     */
    public void unmarkDynamicTheme(String packageName)
    {
        if (!TextUtils.isEmpty(packageName))
        {
            if (prefs.getBoolean("key_is_dynamic_theme", false))
            {
                if (packageName.equals(prefs.getString("key_lock_theme", null)))
                {
                    android.content.SharedPreferences.Editor editor = prefs.edit();
                    editor.putBoolean("key_is_dynamic_theme", false);
                    editor.commit();
                }
            }
        }
    }
}
