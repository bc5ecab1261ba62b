/*
 * Holds the API, image and link base URLs, each read from a system property with a built-in
 * default, and checks whether any network is connected.
 */
package com.android.mobile.diandao.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 
 * 网络请求工具类
 * 
 */
public class HttpUtil {

	// 接口根路径
	public static String BASEURL = System.getProperty("diandao.baseurl", "http://api.sample-service.example/android/");

	// 图片根路径
	public static String BASEIMGURL = System.getProperty("diandao.imgurl", "http://img.sample-service.example/");

	// 助手链接根路径
	public static String BASELINKURL = System.getProperty("diandao.linkurl", "http://m.sample-service.example/");

	/**
	 * 
	 * 检查网络是否可用
	 * 
	 */
	public static boolean isNetWorking(Context mContext) {

		ConnectivityManager mManager = (ConnectivityManager) mContext
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		if (null != mManager) {

			// Returns true at the first connected network of any type; a missing service, a null
			// array or no connected network gives false.
			NetworkInfo[] mInfo = mManager.getAllNetworkInfo();

			if (null != mInfo) {

				int mLength = mInfo.length;

				for (int i = 0; i < mLength; i++) {

					if (mInfo[i].isConnected()) {

						return true;
					}
				}
			}
		}

		return false;
	}

}
