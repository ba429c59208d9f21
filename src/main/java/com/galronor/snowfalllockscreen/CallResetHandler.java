/*
 * Handler whose every message, whatever its contents, clears the service's inCall flag;
 * PhoneStateReceiver sends it delayed once a call goes idle.
 */
package com.galronor.snowfalllockscreen;

import android.os.Handler;
import android.os.Message;

class CallResetHandler extends Handler {
    final LockService service;

    CallResetHandler(LockService service) {
        super();
        this.service = service;
    }

    @Override
    public void handleMessage(Message msg) {
        service.inCall = false;
    }
}
