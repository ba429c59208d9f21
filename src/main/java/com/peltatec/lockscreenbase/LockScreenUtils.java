/*
 * Static helpers for a lock screen: the current date and time as display strings, a fade-in, a
 * camera launcher, an unlock sound and vibration. Each text method reads the clock with
 * Time.setToNow when called. Name lookups load string arrays from resources once and keep them in
 * static fields. The sound player and vibrator are created on first use and shared by all later
 * calls. setUnlockSoundRes changes which sound the next playback uses.
 */
package com.peltatec.lockscreenbase;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.text.format.Time;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;

public class LockScreenUtils
{
    /**
     * Raw resource played by playUnlockSound; it starts as RawIds.unlock.
     */
    private static int unlockSoundRes;
	/**
	 * Caches filled on first lookup from the first Context's resources and never reloaded after
	 * that.
	 */
	private static String weekNames[];
	private static String weekAbbreviations[];
	private static String monthNames[];
	private static MediaPlayer player;
    private static Vibrator vibrator;
	
	/**
	 * Everything starts null, so each cache, the player and the vibrator are loaded on demand.
	 */
	static
    {
        weekNames = null;
        weekAbbreviations = null;
        monthNames = null;
        player = null;
        vibrator = null;
        unlockSoundRes = RawIds.unlock;
    }
	/**
	 * Returns month/day with both parts padded to two digits. Time.month counts from zero, which
	 * is why 1 is added, so March 5 gives "03/05".
	 */
	public static String getDateSlashText()
	    {
	        Time time = new Time();
	        time.setToNow();
	        StringBuilder stringbuilder = new StringBuilder();
	        String month;
	        if (time.month + 1 < 10)
	        {
	            month = (new StringBuilder("0")).append(time.month + 1).toString();
	        } else
	        {
	            month = String.valueOf(time.month + 1);
	        }
	        stringbuilder.append(month).append("/");
	        String day;
	        if (time.monthDay < 10)
	        {
	            day = (new StringBuilder("0")).append(time.monthDay).toString();
	        } else
	        {
	            day = String.valueOf(time.monthDay);
	        }
	        return stringbuilder.append(day).toString();
	    }
	 /**
	  * Takes the month name from arr_month by zero-based Time.month and adds a space and the
	  * two-digit day, so month index 2 and day 5 give the array's third entry followed by " 05".
	  */
	 public static String getDateText(Context context)
	    {
	        if (monthNames == null)
	        {
	            monthNames = context.getResources().getStringArray(StringArrayIds.arr_month);
	        }
	        Time time = new Time();
	        time.setToNow();
	        StringBuilder stringbuilder = (new StringBuilder(String.valueOf(monthNames[time.month]))).append(" ");
	        String day;
	        if (time.monthDay < 10)
	        {
	            day = (new StringBuilder("0")).append(time.monthDay).toString();
	        } else
	        {
	            day = String.valueOf(time.monthDay);
	        }
	        return stringbuilder.append(day).toString();
	    }
	    /**
	     * Format 0 subtracts 12 from hours above 12, so 15 gives "03", and shows hour 0 as "12".
	     * Other formats keep 0-23.
	     * The result is padded to two digits.
	     */
	    public static String getHourText(int format)
	    {
	        Time time = new Time();
	        time.setToNow();
	        int hour = time.hour;
	        String s;
	        // Format 0 is the 12-hour clock
	        if (format == 0 && hour > 12)
	        {
	            // Hour 12 stays 12 in format 0, because only hours above 12 are reduced.
	            hour -= 12;
	        } else if (format == 0 && hour == 0)
	        {
	            hour = 12;
	        }
	        if (hour < 10)
	        {
	            s = (new StringBuilder("0")).append(hour).toString();
	        } else
	        {
	            s = String.valueOf(hour);
	        }
	        return s;
	    }

	    /**
	     * Pads the minute to two digits: 7 gives "07" and 42 gives "42".
	     */
	    public static String getMinuteText()
	    {
	        String s = "";
	        Time time = new Time();
	        time.setToNow();
	        if (time.minute < 10)
	        {
	            s = (new StringBuilder(String.valueOf(s))).append("0").toString();
	        }
	        return (new StringBuilder(String.valueOf(s))).append(time.minute).toString();
	    }

