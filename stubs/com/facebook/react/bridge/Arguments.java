package com.facebook.react.bridge;

// Stand-in for the React Native host API (it needs its own native libraries, not here).
public class Arguments {

    public static WritableMap createMap() {
        return new JavaOnlyMap();
    }
}
