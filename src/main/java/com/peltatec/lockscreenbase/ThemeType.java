/*
 * The three theme kinds; every built-in entry in ThemeManager uses DYNAMIC.
 */
package com.peltatec.lockscreenbase;

public enum ThemeType
{
    NONE, LOCAL, DYNAMIC;
	
}
