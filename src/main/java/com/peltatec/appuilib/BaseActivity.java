/*
 * Activity base adding dpToPx and findView, a plain alias for findViewById. Example: 3 dp at
 * density 1.5 gives 4.5, returned as 4.
 */
package com.peltatec.appuilib;

import android.app.Activity;
import android.util.TypedValue;
import android.view.View;

/**
 * Base screen with small view helpers.
 */
public class BaseActivity extends Activity
{
    public int dpToPx(int dp)
    {
        // The cast drops fractions.
        return (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    public View findView(int id)
    {
        return findViewById(id);
    }
}
