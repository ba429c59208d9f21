/*
 * Turns system package broadcasts into app-wide notifications posted through the shared
 * notification center. Every received intent gets a bundle holding its package name. Only the
 * added and removed actions are posted, each under its own fixed name.
 */
package com.peltatec.lockscreenbase;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.common.notify.center.Notification;
import com.common.notify.center.NotificationCenter;

/**
 * Turns package added and removed broadcasts into notification_package_install and
 * notification_package_uninstall notifications carrying the package as "package_name".
 */
public class PackageReceiver extends BroadcastReceiver
{
    @Override
    public void onReceive(Context context, Intent intent)
    {
        // The data is a package: URI, e.g. package:com.demolocker.theme.love.
        Bundle bundle = new Bundle();
        // getSchemeSpecificPart returns the text after the "package:" scheme, which is the bare
        // package name.
        bundle.putString("package_name", intent.getData().getSchemeSpecificPart());
        // Any other action still builds the bundle but posts nothing.
        if (Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction()))
        {
            NotificationCenter.getInstance().post(Notification.create("notification_package_install", bundle));
        } else
        if (Intent.ACTION_PACKAGE_REMOVED.equals(intent.getAction()))
        {
            NotificationCenter.getInstance().post(Notification.create("notification_package_uninstall", bundle));
        }
    }
}
