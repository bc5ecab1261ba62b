package org.android.agoo.xiaomi;

import android.content.Context;

// Stand-in for Umeng's Xiaomi push channel, which can't be had here: no vendor service to register
// with; messages come through PushAgent alone.
public class MiPushRegistar {

    public static void register(Context context, String appId, String appKey) {
    }
}
