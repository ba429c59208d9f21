/*
 * Builds a vertical stack of centred rows of square buttons in code, with each button's digit
 * stored as its tag. This view is the one click handler for every key, and it reads the digit back
 * from the tag.
 */
package com.peltatec.lockscreenbase.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * Digit keys in rows 1-2-3, 4-5-6, 7-8-9 and 0. Each key is a Button whose text is its digit; a
 * press reports the digit to the listener.
 */
public class KeypadView extends LinearLayout implements View.OnClickListener {
    private OnKeypadInputListener listener;

    public KeypadView(Context context) {
        this(context, null);
    }

    public KeypadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // The key side is 72 dp turned into pixels; for example, at density 2 each key is 144 px
        // square.
        int keySize = (int) (72 * getResources().getDisplayMetrics().density);
        // The last row holds only 0, and the row's centre gravity puts that key under the 8.
        int[][] rows = {{1, 2, 3}, {4, 5, 6}, {7, 8, 9}, {0}};
        for (int[] digits : rows) {
            LinearLayout row = new LinearLayout(context);
            row.setGravity(Gravity.CENTER);
            for (int digit : digits) {
                Button key = new Button(context);
                key.setText(String.valueOf(digit));
                // The tag holds the digit as a boxed Integer, which onClick unboxes; the text is
                // only for display.
                key.setTag(digit);
                key.setOnClickListener(this);
                row.addView(key, new LayoutParams(keySize, keySize));
            }
            addView(row);
        }
    }

    public void setOnKeypadInputListener(OnKeypadInputListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // With no listener set, key presses are dropped.
        if (listener != null) {
            listener.onKeyInput((Integer) v.getTag());
        }
    }
}
