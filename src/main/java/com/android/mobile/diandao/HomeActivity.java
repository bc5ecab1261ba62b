/*
 * Hosts the app's main web page and acts as the native end of its JavaScript bridge. onCreate
 * restores saved state from preferences, wires the title bar and push setup, and builds a
 * WebViewManager that reports page requests back here. It then loads either the launch intent's
 * url or the default home page. Page requests arrive in onAction as ActionBean subclasses. Replies
 * and lifecycle or click events go back to the page as "javascript:" loads, each sent through the
 * shared handler.
 */
package com.android.mobile.diandao;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.mobile.diandao.View.TitleLayout;
import com.android.mobile.diandao.base.BaseActivity;
import com.android.mobile.diandao.base.CommonApplication;
import com.android.mobile.diandao.mode.ActionBean;
import com.android.mobile.diandao.mode.CityBean;
import com.android.mobile.diandao.mode.ClearCachesBean;
import com.android.mobile.diandao.mode.DialogItemMode;
import com.android.mobile.diandao.mode.LocationBean;
import com.android.mobile.diandao.mode.MenuBean;
import com.android.mobile.diandao.mode.OpenGpsBean;
import com.android.mobile.diandao.mode.UpdateLoadImgBean;
import com.android.mobile.diandao.mode.UserInfoBean;
import com.android.mobile.diandao.utils.DeviceUtil;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.umeng.message.entity.UMessage;
import com.umeng.update.UmengUpdateAgent;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.DeviceUtils;
import unnamed.ImageDownloader;

