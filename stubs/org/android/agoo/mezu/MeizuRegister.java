package org.android.agoo.mezu;

import android.content.Context;

// Stand-in for Umeng's Meizu push channel, which can't be had here: no vendor service to register
// with; messages come through PushAgent alone.
public class MeizuRegister {

    public static void register(Context context, String appId, String appKey) {
    }
}
