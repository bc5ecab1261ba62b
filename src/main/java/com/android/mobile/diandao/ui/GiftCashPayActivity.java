package com.android.mobile.diandao.ui;

import android.app.Activity;

/**
 * @description： 礼品卡充值支付Activity
 * An empty screen for now, so that its caller (GiftActivity) compiles; paying a top-up is the
 * gift card issue's work.
 */
public class GiftCashPayActivity extends Activity {
}
