/*
 * A ListView that measures the full height of its rows so that it can sit inside a ScrollView.
 */
package com.android.mobile.diandao.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 
 * 全部展开的ListView(嵌套在ScrollView中使用, 自身不滚动)
 * 
 */
public class SelfSignListView extends ListView {

	public SelfSignListView(Context context) {
		super(context);
	}

	public SelfSignListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SelfSignListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Integer.MAX_VALUE >> 2 fits within a MeasureSpec's size bits without spilling into the mode
	 * bits, and AT_MOST lets ListView add up every row's height to at most that bound.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Measured with all rows, so the enclosing ScrollView scrolls the whole list.
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
	}

}
