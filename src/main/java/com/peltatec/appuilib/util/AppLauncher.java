/*
 * Static helpers that each build an activity intent and pass it to the private start method, which
 * catches ActivityNotFoundException. launch prefers the installed app's launch intent and falls
 * back to its market page. rateApp opens this app's own market page, and searchMarket opens a
 * market search for a publisher.
 */
package com.peltatec.appuilib.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens apps and market pages. An intent that no app handles is logged, not thrown.
 */
public class AppLauncher
{
    /**
     * Opens the installed app, or its market page when it is not installed.
     */
    public static void launch(Context context, String packageName)
    {
        // getLaunchIntentForPackage returns null both when the package is missing and when it has
        // no launcher activity, so in either case the market opens.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null)
        {
            openMarket(context, packageName);
        } else
        {
            start(context, intent);
        }
    }

    public static void openMarket(Context context, String packageName)
    {
        start(context, new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
    }

    public static void rateApp(Context context)
    {
        openMarket(context, context.getPackageName());
    }

    public static void searchMarket(Context context, String publisher)
    {
        start(context, new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:" + publisher)));
    }

    private static void start(Context context, Intent intent)
    {
        try
        {
            context.startActivity(intent);
        }
        catch (ActivityNotFoundException exception)
        {
            // Only ActivityNotFoundException is caught, and any other failure reaches the caller.
            Logger.log("no activity for " + intent.getData());
        }
    }
}
