package com.umeng.message;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

// Stand-in for the Umeng push SDK's message service, which can't be had here: each intent that
// PushAgent.deliver starts (the message JSON in its "body" extra) goes to onMessage.
public class UmengBaseIntentService extends IntentService {

    public UmengBaseIntentService() {
        super("UmengBaseIntentService");
    }

    /** Public, so that a host can also hand it a message directly, on its own thread. */
    @Override
    public void onHandleIntent(Intent intent) {
        onMessage(this, intent);
    }

    protected void onMessage(Context context, Intent intent) {
    }
}
