/*
 * Base activity that reports each resume and pause to the Umeng analytics agent, after the
 * framework's own lifecycle handling has run.
 */
package com.android.mobile.diandao.base;

import android.app.Activity;

import com.umeng.analytics.MobclickAgent;

public class BaseActivity extends Activity {

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
