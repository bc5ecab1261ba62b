package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

// Stand-in for the Umeng push SDK's click statistics, which can't be had here: clicks are dropped.
public class UTrack {

    private static final UTrack mInstance = new UTrack();

    public static UTrack getInstance(Context context) {
        return mInstance;
    }

    public void trackMsgClick(UMessage msg) {
    }
}
