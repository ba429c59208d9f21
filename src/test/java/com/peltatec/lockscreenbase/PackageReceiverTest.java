/*
 * Robolectric test that feeds PackageReceiver install and removal intents and checks the
 * "lock_theme" preferences that ThemeManager keeps.
 */
package com.peltatec.lockscreenbase;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class PackageReceiverTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private void receive(String action, String packageName) {
        // The package name travels in a "package:" data URI, as in the system's package
        // broadcasts.
        new PackageReceiver().onReceive(context, new Intent(action, Uri.parse("package:" + packageName)));
    }

    @Test
    public void knownThemeInstallAndRemovalSetAndClearDynamicTheme() {
        // ThemeManager keeps its first instance; each test has a new application.
        ReflectionHelpers.setStaticField(ThemeManager.class, "instance", null);
        // Creates the ThemeManager instance for this test's application before the receiver runs.
        ThemeManager.getInstance(context);
        SharedPreferences prefs = context.getSharedPreferences("lock_theme", 0);

        // An unknown package leaves the dynamic flag off; installing a known theme package turns
        // it on and stores the package as the theme, and removing that package turns the flag off
        // again.
        receive(Intent.ACTION_PACKAGE_ADDED, "com.example.other");
        assertFalse(prefs.getBoolean("key_is_dynamic_theme", false));

        receive(Intent.ACTION_PACKAGE_ADDED, "com.demolocker.theme.love");
        assertTrue(prefs.getBoolean("key_is_dynamic_theme", false));
        assertEquals("com.demolocker.theme.love", prefs.getString("key_lock_theme", null));

        receive(Intent.ACTION_PACKAGE_REMOVED, "com.demolocker.theme.love");
        assertFalse(prefs.getBoolean("key_is_dynamic_theme", false));
    }
}
