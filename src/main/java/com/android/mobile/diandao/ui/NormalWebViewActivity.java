/*
 * Shows one web page chosen by the WebViewPattern extra: a fixed help or agreement page, a booking
 * or payment page built from the stored token and intent extras, or any URL passed in the intent
 * or in a push message title. onCreate finds the views and reads the pattern. showView then either
 * shows the retry layout when offline or calls doShowView to pick the page. URLs carrying an iOSVC
 * query parameter are not shown; goToNativePage maps them to a native screen, both for the first
 * URL and for links followed inside the page. The share button sends the current mVTitle, mUrl and
 * mImg to UShareUtil, and onPageFinished keeps mVTitle in step with the page title.
 */
package com.android.mobile.diandao.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.mobile.diandao.R;
import com.android.mobile.diandao.listener.SelfSignCallbackListener;
import com.android.mobile.diandao.listener.SelfSignOnClickListener;
import com.android.mobile.diandao.listener.ShareCallbackListener;
import com.android.mobile.diandao.util.ApplicationUtil;
import com.android.mobile.diandao.util.HttpUtil;
import com.android.mobile.diandao.util.PrintUtil;
import com.android.mobile.diandao.util.ShareSaveUtil;
import com.android.mobile.diandao.util.UShareUtil;
import com.android.mobile.diandao.util.WebViewUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;

import java.net.URI;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;

/**
 * @description： 常用网络展示Activity
 */
public class NormalWebViewActivity extends Activity implements View.OnClickListener, SelfSignCallbackListener, ShareCallbackListener {

    private ImageView mFinish;
    private TextView mTitle;
    private ImageView mShare;
    private LinearLayout mNetworkFailed;

    private WebView mNormalWebView;
    /**
     * Taken from the WebViewPattern intent extra in initView; it must be set, since doShowView,
     * onClick and onKeyDown all call equals on it.
     */
    private String mWebViewPattern;

    private WebViewUtil mWebViewUtil;
    private ProgressDialog mWaitingDialog;

    /**
     * Page URL, title and image path handed to the share dialog; mImg stays "" unless the intent
     * gives img_path.
     */
    private String mUrl, mVTitle, mImg;

    private UShareUtil mUShareUtil;

    /**
     * Umeng social service for the "com.umeng.share" descriptor, passed to each new UShareUtil.
     */
    private final UMSocialService mController = UMServiceFactory.getUMSocialService("com.umeng.share");

    /**
     * Handed to WebViewUtil; it acts on no message type, so every message falls through to
     * default.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ApplicationUtil.getInstance().doInsertActivity(this);

        PushAgent.getInstance(this).onAppStart();

        setContentView(R.layout.activity_normal_webview);

        // initView must run first: registerListener uses the views it finds and showView needs
        // mWebViewPattern.
        initView();
        registerListener();

        showView();
    }

    private void initView() {

        mShare = (ImageView) findViewById(R.id.img_share);

        mNetworkFailed = (LinearLayout) findViewById(R.id.layout_network_failed);

        mFinish = (ImageView) findViewById(R.id.img_finish);
        mTitle = (TextView) findViewById(R.id.text_new_user_city_title);
        mNormalWebView = (WebView) findViewById(R.id.webView_normal_show);

        mWebViewUtil = new WebViewUtil(this, mNormalWebView, mHandler);

        mWebViewPattern = getIntent().getStringExtra("WebViewPattern");

    }

    private void registerListener() {
        mFinish.setOnClickListener(this);
        // Tapping the offline layout calls showView again to retry.
        mNetworkFailed.setOnClickListener(this);

        // The share tap arrives in onClick(String, int, Object) with the action ShareAction.
        mShare.setOnClickListener(new SelfSignOnClickListener(this, "ShareAction", 0, null));
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("NormalWebViewActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("NormalWebViewActivity");
        MobclickAgent.onPause(this);
    }

    /**
     * Runs from onCreate and from each retry tap; while offline the WebView is hidden so only the
     * retry layout shows.
     */
    private void showView() {
        if (!HttpUtil.isNetWorking(this)) {
            mNetworkFailed.setVisibility(View.VISIBLE);
            mNormalWebView.setVisibility(View.GONE);
            PrintUtil.toastNetWorkFailed(this);
        } else {
            mNetworkFailed.setVisibility(View.GONE);
            mNormalWebView.setVisibility(View.VISIBLE);
            doShowView();
        }
    }

