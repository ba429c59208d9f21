/*
 * Constant drawable ids. IconResolver returns ic_app_default and banner_default as placeholders. A
 * value out of step with the built resources refers to another resource or to none, and nothing
 * here detects that.
 */
package com.peltatec.appuilib;

/**
 * Fixed resource ids. They must match the ids the resource build assigns to these drawables.
 */
public final class DrawableIds {

    public static final int banner_default = 2130837513;
    public static final int dialog_item_bg_selector = 2130837504;
    public static final int dialog_item_selected = 2130837505;
    public static final int dialog_item_unselected = 2130837506;
    public static final int ic_app_default = 2130837512;

}
