/*
 * Long-running service that owns the screen and phone receivers and the system keyguard lock.
 * onCreate builds the state it shares through package-visible fields (lockManager, inCall,
 * lockEnabled, callResetHandler), then registers both receivers, which are built with this
 * service. onStartCommand switches the system keyguard off or on by action and records the choice
 * in lockEnabled. onDestroy undoes only the receiver registrations.
 */
package com.galronor.snowfalllockscreen;

import android.app.KeyguardManager;
import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.telephony.TelephonyManager;

import com.peltatec.lockscreenbase.LockManager;
import com.peltatec.lockscreenbase.SettingsStore;

/**
 * Keeps the screen and phone receivers registered while the lock is in use. SettingActivity turns
 * the system keyguard off or back on through the two actions.
 */
public class LockService extends Service {
    LockManager lockManager;
    boolean inCall;
    boolean lockEnabled;
    CallResetHandler callResetHandler;
    private KeyguardManager.KeyguardLock keyguardLock;
    private ScreenStateReceiver screenStateReceiver;
    private PhoneStateReceiver phoneStateReceiver;

    @Override
    public void onCreate() {
        super.onCreate();
        // This starts from the stored setting. The two keyguard actions later change it in memory
        // only and never write it back to the store.
        lockEnabled = SettingsStore.getInstance(this).isLockEnabled();
        lockManager = new LockManager(this);
        callResetHandler = new CallResetHandler(this);
        // A single KeyguardLock serves the whole service, because reenableKeyguard only undoes a
        // disableKeyguard made through the same object.
        keyguardLock = ((KeyguardManager) getSystemService(KEYGUARD_SERVICE))
                .newKeyguardLock("LockService");

        // Screen on and off broadcasts reach only receivers registered at run time, so this
        // registration lasts only as long as the service lives.
        screenStateReceiver = new ScreenStateReceiver(this);
        IntentFilter screenFilter = new IntentFilter(Intent.ACTION_SCREEN_ON);
        screenFilter.addAction(Intent.ACTION_SCREEN_OFF);
        registerReceiver(screenStateReceiver, screenFilter);

        phoneStateReceiver = new PhoneStateReceiver(this);
        IntentFilter phoneFilter = new IntentFilter(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
        // Incoming call state changes and new outgoing calls share one filter, so a single
        // receiver sees both kinds of call.
        phoneFilter.addAction(Intent.ACTION_NEW_OUTGOING_CALL);
        registerReceiver(phoneStateReceiver, phoneFilter);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A sticky restart delivers a null intent; the state read in onCreate stands.
        if (intent != null) {
            if ("com.lock.action_disable_sys_keyguard".equals(intent.getAction())) {
                lockEnabled = true;
                keyguardLock.disableKeyguard();
            } else if ("com.lock.action_enable_sys_keyguard".equals(intent.getAction())) {
                lockEnabled = false;
                keyguardLock.reenableKeyguard();
            }
        }
        // START_STICKY asks the system to recreate the service after it is killed. That reruns
        // onCreate, which rereads lockEnabled from the store and registers the receivers again.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        // Both receivers registered in onCreate must be unregistered here. The keyguard lock is
        // left in whatever state it was in.
        unregisterReceiver(screenStateReceiver);
        unregisterReceiver(phoneStateReceiver);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
