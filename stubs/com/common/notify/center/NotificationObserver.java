package com.common.notify.center;

/**
 * Replaces an outside library: receives the notifications of the names it was added for.
 */
public interface NotificationObserver {

    void onNotification(Notification notification);
}
