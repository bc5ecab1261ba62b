package com.facebook.react.bridge;

// Stand-in for the React Native host API (it needs its own native libraries, not here): a module
// that keeps the context it was made with.
public abstract class ReactContextBaseJavaModule extends BaseJavaModule {

    private final ReactApplicationContext mReactApplicationContext;

    public ReactContextBaseJavaModule(ReactApplicationContext reactContext) {
        this.mReactApplicationContext = reactContext;
    }

    protected final ReactApplicationContext getReactApplicationContext() {
        return mReactApplicationContext;
    }
}
