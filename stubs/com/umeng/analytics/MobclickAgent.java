package com.umeng.analytics;

import android.content.Context;

// Stand-in for the Umeng analytics SDK, which can't be had here: page and session events are
// taken and dropped, as with statistics switched off.
public class MobclickAgent {

    public static void onPageStart(String page) {
    }

    public static void onPageEnd(String page) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void setSessionContinueMillis(long millis) {
    }
}
