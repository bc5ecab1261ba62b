/*
 * Abstract React Native module spec registered under the name NativeDDVerify. Subclasses implement
 * the JavaScript-callable methods, which answer through a Promise, through a Callback, or not at
 * all. Results that arrive later are pushed back with emitOnVerifyEvent.
 */
package com.almero;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;

import javax.annotation.Nonnull;

public abstract class NativeDDVerifySpec extends ReactContextBaseJavaModule implements TurboModule {

  public static final String NAME = "NativeDDVerify";

  public NativeDDVerifySpec(ReactApplicationContext context) {
    super(context);
  }

  @Override
  @Nonnull
  public String getName() {
    return NAME;
  }

  /**
   * Sends the map as an onVerifyEvent through the inherited emitter callback; that callback must
   * be non-null when this runs, or the call throws.
   */
  protected final void emitOnVerifyEvent(ReadableMap value) {
    mEventEmitterCallback.invoke("onVerifyEvent", value);
  }

  @ReactMethod
  public abstract void setVerifySDKInfo(String info, Promise promise);

  @ReactMethod
  public abstract void checkEnvAvailableWithAuthType(String authType, Promise promise);

  @ReactMethod
  public abstract void getVerifyToken(Promise promise);
  /**
   * Has no Promise or Callback, so any outcome must reach JavaScript by another route, such as
   * emitOnVerifyEvent.
   */
  @ReactMethod
  public abstract void getLoginTokenWithTimeout(String timeout, ReadableMap params);

  @ReactMethod
  public abstract void accelerateLoginPageWithTimeout(Callback callback);

  @ReactMethod
  public abstract void cancelLoginVCAnimated();
}
