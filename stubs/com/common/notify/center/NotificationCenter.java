package com.common.notify.center;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Replaces an outside library: keeps observers per notification name, and post calls the
 * observers of that name on the caller's thread, in the order they were added.
 */
public class NotificationCenter {

    private static final NotificationCenter instance = new NotificationCenter();

    private final HashMap<String, List<NotificationObserver>> observers =
            new HashMap<String, List<NotificationObserver>>();

    public static NotificationCenter getInstance() {
        return instance;
    }

    public void addObserver(String name, NotificationObserver observer) {
        List<NotificationObserver> list = observers.get(name);
        if (list == null) {
            list = new ArrayList<NotificationObserver>();
            observers.put(name, list);
        }
        list.add(observer);
    }

    public void post(Notification notification) {
        List<NotificationObserver> list = observers.get(notification.getName());
        if (list != null) {
            for (NotificationObserver observer : list) {
                observer.onNotification(notification);
            }
        }
    }
}
