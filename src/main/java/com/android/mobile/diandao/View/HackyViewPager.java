/*
 * A ViewPager whose paging swipes can be switched off with setLocked, leaving touches to its
 * children; otherwise it defers to ViewPager.
 */
package com.android.mobile.diandao.View;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class HackyViewPager extends ViewPager {
	private boolean locked;

	public HackyViewPager(Context context) {
		super(context);
	}

	public HackyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// When the flag is set, touch events are left to the child views.
		if (locked) {
			return false;
		} else {
			try {
				// Any exception from the base class is printed, and the method then returns false,
				// so the child keeps the gesture.
				return super.onInterceptTouchEvent(ev);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return false;
	}

	public void setLocked(boolean locked) {
		this.locked = locked;
	}

}
