/*
 * Callback contract that reports a change with an integer position.
 */
package com.android.mobile.diandao.bannerview;

public interface AbOnChangeListener {
	/**
	 * 回调方法
	 */
	public void onChange(int position);
}
