/*
 * Thin wrappers over BitmapFactory, plus a two-pass sampled decode. The first pass reads only the
 * bounds, and the second decodes with a power-of-two sample size chosen from those bounds.
 */
package com.peltatec.appuilib.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Bitmap decoding helpers. Each returns null when the source does not decode.
 */
public class BitmapUtils
{
    public static Bitmap decodeResource(Context context, int resId)
    {
        return BitmapFactory.decodeResource(context.getResources(), resId);
    }

    public static Bitmap decodeFile(String path)
    {
        return BitmapFactory.decodeFile(path);
    }

    /**
     * Halves the decoded size while both halves stay at least the requested size, so the result is
     * never smaller than requested. For example, 1080 x 1920 asked at 180 x 300 decodes at
     * 270 x 480.
     */
    public static Bitmap decodeSampledBitmap(Resources resources, int resId, int reqWidth, int reqHeight)
    {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, the call returns no bitmap and only fills outWidth and
        // outHeight.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(resources, resId, options);
        int sampleSize = 1;
        // The loop tests the next halving before taking it, so sampleSize grows only while both
        // halved sides still meet the request.
        while (options.outWidth / (sampleSize * 2) >= reqWidth
                && options.outHeight / (sampleSize * 2) >= reqHeight)
        {
            sampleSize *= 2;
        }
        // Example: a 100 × 100 image asked at 200 × 200 keeps sampleSize 1, so a smaller image is
        // decoded at full size and never enlarged.
        options.inSampleSize = sampleSize;
        // This must be reset, or the second call would again return only the bounds.
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(resources, resId, options);
    }
}
