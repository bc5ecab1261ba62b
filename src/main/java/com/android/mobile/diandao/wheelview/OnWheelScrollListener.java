package com.android.mobile.diandao.wheelview;

/**
 * 滚轮滚动监听(开始滚动、停止滚动)
 */
public interface OnWheelScrollListener {

	public void onScrollingStarted(WheelView wheel);

	// Called once the wheel has settled on an item, so doGetCurrentItem() is final here.
	public void onScrollingFinished(WheelView wheel);

}
