package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

// Stand-in for the Umeng share SDK's WeChat callback screen, which can't be had here: WeChat is not
// installed, so there is no answer to hand on; the screen closes at once.
public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
