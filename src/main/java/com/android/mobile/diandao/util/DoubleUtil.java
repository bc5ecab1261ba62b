/*
 * Formats prices so that whole values print without decimals and others with two: 12.0 gives "12",
 * 12.5 gives "12.50".
 */
package com.android.mobile.diandao.util;

/**
 * 
 * 价格格式判断和格式化
 * 
 */
public class DoubleUtil {

	// 整数价格不显示小数
	public static String getPrice(String price) {

		return getPrice(Double.parseDouble(price));

	}

	public static String getPrice(Double price) {

		int p = (int) Math.floor(price);

		if (p == price) {

			return String.valueOf(p);

		} else {

			return String.format("%.2f", price);

		}

	}

}
