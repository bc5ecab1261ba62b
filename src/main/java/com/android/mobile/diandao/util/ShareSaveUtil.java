/*
 * Reads and writes typed values in one private SharedPreferences file named by SHARENAME, with the
 * key names used across the app kept as constants. Each writer opens the file, sets one key and
 * commits at once. Each reader returns the stored value, or the caller's default when the key is
 * absent. The one mutable field, mOrderDetailBack, lives only in memory.
 */
package com.android.mobile.diandao.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 
 * SharePreferences存储配置
 * 
 */
public class ShareSaveUtil {

	/**
	 * Every reader and writer uses this one file name, so all keys below share a single namespace.
	 */
	public static final String SHARENAME = "DiandaoMessagePro";

	// 未登录认证信息
	public static final String MOBILETOKEN = "MobileToken";

	// 选择下单-定位城市
	public static final String LOCATIONCITYNAME = "LocationCityName";

	// 选择下单-所在城市
	public static final String CITYNAME = "CityName";
	public static final String CITYID = "CityID";

	// 登录状态
	public static final String LOGINSTATUS = "LoginStatus";

	// 移动电话
	public static final String MOBILETELNO = "MobileTelNo";

	// 友盟分享(送券)
	public static final String USHARESTATUS = "UShareStatus";

	// 选择下单-百度地址(新增/上个)
	public static final String LOCATIONSTREETNAME = "LOCATIONSTREETNAME";

	// 百度地址格式(加载历史记录)
	public static final String HISTORYADDRESS = "HistoryAddress";
	public static final String HISTORYDOORPLATE = "HistoryDoorplate";
	public static final String HISTORYLATITUDE = "HistoryLatitude";
	public static final String HISTORYLONGITUDE = "HistoryLongitude";

	// 直接联系状态
	public static final String DIRECTBOOKINFOSTATUS = "DirectBookInfoStatus";

	/**
	 * Not kept in preferences: as a plain static it resets to 0 whenever the process restarts and
	 * is shared by all callers.
	 */
	public static int mOrderDetailBack = 0;

	// 首次安装
	public static final String INSTALLSTATUS = "InstallStatus";

	// 写入Boolean值
	public static void doEditBoolean(Context mContext, String mKey,
			boolean mValue) {

		// MODE_PRIVATE keeps the file readable only by this app; commit writes to disk
		// synchronously, and its success result is ignored.
		SharedPreferences mShared = mContext.getSharedPreferences(SHARENAME,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor mEditor = mShared.edit();
		mEditor.putBoolean(mKey, mValue);
		mEditor.commit();
	}

	// 写入Float值
	public static void doEditFloat(Context mContext, String mKey, float mValue) {

		SharedPreferences mShared = mContext.getSharedPreferences(SHARENAME,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor mEditor = mShared.edit();
		mEditor.putFloat(mKey, mValue);
		mEditor.commit();
	}

	// 写入Int值
	public static void doEditInt(Context mContext, String mKey, int mValue) {

		SharedPreferences mShared = mContext.getSharedPreferences(SHARENAME,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor mEditor = mShared.edit();
		mEditor.putInt(mKey, mValue);
		mEditor.commit();
	}

	// 写入Long值
	public static void doEditLong(Context mContext, String mKey, long mValue) {

		SharedPreferences mShared = mContext.getSharedPreferences(SHARENAME,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor mEditor = mShared.edit();
		mEditor.putLong(mKey, mValue);
		mEditor.commit();
	}

	// 写入String值
	public static void doEditString(Context mContext, String mKey, String mValue) {

		SharedPreferences mShared = mContext.getSharedPreferences(SHARENAME,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor mEditor = mShared.edit();
		mEditor.putString(mKey, mValue);
		mEditor.commit();
	}

	// 得到Boolean值
	public static boolean doGetBoolean(Context mContext, String mKey,
			boolean mDefaultValue) {

		SharedPreferences mShared = mContext.getSharedPreferences(SHARENAME,
				Context.MODE_PRIVATE);

		// Typed getters throw ClassCastException if the key holds a value of another type, so each
		// key should be read with the getter matching how it was written.
		return mShared.getBoolean(mKey, mDefaultValue);
	}

	// 得到Float值
	public static float doGetFloat(Context mContext, String mKey,
			float mDefaultValue) {

		SharedPreferences mShared = mContext.getSharedPreferences(SHARENAME,
				Context.MODE_PRIVATE);

		return mShared.getFloat(mKey, mDefaultValue);
	}

	// 得到Int值
	public static int doGetInt(Context mContext, String mKey, int mDefaultValue) {

		SharedPreferences mShared = mContext.getSharedPreferences(SHARENAME,
				Context.MODE_PRIVATE);

		// Each getter looks up the preferences by name, and Android returns the same cached
		// instance for a name within the process.
		return mShared.getInt(mKey, mDefaultValue);
	}

	// 得到Long值
	public static long doGetLong(Context mContext, String mKey,
			long mDefaultValue) {

		SharedPreferences mShared = mContext.getSharedPreferences(SHARENAME,
				Context.MODE_PRIVATE);

		return mShared.getLong(mKey, mDefaultValue);
	}

	// 得到String值
	public static String doGetString(Context mContext, String mKey,
			String mDefaultValue) {

		SharedPreferences mShared = mContext.getSharedPreferences(SHARENAME,
				Context.MODE_PRIVATE);

		return mShared.getString(mKey, mDefaultValue);
	}

}
