package com.android.mobile.diandao.bannerview;

import android.view.MotionEvent;

/**
 * Returns void, so unlike View.OnTouchListener it cannot report the event consumed.
 */
public interface AbOnTouchListener {
	/**
	 * 覆写这个方法来设置事件.
	 * 
	 * @param event 触摸事件
	 */
	public void onTouch(MotionEvent event);
}
