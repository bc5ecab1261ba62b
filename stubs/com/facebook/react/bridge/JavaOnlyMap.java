package com.facebook.react.bridge;

import java.util.LinkedHashMap;
import java.util.Map;

// Stand-in for the React Native host API (it needs its own native libraries, not here): the map
// that Arguments.createMap makes, kept in Java.
public class JavaOnlyMap implements WritableMap {

    private final Map<String, Object> mValues = new LinkedHashMap<String, Object>();

    @Override
    public String getString(String name) {
        return (String) mValues.get(name);
    }

    @Override
    public int getInt(String name) {
        return ((Number) mValues.get(name)).intValue();
    }

    @Override
    public double getDouble(String name) {
        return ((Number) mValues.get(name)).doubleValue();
    }

    @Override
    public void putString(String key, String value) {
        mValues.put(key, value);
    }

    @Override
    public void putInt(String key, int value) {
        mValues.put(key, value);
    }

    @Override
    public void putDouble(String key, double value) {
        mValues.put(key, value);
    }

    @Override
    public String toString() {
        return mValues.toString();
    }
}
