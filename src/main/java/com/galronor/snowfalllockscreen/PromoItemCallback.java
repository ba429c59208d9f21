package com.galronor.snowfalllockscreen;

import com.peltatec.appuilib.model.AppInfo;
import com.peltatec.appuilib.util.AppLauncher;
import com.peltatec.appuilib.util.OnItemSelectedListener;

class PromoItemCallback implements OnItemSelectedListener {
    final MainActivity activity;

    PromoItemCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object onItemSelected(Object item) {
        // Any item that is not an AppInfo throws ClassCastException. A null item opens nothing.
        return onItemSelected((AppInfo) item);
    }

    public Void onItemSelected(AppInfo ai) {
        if(ai != null)
            AppLauncher.openMarket(activity, ai.packageName);

        return null;
    }
}
