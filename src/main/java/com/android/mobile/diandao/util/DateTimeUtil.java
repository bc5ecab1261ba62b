/*
 * Formats times with SimpleDateFormat under the China locale, building a new formatter on each
 * call.
 */
package com.android.mobile.diandao.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 
 * 日期时间格式化
 * 
 */
public class DateTimeUtil {

	// 格式化当前时间
	public static String doFormatNowDate(String mPattern) {
		return doFormatTimestampToDate(System.currentTimeMillis(), mPattern);
	}

	// 格式化毫秒时间戳; 中文星期 ("E" 为 周日..周六)
	public static String doFormatTimestampToDate(long mTimestamp, String mPattern) {
		return new SimpleDateFormat(mPattern, Locale.CHINA).format(new Date(mTimestamp));
	}

	// 毫秒换算成 分:秒 (mm:ss)
	public static String doCalcMS(long mMillis) {
		long mSeconds = mMillis / 1000;
		// For example, 125000 ms is 125 s, which gives 02:05; minutes are not capped, so 3600000
		// ms gives 60:00.
		return String.format(Locale.CHINA, "%02d:%02d", mSeconds / 60, mSeconds % 60);
	}

}
