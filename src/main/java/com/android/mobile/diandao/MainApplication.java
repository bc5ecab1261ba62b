package com.android.mobile.diandao;

import com.android.mobile.diandao.ReactBridges.DDReactPackage;
import com.android.mobile.diandao.base.CommonApplication;
import com.android.mobile.diandao.umen.RNUMConfigure;
import com.android.mobile.diandao.utils.DeviceUtil;
import com.android.mobile.diandao.utils.HttpsUtil;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;

import java.util.ArrayList;
import java.util.List;

/**
 * The one Application of the app: the WebView generation's CommonApplication, and the React Native
 * host's application with its package list and its events to JS.
 */
public class MainApplication extends CommonApplication {

    private static MainApplication instance;

    public static MainApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        HttpsUtil.initHttpsSetting(this);
        // 友盟预初始化; 用户同意协议后(setAppPermissions)才正式初始化
        RNUMConfigure.preInit(this, "YOUR_UMENG_APPKEY", DeviceUtil.doGetChannel(this));
    }

    /**
     * React Native 的包列表, 宿主用它的上下文创建各个原生模块
     */
    public List<ReactPackage> getPackages() {
        List<ReactPackage> packages = new ArrayList<>();
        packages.add(new DDReactPackage());
        return packages;
    }

    /**
     * 发送事件给 JS; 宿主还没创建模块时没有 JS 可收
     */
    public void sendUPushEvent(String eventName, WritableMap params) {
        ReactApplicationContext reactContext = DDReactPackage.reactContext;
        if (reactContext != null) {
            reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(eventName, params);
        }
    }
}
