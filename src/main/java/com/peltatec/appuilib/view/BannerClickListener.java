package com.peltatec.appuilib.view;

import android.view.View;

import com.peltatec.appuilib.model.AppInfo;
import com.peltatec.appuilib.util.AppLauncher;

/**
 * Opens the app whose package name was captured with the banner's AppInfo, using the pager's
 * context.
 */
class BannerClickListener implements android.view.View.OnClickListener {
	private final AppInfo appInfo;
	final PromotionPagerAdapter adapter;
	
	BannerClickListener(PromotionPagerAdapter promotionpageradapter, AppInfo appinfo) {
		super();
		adapter = promotionpageradapter;
		appInfo = appinfo;
	}

	public void onClick(View view) {
            AppLauncher.launch(adapter.pager.context, appInfo.packageName);
	}
}
