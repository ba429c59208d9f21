/*
 * Maps an icon key to a drawable id. The key is never read, so every app gets
 * DrawableIds.ic_app_default or DrawableIds.banner_default.
 */
package com.peltatec.appuilib.util;

import com.peltatec.appuilib.DrawableIds;

/**
 * Placeholder images for a promoted app that has no bundled icon or banner. Every key gets the
 * same placeholder.
 */
public class IconResolver
{
    public static int getIconRes(String iconKey)
    {
        return DrawableIds.ic_app_default;
    }

    public static int getBannerRes(String iconKey)
    {
        return DrawableIds.banner_default;
    }
}
