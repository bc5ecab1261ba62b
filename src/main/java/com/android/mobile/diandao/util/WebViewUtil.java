package com.android.mobile.diandao.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 
 * WebView配置与加载(NormalWebViewActivity 的固定页面)
 * 
 */
public class WebViewUtil {

	private WebView mWebView;

	/**
	 * The activity and its handler come from NormalWebViewActivity, which handles its own
	 * jumps (iOSVC) and titles; this class only sets the WebView up and loads pages into it.
	 */
	@SuppressLint("SetJavaScriptEnabled")
	public WebViewUtil(Activity mActivity, WebView mWebView, Handler mHandler) {
		this.mWebView = mWebView;
		WebSettings mSettings = mWebView.getSettings();
		mSettings.setJavaScriptEnabled(true);
		mSettings.setDomStorageEnabled(true);
		mSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
		// Links open inside this WebView rather than in a browser.
		mWebView.setWebViewClient(new WebViewClient());
	}

	// 加载网页
	public void doLoadUrl(String mUrl) {
		mWebView.loadUrl(mUrl);
	}

}
