/*
 * Holds fixed resource ids for the promotion theme images. They are compile-time int constants, so
 * they can be used as switch case labels.
 */
package com.peltatec.lockscreenbase;

/**
 * Fixed resource ids. They must match the ids the resource build assigns to these drawables.
 */
public final class ThemeResIds {

    public static final int promotion_theme_basketball = 2130837507;
    public static final int promotion_theme_football = 2130837510;
    public static final int promotion_theme_love = 2130837511;
    public static final int promotion_theme_simple_night = 2130837509;
    public static final int promotion_theme_star = 2130837508;

}
