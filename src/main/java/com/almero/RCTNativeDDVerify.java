/*
 * Bridges React Native calls to one DverifyImpl. Each JS method hands its arguments, and its
 * Promise or Callback, straight to sdkImpl. No Promise is resolved in this class, so every result
 * is settled inside DverifyImpl.
 */
package com.almero;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;

import javax.annotation.Nullable;

/**
 * Exposed to JavaScript as NativeDDVerify. Calls go to sdkImpl, whose events come back through
 * send as onVerifyEvent.
 */
public class RCTNativeDDVerify extends NativeDDVerifySpec implements DverifyImplSendJSEvent {

    /**
     * Built once per module in the constructor, with this module as its event sink.
     */
    public DverifyImpl sdkImpl;

    public RCTNativeDDVerify(ReactApplicationContext reactContext) {
        super(reactContext);
        sdkImpl = new DverifyImpl(this);
    }

    @Override
    public void send(String eventName, @Nullable WritableMap params) {
        // eventName is not passed on. Every event reaches JS through the single onVerifyEvent
        // emitter, so JS can tell events apart only by the contents of params.
        emitOnVerifyEvent(params);
    }

    @Override
    public void setVerifySDKInfo(String info, Promise promise) {
        sdkImpl.setVerifySDKInfo(info, promise);
    }

    @Override
    public void checkEnvAvailableWithAuthType(String authType, Promise promise) {
        sdkImpl.checkEnvAvailableWithAuthType(authType, promise);
    }

    @Override
    public void getVerifyToken(Promise promise) {
        sdkImpl.getVerifyToken(promise);
    }

    @Override
    public void getLoginTokenWithTimeout(String timeout, ReadableMap params) {
        // This call takes no Promise or Callback, and the timeout arrives as a String that is not
        // parsed here.
        sdkImpl.getLoginTokenWithTimeout(timeout, params);
    }

    @Override
    public void accelerateLoginPageWithTimeout(Callback callback) {
        sdkImpl.accelerateLoginPageWithTimeout(callback);
    }

    @Override
    public void cancelLoginVCAnimated() {
    }
}
