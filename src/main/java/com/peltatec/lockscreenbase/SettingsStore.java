/*
 * Reads and writes lock screen settings in the private shared preferences file "settings". Each
 * getter returns the stored value or a fixed default. Each setter writes one key and commits
 * synchronously. getInstance hands out one shared store built from the first context it receives,
 * and the public constructor can also create separate instances over the same file.
 */
package com.peltatec.lockscreenbase;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

public class SettingsStore
{
    /**
     * Created by the first getInstance call and returned by every call after it.
     */
    private static SettingsStore instance;
    private Context context;
    private SharedPreferences prefs;

    public SettingsStore(Context context)
    {
        this.context = context;
        prefs = this.context.getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    /**
     * The context argument is used only on the first call; later contexts are ignored.
     */
    public static SettingsStore getInstance(Context context)
    {
        if (instance == null)
        {
            instance = new SettingsStore(context);
        }
        return instance;
    }

    public int getDateTimeColor()
    {
        return prefs.getInt("date_time_color", 0xffffffff);
    }

    public int getLockStyle()
    {
        // Defaults to 1, the style whose default unlock tip begins with '>' in getUnlockTips.
        return prefs.getInt("lock_style", 1);
    }

    public String getSecurityPasscode()
    {
        // Null means no passcode has been stored.
        return prefs.getString("security_passcode", null);
    }

    public String getSecurityPattern()
    {
        // Null means no pattern has been stored.
        return prefs.getString("security_pattern", null);
    }

    public int getTimeFormat()
    {
        // Defaults to 1; in the LockScreenUtils time helpers, any format other than 0 produces
        // 24-hour text.
        return prefs.getInt("time_format", 1);
    }

    /**
     * A stored unlock_tips string always wins. When none is stored, the default depends on
     * lock_style: style 0 gives the plain text, while style 1 and any other value give the text
     * that begins with '>'.
     */
    public String getUnlockTips()
    {
        String s = ">slide to unlock";
        int i = prefs.getInt("lock_style", 1);
        if (i == 1)
        {
            s = ">slide to unlock";
        } else
        if (i == 0)
        {
            s = "slide to unlock";
        }
        return prefs.getString("unlock_tips", s);
    }

    public int getUnlockTipsColor()
    {
        return prefs.getInt("unlock_tips_color", 0xffbebebe);
    }

    public int getWallpaperIndex()
    {
        return prefs.getInt("wallpaper_index", 0);
    }

    public int getWallpaperMode()
    {
        return prefs.getInt("wallpaper_mode", 0);
    }

    public String getWallpaperPath()
    {
        return prefs.getString("wallpaper_path", null);
    }

    public boolean isFirstTime()
    {
        // Stays true until setFirstTime(false) is stored.
        return prefs.getBoolean("first_time", true);
    }

    public boolean isLockEnabled()
    {
        return prefs.getBoolean("lock_enable", true);
    }

    public boolean isUnlockSound()
    {
        return prefs.getBoolean("unlock_sound", true);
    }

    public boolean isUnlockVibrate()
    {
        return prefs.getBoolean("unlock_vibrate", true);
    }

    public void setFirstTime(boolean flag)
    {
        android.content.SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("first_time", flag);
        // commit writes to disk before it returns; its boolean result is not checked here or in
        // the other setters.
        editor.commit();
    }

    public void setLockEnabled(boolean flag)
    {
        android.content.SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("lock_enable", flag);
        editor.commit();
    }

    public void setLockStyle(int i)
    {
        android.content.SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("lock_style", i);
        editor.commit();
    }

    public void setSecurityPasscode(String s)
    {
        android.content.SharedPreferences.Editor editor = prefs.edit();
        editor.putString("security_passcode", s);
        editor.commit();
    }

    public void setSecurityPattern(String s)
    {
        android.content.SharedPreferences.Editor editor = prefs.edit();
        editor.putString("security_pattern", s);
        editor.commit();
    }

    public void setTimeFormat(int i)
    {
        android.content.SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("time_format", i);
        editor.commit();
    }

    public void setUnlockSound(boolean flag)
    {
        android.content.SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("unlock_sound", flag);
        editor.commit();
    }

    public void setUnlockTips(String s)
    {
        android.content.SharedPreferences.Editor editor = prefs.edit();
        editor.putString("unlock_tips", s);
        editor.commit();
    }

    public void setUnlockVibrate(boolean flag)
    {
        android.content.SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("unlock_vibrate", flag);
        editor.commit();
    }

    public void setWallpaperIndex(int i)
    {
        android.content.SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("wallpaper_index", i);
        editor.commit();
    }

    public void setWallpaperMode(int i)
    {
        android.content.SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("wallpaper_mode", i);
        editor.commit();
    }

    public void setWallpaperPath(String s)
    {
        android.content.SharedPreferences.Editor editor = prefs.edit();
        editor.putString("wallpaper_path", s);
        editor.commit();
    }
    
    /**
     * Only ever stores true; no method in this class sets the flag back to false.
     */
    public void setRated() {
    	Editor editor = prefs.edit();
    	editor.putBoolean("rate", true);
    	editor.commit();
    }
    
    public boolean isRated() {
    	return prefs.getBoolean("rate", false);
    }

    public void setSecurityType(int type) {
    	Editor editor = prefs.edit();
    	editor.putInt("security_type", type);
    	editor.commit();
    }
    
    /**
     * Defaults to index 0 when nothing has been stored.
     */
    public int getUnlockRingIndex() {
    	return prefs.getInt("unlock_ring_index", 0);
    }
    
    public void setUnlockRingIndex(int index) {
    	Editor e = prefs.edit();
    	e.putInt("unlock_ring_index", index);
    	e.commit();
    }
}
