/*
 * Menu callback: choice 1 finishes the activity and calls its onExit hook, choice 2 opens a market
 * search for a fixed query, any other choice does nothing, and the result is always null.
 */
package com.galronor.snowfalllockscreen;

import com.peltatec.appuilib.util.AppLauncher;
import com.peltatec.appuilib.util.OnItemSelectedListener;

class MenuChoiceCallback implements OnItemSelectedListener<Integer, Void> {

    final MainActivity activity;

    MenuChoiceCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public Void onItemSelected(Integer which) {
        if(which == 1) {
            activity.finish();
            activity.onExit();
        }
        else if(which == 2) {
            AppLauncher.searchMarket(activity, "freecup");
        }

        return null;
    }

}
