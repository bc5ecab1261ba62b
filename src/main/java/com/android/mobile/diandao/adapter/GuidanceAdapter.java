/*
 * Pages a fixed list of ready-made views. instantiateItem adds the view at the position and
 * returns it as its own key, and destroyItem removes it by position. The list is held, not copied,
 * so a caller that adds views must call notifyDataSetChanged, as AbSlidingPlayView does.
 */
package com.android.mobile.diandao.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 
 * 引导页适配器(固定页面)
 * 
 */
public class GuidanceAdapter extends PagerAdapter {

	private List<View> mViews;

	public GuidanceAdapter(List<View> mViews) {
		this.mViews = mViews;
	}

	@Override
	public int getCount() {
		return mViews.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// A view can have only one parent, so each view is added when the pager shows it and
		// removed when the pager drops it.
		container.addView(mViews.get(position));
		return mViews.get(position);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView(mViews.get(position));
	}

}
