/*
 * Opens the promoted app for a tapped banner by passing its package name, with the pager's context
 * reached through the adapter, to AppLauncher.
 */
package com.peltatec.appuilib.view;

import android.view.View;

import com.peltatec.appuilib.model.AppInfo;
import com.peltatec.appuilib.util.AppLauncher;

class BannerClickListener implements View.OnClickListener {
	private final AppInfo appInfo;
	final PromotionPagerAdapter adapter;
	
	BannerClickListener(PromotionPagerAdapter adapter, AppInfo appInfo) {
		super();
		this.adapter = adapter;
		this.appInfo = appInfo;
	}

	public void onClick(View view) {
            AppLauncher.launch(adapter.pager.context, appInfo.packageName);
	}
}
