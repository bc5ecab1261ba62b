/*
 * Handles a tap on a push notification. After the base class processes the intent, it relaunches
 * MainActivity in a new, cleared task and passes the notification's "body" extra as "msg".
 */
package com.android.mobile.diandao;

import android.content.Intent;
import android.os.Bundle;

import com.umeng.message.UmengNotifyClickActivity;

public class MyPushActivity extends UmengNotifyClickActivity {
    private static String TAG = MyPushActivity.class.getName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Passes null, so any saved state is not restored.
        super.onCreate(null);
    }

    @Override
    public void onMessage(Intent intent) {
        super.onMessage(intent);
        String body = intent.getStringExtra("body");
        Intent mainIntent = new Intent();
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
        mainIntent.setClass(this,MainActivity.class);
        mainIntent.putExtra("msg", body);
        startActivity(mainIntent);
    }
}
