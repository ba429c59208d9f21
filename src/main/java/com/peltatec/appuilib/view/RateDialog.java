/*
 * Shows a full-screen rating prompt with an animated icon and yes and later buttons. Either button
 * dismisses the dialog and then calls its listener if one is set. On dismissal,
 * RateDialogDismissListener stops the icon's animation. The back key does nothing unless it was
 * enabled at construction.
 */
package com.peltatec.appuilib.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.peltatec.appuilib.LayoutIds;
import com.peltatec.appuilib.StyleIds;
import com.peltatec.appuilib.ViewIds;

public class RateDialog extends Dialog
implements View.OnClickListener
{

    private boolean backKeyEnabled;
    ImageView iconView;
    private View.OnClickListener laterListener;
    private View.OnClickListener yesListener;

    public RateDialog(Context context)
    {
        // Uses false, so the back key is blocked by default.
        this(context, false);
    }

    public RateDialog(Context context, boolean backKeyEnabled)
    {
        super(context, StyleIds.lock_dialog_style);
        setContentView(LayoutIds.dialog_rate);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        this.backKeyEnabled = backKeyEnabled;
        // The icon's drawable is cast to AnimationDrawable and started at once, so any other
        // drawable type throws ClassCastException here.
        iconView = (ImageView)findViewById(ViewIds.icon_poor);
        ((AnimationDrawable)iconView.getDrawable()).start();
        findViewById(ViewIds.btn_yes).setOnClickListener(this);
        findViewById(ViewIds.btn_later).setOnClickListener(this);
        // Stops the animation started above whenever the dialog closes, whether by a button or
        // another route.
        setOnDismissListener(new RateDialogDismissListener(this));
    }

    public void onClick(View view)
    {
        // Dismissal comes first for either button, even when no listener is set.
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

    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // The back key is swallowed unless the flag was set at construction
        if (keyCode == KeyEvent.KEYCODE_BACK && !backKeyEnabled)
        {
            // Returning true consumes the key, so the default cancel on back does not run.
            return true;
        } else
        {
            return super.onKeyDown(keyCode, event);
        }
    }

    public void setLaterListener(View.OnClickListener listener)
    {
        laterListener = listener;
    }

    public void setYesListener(View.OnClickListener listener)
    {
        yesListener = listener;
    }
}
