/*
 * Hosts a Cordova web view that loads a page given by intent extras, or by a subclass that
 * overrides initData, and lets that page call back into the app. onCreate builds the view and the
 * Cordova engine, reads title and url, sets the title and applies settings; the settings step then
 * loads the page after resetting cookies. Two JavaScript objects are exposed: interaction stores
 * an InterAction only while the home page's origin is showing, and jsBridge answers with the
 * province-city-district asset. Messages replay an InterAction into the page through ttCallback,
 * posted to the view.
 */
package com.drameria.droidlibapp.a;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;

import com.drameria.droid.library.a.BaseActivity;
import com.drameria.droid.library.o.Log;
import com.drameria.droid.library.v.ActionBar;
import com.drameria.droidlibapp.R;
import com.drameria.droidlibapp.d.InterAction;
import com.drameria.droidlibapp.d.web.ActionNotificationClicked;
import com.drameria.droidlibapp.h.URLHelper;
import com.drameria.droidlibapp.u.file.CityCtrl;
import com.tencent.bugly.crashreport.CrashReport;

import org.apache.cordova.ConfigXmlParser;
import org.apache.cordova.CordovaInterfaceImpl;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.CordovaWebViewImpl;
import org.apache.cordova.engine.SystemWebView;
import org.apache.cordova.engine.SystemWebViewEngine;
import org.json.JSONException;
import org.json.JSONObject;

public class WebActivity extends BaseActivity {

	public static Intent getIntent(Context mContext, String title, String url) {
		Intent mIntent = new Intent(mContext, WebActivity.class);
		mIntent.putExtra("URL", url);
		mIntent.putExtra("TITLE", title);
		return mIntent;
	}

	private SystemWebView wvActivesDetail;
	private ConfigXmlParser parser;
	private CordovaWebView cordovaWebView;
	/**
	 * Updates pageOrigin on each navigation that Cordova reports as onPageStarted, with the URL as
	 * data. The field is volatile because this write and the read in interFace happen on different
	 * threads.
	 */
	private CordovaInterfaceImpl cordovaInterface =
			new CordovaInterfaceImpl(this){
		@Override
		public Object onMessage(String id, Object data) {
			if ("onPageStarted".equals(id))
				pageOrigin = origin((String) data);
			return super.onMessage(id, data);
		}
	};
	
	protected String title, url;
	InterAction mActionData;
	/** Origin of the page now showing; the interaction bridge serves only the app's own pages. */
	private volatile String pageOrigin;

	/**
	 * Keeps only scheme and authority, so two URLs compare equal when scheme, host and port match,
	 * whatever their path or query. A string with no scheme yields the text null through
	 * concatenation.
	 */
	private static String origin(String url) {
		Uri uri = Uri.parse(url);
		return uri.getScheme() + "://" + uri.getAuthority();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.web_layout);
		initView();

