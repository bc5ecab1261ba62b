package org.android.agoo.huawei;

import android.content.Context;

// Stand-in for Umeng's Huawei push channel, which can't be had here: no vendor service to register
// with; messages come through PushAgent alone.
public class HuaWeiRegister {

    public static void register(Context context) {
    }
}
