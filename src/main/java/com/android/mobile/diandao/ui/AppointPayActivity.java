package com.android.mobile.diandao.ui;

import android.app.Activity;

/**
 * @description： 预约支付Activity
 * An empty screen for now, so that its callers (AppointActivity, AppointResultActivity,
 * OrderDetailActivity, OrderFragment) compile; paying an order is the booking issue's work.
 */
public class AppointPayActivity extends Activity {
}
