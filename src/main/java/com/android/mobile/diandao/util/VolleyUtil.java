/*
 * Creates the one shared Volley queue on first use, built on the application context so that it
 * does not hold the first calling activity.
 */
package com.android.mobile.diandao.util;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * 
 * Volley请求队列
 * 
 */
public class VolleyUtil {

	// 整个应用共用一个请求队列
	private static RequestQueue mRequestQueue;

	public static synchronized RequestQueue doGetInstance(Context mContext) {
		if (mRequestQueue == null) {
			mRequestQueue = Volley.newRequestQueue(mContext.getApplicationContext());
		}
		return mRequestQueue;
	}

}
