/*
 * Receiver that keeps the service's inCall flag in step with telephony; ScreenStateReceiver reads
 * that flag to skip showing the lock while a call is active. An outgoing-call broadcast sets the
 * flag directly, while any other action is judged by querying the current call state.
 */
package com.galronor.snowfalllockscreen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import com.peltatec.appuilib.util.Logger;

// 来电时处理，屏蔽锁屏事件
class PhoneStateReceiver extends BroadcastReceiver {
    final LockService service;

    PhoneStateReceiver(LockService service) {
        super();
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if(intent.getAction().equals(Intent.ACTION_NEW_OUTGOING_CALL)) {
            Logger.log("ACTION_NEW_OUTGOING_CALL");
            service.inCall = true;
        }
        else {
            TelephonyManager telManager =
                    (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

            // Ringing and off-hook both count as being in a call; a state value other than the
            // three handled leaves the flag unchanged.
            switch (telManager.getCallState()) {
                case TelephonyManager.CALL_STATE_RINGING:
                    Logger.log("CALL_STATE_RINGING");
                    service.inCall = true;
                    break;

                case TelephonyManager.CALL_STATE_OFFHOOK:
                    Logger.log("CALL_STATE_OFFHOOK");
                    service.inCall = true;
                    break;

                case TelephonyManager.CALL_STATE_IDLE:
                    Logger.log("CALL_STATE_IDLE");
                    // The flag is cleared here already, and the delayed message sent next clears
                    // it once more through CallResetHandler.
                    service.inCall = false;

                    // 5s后解除屏蔽状态
                    service.callResetHandler.sendEmptyMessageDelayed(0, 5000);
                    break;
            }
        }
    }


}