		// initData must run before initTitle and initSetting, since those use title and url.
		// initView comes first because initSetting needs the web view it finds.
		initData();
		initTitle();
		initSetting();

	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// Results are forwarded only after the page has created an InterAction that holds an
		// action.
		if(mActionData != null && mActionData.mAction != null)
			mActionData.mAction.onActivityResult(requestCode, resultCode, data);
	}

	@TargetApi(16)
	private void initSetting(){
		wvActivesDetail.getSettings().setLoadWithOverviewMode(true);
		wvActivesDetail.getSettings().setUseWideViewPort(true);
		wvActivesDetail.getSettings().setAllowFileAccess(true);

		wvActivesDetail.getSettings().setJavaScriptEnabled(true);

		// The new agent is QuariZaServiceAndroid, the version code and the WebView's default agent
		// joined by slashes. For example, version code 1 gives QuariZaServiceAndroid/1/ followed
		// by the default string.
		wvActivesDetail.getSettings().setUserAgentString("QuariZaServiceAndroid/"+appContext.deviceInfo.getVersionCode()+"/"+ wvActivesDetail.getSettings().getUserAgentString());

		// Cached copies are used whenever present, even if expired, and the network only on a
		// cache miss.
		wvActivesDetail.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

		wvActivesDetail.getSettings().setAllowFileAccessFromFileURLs(false);
		wvActivesDetail.getSettings().setAllowUniversalAccessFromFileURLs(false);
		wvActivesDetail.getSettings().setAppCacheEnabled(true);
		wvActivesDetail.getSettings().setDomStorageEnabled(true);
		wvActivesDetail.getSettings().setDatabaseEnabled(true);


		// Loading comes after every setting is applied, so the first request already carries the
		// custom agent and cache mode.
		loadUrl(url);

		CrashReport.setJavascriptMonitor(wvActivesDetail, false);
	}

	private void loadUrl(String url){
		synCookies(this, url);
		cordovaWebView.loadUrl(url);
	}

	protected void initData() {
		Intent mIntent = getIntent();
		title = mIntent.getStringExtra("TITLE");
		url = mIntent.getStringExtra("URL");
	}

	protected void initTitle() {
		mActionBar = getSupportActionBar();
		setTitle(title);
	}

	private ActionBar mActionBar;

	private void initView() {

		wvActivesDetail = findViewById(R.id.wvActivesDetail);
		parser = new ConfigXmlParser();
		parser.parse(appContext);
		// The Cordova engine wraps the layout's SystemWebView, and init receives the plugins and
		// preferences parsed from the app's config.xml.
		cordovaWebView = new CordovaWebViewImpl(new SystemWebViewEngine(wvActivesDetail));
		cordovaWebView.init(cordovaInterface, parser.getPluginEntries(), parser.getPreferences());

		wvActivesDetail.addJavascriptInterface(new Object() {
			@JavascriptInterface
			public void interFace(int method, String tag, String json) {
				// Calls from any other origin are ignored without notice. An accepted call
				// replaces the previous InterAction, which BOX_ID_CALLBACK_H5 later replays.
				if (origin(URLHelper.HOME_PAGE).equals(pageOrigin))
					mActionData = new InterAction(appContext, method, tag, json);
			}
		}, "interaction");

		wvActivesDetail.addJavascriptInterface(new Object() {
			@JavascriptInterface
			public void xmApi(String methodName, String json, String callbackName) {
				// JavaScript interface calls arrive off the UI thread, so the reply is posted to
				// the view. Only callbackName is used; methodName and json are not read.
				wvActivesDetail.post(new executeRunTest(callbackName));
			}
		}, "jsBridge");
	}

	@Override
	public void onMessageReceived(int boxID, Bundle letter) {
		super.onMessageReceived(boxID, letter);

		switch (boxID) {
			// action data delivered with the message
			case InterAction.BOX_ID_CALLBACK_PUSH:
				// This local shadows the field, so a pushed action is delivered without replacing
				// the one set by the page.
				InterAction mActionData = (InterAction) letter
						.getSerializable(ActionNotificationClicked.ACTION_DATA_);

				wvActivesDetail.post(new executeRun(mActionData));
				break;
			// reuse the last action data set from the page
			case InterAction.BOX_ID_CALLBACK_H5:
				// If the field is still null because no page call was accepted, executeRun does
				// nothing.
				wvActivesDetail.post(new executeRun(this.mActionData));
				break;
			default:
				break;
		}

	}

	@Override
	public void onActionItemSelected(ActionBar actionBar, View itemView,
			int itemId) {
		super.onActionItemSelected(actionBar, itemView, itemId);

		switch (itemId) {
			case ActionBar.LEFT:
				onBackPressed();
				break;
		}

	}

	@Override
	public void onBackPressed() {
		// Back first steps through the page history and leaves the activity only when no history
		// is left.
		if(cordovaWebView.canGoBack()){
			cordovaWebView.backHistory();
		}else{
			super.onBackPressed();
		}
	}

	private void setTitle(String title) {
		mActionBar.setTitle(title);
	}

	public void synCookies(Context context, String url) {
		CookieSyncManager.createInstance(context);
		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.setAcceptCookie(true);
		cookieManager.removeSessionCookie();// 移除旧的
		// All cookies are cleared, not only this URL's, so the load starts with just the comefrom
		// cookie in the store.
		cookieManager.removeAllCookie();
		cookieManager.setCookie(url, "comefrom=quariza_android");
		CookieSyncManager.getInstance().sync();
		String newCookie = cookieManager.getCookie(url);
		if (newCookie != null) {
			Log.d("Nat: webView.syncCookie.newCookie", newCookie);
		}
	}

	public class executeRunTest implements Runnable {
		String callback;

		public executeRunTest(String callback) {
			this.callback = callback;
		}

		public void run() {
			JSONObject object = new JSONObject();

			try {
				object.put("name", "OOOO");
			} catch (JSONException e) {
				e.printStackTrace();
			}

			// Calls the named function with the asset text, parsed by JSON.parse from a
			// single-quoted literal. For a callback f this gives (f)(JSON.parse('…')), which is
			// then wrapped in javascript:eval(…).
			String string = "(" + callback + ")(JSON.parse('" + CityCtrl.readAssetResource(appContext,"province-city-district.json")  + "'))";

			String script = "javascript:eval(" + string + ")";

			wvActivesDetail.loadUrl(script);
		}

	}

	public class executeRun implements Runnable {

		InterAction mActionData;

		public executeRun(InterAction mActionData) {
			this.mActionData = mActionData;
		}

		public void run() {

			if (mActionData != null) {
				// The action's toString output is placed directly as the argument of the page's
				// global ttCallback.
				String script = "javascript:ttCallback("
						+ mActionData.toString() + ")";

				wvActivesDetail.loadUrl(script);
			}

		}

	}


}
