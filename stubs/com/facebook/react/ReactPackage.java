package com.facebook.react;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;

import java.util.List;

// Stand-in for the React Native host API (it needs its own native libraries, not here): a package
// of native modules that the application lists; the host builds them with its context.
public interface ReactPackage {
    List<NativeModule> createNativeModules(ReactApplicationContext reactContext);
}
