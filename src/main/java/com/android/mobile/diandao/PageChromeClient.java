/*
 * Grants every geolocation prompt from any origin. The last argument, false, means the grant is
 * not retained, so each new prompt is granted again.
 */
package com.android.mobile.diandao;

import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;

/**
 * Lets the page use geolocation, which WebViewManager enables.
 */
class PageChromeClient extends WebChromeClient {

    PageChromeClient(WebViewManager manager) {
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        callback.invoke(origin, true, false);
    }
}
