/*
 * Builds a dialog that fills the screen and shows the apps in a list through an adapter that holds
 * the dialog itself. The dialog is its own click handler for the rows and for both buttons. Clicks
 * go out through two listeners that must be set before the user can tap: one for a row's AppInfo
 * and one for the menu code. The listeners' return values are never read.
 */
package com.peltatec.appuilib.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;

import com.peltatec.appuilib.LayoutIds;
import com.peltatec.appuilib.StyleIds;
import com.peltatec.appuilib.ViewIds;
import com.peltatec.appuilib.model.AppInfo;
import com.peltatec.appuilib.util.ImageLoader;
import com.peltatec.appuilib.util.OnItemSelectedListener;

import java.util.List;

/**
 * Full-screen exit dialog listing recommended apps. A row tap gives its AppInfo to the app
 * listener; Exit gives 1 and More apps gives 2 to the menu listener, after the dialog closes.
 */
public class ExitRecommendDialog extends Dialog
implements View.OnClickListener, AdapterView.OnItemClickListener
{
    List<AppInfo> appList;
    ImageLoader imageLoader;
    private OnItemSelectedListener<AppInfo, ?> appListener;
    private OnItemSelectedListener<Integer, ?> menuListener;

    public ExitRecommendDialog(Context context, List<AppInfo> appList)
    {
        // The dialog's look comes from the library style passed to the Dialog constructor.
        super(context, StyleIds.lock_dialog_style);
        this.appList = appList;
        imageLoader = new ImageLoader();
        setContentView(LayoutIds.dialog_exit_recommend);
        // The fill-screen size is written into the window's own attributes object, after the
        // content view is set.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        ListView listView = (ListView)findViewById(ViewIds.app_list);
        // The adapter gets the dialog itself, not the list, so it reaches the apps and the image
        // loader through it.
        listView.setAdapter(new ExitAppAdapter(this));
        listView.setOnItemClickListener(this);
        findViewById(ViewIds.btn_exit).setOnClickListener(this);
        findViewById(ViewIds.btn_more_apps).setOnClickListener(this);
    }

    public void onClick(View view)
    {
        // The dialog closes before the listener runs, so whatever the listener shows next appears
        // with the dialog already gone.
        dismiss();
        if (view.getId() == ViewIds.btn_exit)
        {
            menuListener.onItemSelected(1);
        } else
        if (view.getId() == ViewIds.btn_more_apps)
        {
            menuListener.onItemSelected(2);
        }
    }

    /**
     * The row position indexes appList directly, so rows must be shown in appList order.
     */
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // ExitAppAdapter.getItem returns null, so the row is read from appList.
        appListener.onItemSelected(appList.get(position));
    }

    public void setAppListener(OnItemSelectedListener<AppInfo, ?> listener)
    {
        appListener = listener;
    }

    public void setMenuListener(OnItemSelectedListener<Integer, ?> listener)
    {
        menuListener = listener;
    }
}
