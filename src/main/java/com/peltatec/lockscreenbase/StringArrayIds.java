/*
 * Resource identifiers for string arrays; LockScreenUtils passes them to getStringArray to look up
 * month and weekday names.
 */
package com.peltatec.lockscreenbase;

public final class StringArrayIds {

    public static final int arr_month = 2131230723;
    public static final int arr_month_without_space = 2131230724;
    public static final int arr_week_abbreviation = 2131230721;
    public static final int arr_week_complete = 2131230722;
    public static final int week = 2131230720;

}
