package com.facebook.react.modules.core;

// Stand-in for the React Native host API (it needs its own native libraries, not here): the JS
// module through which native code emits events that JS listens to.
public class DeviceEventManagerModule {

    public interface RCTDeviceEventEmitter {
        void emit(String eventName, Object data);
    }
}
