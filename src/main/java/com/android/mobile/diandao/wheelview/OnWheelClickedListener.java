package com.android.mobile.diandao.wheelview;

/**
 * 滚轮点击监听; itemIndex 为被点击的那一项, 滚轮本身不会因点击而移动
 */
public interface OnWheelClickedListener {

	public void onItemClicked(WheelView wheel, int itemIndex);

}
