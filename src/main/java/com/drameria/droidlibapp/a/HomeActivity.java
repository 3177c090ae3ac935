/*
 * Shows the home page URL in the inherited web screen with the action bar hidden; the parent's
 * onCreate runs initData, then initTitle, before loading url.
 */
package com.drameria.droidlibapp.a;

import android.content.Context;
import android.content.Intent;

import com.drameria.droidlibapp.h.URLHelper;

public class HomeActivity extends WebActivity {

	public static Intent getIntent(Context mContext) {
		return new Intent(mContext, HomeActivity.class);
	}
	
	@Override
	protected void initData() {
		title = "首页";
		url = URLHelper.HOME_PAGE;
	}
	
	@Override
	protected void initTitle() {
		super.initTitle();
		setActionbarVisible(false);
	}
}
