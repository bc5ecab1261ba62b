package com.android.mobile.diandao.bannerview;

/**
 * Single-method callback given the position of the clicked item.
 */
public interface AbOnItemClickListener {
	/**
	 * 覆写这个方法来设置事件.
	 * 
	 * @param position 位置
	 */
	public void onClick(int position);
}
