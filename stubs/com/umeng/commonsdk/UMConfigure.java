package com.umeng.commonsdk;

// Stand-in for the Umeng common SDK's configuration, which can't be had here: it only keeps what
// it is given. RNUMConfigure reaches setWraperType by reflection (static, declared here).
public class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;

    public static boolean mLogEnabled;
    public static String mWraperType;
    public static String mWraperVersion;

    public static void setLogEnabled(boolean enabled) {
        mLogEnabled = enabled;
    }

    public static void enableIccidCollection(boolean enabled) {
    }

    public static void enableImsiCollection(boolean enabled) {
    }

    public static void enableImeiCollection(boolean enabled) {
    }

    private static void setWraperType(String type, String version) {
        mWraperType = type;
        mWraperVersion = version;
    }
}
