/*
 * Draws a rounded track and a round knob from one boolean, and measures itself to a default 50 by
 * 30 dp. setChecked is the only way to change the state; it redraws and then tells the listener.
 * The paint and the rectangle are made once and reused on every draw, so onDraw allocates nothing.
 */
package com.peltatec.appuilib.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * Two-state switch: a green track with the knob on the right when on, a grey track with the knob
 * on the left when off. A tap does not toggle it; the owner calls setChecked.
 */
public class SwitchView extends View
{
    private boolean checked;
    private SwitchChangeListener listener;
    private Paint paint;
    private RectF track;

    public SwitchView(Context context)
    {
        this(context, null);
    }

    public SwitchView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        track = new RectF();
    }

    public boolean isChecked()
    {
        return checked;
    }

    /**
     * The listener hears only real changes; setting the current state again does nothing.
     */
    public void setChecked(boolean checked)
    {
        // Returning early skips both the redraw and the listener call for a repeated state.
        if (this.checked == checked)
        {
            return;
        }
        this.checked = checked;
        invalidate();
        if (listener != null)
        {
            // The listener runs after the field is stored and the redraw is requested, so
            // isChecked inside it already returns the new value.
            listener.onSwitchChanged(this, checked);
        }
    }

    public void setSwitchChangeListener(SwitchChangeListener listener)
    {
        this.listener = listener;
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // 50 x 30 dp unless the layout gives a size.
        int width = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50F, getResources().getDisplayMetrics());
        int height = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30F, getResources().getDisplayMetrics());
        // resolveSize keeps an exact size from the layout, and under an upper bound it takes the
        // smaller value; for example, 50 dp at density 2 asks for 100 px wide.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    protected void onDraw(Canvas canvas)
    {
        float height = getHeight();
        // A corner radius of half the height makes both track ends full semicircles; for example,
        // a height of 60 gives a radius of 30.
        float radius = height / 2F;
        track.set(0F, 0F, getWidth(), height);
        paint.setColor(checked ? 0xff4cd964 : 0xffbdbdbd);
        canvas.drawRoundRect(track, radius, radius, paint);
        // The knob is inset 2px from the track edge.
        paint.setColor(0xffffffff);
        // The knob centre sits one radius in from an end, so it fills the rounded end; with a
        // width of 100 and a height of 60, the knob is at x 70 when on and x 30 when off, with a
        // radius of 28.
        float knobX = checked ? getWidth() - radius : radius;
        canvas.drawCircle(knobX, radius, radius - 2F, paint);
    }
}
