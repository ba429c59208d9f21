/*
 * Keeps the points touched so far as a string of digit characters. Touch events grow it, onDraw
 * draws it, and clearPattern wipes it. The centre and radius math is done from the current size on
 * each call, so the grid follows any resize. The listener gets the whole string when the finger
 * lifts.
 */
package com.peltatec.lockscreenbase.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.peltatec.appuilib.util.OnItemSelectedListener;

/**
 * A 3 x 3 grid of points numbered 0 to 8 row by row. A touch that passes near a point adds it
 * once; at touch-up the points are reported in touch order, e.g. "0125". The drawn pattern stays
 * until clearPattern.
 */
public class PatternView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The string holds only the characters '0' to '8', each at most once.
     */
    private String pattern = "";
    private OnItemSelectedListener<String, Void> listener;

    public PatternView(Context context) {
        this(context, null);
    }

    public PatternView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(6);
    }

    public void setOnPatternListener(OnItemSelectedListener<String, Void> listener) {
        this.listener = listener;
    }

    public void clearPattern() {
        pattern = "";
        invalidate();
    }

    private float centerX(int point) {
        // Point % 3 is the column, and (2 × column + 1) / 6 puts the columns at 1/6, 3/6 and 5/6
        // of the width; for example, point 5 on a 540 px view has x = 450.
        return getWidth() * (point % 3 * 2 + 1) / 6f;
    }

    private float centerY(int point) {
        // Point / 3 is the row, so rows sit at 1/6, 3/6 and 5/6 of the height; for example, point
        // 5 is at half the height.
        return getHeight() * (point / 3 * 2 + 1) / 6f;
    }

    private float radius() {
        // The radius is a tenth of the shorter side; for example, 540 gives 54.
        return Math.min(getWidth(), getHeight()) / 10f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // A new touch starts a new pattern, so a grid left drawn is replaced by the next
            // gesture.
            pattern = "";
        }
        // A point counts when the touch is within one and a half drawn radii of its centre.
        for (int point = 0; point < 9; point++) {
            // The hit radius is 0.15 of the shorter side while centres are a third apart, so the
            // hit circles never overlap and one event adds at most one point. Only the sampled
            // event positions are tested, so a fast move can pass a point without adding it.
            if (Math.hypot(event.getX() - centerX(point), event.getY() - centerY(point)) < radius() * 1.5f
                    && pattern.indexOf('0' + point) < 0) {
                pattern += point;
            }
        }
        // A lift that touched no point reports nothing.
        if (event.getAction() == MotionEvent.ACTION_UP && listener != null && pattern.length() > 0) {
            listener.onItemSelected(pattern);
        }
        // The view redraws on every event, so the pattern grows on screen while the finger moves.
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The connecting lines are drawn before the circles, so the filled circles cover the line
        // ends.
        for (int i = 1; i < pattern.length(); i++) {
            int from = pattern.charAt(i - 1) - '0';
            int to = pattern.charAt(i) - '0';
            canvas.drawLine(centerX(from), centerY(from), centerX(to), centerY(to), paint);
        }
        for (int point = 0; point < 9; point++) {
            // The shared paint's style is set for each point, so it is filled when the point is in
            // the pattern and outlined when it is not.
            paint.setStyle(pattern.indexOf('0' + point) < 0 ? Paint.Style.STROKE : Paint.Style.FILL);
            canvas.drawCircle(centerX(point), centerY(point), radius(), paint);
        }
    }
}
