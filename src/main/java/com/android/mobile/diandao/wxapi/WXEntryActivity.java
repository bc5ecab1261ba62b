/*
 * Empty subclass of the Umeng WeChat callback activity, which supplies all its behavior.
 */
package com.android.mobile.diandao.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {

}
