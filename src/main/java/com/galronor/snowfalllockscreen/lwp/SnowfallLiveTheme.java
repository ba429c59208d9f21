/*
 * Snowfall animation kept in five parallel arrays indexed by flake, all filled with random values
 * in the constructor. draw paints the wallpaper or a flat colour, then each flake at its current
 * place, and only then steps that flake. A frame therefore shows the positions reached by the
 * previous call. Movement is counted per call, so the visible speed depends on how often the
 * caller calls draw.
 */
package com.galronor.snowfalllockscreen.lwp;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.peltatec.appuilib.theme.LiveTheme;

import java.util.Random;

/**
 * The wallpaper stretched to the theme size with white snowflakes falling over it. Every draw
 * moves each flake down by its speed and sideways by its drift; a flake that leaves the bottom
 * comes back above the top at a new place.
 */
public class SnowfallLiveTheme extends LiveTheme {
    /**
     * This is the length of every flake array, and all five must stay this length.
     */
    private static final int FLAKE_COUNT = 60;

    private final Random random = new Random();
    private final float[] flakeX = new float[FLAKE_COUNT];
    private final float[] flakeY = new float[FLAKE_COUNT];
    private final float[] flakeSpeed = new float[FLAKE_COUNT];
    private final float[] flakeDrift = new float[FLAKE_COUNT];
    private final float[] flakeRadius = new float[FLAKE_COUNT];
    private final Paint flakePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Rect bounds;

    public SnowfallLiveTheme(int width, int height) {
        super(width, height);
        // With a null source rectangle, drawBitmap scales the whole wallpaper into these bounds
        // without keeping its aspect ratio.
        bounds = new Rect(0, 0, width, height);
        flakePaint.setColor(0xffffffff);
        for (int i = 0; i < FLAKE_COUNT; i++) {
            flakeX[i] = random.nextFloat() * width;
            flakeY[i] = random.nextFloat() * height;
            // Bigger flakes fall faster, so near ones look closer.
            flakeRadius[i] = 2 + random.nextFloat() * 4;
            // Example: radius 4 and a random value of 0.25 give a speed of 4 × 0.75 = 3 px per
            // frame. Speed always lies between half and one and a half times the radius.
            flakeSpeed[i] = flakeRadius[i] * (0.5f + random.nextFloat());
            // Drift lies between -0.5 and 0.5 px per frame. x is not wrapped, so a flake can leave
            // a side and come back only when it wraps at the bottom.
            flakeDrift[i] = random.nextFloat() - 0.5f;
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // Without a wallpaper the flakes fall on a dark night colour.
        if (wallpaper != null) {
            canvas.drawBitmap(wallpaper, null, bounds, bitmapPaint);
        } else {
            canvas.drawColor(0xff1a2233);
        }

        for (int i = 0; i < FLAKE_COUNT; i++) {
            canvas.drawCircle(flakeX[i], flakeY[i], flakeRadius[i], flakePaint);

            flakeY[i] += flakeSpeed[i];
            flakeX[i] += flakeDrift[i];
            // A flake wraps only once it is wholly below the bottom edge, and it restarts one
            // radius above the top so it slides in. Example: with height 1920 and radius 3, y
            // 1923.5 gives 1920.5 > 1920, so y becomes -3.
            if (flakeY[i] - flakeRadius[i] > height) {
                flakeY[i] = -flakeRadius[i];
                flakeX[i] = random.nextFloat() * width;
            }
        }
    }
}
