package com.facebook.react.bridge;

// Stand-in for the React Native host API (it needs its own native libraries, not here): a map
// that a module hands to JS.
public interface WritableMap extends ReadableMap {
    void putString(String key, String value);

    void putInt(String key, int value);

    void putDouble(String key, double value);
}
