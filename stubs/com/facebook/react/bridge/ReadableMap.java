package com.facebook.react.bridge;

// Stand-in for the React Native host API (it needs its own native libraries, not here): a map
// that JS hands to a module.
public interface ReadableMap {
    String getString(String name);

    int getInt(String name);

    double getDouble(String name);
}
