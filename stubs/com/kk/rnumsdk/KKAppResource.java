package com.kk.rnumsdk;

// Stand-in for the React Native Umeng module's resource lookup (com.kk.rnumsdk), which can't be
// had here: the app answers a drawable id for a name.
public interface KKAppResource {
    int getDrawableResourceId(String key);
}
