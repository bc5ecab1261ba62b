package com.facebook.react.bridge;

// Stand-in for the React Native host API (it needs its own native libraries, not here): a module
// that JS finds by its name.
public interface NativeModule {
    String getName();
}
