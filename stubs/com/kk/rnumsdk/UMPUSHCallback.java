package com.kk.rnumsdk;

import android.app.Notification;
import android.content.Context;

import com.facebook.react.bridge.WritableMap;
import com.umeng.message.entity.UMessage;

// Stand-in for the React Native Umeng module's push callback (com.kk.rnumsdk), which can't be had
// here: the app gets the device token and each message.
public interface UMPUSHCallback {
    void deviceTokenBack(String deviceToken);

    /** The notification to show for a message, or null for none. */
    Notification getNotification(Context context, UMessage msg);

    void sendDDUMessageHandler(WritableMap params);
}
