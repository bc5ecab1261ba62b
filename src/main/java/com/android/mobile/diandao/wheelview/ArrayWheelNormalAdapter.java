/*
 * Supplies a WheelView with its item count, each row's text and each row's colour. The row at the
 * wheel's current index gets the highlight colour and every other row gets the normal one.
 */
package com.android.mobile.diandao.wheelview;

import android.content.Context;

/**
 * 
 * 滚轮数组适配器(每项显示 item.toString())
 * 
 */
public class ArrayWheelNormalAdapter<T> {

	private T[] mItems;

	protected WheelView mWheelView;

	// 当前项、其它项的文字颜色
	private static final int COLOR_CURRENT = 0xFF00B873;
	private static final int COLOR_NORMAL = 0xFF9C9893;

	/**
	 * A null array gives an empty wheel.
	 */
	public ArrayWheelNormalAdapter(Context mContext, WheelView mWheelView, T[] mItems) {
		this.mWheelView = mWheelView;
		this.mItems = mItems;
	}

	public int doGetItemsCount() {
		return mItems == null ? 0 : mItems.length;
	}

	public CharSequence doGetItemText(int index) {
		// Out-of-range indexes and null entries give "" instead of throwing, so the wheel can ask
		// for any index it draws.
		if (index < 0 || index >= doGetItemsCount() || mItems[index] == null) {
			return "";
		}
		return mItems[index].toString();
	}

	// 滚轮上绘制的整行文字
	public CharSequence doGetItemRow(int index) {
		return doGetItemText(index);
	}

	// The wheel's current item is drawn highlighted.
	public int doGetItemTextColor(int index) {
		return index == mWheelView.doGetCurrentItem() ? COLOR_CURRENT : COLOR_NORMAL;
	}

}