    private void doShowView() {

        // Reset on each call so that only the generic URL branch can set a share image.
        mImg = "";

        if (mWebViewPattern.equals("TermAndCondition")) {
            mVTitle = "使用说明";
            mUrl = HttpUtil.BASELINKURL + "my/balance/faq";
            mTitle.setText(mVTitle);
            mWebViewUtil.doLoadUrl(mUrl);
        } else if (mWebViewPattern.equals("UseAgreement")) {
            mVTitle = "使用协议";
            mTitle.setText(mVTitle);
            mUrl = HttpUtil.BASELINKURL + "aboutus/usage.html";
            mWebViewUtil.doLoadUrl(mUrl);
        } else if (mWebViewPattern.equals("Disclaimer")) {
            mVTitle = "责任声明";
            mTitle.setText(mVTitle);
            mUrl = HttpUtil.BASELINKURL + "aboutus/disclaimer.html";
            mWebViewUtil.doLoadUrl(mUrl);
        } else if (mWebViewPattern.equals("Appoint")) {
            mTitle.setText("预约下单");
            doShowAppointView();
        } else if (mWebViewPattern.equals("Pay")) {
            mTitle.setText("支付订单");
            doShowPayView();
        } else {
            mTitle.setText("正在加载...");
            String url, title;
            if (mWebViewPattern.equals("UPushService")) {
                title = getIntent().getStringExtra("mUMessage.title");
                url = title.substring(title.indexOf("|") + 1, title.length());
            } else {
                url = getIntent().getStringExtra("url");
                title = getIntent().getStringExtra("title");

                // img_path may be absent; null becomes "" so sharing gets no image.
                mImg = getIntent().getStringExtra("img_path");
                if (mImg == null) mImg = "";
            }
            mUrl = url;
            mVTitle = title;


            // An iOSVC parameter means the URL stands for a native screen, so nothing is loaded
            // and goToNativePage opens that screen and finishes this activity.
            String go = getIOSVC(url);
            if (go.equals("")) {
                // Zoom, wide viewport and overview mode fit pages not laid out for phones; these
                // settings and the client below apply only to this generic branch.
                mNormalWebView.getSettings().setSupportZoom(true);
                mNormalWebView.getSettings().setBuiltInZoomControls(true);
                mNormalWebView.getSettings().setUseWideViewPort(true);
                mNormalWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                mNormalWebView.getSettings().setLoadWithOverviewMode(true);
                mNormalWebView.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        // Links clicked inside the page are checked the same way; returning true
                        // stops the WebView from loading an iOSVC link.
                        String go = getIOSVC(url);
                        if (!go.equals("")) {
                            goToNativePage(go);
                            return true;
                        } else {
                            return super.shouldOverrideUrlLoading(view, url);
                        }
                    }

                    @Override
                    public void onPageFinished(WebView view, String url) {
                        String pageTitle = view.getTitle();
                        // A page with no title yet counts as an empty one.
                        if (pageTitle == null) pageTitle = "";
                        // Titles over 12 characters are cut to 12 plus "..", e.g. a 15-character
                        // title shows its first 12 characters and "..", 14 in all.
                        int len = pageTitle.length();
                        if (len > 12)
                            pageTitle = pageTitle.substring(0, 12) + "..";
                        // An empty page title keeps the intent title; a real one replaces mVTitle
                        // so that sharing uses what the page shows.
                        if (pageTitle.equals(""))
                            pageTitle = mVTitle;
                        else
                            mVTitle = pageTitle;
                        mTitle.setText(pageTitle);

                        // loadUrl sets mWaitingDialog right after starting the load in this
                        // branch, so it is set by the time a page finishes.
                        mWaitingDialog.dismiss();
                    }
                });

