package com.facebook.react.bridge;

// Stand-in for the React Native host API (it needs its own native libraries, not here): a JS
// promise, as the host hands it to a module.
public interface Promise {
    void resolve(Object value);
}
