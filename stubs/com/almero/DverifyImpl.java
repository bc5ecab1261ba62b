package com.almero;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;

/**
 * Stand-in for the one-click sign-in service (the carrier's number verification SDK), which can't
 * be had here: it keeps the SDK info it is given and answers every request that one-click sign-in
 * is not available on this device, through the promise or callback, or as an onVerifyEvent.
 */
public class DverifyImpl {

    public static final String UNAVAILABLE = "本机不支持一键登录";

    private final DverifyImplSendJSEvent mSendJSEvent;
    public String mSDKInfo;

    public DverifyImpl(DverifyImplSendJSEvent sendJSEvent) {
        this.mSendJSEvent = sendJSEvent;
    }

    /** {code: "-1", msg: UNAVAILABLE} */
    private WritableMap doGetUnavailable() {
        WritableMap map = Arguments.createMap();
        map.putString("code", "-1");
        map.putString("msg", UNAVAILABLE);
        return map;
    }

    public void setVerifySDKInfo(String info, Promise promise) {
        mSDKInfo = info;
        promise.resolve(doGetUnavailable());
    }

    public void checkEnvAvailableWithAuthType(String authType, Promise promise) {
        promise.resolve(doGetUnavailable());
    }

    public void getVerifyToken(Promise promise) {
        promise.resolve(doGetUnavailable());
    }

    public void getLoginTokenWithTimeout(String timeout, ReadableMap params) {
        mSendJSEvent.send("onVerifyEvent", doGetUnavailable());
    }

    public void accelerateLoginPageWithTimeout(Callback callback) {
        callback.invoke(doGetUnavailable());
    }
}