	    /**
	     * Unlike getDateText, this loads arr_month_without_space again on every call and does not
	     * pad the day, so the 5th appears as 5 rather than 05.
	     */
	    public static String getMonthDayText(Context context)
	    {
	        String as[] = context.getResources().getStringArray(StringArrayIds.arr_month_without_space);
	        Time time = new Time();
	        time.setToNow();
	        return (new StringBuilder(String.valueOf(as[time.month]))).append(" ").append(time.monthDay).toString();
	    }

	    /**
	     * For example, 15:07 gives "03 : 07" in format 0 and "15 : 07" in format 1; 00:07 gives
	     * "12 : 07" in format 0.
	     */
	    public static String getTimeText(int format)
	    {
	        StringBuilder stringbuilder = new StringBuilder();
	        Time time = new Time();
	        time.setToNow();
	        String s;
	        int hour;
	        String hourText;
	        String minuteText;
	        // Format 0 is the 12-hour clock
	        if (format == 0 && time.hour > 12)
	        {
	            hour = time.hour - 12;
	        } else if (format == 0 && time.hour == 0)
	        {
	            hour = 12;
	        } else
	        {
	            hour = time.hour;
	        }
	        if (hour < 10)
	        {
	            hourText = (new StringBuilder("0")).append(hour).toString();
	        } else
	        {
	            hourText = String.valueOf(hour);
	        }
	        s = stringbuilder.append(hourText).append(" : ").toString();
	        if (time.minute < 10)
	        {
	            minuteText = (new StringBuilder("0")).append(time.minute).toString();
	        } else
	        {
	            minuteText = String.valueOf(time.minute);
	        }
	        return (new StringBuilder(String.valueOf(s))).append(minuteText).toString();
	    }
    /**
     * Time.weekDay runs from 0 for Sunday to 6 for Saturday, so the array needs seven entries in
     * that order.
     */
    public static String getWeekAbbreviation(Context context)
    {
        if (weekAbbreviations == null)
        {
            weekAbbreviations = context.getResources().getStringArray(StringArrayIds.arr_week_abbreviation);
        }
        Time time = new Time();
        time.setToNow();
        return weekAbbreviations[time.weekDay];
    }
    /**
     * Uses the same weekday indexing as getWeekAbbreviation, but reads the full-name array.
     */
    public static String getWeekName(Context context)
    {
        if (weekNames == null)
        {
            weekNames = context.getResources().getStringArray(StringArrayIds.arr_week_complete);
        }
        Time time = new Time();
        time.setToNow();
        return weekNames[time.weekDay];
    }

    /**
     * Fades from fully transparent to opaque over i milliseconds, starting slowly and speeding up.
     */
    public static void fadeInView(View view, int i)
    {
        AlphaAnimation alphaanimation = new AlphaAnimation(0.0F, 1.0F);
        alphaanimation.setDuration(i);
        alphaanimation.setInterpolator(new AccelerateInterpolator());
        view.startAnimation(alphaanimation);
    }

    public static void openCamera(Context context)
    {
        Intent intent = new Intent("android.media.action.STILL_IMAGE_CAMERA");
        // FLAG_ACTIVITY_NEW_TASK is needed when the context is not an Activity. If no app handles
        // the action, ActivityNotFoundException is thrown.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Each call resets the shared player and prepares the current unlockSoundRes again, so a sound
     * that is still playing is cut off by the next call.
     */
    public static void playUnlockSound(Context context)
    {
        if (player == null)
        {
            player = new MediaPlayer();
            // All calls share one player.
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        }
        try
        {
            AssetFileDescriptor assetfiledescriptor = context.getResources().openRawResourceFd(unlockSoundRes);
            player.reset();
            player.setDataSource(assetfiledescriptor.getFileDescriptor(), assetfiledescriptor.getStartOffset(), assetfiledescriptor.getDeclaredLength());
            // prepare runs synchronously on the calling thread before playback starts.
            player.prepare();
            player.start();
            assetfiledescriptor.close();
        }
        catch (Exception exception)
        {
            // Any failure, including a missing resource, is printed and no sound plays.
            exception.printStackTrace();
        }
    }

    /**
     * Takes effect on the next playUnlockSound call.
     */
    public static void setUnlockSoundRes(int i)
    {
        unlockSoundRes = i;
    }

    /**
     * Vibrates for i milliseconds, using the vibrator service looked up from the first context
     * passed in; the app needs the VIBRATE permission.
     */
    public static void vibrate(Context context, int i)
    {
        if (vibrator == null)
        {
            vibrator = (Vibrator)context.getSystemService(Context.VIBRATOR_SERVICE);
        }
        vibrator.vibrate(i);
    }

}
