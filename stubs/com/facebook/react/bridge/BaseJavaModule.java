package com.facebook.react.bridge;

// Stand-in for the React Native host API (it needs its own native libraries, not here): the host
// sets the callback through which a module emits its events to JS (name, payload).
public abstract class BaseJavaModule implements NativeModule {

    protected Callback mEventEmitterCallback;

    public void setEventEmitterCallback(Callback eventEmitterCallback) {
        this.mEventEmitterCallback = eventEmitterCallback;
    }
}
