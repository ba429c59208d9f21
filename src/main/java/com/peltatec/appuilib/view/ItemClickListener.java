/*
 * Fixes one index per instance, so one dialog listener can tell which of many clicked views it is
 * being told about.
 */
package com.peltatec.appuilib.view;

import android.view.View;

/**
 * Hands the item index fixed at creation to the dialog's listener, then closes the dialog.
 */
class ItemClickListener
    implements View.OnClickListener
{
    final ItemSelectDialog dialog;
    private final int index;

    ItemClickListener(ItemSelectDialog dialog, int index)
    {
        super();
        this.dialog = dialog;
        this.index = index;
    }

    public void onClick(View view)
    {
        // The listener runs while the dialog is still showing, and the dialog closes after it
        // returns.
        dialog.listener.onItemSelected(index);
        dialog.dismiss();
    }
}
