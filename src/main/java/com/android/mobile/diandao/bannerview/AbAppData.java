package com.android.mobile.diandao.bannerview;

/**
 * Static mutable fields shared process-wide; both flags start false.
 */
public class AbAppData {
	// 所有的应用信息
	// 开发模式.默认关闭
	public static boolean DEBUG = false;
	// 监听模式.默认关闭
	public static boolean mMonitorOpened = false;

	public static long startLogTimeInMillis = 0; // 调试 性能问题

}
