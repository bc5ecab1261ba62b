package com.baidu.mapapi;

import android.content.Context;

// Stand-in for the Baidu map SDK's start-up, which can't be had here: nothing to load.
public class SDKInitializer {

    public static void initialize(Context context) {
    }
}
