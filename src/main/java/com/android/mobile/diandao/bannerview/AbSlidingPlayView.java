/*
 * Banner that stacks a ViewPager and a row of dot indicators in a FrameLayout. addViews puts pages
 * into mViews, the same list the GuidanceAdapter reads, then notifies the adapter and redraws the
 * dots. startPlay posts mPlayRunnable, which advances one page and reposts itself every
 * PLAY_INTERVAL. A touch pauses play, and detaching from the window removes the pending step. Each
 * page selection redraws the dots and drives the optional change and scroll listeners.
 */
package com.android.mobile.diandao.bannerview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.mobile.diandao.adapter.GuidanceAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 自动轮播的滑动视图(轮播图): 页面可手动滑动, 每隔一段时间自动翻到下一页, 底部圆点指示当前页
 * 
 */
public class AbSlidingPlayView extends FrameLayout {

	// 自动翻页间隔(毫秒)
	private static final long PLAY_INTERVAL = 5000;

	private ViewPager mViewPager;
	private LinearLayout mPointLayout;

	/**
	 * Shared with the adapter by reference and changed only by addViews.
	 */
	private List<View> mViews = new ArrayList<View>();

	// 播放方式: 1 循环(末页之后回到首页), 其它 来回
	private int mPlayType = 1;
	/**
	 * Direction for back-and-forth play; it flips only at either end.
	 */
	private boolean mPlayRight = true;
	/**
	 * Set by startPlay and never cleared here; it decides whether a touch reschedules play.
	 */
	private boolean mPlaying = false;

	private CycleViewPagerHandler mHandler;

	private AbOnItemClickListener mOnItemClickListener;
	private AbOnChangeListener mOnChangeListener;
	private AbOnScrollListener mOnScrollListener;
	private AbOnTouchListener mOnTouchListener;

	/**
	 * Reposts itself after every step, so a single post keeps play going until it is removed.
	 */
	private Runnable mPlayRunnable = new Runnable() {
		@Override
		public void run() {
			doPlayNext();
			mHandler.postDelayed(this, PLAY_INTERVAL);
		}
	};

	public AbSlidingPlayView(Context context) {
		super(context);
		initView(context);
	}

