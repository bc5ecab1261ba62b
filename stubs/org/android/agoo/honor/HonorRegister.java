package org.android.agoo.honor;

import android.content.Context;

// Stand-in for Umeng's Honor push channel, which can't be had here: no vendor service to register
// with; messages come through PushAgent alone.
public class HonorRegister {

    public static void register(Context context) {
    }
}
