package com.umeng.message;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

// Stand-in for the Umeng push SDK's notification-click screen, which can't be had here: the
// intent that opened it (the message JSON in its "body" extra) goes to onMessage.
public class UmengNotifyClickActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onMessage(getIntent());
    }

    public void onMessage(Intent intent) {
    }
}
