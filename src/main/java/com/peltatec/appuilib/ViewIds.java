/*
 * Constant ids for views such as buttons, the app list, icons and text fields. A lookup with a
 * value that no longer matches the built resources finds no view, or the wrong one. All values
 * must therefore be updated together whenever the resources change.
 */
package com.peltatec.appuilib;

/**
 * Fixed resource ids. They must match the ids the resource build assigns to these views.
 */
public final class ViewIds {

    public static final int app_description = 2131296258;
    public static final int app_icon = 2131296256;
    public static final int app_list = 2131296267;
    public static final int app_name = 2131296257;
    public static final int btn_exit = 2131296268;
    public static final int btn_later = 2131296266;
    public static final int btn_more_apps = 2131296269;
    public static final int btn_yes = 2131296265;
    public static final int dialog_btn_cancel = 2131296263;
    public static final int dialog_layout = 2131296261;
    public static final int icon_poor = 2131296264;
    public static final int item_layout = 2131296260;
    public static final int title_tv = 2131296259;
    public static final int view_layout = 2131296262;

}
