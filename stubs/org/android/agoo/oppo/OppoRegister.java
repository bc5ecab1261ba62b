package org.android.agoo.oppo;

import android.content.Context;

// Stand-in for Umeng's OPPO push channel, which can't be had here: no vendor service to register
// with; messages come through PushAgent alone.
public class OppoRegister {

    public static void register(Context context, String appKey, String appSecret) {
    }
}
