package com.peltatec.appuilib.view;

import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;

/**
 * Stops the icon animation on every dismissal, including those from the buttons.
 */
class RateDialogDismissListener
implements android.content.DialogInterface.OnDismissListener
{
    final RateDialog rateDialog;
	
	RateDialogDismissListener(RateDialog ratedialog) {
		super();
		rateDialog = ratedialog;
	}

	public void onDismiss(DialogInterface dialogInterface) {
        ((AnimationDrawable)rateDialog.iconView.getDrawable()).stop();
	}
}
