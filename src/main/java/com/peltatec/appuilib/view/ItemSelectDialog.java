package com.peltatec.appuilib.view;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peltatec.appuilib.DrawableIds;
import com.peltatec.appuilib.LayoutIds;
import com.peltatec.appuilib.StyleIds;
import com.peltatec.appuilib.ViewIds;
import com.peltatec.appuilib.util.OnItemSelectedListener;

/**
 * Full-screen dialog that lists string options and shows a check icon on the selected one. Item
 * taps go to an ItemClickListener built with the item index.
 */
public class ItemSelectDialog extends Dialog
implements android.view.View.OnClickListener
{
    OnItemSelectedListener listener;
    private LinearLayout itemContainer;
    private TextView titleView;

    public ItemSelectDialog(Context context)
    {
        super(context, StyleIds.lock_dialog_style);
        setContentView(LayoutIds.dialog_item_select);
        android.view.WindowManager.LayoutParams layoutparams = getWindow().getAttributes();
        // -1 is MATCH_PARENT for both width and height.
        layoutparams.width = -1;
        layoutparams.height = -1;
        titleView = (TextView)findViewById(ViewIds.title_tv);
        itemContainer = (LinearLayout)findViewById(ViewIds.item_layout);
        findViewById(ViewIds.dialog_layout).setOnClickListener(this);
        findViewById(ViewIds.view_layout).setOnClickListener(this);
        findViewById(ViewIds.dialog_btn_cancel).setOnClickListener(this);
    }

    private View createItemView(String s, int i, boolean flag)
    {
        final LinearLayout layout = new LinearLayout(getContext());
        final android.widget.LinearLayout.LayoutParams lp = new android.widget.LinearLayout.LayoutParams(-1, -2);
        // 16 is Gravity.CENTER_VERTICAL. Orientation 0 below is HORIZONTAL.
        lp.gravity = 16;
        layout.setBackgroundResource(DrawableIds.dialog_item_bg_selector);
        layout.setOrientation(0);
        layout.setPadding(dpToPx(20.0F), dpToPx(10F), dpToPx(10F), dpToPx(10F));
        layout.setLayoutParams(lp);
        final TextView tv = new TextView(getContext());
        // Zero width with weight 1 lets the label take all space left after the 25dp icon, so the
        // icons line up at the right edge.
        final android.widget.LinearLayout.LayoutParams tvLayoutParams = new android.widget.LinearLayout.LayoutParams(0, -2);
        tvLayoutParams.weight = 1.0F;
        tv.setTextColor(0xff1e2021);
        tv.setTextSize(15.0F);
        tv.setText(s);
        layout.addView(tv, tvLayoutParams);
        ImageView iv = new ImageView(getContext());
        android.widget.LinearLayout.LayoutParams ivParams = new android.widget.LinearLayout.LayoutParams(dpToPx(25F), dpToPx(25F));
        if (flag)
        {
            iv.setImageResource(DrawableIds.dialog_item_selected);
        } else
        {
            iv.setImageResource(DrawableIds.dialog_item_unselected);
        }
        layout.addView(iv, ivParams);
        return layout;
    }

    private int dpToPx(float f)
    {
        // Unit 1 is COMPLEX_UNIT_DIP, and the cast drops fractions. For example, 10dp at density
        // 1.5 gives 15px, and 0.5dp at density 3 gives 1px.
        return (int)TypedValue.applyDimension(1, f, getContext().getResources().getDisplayMetrics());
    }

    public void onClick(View view)
    {
        // Taps on view_layout are consumed without dismissing. Taps on dialog_layout and the
        // cancel button close the dialog.
        if (view.getId() != ViewIds.view_layout)
        {
            dismiss();
        }
    }

    public void setListener(OnItemSelectedListener onitemselectedlistener)
    {
        listener = onitemselectedlistener;
    }

    /**
     * Items are appended to itemContainer without clearing it, so each call adds to earlier items.
     * i is the selected index; a value outside 0..as.length-1 marks none.
     */
    public void showItems(String s, String as[], int i)
    {
        titleView.setText(s);
        for (int j = 0; j < as.length; j++)
        {
            boolean flag;
            if (j == i)
            {
                flag = true;
            } else
            {
                flag = false;
            }
            View v = createItemView(as[j], j, flag);
            v.setOnClickListener(new ItemClickListener(this, j));
            itemContainer.addView(v);
            // Divider between items, not after the last one
            if (j != as.length - 1) {
            	// The divider is 0.5dp tall and inset 10dp on each side.
            	android.widget.LinearLayout.LayoutParams layoutparams = new android.widget.LinearLayout.LayoutParams(-1, dpToPx(0.5F));
                View view = new View(getContext());
                layoutparams.leftMargin = dpToPx(10F);
                layoutparams.rightMargin = dpToPx(10F);
                view.setBackgroundColor(0xffd0d5df);
                itemContainer.addView(view, layoutparams);
            }
        }
    }
}
