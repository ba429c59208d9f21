/*
 * Holds the single style id, lock_dialog_style, which follows the same rule of matching the built
 * resources.
 */
package com.peltatec.appuilib;

/**
 * Fixed resource ids. They must match the ids the resource build assigns to these styles.
 */
public final class StyleIds {

    public static final int lock_dialog_style = 2131099648;

}
