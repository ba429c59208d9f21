/*
 * Supplies rows for the exit dialog's app list, reading entries straight from the owning dialog's
 * appList by position. Each row shows an icon, name and description. The icon comes from a
 * drawable in this package named by the app when one exists. Otherwise a placeholder chosen by key
 * is shown and the remote icon URL is loaded into the view through the dialog's image loader.
 */
package com.peltatec.appuilib.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.peltatec.appuilib.LayoutIds;
import com.peltatec.appuilib.ViewIds;
import com.peltatec.appuilib.model.AppInfo;
import com.peltatec.appuilib.util.IconResolver;

class ExitAppAdapter
extends BaseAdapter
{
    final ExitRecommendDialog owner;

    ExitAppAdapter(ExitRecommendDialog dialog)
    {
    	super();
        owner = dialog;
    }

    public int getCount()
    {
        return owner.appList.size();
    }

    public Object getItem(int i)
    {
        // getItem and getItemId carry no data, so callers must read entries by position from
        // owner.appList.
        return null;
    }

    public long getItemId(int i)
    {
        return 0L;
    }

    public View getView(int position, View view, ViewGroup parent)
    {
        AppInfo app = owner.appList.get(position);
        // A recycled row is reused, and only a null view causes a fresh inflate.
        if (view == null)
        {
            view = LayoutInflater.from(owner.getContext()).inflate(LayoutIds.dialog_exit_recommend_app_item, null);
        }
        ImageView imageview = (ImageView)view.findViewById(ViewIds.app_icon);
        // getIdentifier returns 0 when the package has no drawable with that name, which selects
        // the remote path below.
        int iconRes = owner.getContext().getResources().getIdentifier(app.iconName, "drawable", owner.getContext().getPackageName());
        if (iconRes != 0)
        {
            imageview.setImageResource(iconRes);
        } else
        {
            // No bundled icon: show a placeholder and load the remote one
            iconRes = IconResolver.getIconRes(app.iconKey);
            if (iconRes != 0)
            {
                imageview.setImageResource(iconRes);
            }
            imageview.setTag(app.iconUrl);
            try
            {
                // The loader receives the view whose tag was just set to this same URL.
                owner.imageLoader.load(owner.getContext(), app.iconUrl, imageview);
            }
            catch (Exception exception)
            {
                // A failed load is only printed, and the row is still filled and returned.
                exception.printStackTrace();
            }
        }
        ((TextView)view.findViewById(ViewIds.app_name)).setText(app.name);
        ((TextView)view.findViewById(ViewIds.app_description)).setText(app.description);
        return view;
    }
}
