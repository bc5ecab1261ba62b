package com.umeng.update;

import android.content.Context;

// Stand-in for the Umeng update SDK, which can't be had here (discontinued): no newer version is
// ever offered.
public class UmengUpdateAgent {

    public static void update(Context context) {
    }
}
