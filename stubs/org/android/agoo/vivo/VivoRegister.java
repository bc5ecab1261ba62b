package org.android.agoo.vivo;

import android.content.Context;

// Stand-in for Umeng's vivo push channel, which can't be had here: no vendor service to register
// with; messages come through PushAgent alone.
public class VivoRegister {

    public static void register(Context context) {
    }
}
