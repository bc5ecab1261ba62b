/*
 * Does the native work behind the NativeDDBridge React Native module: each public method forwards
 * a call, with its callback, to a lazily created MyNativeModule or OpenSettingsModule, to the
 * RNUMPush SDK, or to PremissionsNativeModule. All of them share the static reactContext set by
 * the constructor, and the callbacks are handed on for those modules to invoke.
 */
package com.android.mobile.diandao.ReactBridges;

import android.app.Activity;
import android.content.Context;

import com.android.mobile.diandao.MainActivity;
import com.android.mobile.diandao.MyNativeModule;
import com.android.mobile.diandao.PremissionsNativeModule;
import com.android.mobile.diandao.opensettings.OpenSettingsModule;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.WritableMap;
import com.kk.rnumsdk.RNUMPush;

public class NativeDDImpl {

    public static String NAME = "NativeDDBridge";
    /**
     * Static, so every new NativeDDImpl overwrites it for all instances; helper modules created
     * later get whatever context is current at their creation.
     */
    public static Context reactContext;
    public OpenSettingsModule openSettingsModule;
    public MyNativeModule myNativeModule;

    public NativeDDImpl(Context reactContext) {
        NativeDDImpl.reactContext = reactContext;
    }

    /**
     * Built on first use and reused afterwards; getOpenSettingsModule follows the same lazy
     * pattern.
     */
    public MyNativeModule getMyNativeModule() {
        if (myNativeModule == null) {
            myNativeModule = new MyNativeModule(reactContext);
        }
        return myNativeModule;
    }

    public OpenSettingsModule getOpenSettingsModule() {
        if (openSettingsModule == null) {
            openSettingsModule = new OpenSettingsModule(reactContext);
        }
        return openSettingsModule;
    }

    public void hide () {
        MyNativeModule.hide();
    }

    public void getIphoneConfig (Callback cb) {
        WritableMap map = getMyNativeModule().getIphoneConfig(reactContext);
        // With a null callback the config map is still built but goes nowhere.
        if (cb != null) {
            cb.invoke(map);
        }
    }

    public void getDeviceToken (Callback cb) {
        MainActivity.showNotice();
        // The callback goes straight to the push SDK, which decides when and with what to invoke
        // it.
        RNUMPush.getDeviceToken(cb, reactContext);
    }

    public void aliDPay (String orderInfo, Callback successCallback, Activity activity) {
        getMyNativeModule().aliDPay(orderInfo, successCallback, activity);
    }
    //打开商店评价
    public void openStoreEvaluate (Activity activity, String packageName, Callback successCallback) {
        getOpenSettingsModule().openStoreEvaluate(activity, packageName, successCallback);
    }

    //android 权限设置、
    public void openAppSettings (Activity activity) {
        getOpenSettingsModule().openAppSettings(activity);
    }

    //android 存储权限
    public void checkWrtie (Activity activity, Callback successCallback) {
        PremissionsNativeModule permissionsModule = PremissionsNativeModule.getPremissionsNativeModule(activity, reactContext);
        // If no permissions module is returned, the callback is never invoked.
        if (permissionsModule != null) {
            permissionsModule.checkWrtie(successCallback);
        }
    }

    public void callAlipay (String payInfo, Callback successCallback) {
        getMyNativeModule().callAlipay(reactContext, payInfo, successCallback);
    }

    public void setAppPermissions (Activity activity, Callback successCallback) {
        getMyNativeModule().setAppPermissions(activity, successCallback);
    }

    public void getLocation (Callback successCallback) {
        getMyNativeModule().getLocation(successCallback);
    }

}
