/*
 * Configures a WebView for the app's pages: JavaScript, storage, geolocation, the
 * "DDAndroidInterface" bridge and the page clients. loadUrl and reload post their WebView calls to
 * the supplied handler, so callers on other threads, such as bridge calls, can use them and
 * requests run in posting order.
 */
package com.android.mobile.diandao;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.android.mobile.diandao.View.TitleLayout;

@SuppressWarnings("deprecation")
public class WebViewManager {
    Context context;
    private WebSettings settings;
    WebView webView;
    View rootView;
    TitleLayout titleLayout;
    ActionListener callback;
    Handler handler;

    /**
     * Field initializers run before the constructor body, so this client and viewClient below
     * already exist when initSettings calls bindClients.
     */
    private WebChromeClient chromeClient = new PageChromeClient(this);

    public WebViewManager(WebView webView,
                          Context context,
                          TitleLayout titleLayout,
                          ActionListener callback,
                          Handler handler,
                          View rootView) {
        super();
        this.handler = handler;
        this.context = context;
        this.webView = webView;
        this.titleLayout = titleLayout;
        this.callback = callback;
        this.rootView = rootView;
        initSettings();
    }

    public void loadUrl(final String url) {
        // Posting rather than calling directly keeps every WebView call on the handler's thread,
        // whatever thread the caller is on.
        handler.post(new Runnable() {
            public void run() {
                webView.loadUrl(url);
            }
        });
    }

    private WebViewClient viewClient = new PageViewClient(this);

    @SuppressWarnings("deprecation")
    @SuppressLint("SetJavaScriptEnabled")
    private void initSettings() {
        settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            settings.setDisplayZoomControls(false);
            settings.setAllowContentAccess(true);
        }

        // 设置地理位置
        settings.setGeolocationEnabled(true);
        // Geolocation permissions are stored under an app-private directory created by getDir.
        String dir = context.getApplicationContext().getDir("database",Context.MODE_PRIVATE).getPath();
        settings.setGeolocationDatabasePath(dir);
        settings.setAllowFileAccess(true);
        settings.setDatabaseEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setDefaultTextEncodingName("utf-8");


        // Page scripts see this object as window.DDAndroidInterface and call its jsCallMethod.
        webView.addJavascriptInterface(new JsObject(this), "DDAndroidInterface");
        bindClients();
    }

    private void bindClients() {
        webView.setWebChromeClient(chromeClient);
        webView.setWebViewClient(viewClient);
    }

    public void reload() {
        handler.post(new Runnable() {
            public void run() {
                webView.reload();
            }
        });
    }
}
