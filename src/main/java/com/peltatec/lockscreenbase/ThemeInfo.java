/*
 * Plain holder for one theme's display name, package name, resource and type.
 */
package com.peltatec.lockscreenbase;

public class ThemeInfo
{
    public String name;
    public String packageName;
    public int themeRes;
    public ThemeType type;

    public ThemeInfo()
    {
    }
}
