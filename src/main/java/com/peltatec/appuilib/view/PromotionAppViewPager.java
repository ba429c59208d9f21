/*
 * Wraps a ViewPager built in code, with no layout file, and fills it from a list given later. The
 * list, its size and the current position sit in package-visible fields, so the pager adapter and
 * the scroll handler can read them through this view. setAppList arms the handler with message 0,
 * and stopAutoScroll removes that same message.
 */
package com.peltatec.appuilib.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.peltatec.appuilib.model.AppInfo;
import com.peltatec.appuilib.util.ImageLoader;

import java.util.List;

/**
 * Banner of promoted apps: a ViewPager filling this layout, one page per app, moving on by
 * itself every 5 seconds once the list is set.
 */
public class PromotionAppViewPager extends FrameLayout
{
    List<AppInfo> appList;
    int pageCount;
    int currentPosition;
    ViewPager viewPager;
    AutoScrollHandler autoScrollHandler;
    Context context;
    ImageLoader imageLoader;

    public PromotionAppViewPager(Context context)
    {
        this(context, null);
    }

    public PromotionAppViewPager(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.context = context;
        imageLoader = new ImageLoader();
        // The handler holds this view, so it can reach the pager and the position fields.
        autoScrollHandler = new AutoScrollHandler(this);
        viewPager = new ViewPager(context);
        // The pager is the only child and fills the frame on both axes.
        addView(viewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Shows the apps from the first page and starts the auto-scroll. Call it once; each call
     * starts another scroll loop.
     */
    public void setAppList(List<AppInfo> list)
    {
        appList = list;
        pageCount = list.size();
        // Every new list restarts the position count from the first page.
        currentPosition = 0;
        viewPager.setAdapter(new PromotionPagerAdapter(this));
        // Message 0 is the one that stopAutoScroll removes; sending it again adds another pending
        // message beside any one already queued.
        autoScrollHandler.sendEmptyMessageDelayed(0, 5000L);
    }

    /**
     * Ends the auto-scroll loop by removing its pending message.
     */
    public void stopAutoScroll()
    {
        // Only pending messages are removed; one already being handled is not affected.
        autoScrollHandler.removeMessages(0);
    }
}
