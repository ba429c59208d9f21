/*
 * Writes a debug message to the Android log under one fixed tag.
 */
package com.peltatec.appuilib.util;

import android.util.Log;

/**
 * Debug log under one tag.
 */
public class Logger
{
    public static void log(String s)
    {
        Log.d("DEBUG", s);
    }
}
