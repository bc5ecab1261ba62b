package com.umeng.socialize;

// Stand-in for the Umeng share SDK's platform keys, which can't be had here: it only keeps them.
public class PlatformConfig {

    public static String mFileProvider;
    public static String mWeixinId;
    public static String mQQZoneId;

    public static void setFileProvider(String authority) {
        mFileProvider = authority;
    }

    public static void setWeixin(String appId, String appSecret) {
        mWeixinId = appId;
    }

    public static void setQQZone(String appId, String appKey) {
        mQQZoneId = appId;
    }
}
