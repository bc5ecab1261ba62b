/*
 * Shows each wheel row as the item's text followed by the label at the same index, two spaces
 * apart; a missing or empty label leaves the plain text.
 */
package com.android.mobile.diandao.wheelview;

import android.content.Context;

/**
 * 
 * 带标签的滚轮数组适配器: 每项文字后显示同一位置的标签(如"约满"、价格), 标签可多于项
 * 
 */
public class ArrayWheelLabelAdapter<T> extends ArrayWheelNormalAdapter<T> {

	private String[] mLabels;

	public ArrayWheelLabelAdapter(Context mContext, WheelView mWheelView, T[] mItems, String[] mLabels) {
		super(mContext, mWheelView, mItems);
		this.mLabels = mLabels;
	}

	public String doGetItemLabel(int index) {
		if (mLabels == null || index < 0 || index >= mLabels.length || mLabels[index] == null) {
			return "";
		}
		return mLabels[index];
	}

	@Override
	public CharSequence doGetItemRow(int index) {
		String mLabel = doGetItemLabel(index);
		// Example: item "10:00" with label "约满" is drawn as "10:00  约满", while index 7 with only
		// five labels is drawn as the item text alone.
		return mLabel.equals("") ? doGetItemText(index) : doGetItemText(index) + "  " + mLabel;
	}

}