public class HomeActivity extends BaseActivity implements ActionListener {
    WebView webView;
    WebViewManager webViewManager;
    Dialog dialog;
    /**
     * Items of the most recent MenuBean; showMenu replaces them each time a menu action arrives.
     */
    List<DialogItemMode> dialogItems;
    boolean menuShown;
    TitleLayout titleLayout;
    private ImageView logoView;
    public static String imgVersionKey = "img_version";
    /**
     * Set from each UpdateLoadImgBean; the UserInfoBean branch reads the saved version from
     * preferences through a local of the same name instead.
     */
    int imgVersion = -1;
    /**
     * Page function that sendResult calls; stays null until an UpdateLoadImgBean arrives, and
     * sendResult does nothing while it is null.
     */
    String imgCallback;
    SharedPreferences prefs;
    public static int sequence = 0;
    private String cityName;
    private LinearLayout cityLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        prefs = getSharedPreferences("diaodaofile", MODE_PRIVATE);
        titleLayout = (TitleLayout) findViewById(R.id.titleLayout);
        cityLayout = (LinearLayout) findViewById(R.id.cityLayout);
        logoView = (ImageView) findViewById(R.id.imageView);
        setupTitle();
        webView = (WebView) findViewById(R.id.webView);
        setupPush();
        // Passing this twice makes the activity both the context and the ActionListener, so bridge
        // calls end up in onAction.
        webViewManager = new WebViewManager(webView, this, titleLayout, this, handler,cityLayout);
        handleIntent(getIntent());
        // pendingUrl is filled only by handleIntent just above, so a push notification's url
        // replaces the default page here.
        if (pendingUrl != null) {
            webViewManager.loadUrl(pendingUrl);
        } else {
            webViewManager.loadUrl("http://m.diandao.org/");
        }
    }

    private void handleIntent(Intent intent) {
        if (intent != null) {
            // Null when the intent has no "url" extra, which selects the default page in onCreate.
            pendingUrl = intent.getStringExtra("url");
            String umMessage = intent.getStringExtra("um_message");
            if (umMessage != null) {
                try {
                    // The extra holds the raw push message JSON; it is rebuilt so the push SDK can
                    // record the click, and malformed JSON is only logged.
                    UMessage message=new UMessage(new JSONObject(umMessage));
                    UTrack.getInstance(this).trackMsgClick(message);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void setupPush() {
        PushAgent pushAgent = PushAgent.getInstance(this);
        pushAgent.enable();
        pushAgent.setPushIntentServiceClass(PushService.class);
        PushAgent.getInstance(this).onAppStart();
        // The registration id is read after a 3000 ms delay. A UserInfoBean answered before then
        // carries a null token, and org.json's put drops a key whose value is null.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                deviceToken = pushAgent.getRegistrationId();
            }
        }, 3000);

        UmengUpdateAgent.update(this);
    }

    /**
     * Static, so the token outlives this activity instance and is shared by every instance.
     */
    static String deviceToken;

    private void setupTitle() {
        cityLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The "&&" guard makes the call a no-op when the page has not defined onCityClick.
                webViewManager.loadUrl("javascript:window.onCityClick&&window.onCityClick()");
            }
        });
        // A null or empty saved name leaves the city view hidden until a CityBean with replace set
        // arrives.
        cityName = prefs.getString("city_name", null);
        if (!TextUtils.isEmpty(cityName)) {
            titleLayout.showCityView(cityName);
        }
        titleLayout.showTitleImage();
        titleLayout.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                webViewManager.loadUrl("javascript:window.onAndroidOff&&window.onAndroidOff()");
            }
        });
        titleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                webViewManager.loadUrl("javascript:window.onNavigationClick&&window.onNavigationClick()");
            }
        });
        titleLayout.hideBackView();
    }


    @Override
    protected void onResume() {
        super.onResume();
        webViewManager.loadUrl("javascript:window.onAndroidResume&&window.onAndroidResume()");
    }

    @Override
    protected void onStop() {
        ((CommonApplication) getApplication()).componentManager.stop();
        super.onStop();
        webViewManager.loadUrl("javascript:window.onAndroidOff&&window.onAndroidOff()");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first walks the WebView's history; only with no history left does the default
        // handling run.
        if (webView.canGoBack() && keyCode == KeyEvent.KEYCODE_BACK) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    public void showMenu(MenuBean b) {
        this.dialogItems = b.getList();
        // The old listener is cleared first, so a hidden menu keeps no stale click handler from an
        // earlier MenuBean.
        titleLayout.setOnSettingsClickListener(null);
        if (!b.isVisible()) {
            titleLayout.hideSettingsView();
        } else {
            titleLayout.showSettingsView();
            // Refresh-only menus reload the page directly; otherwise the overflow icon opens the
            // menu through MenuClickListener.
            if (b.isRefreshonly()) {
                titleLayout.setOnSettingsClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        webViewManager.reload();
                    }
                });
                titleLayout.setSettingsViewDrawable(R.drawable.ic_action_refresh);
            } else {
                titleLayout.setSettingsViewDrawable(R.drawable.ic_action_overflow);
                titleLayout.setOnSettingsClickListener(new MenuClickListener(this));
            }
        }
    }


    @Override
    public void onAction(ActionBean b) {
        // The type checks are separate ifs, not else-ifs, so a bean matching several types runs
        // every matching branch in this order.
        if (b instanceof CityBean) {
            CityBean cb = (CityBean) b;
            // commit() writes synchronously, so setupTitle sees this name on the next launch.
            prefs.edit().putString("city_name", cb.getName()).commit();
            cityName = cb.getName();
            // With replace false the city is saved and used in later UserInfoBean replies, but the
            // title is not changed now.
            if (cb.getReplace()) {
                titleLayout.showCityView(cb.getName());
            }
        }
        if (b instanceof LocationBean) {
            //请求经纬度
            LocationBean lb = (LocationBean) b;
            ((CommonApplication) getApplication()).componentManager.setListener(new LocationCallback(this, lb));
            ((CommonApplication) getApplication()).componentManager.start();
        }
        if (b instanceof ClearCachesBean) {
            //清楚缓存
            final ClearCachesBean clb = (ClearCachesBean) b;
            handler.post(new Runnable() {
                public void run() {
                    // The argument true also deletes disk-cached files; the page is then told the
                    // clear succeeded with the string 'true'.
                    webView.clearCache(true);
                    webViewManager.loadUrl("javascript:" + clb.getCallback() + "('true')");
                }
            });
        }
        if (b instanceof UserInfoBean) {
            // Defaults to -1 when no splash version was ever saved.
            int imgVersion = prefs.getInt(imgVersionKey, -1);
            JSONObject data = new JSONObject();
            try {
                data.put("NetWork", DeviceUtils.getNetworkType(this));// 当前网络类型
                data.put("IMEI", DeviceUtil.doGetIMEI(this));// IMEI
                data.put("PhoneModel", DeviceUtils.getPhoneModel());// 手机机型
                data.put("PhonePix", DeviceUtils.getResolution(this));// 分辨率
                data.put("VersionName", DeviceUtil.doGetVersionName(this));// 版本名
                data.put("VersionCode", DeviceUtils.getVersionCode(this));// 版本号
                data.put("PhoneSDKINT", DeviceUtils.getSdkInt());// SDk
                data.put("SimOperatorType", DeviceUtils.getSimOperatorType(this));// sim卡运营商
                data.put("isGPSOpen", DeviceUtils.isGpsOpen(this));// GPS
                data.put("channel", DeviceUtil.doGetChannel(this));// 安装渠道
                data.put("img_version", imgVersion);// 启动图片版本号
                data.put("device_token", deviceToken);// 推送token
                data.put("city_name",cityName);
                // quote() turns the JSON text into a JavaScript string literal, so the page
                // receives a string to parse. For example, {"a":1} is passed as "{\"a\":1}".
                webViewManager.loadUrl("javascript:"+((UserInfoBean) b).getCallback()+"("+JSONObject.quote(data.toString()) + ")");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (b instanceof UpdateLoadImgBean) {
            //更新启动图片
            UpdateLoadImgBean ub = (UpdateLoadImgBean) b;
            String url = ub.getUrl();
            //加载图片，
            Uri uri = Uri.parse(url);
            imgVersion = ub.getImgVersion();
            imgCallback = ub.getCallback();
            String path = uri.getPath() == null ? "" : uri.getPath();
            // The suffix is taken only when the last dot comes after the last slash. "/img/a.png"
            // gives ".png" (dot 6 > slash 4), while "/v1.2/pic" gives ".img" (dot 3 < slash 5), as
            // does an empty path.
            String suffix = path.lastIndexOf(".") > path.lastIndexOf("/") ? path.substring(path.lastIndexOf(".")) : ".img";
            // The file name starts with "loading_img", which is the base name WelcomeActivity
            // looks up for its splash image.
            new ImageDownloader(this, "loading_img" + suffix).download(uri, handler);
        }
        // The dialog appears only while GPS is off. Both buttons share one listener, which opens
        // location settings only for the positive button and always dismisses.
        if (b instanceof OpenGpsBean && !DeviceUtils.isGpsOpen(HomeActivity.this)) {
            AlertDialog.Builder dialog = new AlertDialog.Builder(this);
            dialog.setMessage("请打开GPS开关，以便定位");
            DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivity(intent);
                    }
                    dialog.dismiss();
                }
            };
            dialog.setPositiveButton("确定", listener);
            dialog.setNegativeButton("取消", listener);
            dialog.show();
        }
        if (b instanceof MenuBean) {
            this.menuShown = true;
            showMenu((MenuBean) b);
        }
    }


    private String pendingUrl;

    final void sendResult(String result) {
        JSONObject json = new JSONObject();
        try {
            // Without a callback from an earlier UpdateLoadImgBean the result is dropped.
            // Otherwise it is wrapped as {"result": ...} and passed inside single quotes.
            if (imgCallback != null) {
                json.put("result", result);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        webViewManager.loadUrl("javascript:" + imgCallback + "('" + json.toString() + "')");
                    }
                });
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
    /**
     * The field initializer runs when the activity is constructed, so the handler exists before
     * onCreate passes it to WebViewManager.
     */
    private Handler handler = new HomeHandler(this);
}
