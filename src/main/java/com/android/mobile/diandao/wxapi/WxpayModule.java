/*
 * Lazily created singleton that wraps one shared WeChat open SDK handle. It registers the app id,
 * starts WeChat Pay, reports whether WeChat is installed, launches a mini program and opens a
 * WeCom customer-service chat. getInstance must run first so the handle exists before any other
 * method uses it. pay only stores its promise in a static field. The other request methods resolve
 * their promise at once, with the installed flag or a "1"/"0" send result.
 */
package com.android.mobile.diandao.wxapi;

import android.content.Context;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReadableMap;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public final class WxpayModule {

    /**
     * Static, so every call shares one handle; it stays null until the constructor first runs.
     */
    static IWXAPI api;
     // APP_ID 替换为你的微信AppID
    static String APP_ID = "YOUR_WECHAT_APP_ID";

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile WxpayModule instance = null;

    /**
     * Holds the promise from the latest pay call; a new call replaces any earlier one.
     */
    static Promise promise = null;

    private WxpayModule(Context ctx) {
        super();
        // The handle is built only once, from the context passed to the first getInstance call;
        // later contexts are ignored.
        if (api == null) {
            api = WXAPIFactory.createWXAPI(ctx, null);
            promise = null;
        }
    }

    public static WxpayModule getInstance(Context ctx) {
        if (instance == null) {
            synchronized (WxpayModule.class) {
                if (instance == null) {
                    instance = new WxpayModule(ctx);
                }
            }
        }
        return instance;
    }

    public void wxApiInit() {
        registerApp(APP_ID);
    }

    public void registerApp(String appid) {
        // Overwrites APP_ID, so a later wxApiInit registers this id again instead of the initial
        // value.
        APP_ID = appid;
        api.registerApp(appid);
    }

    public void pay(ReadableMap channelInfo, Promise promise) {
        WxpayModule.promise = promise;
        // Several fields come from differently named keys, e.g. nonce_str into nonceStr and
        // package into packageValue. The send result is discarded, and the promise is not settled
        // here.
        PayReq req = new PayReq();
        req.appId = channelInfo.getString("appid");
        req.partnerId = channelInfo.getString("partnerid");
        req.prepayId = channelInfo.getString("prepayid");
        req.packageValue = channelInfo.getString("package");
        req.nonceStr = channelInfo.getString("nonce_str");
        req.timeStamp = channelInfo.getString("timestamp");
        req.sign = channelInfo.getString("sign");
        api.sendReq(req);
    }

    public void isSupported(Promise promise) {
        promise.resolve(api.isWXAppInstalled());
    }

    public void goMiniProgram(ReadableMap req, Promise promise) {
        WXLaunchMiniProgram.Req launchMiniProgramReq = new WXLaunchMiniProgram.Req();
        launchMiniProgramReq.userName = req.getString("userName");  // 填小程序原始id
        launchMiniProgramReq.path = req.getString("path");         //拉起小程序页面的可带参路径，不填默认拉起小程序首页
        // type stays 0 when miniProgramType is not a number, e.g. "abc", because the parse error
        // is swallowed.
        int type = 0;
        try {
            type = Integer.parseInt(req.getString("miniProgramType"));
        }catch (NumberFormatException exception)
        {}
        launchMiniProgramReq.miniprogramType = type;// 可选打开 开发版，体验版和正式版
        boolean sent = api.sendReq(launchMiniProgramReq);
        promise.resolve(sent ? "1" : "0");
    }

    public void openWebToWeixin(String url, Promise promise) {
        int wxSdkVersion = api.getWXAppSupportAPI();
        boolean sent = false;
        // 微信客服会话所需的最低 API 版本
        if (wxSdkVersion >= Build.SUPPORT_OPEN_CUSTOMER_SERVICE_CHAT) {
            WXOpenCustomerServiceChat.Req req = new WXOpenCustomerServiceChat.Req();
            req.corpId = "YOUR_WECOM_CORP_ID"; // 向哪个企业打开客服会话
            req.url = url;
            sent = api.sendReq(req);
        }
        // As in goMiniProgram: "1" or "0", also "0" when WeChat is too old for the chat.
        promise.resolve(sent ? "1" : "0");
    }
}
