package com.peltatec.appuilib.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.peltatec.appuilib.LayoutIds;
import com.peltatec.appuilib.StyleIds;
import com.peltatec.appuilib.ViewIds;

/**
 * Full-screen rating prompt with an animated icon. Either button dismisses the dialog before
 * calling its listener.
 */
public class RateDialog extends Dialog
implements android.view.View.OnClickListener
{

    private boolean backKeyDisabled;
    ImageView iconView;
    private android.view.View.OnClickListener laterListener;
    private android.view.View.OnClickListener yesListener;

    public RateDialog(Context context)
    {
        // With false, back presses are consumed and do not close the dialog.
        this(context, false);
    }

    public RateDialog(Context context, boolean flag)
    {
        super(context, StyleIds.lock_dialog_style);
        backKeyDisabled = false;
        setContentView(LayoutIds.dialog_rate);
        android.view.WindowManager.LayoutParams layoutparams = getWindow().getAttributes();
        layoutparams.width = -1;
        layoutparams.height = -1;
        backKeyDisabled = flag;
        // The icon_poor drawable must be an AnimationDrawable, or the cast throws. The dismiss
        // listener stops the animation.
        iconView = (ImageView)findViewById(ViewIds.icon_poor);
        ((AnimationDrawable)iconView.getDrawable()).start();
        findViewById(ViewIds.btn_yes).setOnClickListener(this);
        findViewById(ViewIds.btn_later).setOnClickListener(this);
        setOnDismissListener(new RateDialogDismissListener(this));
    }

    public void onClick(View view)
    {
        // Dismissing first means listeners run after the dialog has closed and the animation has
        // stopped. With no listener set, the tap only closes the dialog.
        dismiss();
        if (view.getId() == ViewIds.btn_yes)
        {
            if (yesListener != null)
            {
                yesListener.onClick(view);
            }
        } else
        if (view.getId() == ViewIds.btn_later && laterListener != null)
        {
            laterListener.onClick(view);
        }
    }

    public boolean onKeyDown(int i, KeyEvent keyevent)
    {
        // The back key is swallowed unless the flag was set at construction
        if (i == 4 && !backKeyDisabled)
        {
            return true;
        } else
        {
            return super.onKeyDown(i, keyevent);
        }
    }

    public void setLaterListener(android.view.View.OnClickListener onclicklistener)
    {
        laterListener = onclicklistener;
    }

    public void setYesListener(android.view.View.OnClickListener onclicklistener)
    {
        yesListener = onclicklistener;
    }
}
