/*
 * Rounds a number through a DecimalFormat pattern and parses the text back, e.g. 3.14159 with
 * "0.00" gives 3.14.
 */
package com.android.mobile.diandao.util;

import java.text.DecimalFormat;
import java.text.NumberFormat;

/**
 * 
 * 按指定格式格式化数字
 * 
 */
public class NumberUtil {

	public static double doFormatNumberToDecimal(double mNumber, String mPattern) {

		NumberFormat mFormat = new DecimalFormat(mPattern);

		return Double.parseDouble(mFormat.format(mNumber));
	}

}
