/*
 * Shows a full-screen selection dialog with a title and a column of rows built in code, each with
 * its text and a selected or unselected mark, separated by thin dividers. showItems builds the
 * rows and gives each one an ItemClickListener that holds this dialog and the row's index.
 * setListener stores the callback in a package-visible field. Taps on the background or the cancel
 * button dismiss the dialog, and taps on view_layout do nothing.
 */
package com.peltatec.appuilib.view;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peltatec.appuilib.DrawableIds;
import com.peltatec.appuilib.LayoutIds;
import com.peltatec.appuilib.StyleIds;
import com.peltatec.appuilib.ViewIds;
import com.peltatec.appuilib.util.OnItemSelectedListener;

public class ItemSelectDialog extends Dialog
implements View.OnClickListener
{
    /**
     * Package-visible so classes in this package can read it; null until setListener is called.
     */
    OnItemSelectedListener listener;
    private LinearLayout itemContainer;
    private TextView titleView;

    public ItemSelectDialog(Context context)
    {
        super(context, StyleIds.lock_dialog_style);
        setContentView(LayoutIds.dialog_item_select);
        // Both dimensions are set to MATCH_PARENT on the window's attributes so the dialog's
        // window fills the screen.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        titleView = (TextView)findViewById(ViewIds.title_tv);
        itemContainer = (LinearLayout)findViewById(ViewIds.item_layout);
        // All three views report to onClick, which decides by id whether to dismiss.
        findViewById(ViewIds.dialog_layout).setOnClickListener(this);
        findViewById(ViewIds.view_layout).setOnClickListener(this);
        findViewById(ViewIds.dialog_btn_cancel).setOnClickListener(this);
    }

    /**
     * Builds one row: a horizontal layout padded 20dp on the left and 10dp elsewhere, the text on
     * the left and a 25dp square mark at the right end.
     */
    private View createItemView(String text, int index, boolean selected)
    {
        final LinearLayout layout = new LinearLayout(getContext());
        final LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER_VERTICAL;
        layout.setBackgroundResource(DrawableIds.dialog_item_bg_selector);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setPadding(dpToPx(20.0F), dpToPx(10F), dpToPx(10F), dpToPx(10F));
        layout.setLayoutParams(lp);
        final TextView tv = new TextView(getContext());
        // A width of 0 with weight 1 gives the text all the spare width, so the mark stays at the
        // right edge however long the text is.
        final LinearLayout.LayoutParams tvLayoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
        tvLayoutParams.weight = 1.0F;
        tv.setTextColor(0xff1e2021);
        tv.setTextSize(15.0F);
        tv.setText(text);
        layout.addView(tv, tvLayoutParams);
        ImageView iv = new ImageView(getContext());
        LinearLayout.LayoutParams ivParams = new LinearLayout.LayoutParams(dpToPx(25F), dpToPx(25F));
        // selected is true only for the row whose index equals the selectedIndex given to
        // showItems.
        if (selected)
        {
            iv.setImageResource(DrawableIds.dialog_item_selected);
        } else
        {
            iv.setImageResource(DrawableIds.dialog_item_unselected);
        }
        layout.addView(iv, ivParams);
        return layout;
    }

    private int dpToPx(float dp)
    {
        // The cast drops fractions. For example, 10dp at density 1.5 gives 15px, and 0.5dp at
        // density 3 gives 1px.
        return (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getContext().getResources().getDisplayMetrics());
    }

    public void onClick(View view)
    {
        // A click on view_layout is ignored. A click on dialog_layout or the cancel button
        // dismisses the dialog.
        if (view.getId() != ViewIds.view_layout)
        {
            dismiss();
        }
    }

    public void setListener(OnItemSelectedListener listener)
    {
        this.listener = listener;
    }

    /**
     * Items are appended to itemContainer without clearing it, so each call adds to earlier items.
     * A selectedIndex outside 0..items.length-1 marks none.
     */
    public void showItems(String title, String[] items, int selectedIndex)
    {
        titleView.setText(title);
        // For three items the container gets item 0, a divider, item 1, a divider and item 2: five
        // children.
        for (int j = 0; j < items.length; j++)
        {
            View v = createItemView(items[j], j, j == selectedIndex);
            // Each row gets its own listener, which holds that row's index j.
            v.setOnClickListener(new ItemClickListener(this, j));
            itemContainer.addView(v);
            // Divider between items, not after the last one
            if (j != items.length - 1) {
            	// The divider is 0.5dp tall, which is 1px at density 2, and inset 10dp from each
            	// side.
            	LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dpToPx(0.5F));
                View view = new View(getContext());
                layoutparams.leftMargin = dpToPx(10F);
                layoutparams.rightMargin = dpToPx(10F);
                view.setBackgroundColor(0xffd0d5df);
                itemContainer.addView(view, layoutparams);
            }
        }
    }
}
