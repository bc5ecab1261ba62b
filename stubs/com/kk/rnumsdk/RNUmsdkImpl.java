package com.kk.rnumsdk;

import android.content.Context;

// Stand-in for the React Native Umeng module's set-up (com.kk.rnumsdk), which can't be had here:
// it only keeps what it is given.
public class RNUmsdkImpl {

    public static Context reactContext;
    public static KKAppResource mAppResource;

    public String mAppKey;
    public String mChannel;

    public RNUmsdkImpl(Context context) {
    }

    public void preInitUMSDK(String appKey, String channel) {
        this.mAppKey = appKey;
        this.mChannel = channel;
    }

    public void initUMSDK(String appKey, String channel, String pushSecret) {
        this.mAppKey = appKey;
        this.mChannel = channel;
    }

    public static void setApplicationResource(KKAppResource resource) {
        mAppResource = resource;
    }
}
