/*
 * Sets up app-wide state at process start: publishes the singleton, initialises ThemeManager and
 * SettingsStore, applies the stored unlock sound, and starts LockService only when the lock is
 * enabled.
 */
package com.galronor.snowfalllockscreen;

import android.app.Application;
import android.content.Intent;

import com.peltatec.lockscreenbase.LockScreenUtils;
import com.peltatec.lockscreenbase.SettingsStore;
import com.peltatec.lockscreenbase.ThemeManager;

public class LockApplication extends Application {
    private static LockApplication instance;

    public static LockApplication getInstance() {
        return instance;
    }

    /**
     * instance is set first: LockScreenHelper's static fields read it when the class loads.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        ThemeManager.getInstance(this);

        SettingsStore settingsStore = SettingsStore.getInstance(this);
        // The stored ring index is used directly as an index into ringIds, so an index outside
        // that array throws ArrayIndexOutOfBoundsException here.
        LockScreenUtils.setUnlockSoundRes(
                LockScreenHelper.ringIds[settingsStore.getUnlockRingIndex()]);
        // When the lock is disabled, nothing here starts the service.
        if (settingsStore.isLockEnabled()) {
            startService(new Intent(this, LockService.class));
        }
    }
}
