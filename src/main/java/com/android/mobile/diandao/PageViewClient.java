package com.android.mobile.diandao;

import android.webkit.WebViewClient;

/**
 * Keeps the page's links inside the home WebView rather than in a browser.
 */
class PageViewClient extends WebViewClient {

    PageViewClient(WebViewManager manager) {
    }
}
