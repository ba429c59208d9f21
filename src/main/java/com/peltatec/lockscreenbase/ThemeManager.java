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

/**
 * Tracks which known theme package is the active dynamic theme, in the private "lock_theme"
 * preferences, and reacts to package install and removal notifications.
 */
public class ThemeManager
implements NotificationObserver
{
    private static ThemeManager instance;
    private Context context;
    private SharedPreferences prefs;
    /**
     * Each key must equal its entry's packageName. Only these five packages cause onNotification
     * to act.
     */
    private HashMap themes;

    public ThemeManager(Context context)
    {
        this.context = context;
        themes = new HashMap();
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
        prefs = this.context.getSharedPreferences("lock_theme", 0);
        // The constructor registers this instance. The singleton keeps it registered and holds the
        // first context passed.
        NotificationCenter.getInstance().addObserver("notification_package_install", this);
        NotificationCenter.getInstance().addObserver("notification_package_uninstall", this);
    }

    public static ThemeManager getInstance(Context context)
    {
        if (instance == null)
        {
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

    public static void sendDisappearBroadcast(Context context)
    {
        Intent intent = new Intent();
        intent.setAction("com.demolocker.action.disappear.theme");
        // 32 is FLAG_INCLUDE_STOPPED_PACKAGES, so receivers in apps that have not been started
        // still get the broadcast.
        intent.setFlags(32);
        context.sendBroadcast(intent);
    }

    @Override
    public void onNotification(Notification notification)
    {
        // The notification data must carry "package_name". Packages not in the map are ignored.
        String s = notification.getData().getString("package_name");
        ThemeInfo themeinfo = (ThemeInfo)themes.get(s);
        // Only react to installs and removals of known theme packages
        if (themeinfo != null)
        {
            Bundle bundle = new Bundle();
            bundle.putString("package_name", s);
            if ("notification_package_install".equals(notification.getName()))
            {
                // Preferences are committed before the broadcast and the theme notification, so
                // anything reacting to them reads the new theme.
                markDynamicTheme(s);
                sendDisappearBroadcast(context);
                NotificationCenter.getInstance().post(Notification.create("notification_theme_install", bundle));
            } else
            if ("notification_package_uninstall".equals(notification.getName()))
            {
                // Removal clears the dynamic flag only if this package is the current theme.
                // key_lock_theme keeps its old value.
                unmarkDynamicTheme(s);
                NotificationCenter.getInstance().post(Notification.create("notification_theme_uninstall", bundle));
            }
        }
    }

    public void clearDynamicTheme()
    {
        // Writes only when the flag is set, which avoids an unneeded commit.
        boolean flag = prefs.getBoolean("key_is_dynamic_theme", false);
        if (flag)
        {
            android.content.SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("key_is_dynamic_theme", false);
            editor.commit();
        }
    }

    public void markDynamicTheme(String s)
    {
        // Null or empty package names are ignored.
        if (!TextUtils.isEmpty(s))
        {
            android.content.SharedPreferences.Editor editor = prefs.edit();
            editor.putString("key_lock_theme", s);
            editor.putBoolean("key_is_dynamic_theme", true);
            editor.commit();
        }
    }

    public void unmarkDynamicTheme(String s)
    {
        if (!TextUtils.isEmpty(s))
        {
            boolean flag = prefs.getBoolean("key_is_dynamic_theme", false);
            if (flag)
            {
                String s1 = prefs.getString("key_lock_theme", null);
                boolean flag1 = s.equals(s1);
                if (flag1)
                {
                    android.content.SharedPreferences.Editor editor = prefs.edit();
                    editor.putBoolean("key_is_dynamic_theme", false);
                    editor.commit();
                }
            }
        }
    }
}