	public AbSlidingPlayView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	private void initView(Context context) {
		mHandler = new CycleViewPagerHandler(context);

		mViewPager = new ViewPager(context);
		// The pages are plain views, as on the guide pages.
		mViewPager.setAdapter(new GuidanceAdapter(mViews));
		mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			// Starts at 0, the pager's first page, so that direction can be judged on the first
			// change.
			private int mLastPosition = 0;

			@Override
			public void onPageSelected(int position) {
				doShowPoints(position);
				if (mOnChangeListener != null) {
					mOnChangeListener.onChange(position);
				}
				if (mOnScrollListener != null) {
					// Compares positions, so an equal position reports neither direction.
					if (position > mLastPosition) {
						mOnScrollListener.onScrollToRight();
					} else if (position < mLastPosition) {
						mOnScrollListener.onScrollToLeft();
					}
				}
				mLastPosition = position;
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				if (mOnScrollListener != null) {
					// Reports the pager's total scroll X, not the offset arguments.
					mOnScrollListener.onScroll(mViewPager.getScrollX());
				}
			}

			@Override
			public void onPageScrollStateChanged(int state) {
				if (mOnScrollListener != null && state == ViewPager.SCROLL_STATE_IDLE) {
					mOnScrollListener.onScrollStoped();
				}
			}
		});
		addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

		mPointLayout = new LinearLayout(context);
		LayoutParams mPointParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
				Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
		// In pixels, not dp.
		mPointParams.bottomMargin = 10;
		addView(mPointLayout, mPointParams);
	}

	// 添加页面
	public void addViews(List<? extends View> mPages) {
		for (View mPage : mPages) {
			// Captured per page, so the index stays tied to its page. For example, three pages
			// added to an empty banner get 0, 1 and 2, and later additions continue from 3.
			final int mPosition = mViews.size();
			mPage.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (mOnItemClickListener != null) {
						mOnItemClickListener.onClick(mPosition);
					}
				}
			});
			mViews.add(mPage);
		}
		// The adapter shares mViews, so this notification is what makes the pager see the new
		// pages.
		mViewPager.getAdapter().notifyDataSetChanged();
		doShowPoints(mViewPager.getCurrentItem());
	}

	public int getCount() {
		return mViews.size();
	}

	public void setPlayType(int mPlayType) {
		this.mPlayType = mPlayType;
	}

	// 开始自动轮播
	public void startPlay() {
		// Removing first keeps a second startPlay from starting a second chain of steps.
		mHandler.removeCallbacks(mPlayRunnable);
		mPlaying = true;
		// The first step waits a full interval.
		mHandler.postDelayed(mPlayRunnable, PLAY_INTERVAL);
	}

	private void doPlayNext() {
		int mCount = mViews.size();
		// With 0 or 1 pages there is nowhere to move.
		if (mCount < 2) {
			return;
		}
		int mCurrent = mViewPager.getCurrentItem();
		if (mPlayType == 1) {
			// Loop mode: with 3 pages at index 2, the next index is (2+1)%3 = 0, an animated jump
			// back to the first page.
			mViewPager.setCurrentItem((mCurrent + 1) % mCount, true);
			return;
		}
		// 来回播放: turns back at either end.
		if (mCurrent == mCount - 1) {
			// Back-and-forth mode with 3 pages runs 0→1→2→1→0→1.
			mPlayRight = false;
		} else if (mCurrent == 0) {
			mPlayRight = true;
		}
		mViewPager.setCurrentItem(mPlayRight ? mCurrent + 1 : mCurrent - 1, true);
	}

	private void doShowPoints(int mSelected) {
		// The dots are rebuilt on each call rather than recoloured, so their count always matches
		// mViews.
		mPointLayout.removeAllViews();
		for (int i = 0; i < mViews.size(); i++) {
			GradientDrawable mPoint = new GradientDrawable();
			mPoint.setShape(GradientDrawable.OVAL);
			// 14 px across, plus padding of 5 px on each side, gives 24 px per dot.
			mPoint.setSize(14, 14);
			// The selected dot is white; the others are black at alpha 0x80, half transparent.
			mPoint.setColor(i == mSelected ? Color.WHITE : 0x80000000);
			ImageView mPointView = new ImageView(getContext());
			mPointView.setImageDrawable(mPoint);
			mPointView.setPadding(5, 0, 5, 0);
			mPointLayout.addView(mPointView);
		}
	}

	public void setOnItemClickListener(AbOnItemClickListener mOnItemClickListener) {
		this.mOnItemClickListener = mOnItemClickListener;
	}

	public void setOnPageChangeListener(AbOnChangeListener mOnChangeListener) {
		this.mOnChangeListener = mOnChangeListener;
	}

	public void setOnPageScrollListener(AbOnScrollListener mOnScrollListener) {
		this.mOnScrollListener = mOnScrollListener;
	}

	/**
	 * An overload of View.setOnTouchListener with another type. This listener only observes
	 * events, since its result is not used.
	 */
	public void setOnTouchListener(AbOnTouchListener mOnTouchListener) {
		this.mOnTouchListener = mOnTouchListener;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (mOnTouchListener != null) {
			mOnTouchListener.onTouch(ev);
		}
		// Auto play pauses while a finger is on the banner.
		if (mPlaying) {
			if (ev.getAction() == MotionEvent.ACTION_DOWN) {
				// Down cancels the pending step so the page does not move under the finger.
				mHandler.removeCallbacks(mPlayRunnable);
			} else if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
				// Up or cancel starts the wait again from a full interval.
				mHandler.postDelayed(mPlayRunnable, PLAY_INTERVAL);
			}
		}
		// Events always go on to the children, so the pager still swipes.
		return super.dispatchTouchEvent(ev);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Removes the pending step so play does not keep posting after the view leaves the window.
		mHandler.removeCallbacks(mPlayRunnable);
	}

}
