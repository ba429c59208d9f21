/*
 * Constant layout ids, one per dialog or dialog item layout. Each value must change together with
 * the built resources, or the wrong layout, or none, is used.
 */
package com.peltatec.appuilib;

/**
 * Fixed resource ids. They must match the ids the resource build assigns to these layouts.
 */
public final class LayoutIds {

    public static final int dialog_exit_recommend = 2130903043;
    public static final int dialog_exit_recommend_app_item = 2130903040;
    public static final int dialog_item_select = 2130903041;
    public static final int dialog_rate = 2130903042;

}
