/*
 * Supplies banner pages for a ViewPager from the pager's list of promoted apps. Each page is an
 * ImageView built on first request and cached by position. The image comes from a bundled drawable
 * named by the app, or else from a placeholder plus a load of the remote image. Tapping a page
 * launches its app through BannerClickListener. The page count follows the pager's appList.
 */
package com.peltatec.appuilib.view;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.peltatec.appuilib.model.AppInfo;
import com.peltatec.appuilib.util.IconResolver;
import com.peltatec.appuilib.util.Logger;

import java.util.HashMap;

class PromotionPagerAdapter extends PagerAdapter
{
    final PromotionAppViewPager pager;
    /**
     * Views keyed by page position. Entries stay after a page is destroyed and are reused when
     * that page returns.
     */
    private HashMap<Integer, ImageView> viewCache;

	public PromotionPagerAdapter(PromotionAppViewPager pager) {
        super();
        this.pager = pager;
        viewCache = new HashMap<Integer, ImageView>();
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages.
        return pager.appList == null ? 0 : pager.appList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup viewgroup, int i) {
        // A cached view skips the build and is only added to the container again.
        ImageView imageview = viewCache.get(i);
        AppInfo appinfo = pager.appList.get(i);
        if (imageview == null)
        {
           imageview = new ImageView(pager.getContext());
            int j = pager.getContext().getResources().getIdentifier(appinfo.bigImageName, "drawable", pager.getContext().getPackageName());
            if (j != 0) {
                imageview.setImageResource(j);
            } else {
                // No bundled banner: show a placeholder and load the remote image
                j = IconResolver.getBannerRes(appinfo.iconKey);
                if (j != 0) {
                	imageview.setImageResource(j);
                }
                imageview.setTag(appinfo.bigImageUrl);
                try
                {
                	Logger.log("appInfo.bigImageUrl "+appinfo.bigImageUrl);
                	pager.imageLoader.load(pager.getContext(), appinfo.bigImageUrl, imageview);
                }
                catch (Exception exception)
                {
                    exception.printStackTrace();
                }
            }
            // -1 is MATCH_PARENT, so the image fills the page, and FIT_XY stretches it to both
            // edges.
            imageview.setLayoutParams(new android.view.ViewGroup.LayoutParams(-1, -1));
            imageview.setScaleType(android.widget.ImageView.ScaleType.FIT_XY);
            viewCache.put(i, imageview);
              imageview.setOnClickListener(new BannerClickListener(this, appinfo));
        }
        viewgroup.addView(imageview);
        return imageview;
    }

    @Override
    public void destroyItem(ViewGroup viewgroup, int i, Object obj) {
        // Only detaches the view from the container; the view stays in viewCache for reuse.
        viewgroup.removeView(viewCache.get(i));
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        // instantiateItem returns the view itself as the page key, so an identity check matches a
        // page to its view.
        return view == obj;
    }
}
