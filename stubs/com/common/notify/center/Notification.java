package com.common.notify.center;

import android.os.Bundle;

/**
 * Replaces an outside library: a named message with a Bundle of data.
 */
public class Notification {

    private final String name;
    private final Bundle data;

    private Notification(String name, Bundle data) {
        this.name = name;
        this.data = data;
    }

    public static Notification create(String name, Bundle data) {
        return new Notification(name, data);
    }

    public String getName() {
        return name;
    }

    public Bundle getData() {
        return data;
    }
}
