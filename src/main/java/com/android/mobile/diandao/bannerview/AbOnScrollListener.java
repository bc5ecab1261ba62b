/*
 * Callbacks for scroll progress with an X offset, a scroll stop, and left or right scrolls.
 */
package com.android.mobile.diandao.bannerview;

public interface AbOnScrollListener {
	public abstract void onScroll(int currentScrollX);

	public abstract void onScrollStoped();

	public abstract void onScrollToLeft();

	public abstract void onScrollToRight();

}
