package com.peltatec.appuilib.view;

import android.view.View;

/**
 * Hands the item index fixed at creation to the dialog's listener, then closes the dialog.
 */
class ItemClickListener
    implements android.view.View.OnClickListener
{
    final ItemSelectDialog dialog;
    private final int index;

    ItemClickListener(ItemSelectDialog itemselectdialog, int i)
    {
        super();
        dialog = itemselectdialog;
        index = i;
    }

    public void onClick(View view)
    {
        dialog.listener.onItemSelected(Integer.valueOf(index));
        dialog.dismiss();
    }
}
