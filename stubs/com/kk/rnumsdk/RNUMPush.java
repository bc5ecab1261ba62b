package com.kk.rnumsdk;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.WritableMap;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import java.util.Map;

// Stand-in for the React Native Umeng push module (com.kk.rnumsdk), which can't be had here: it
// turns push on, gives the device token of the push stand-in and hands each message on as a map.
public class RNUMPush {

    public void initUpush(Context context, final UMPUSHCallback callback) {
        PushAgent mPushAgent = PushAgent.getInstance(context);
        mPushAgent.enable();
        mPushAgent.setMessageHandler(new PushAgent.MessageHandler() {
            @Override
            public void handleMessage(Context context, UMessage msg) {
                Notification mNotification = callback.getNotification(context, msg);
                if (mNotification != null) {
                    NotificationManager mManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                    mManager.notify(0, mNotification);
                }
                // title, text, ticker, custom and each extra, under their own names
                WritableMap mParams = Arguments.createMap();
                mParams.putString("ticker", msg.ticker);
                mParams.putString("title", msg.title);
                mParams.putString("text", msg.text);
                mParams.putString("custom", msg.custom);
                for (Map.Entry<String, String> mEntry : msg.extra.entrySet()) {
                    mParams.putString(mEntry.getKey(), mEntry.getValue());
                }
                callback.sendDDUMessageHandler(mParams);
            }
        });
        callback.deviceTokenBack(mPushAgent.getRegistrationId());
    }

    public static void getDeviceToken(Callback callback, Context context) {
        callback.invoke(PushAgent.getInstance(context).getRegistrationId());
    }
}
