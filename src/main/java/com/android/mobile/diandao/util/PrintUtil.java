/*
 * Wraps Android logging and short toasts. Each log level has a one-argument form that uses the
 * shared TAG and a two-argument form that logs only while isDebug is true, which it always is as
 * declared. The toast helpers show fixed network and error messages.
 */
package com.android.mobile.diandao.util;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

/**
 * 
 * 打印和显示消息
 * 
 */
public class PrintUtil {

	public static final String TAG = "DianDaoMassagePro";

	// 设置分割调试与发布版本
	public static final boolean isDebug = true;

	public static void i(String mMsg) {
		i(TAG, mMsg);
	}

	/**
	 * The TAG parameter shadows the class constant inside this method.
	 */
	public static void i(String TAG, String mMsg) {
		if (isDebug)
			Log.i(TAG, mMsg);
	}

	public static void e(String mMsg) {
		e(TAG, mMsg);
	}

	public static void e(String TAG, String mMsg) {
		if (isDebug)
			Log.e(TAG, mMsg);
	}

	public static void d(String mMsg) {
		d(TAG, mMsg);
	}

	public static void d(String TAG, String mMsg) {
		if (isDebug)
			Log.d(TAG, mMsg);
	}

	public static void w(String mMsg) {
		w(TAG, mMsg);
	}

	public static void w(String TAG, String mMsg) {
		if (isDebug)
			Log.w(TAG, mMsg);
	}

	public static void v(String mMsg) {
		v(TAG, mMsg);
	}

	public static void v(String TAG, String mMsg) {
		if (isDebug)
			Log.v(TAG, mMsg);
	}

	public static void toast(Context mContext, String mMsg) {

		Toast.makeText(mContext, mMsg, Toast.LENGTH_SHORT).show();

	}

	// 连接服务器超时
	public static void toastNetWorkTimeOut(Context mContext) {
		toast(mContext, "连接服务器超时 , 请检查网络设置");
	}

	// 网络断开
	public static void toastNetWorkFailed(Context mContext) {
		toast(mContext, "网络断开 , 请检查网络连接...");
	}

	// 请求异常
	public static void toastDataError(Context mContext) {
		toast(mContext, "请求异常 , 请稍候重试");
	}

	// 自定义样式Toast
	public static void doShowSelfSignToast(Context mContext, View mView) {

		// Built on the application context, with the caller's view as its whole content and shown
		// for the short duration.
		Toast mToast = new Toast(mContext.getApplicationContext());
		mToast.setView(mView);
		mToast.setDuration(Toast.LENGTH_SHORT);
		mToast.show();
	}

}
