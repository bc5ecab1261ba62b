package com.android.mobile.diandao.ReactBridges;

import com.almero.RCTNativeDDVerify;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's React Native package: NativeDDBridge and NativeDDVerify.
 */
public class DDReactPackage implements ReactPackage {

    /**
     * The context the host built the modules with; MainApplication emits its events to JS through
     * it.
     */
    public static ReactApplicationContext reactContext;

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        DDReactPackage.reactContext = reactContext;
        List<NativeModule> modules = new ArrayList<>();
        modules.add(new RCTNativeDDBridge(reactContext));
        modules.add(new RCTNativeDDVerify(reactContext));
        return modules;
    }
}