                loadUrl(url);
            } else {
                goToNativePage(go);
            }
        }
    }

    /**
     * Returns the value of the first iOSVC query parameter, or "" if there is none. A URL that
     * URI.create rejects (e.g. one with a space) has none, so the WebView loads it as it is.
     */
    private String getIOSVC(String url) {
        List<NameValuePair> url_params;
        try {
            url_params = URLEncodedUtils.parse(URI.create(url), "UTF-8");
        } catch (IllegalArgumentException e) {
            return "";
        }
        String go = "";
        // Only the first iOSVC parameter counts; for "?a=1&iOSVC=3&iOSVC=5" the result is "3".
        for (NameValuePair nv : url_params) {
            if (nv.getName().equals("iOSVC")) {
                go = nv.getValue();
                break;
            }
        }
        return go;
    }

    private void goToNativePage(String go) {
        // Codes 1 to 4 all open MainActivity; 2, 3 and 4 first set the shared static
        // ShareSaveUtil.mOrderDetailBack to 3, 1 and 2.
        if (go.equals("1")) {
            Intent mIntent = new Intent(this, MainActivity.class);
            startActivityForResult(mIntent, 1);
        } else if (go.equals("2")) {
            ShareSaveUtil.mOrderDetailBack = 3;
            Intent mIntent = new Intent(this, MainActivity.class);
            startActivityForResult(mIntent, 1);
        } else if (go.equals("3")) {
            ShareSaveUtil.mOrderDetailBack = 1;
            Intent mIntent = new Intent(this, MainActivity.class);
            startActivityForResult(mIntent, 1);
        } else if (go.equals("4")) {
            ShareSaveUtil.mOrderDetailBack = 2;
            Intent mIntent = new Intent(this, MainActivity.class);
            startActivityForResult(mIntent, 1);
        } else if (go.equals("5")) {
            Intent mIntent = new Intent(this, GiftActivity.class);
            startActivityForResult(mIntent, 1);
        } else if (go.equals("6")) {
            Intent mIntent = new Intent(this, CouponActivity.class);
            startActivityForResult(mIntent, 1);
        }

        // Runs for every code, so an unknown code such as "9" opens nothing and just closes this
        // screen.
        finish();
    }

    /**
     * 加载网页
     *
     * @param url
     */
    public void loadUrl(String url) {
        // After starting the load it shows a progress dialog, stored in mWaitingDialog so that
        // onPageFinished can dismiss it.
        if (mNormalWebView != null) {
            mNormalWebView.loadUrl(url);
            mWaitingDialog = ProgressDialog.show(NormalWebViewActivity.this, null, "页面加载中，请稍后..");

            mNormalWebView.reload();
        }
    }

    private void doShowPayView() {
        // The stored token defaults to "" and the order ID extra is appended unencoded, so a
        // missing ID appears as the text "null".
        String mMobileToken = ShareSaveUtil.doGetString(this, "MobileToken", "");
        String mOrderID = getIntent().getStringExtra("mOrderID");
        mWebViewUtil.doLoadUrl(HttpUtil.BASEURL + "pay_order?token=" + mMobileToken + "&order_id=" + mOrderID);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_finish:
                // The close button walks back through the WebView history first and leaves only
                // once no history is left.
                if (mNormalWebView.canGoBack()) {
                    mNormalWebView.goBack();
                } else {
                    // For desc_score, leaving also opens MainActivity with mOrderDetailBack set to
                    // 2.
                    if (mWebViewPattern.equals("desc_score")) {
                        ShareSaveUtil.mOrderDetailBack = 2;
                        Intent mIntent = new Intent(this, MainActivity.class);
                        startActivityForResult(mIntent, 1);
                    }
                    finish();
                }
                break;
            case R.id.layout_network_failed:
                showView();
                break;
            default:
                break;
        }

    }

    private void doShowAppointView() {

        // Token and city ID come from saved preferences, defaulting to ""; the service and type
        // IDs come from the intent.
        String mMobileToken = ShareSaveUtil.doGetString(this, "MobileToken", "");
        String mCityID = ShareSaveUtil.doGetString(this, "CityID", "");
        String mSID = getIntent().getStringExtra("mSID");
        String mTID = getIntent().getStringExtra("mTID");


        // The longitude and latitude extras default to 0.0 when absent. An absent string extra is
        // appended as the text "null". The address is encoded, so "&", "#" or a space stay in loc.
        mWebViewUtil.doLoadUrl(HttpUtil.BASEURL + "booking?token=" + mMobileToken + "&sid=" + mSID + "&tid=" + mTID + "&local_id=" + mCityID + "&lng=" + getIntent().getDoubleExtra("mLongitude", 0.0) + "&lat=" + getIntent().getDoubleExtra("mLatitude", 0.0) + "&loc=" + Uri.encode(getIntent().getStringExtra("mAddress")));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // When a screen started with request code 0 or 1 returns RESULT_OK, the same result goes
        // back to this activity's caller and this screen closes, so a chain of screens unwinds
        // together.
        if ((requestCode == 0 || requestCode == 1) && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back with history left is consumed here and never reaches the finish call below.
            if (mNormalWebView.canGoBack()) {
                mNormalWebView.goBack();
                return true;
            } else {
                if (mWebViewPattern.equals("desc_score")) {
                    ShareSaveUtil.mOrderDetailBack = 2;
                    Intent mIntent = new Intent(this, MainActivity.class);
                    startActivityForResult(mIntent, 1);
                }
            }
        } else {
            // Keys other than back keep the default handling.
            return super.onKeyDown(keyCode, event);
        }

        // Back with no history left finishes the activity.
        finish();

        return false;
    }

    @Override
    public void shareCallback() {

    }

    @Override
    public void onClick(String mAction, int mPosition, Object mObject) {
        // A new UShareUtil is built on each tap so it reads the current mVTitle and mUrl; the
        // title is passed as both the title and the text.
        if (mAction.equals("ShareAction")) {
            mUShareUtil = new UShareUtil(this, mController, this);
            mUShareUtil.doSetUShareParams(mVTitle, mUrl, mImg, mVTitle);
            mUShareUtil.doShare();
        }
    }
}
