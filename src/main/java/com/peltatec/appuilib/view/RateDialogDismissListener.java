/*
 * Stops the rate dialog's icon animation on dismissal, using the same AnimationDrawable cast the
 * dialog uses to start it.
 */
package com.peltatec.appuilib.view;

import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;

class RateDialogDismissListener
implements DialogInterface.OnDismissListener
{
    final RateDialog rateDialog;
	
	RateDialogDismissListener(RateDialog rateDialog) {
		super();
		this.rateDialog = rateDialog;
	}

	public void onDismiss(DialogInterface dialogInterface) {
        ((AnimationDrawable)rateDialog.iconView.getDrawable()).stop();
	}
}
