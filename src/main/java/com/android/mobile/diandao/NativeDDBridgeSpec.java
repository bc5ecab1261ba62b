/*
 * Declares the methods JavaScript can call on the module registered as "NativeDDBridge", and a
 * concrete subclass implements each abstract @ReactMethod. Results go back either through a
 * Callback or through a Promise, as each signature shows. The class is both a classic bridge
 * module and a TurboModule.
 */
package com.android.mobile.diandao;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;

import javax.annotation.Nonnull;

public abstract class NativeDDBridgeSpec extends ReactContextBaseJavaModule implements TurboModule {
  public static final String NAME = "NativeDDBridge";

  public NativeDDBridgeSpec(ReactApplicationContext context) {
    super(context);
  }

  @Override
  @Nonnull
  public String getName() {
    // JavaScript finds the module by this name.
    return NAME;
  }

  @ReactMethod
  public abstract void getNonification(Callback callback);

  @ReactMethod
  public abstract void getLocation(Callback callback);

  @ReactMethod
  public abstract void getIphoneConfig(Callback callback);

  @ReactMethod
  public abstract void callAlipay(String applink, Callback callback);

  @ReactMethod
  public abstract void aliDPay(String orderInfo, Callback callback);

  @ReactMethod
  public abstract void setAppPermissions(Callback callback);

  @ReactMethod
  public abstract void getDeviceToken(Callback callback);

  @ReactMethod
  public abstract void wxPay(ReadableMap orderParamMap, Promise promise);

  @ReactMethod
  public abstract void isWXAppInstalled(Promise promise);

  @ReactMethod
  public abstract void openStoreEvaluate(String androidStore, Callback callback);

  @ReactMethod
  public abstract void checkWrtie(Callback callback);

  @ReactMethod
  public abstract void goMiniProgram(ReadableMap params, Promise promise);

  @ReactMethod
  public abstract void appleLogin(Callback callback);

  @ReactMethod
  public abstract void appleLoginShow(Callback callback);

  @ReactMethod
  public abstract void wxApiInit();

  @ReactMethod
  public abstract void openWebToWeixin(String url, Promise promise);

  @ReactMethod
  public abstract void openAppSettings();

  @ReactMethod
  public abstract void hide();
  /**
   * addListener and removeListeners are the pair that a JS NativeEventEmitter calls on a native
   * module. removeListeners takes a double because JS numbers cross the bridge as doubles.
   */
  @ReactMethod
  public abstract void addListener(String eventName);

  @ReactMethod
  public abstract void removeListeners(double count);
}
