/*
 * Exposes the native bridge spec to JavaScript under NativeDDImpl.NAME. Most methods forward to
 * the NativeDDImpl held in sdkImpl, adding the React context's current activity where the helper
 * needs one. The WeChat methods (init, pay, mini program, web page and install check) go instead
 * to the WxpayModule instance for the application context. Results come back through the callback
 * or promise passed in from JavaScript.
 */
package com.android.mobile.diandao.ReactBridges;

import com.android.mobile.diandao.NativeDDBridgeSpec;
import com.android.mobile.diandao.wxapi.WxpayModule;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableMap;

public class RCTNativeDDBridge extends NativeDDBridgeSpec implements NativeModule {

    public NativeDDImpl sdkImpl;

    public RCTNativeDDBridge(ReactApplicationContext reactContext) {
        super(reactContext);
        // Creating the impl also replaces NativeDDImpl's static context with this module's
        // application context.
        sdkImpl = new NativeDDImpl(reactContext);
    }

    @Override
    public String getName() {
        return NativeDDImpl.NAME;
    }

    @Override
    public void hide() {
        sdkImpl.hide();
    }

    @Override
    public void getIphoneConfig(Callback callback) {
        sdkImpl.getIphoneConfig(callback);
    }

    @Override
    public void addListener(String eventType) {

    }

    @Override
    public void getDeviceToken(Callback callback) {
        sdkImpl.getDeviceToken(callback);
    }

    @Override
    public void getNonification(Callback callback) {

    }

    @Override
    public void aliDPay(String orderInfo,  Callback callback) {
        // getCurrentActivity returns null when no activity is attached, and that null is passed on
        // unchanged; openStoreEvaluate, openAppSettings, checkWrtie and setAppPermissions take the
        // activity the same way.
        sdkImpl.aliDPay(orderInfo, callback, getReactApplicationContext().getCurrentActivity());
    }

    @Override
    public void openStoreEvaluate(String storePackage, Callback successCallback) {
        // The value arriving as storePackage is passed on as the package name.
        sdkImpl.openStoreEvaluate(getReactApplicationContext().getCurrentActivity(), storePackage, successCallback);
    }

    @Override
    public void openAppSettings() {
        sdkImpl.openAppSettings(this.getReactApplicationContext().getCurrentActivity());
    }

    @Override
    public void checkWrtie(Callback successCallback) {
        sdkImpl.checkWrtie(getReactApplicationContext().getCurrentActivity(), successCallback);
    }

    @Override
    public void wxApiInit() {
        // The WeChat module is looked up through getInstance on every call instead of being kept
        // in a field.
        WxpayModule.getInstance(getReactApplicationContext()).wxApiInit();
    }

    @Override
    public void wxPay(ReadableMap params, Promise promise) {
        WxpayModule.getInstance(getReactApplicationContext()).pay(params, promise);
    }

    @Override
    public void goMiniProgram(ReadableMap params, Promise promise) {
        WxpayModule.getInstance(getReactApplicationContext()).goMiniProgram(params, promise);
    }

    @Override
    public void openWebToWeixin(String webpageUrl, Promise promise) {
        WxpayModule.getInstance(getReactApplicationContext()).openWebToWeixin(webpageUrl, promise);
    }

    @Override
    public void removeListeners(double count) {

    }

    @Override
    public void isWXAppInstalled(Promise promise) {
        // JavaScript's install check is answered by WxpayModule.isSupported, which settles the
        // promise.
        WxpayModule.getInstance(getReactApplicationContext()).isSupported(promise);
    }

    @Override
    public void callAlipay(String payInfo, Callback successCallback) {
        // callAlipay needs no activity; the impl passes its stored context instead.
        sdkImpl.callAlipay(payInfo, successCallback);
    }

    @Override
    public void setAppPermissions(Callback successCallback) {
        sdkImpl.setAppPermissions(this.getReactApplicationContext().getCurrentActivity(), successCallback);
    }

    @Override
    public void getLocation(Callback successCallback) {
        sdkImpl.getLocation(successCallback);
    }

    @Override
    public void appleLogin(Callback callback) {

    }

    @Override
    public void appleLoginShow(Callback callback) {

    }

}
