/*
 * Moves a pager forward one page per message and queues the next message five seconds later, so
 * one sent message starts a repeating cycle that runs until pending messages are removed.
 */
package com.peltatec.appuilib.view;

import android.os.Handler;
import android.os.Message;

class AutoScrollHandler extends Handler
{
    final PromotionAppViewPager pager;

    AutoScrollHandler(PromotionAppViewPager pager)
    {
        super();
        this.pager = pager;
    }

    public void handleMessage(Message message)
    {
        // Advance to the next page, wrap around, and schedule the next step
    	pager.currentPosition = pager.currentPosition + 1;
        // With pageCount 3 the position runs 0, 1, 2, 0; with pageCount 0 it resets to 0 every
        // time.
        if (pager.currentPosition >= pager.pageCount)
        {
        	pager.currentPosition = 0;
        }
        pager.viewPager.setCurrentItem(pager.currentPosition);
        pager.autoScrollHandler.sendEmptyMessageDelayed(0, 5000L);
    }
}
