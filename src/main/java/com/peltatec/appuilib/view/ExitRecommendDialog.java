package com.peltatec.appuilib.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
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
implements android.view.View.OnClickListener, android.widget.AdapterView.OnItemClickListener
{
    List appList;
    ImageLoader imageLoader;
    private OnItemSelectedListener appListener;
    private OnItemSelectedListener menuListener;

    public ExitRecommendDialog(Context context, List<AppInfo> list)
    {
        super(context, StyleIds.lock_dialog_style);
        appList = list;
        imageLoader = new ImageLoader();
        setContentView(LayoutIds.dialog_exit_recommend);
        android.view.WindowManager.LayoutParams layoutparams = getWindow().getAttributes();
        layoutparams.width = -1;
        layoutparams.height = -1;
        ListView listview = (ListView)findViewById(ViewIds.app_list);
        listview.setAdapter(new ExitAppAdapter(this));
        listview.setOnItemClickListener(this);
        findViewById(ViewIds.btn_exit).setOnClickListener(this);
        findViewById(ViewIds.btn_more_apps).setOnClickListener(this);
    }

    public void onClick(View view)
    {
        dismiss();
        if (view.getId() == ViewIds.btn_exit)
        {
            menuListener.onItemSelected(Integer.valueOf(1));
        } else
        if (view.getId() == ViewIds.btn_more_apps)
        {
            menuListener.onItemSelected(Integer.valueOf(2));
        }
    }

    public void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        // ExitAppAdapter.getItem returns null, so the row is read from appList.
        appListener.onItemSelected(appList.get(i));
    }

    public void setAppListener(OnItemSelectedListener onitemselectedlistener)
    {
        appListener = onitemselectedlistener;
    }

    public void setMenuListener(OnItemSelectedListener onitemselectedlistener)
    {
        menuListener = onitemselectedlistener;
    }
}
