package com.facebook.react.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import com.facebook.react.modules.core.DeviceEventManagerModule;

// Stand-in for the React Native host API (it needs its own native libraries, not here): the
// context modules get, wrapping the application; the host gives it its current activity and the
// JS side that receives the events native code emits.
public class ReactApplicationContext extends ContextWrapper {

    private Activity mCurrentActivity;
    private Callback mDeviceEventCallback;

    public ReactApplicationContext(Context context) {
        super(context.getApplicationContext() != null ? context.getApplicationContext() : context);
    }

    /** The host activity came to the front (or left it, with null). */
    public void onHostResume(Activity activity) {
        this.mCurrentActivity = activity;
    }

    public Activity getCurrentActivity() {
        return mCurrentActivity;
    }

    /** The host's JS side: each event emitted through RCTDeviceEventEmitter reaches it as (name, data). */
    public void setDeviceEventCallback(Callback callback) {
        this.mDeviceEventCallback = callback;
    }

    /** The JS module of that name; only RCTDeviceEventEmitter is known here. */
    public <T> T getJSModule(Class<T> jsInterface) {
        DeviceEventManagerModule.RCTDeviceEventEmitter mEmitter = new DeviceEventManagerModule.RCTDeviceEventEmitter() {
            @Override
            public void emit(String eventName, Object data) {
                if (mDeviceEventCallback != null) {
                    mDeviceEventCallback.invoke(eventName, data);
                }
            }
        };
        return jsInterface.cast(mEmitter);
    }
}
