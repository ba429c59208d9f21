/*
 * Receiver for screen power changes on behalf of the service: screen-on is passed to the lock
 * manager, and screen-off builds a lock view from current settings and shows it, but only when the
 * lock is enabled and no call is flagged.
 */
package com.galronor.snowfalllockscreen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.peltatec.appuilib.util.Logger;
import com.peltatec.lockscreenbase.view.LockView;

class ScreenStateReceiver extends BroadcastReceiver {
    final LockService service;

    ScreenStateReceiver(LockService service) {
        super();
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d("DEBUG", "mScreenChanged: " + intent.getAction());
        if(intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {
            service.lockManager.onScreenOn();
        }
        else if(intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
            Logger.log("enable: " + service.lockEnabled);
            if(!service.inCall && service.lockEnabled) {// 电话接听状态下屏幕关闭，不出现锁屏
                // A new view is built on each screen-off, so settings changed since the last lock
                // take effect.
                LockView lockView = LockScreenHelper.createLockView(context);

                service.lockManager.setLockView(service.getApplicationContext(), lockView);
                service.lockManager.showLock();
            }
        }
    }

}
