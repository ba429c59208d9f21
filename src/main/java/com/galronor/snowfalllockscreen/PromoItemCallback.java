/*
 * Promo list callback that opens the market page for the chosen app's package name and has no
 * other effect; it returns null for every item.
 */
package com.galronor.snowfalllockscreen;

import com.peltatec.appuilib.model.AppInfo;
import com.peltatec.appuilib.util.AppLauncher;
import com.peltatec.appuilib.util.OnItemSelectedListener;

class PromoItemCallback implements OnItemSelectedListener<AppInfo, Void> {
    final MainActivity activity;

    PromoItemCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public Void onItemSelected(AppInfo ai) {
        // A null item opens nothing.
        if(ai != null)
            AppLauncher.openMarket(activity, ai.packageName);

        return null;
    }
}
