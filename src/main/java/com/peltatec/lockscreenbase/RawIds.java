/*
 * Holds one fixed resource id for the unlock sound.
 */
package com.peltatec.lockscreenbase;

/**
 * Fixed resource ids. They must match the ids the resource build assigns to these sounds.
 */
public final class RawIds {

    public static final int unlock = 2130968576;

}
