/*
 * Draws the adapter's rows stacked around the view's vertical centre, with the current item
 * between two divider lines, and lets the user drag, fling and tap. Touches go through a
 * GestureDetector. Drags move the rows directly through doScrollBy, and flings start a Scroller
 * whose positions computeScroll feeds into that same method. Both paths end in doJustify, which
 * snaps to the nearest row. mCurrentItem and mOffset together hold the position, because each
 * whole row of offset is moved into the current item. Scroll listeners hear at most one start and
 * one finish per gesture, guarded by mScrolling.
 */
package com.android.mobile.diandao.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import java.util.LinkedList;
import java.util.List;

/**
 * 
 * 滚轮选择控件: 显示适配器的各项, 当前项居中高亮; 可拖动、快速滑动, 点击某项时通知监听器
 * 
 */
public class WheelView extends View {

	// 可见项数
	private static final int VISIBLE_ITEMS = 5;

	private ArrayWheelNormalAdapter<?> mAdapter;

	/**
	 * Kept within 0..count-1 by doSetCurrentItem and doScrollBy; it stays 0 while the adapter is
	 * null or empty.
	 */
	private int mCurrentItem = 0;

	// How far (px) the rows are moved down from their rest position, less than one row.
	private float mOffset = 0;

	/**
	 * Row height in px, 2.2 times the text size and fixed at construction: e.g. 18sp at a scaled
	 * density of 2 gives 36px text and 79px rows.
	 */
	private int mItemHeight;

	private Paint mTextPaint;
	private Paint mLinePaint;

	/**
	 * True from the first drag or fling of a gesture until doJustify, so onScrollingStarted fires
	 * only once per gesture.
	 */
	private boolean mScrolling = false;

	private GestureDetector mGestureDetector;
	private Scroller mScroller;
	/**
	 * Last Scroller y seen by computeScroll; a fling starts at 0, so each frame scrolls by the
	 * difference from this value.
	 */
	private int mLastScrollY;

	private List<OnWheelScrollListener> mScrollingListeners = new LinkedList<OnWheelScrollListener>();
	private List<OnWheelClickedListener> mClickingListeners = new LinkedList<OnWheelClickedListener>();

	public WheelView(Context context) {
		super(context);
		initData(context);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initData(context);
	}

	public WheelView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initData(context);
	}

	private void initData(Context context) {
		mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mTextPaint.setTextAlign(Paint.Align.CENTER);
		mTextPaint.setTextSize(18 * context.getResources().getDisplayMetrics().scaledDensity);
		mItemHeight = (int) (mTextPaint.getTextSize() * 2.2f);

		mLinePaint = new Paint();
		mLinePaint.setColor(0xFFEAE9E6);
		mLinePaint.setStrokeWidth(2);

		mScroller = new Scroller(context);
		mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				// Touching down stops a running fling, so the finger takes over from the current
				// position.
				mScroller.forceFinished(true);
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				doStartScrolling();
				// distanceY is the old y minus the new y, so it is negated: dragging the finger
				// down moves the rows down.
				doScrollBy(-distanceY);
				return true;
			}

			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				doStartScrolling();
				mLastScrollY = 0;
				// The fling starts at y 0 with vertical velocity only and very wide bounds;
				// doScrollBy, not the Scroller, holds the wheel at the first and last item.
				mScroller.fling(0, 0, 0, (int) velocityY, 0, 0, -Integer.MAX_VALUE / 2, Integer.MAX_VALUE / 2);
				invalidate();
				return true;
			}

			@Override
			public boolean onSingleTapUp(MotionEvent e) {
				// Maps the tap's y to a row: with 80px rows in a 400px view, a tap at y 290 is
				// 90px below the centre and rounds to one row, which selects the item after the
				// current one.
				int mIndex = mCurrentItem + Math.round((e.getY() - getHeight() / 2f) / mItemHeight);
				if (mAdapter != null && mIndex >= 0 && mIndex < mAdapter.doGetItemsCount()) {
					for (OnWheelClickedListener mListener : mClickingListeners) {
						mListener.onItemClicked(WheelView.this, mIndex);
					}
				}
				return true;
			}
		});
	}

	public void doSetWheelViewAdapter(ArrayWheelNormalAdapter<?> mAdapter) {
		this.mAdapter = mAdapter;
		mOffset = 0;
		// Re-clamps the current index to the new adapter's count.
		doSetCurrentItem(mCurrentItem);
	}

	public int doGetCurrentItem() {
		return mCurrentItem;
	}

	// 设置当前项(不通知滚动监听器)
	public void doSetCurrentItem(int mIndex) {
		int mCount = mAdapter == null ? 0 : mAdapter.doGetItemsCount();
		// With a count of 0 the min gives -1, and the max lifts it back to 0.
		mCurrentItem = Math.max(0, Math.min(mIndex, mCount - 1));
		invalidate();
	}

	public void doAddWheelScrollListener(OnWheelScrollListener mListener) {
		mScrollingListeners.add(mListener);
	}

	public void doAddWheelClickedListener(OnWheelClickedListener mListener) {
		mClickingListeners.add(mListener);
	}

	private void doStartScrolling() {
		if (!mScrolling) {
			mScrolling = true;
			for (OnWheelScrollListener mListener : mScrollingListeners) {
				mListener.onScrollingStarted(this);
			}
		}
	}

	/**
	 * Moves the rows by dy px; each whole row passed changes the current item, and the wheel
	 * stops at its first and last items.
	 */
	private void doScrollBy(float dy) {
		// Without items there is nothing to move, so no offset builds up.
		if (mAdapter == null || mAdapter.doGetItemsCount() == 0) {
			return;
		}
		mOffset += dy;
		// Counts the whole rows in the offset, truncated toward zero. With 80px rows, an offset of
		// 170 gives 2 steps, so item 5 becomes 3 and the offset becomes 10. From item 1 the target
		// is clamped to 0, so only 80px is taken out of the offset.
		int mSteps = (int) (mOffset / mItemHeight);
		int mTarget = Math.max(0, Math.min(mCurrentItem - mSteps, mAdapter.doGetItemsCount() - 1));
		mOffset -= (mCurrentItem - mTarget) * mItemHeight;
		mCurrentItem = mTarget;
		// At the first item the rows can't move further down, and at the last item no further up,
		// so the leftover offset is dropped.
		if ((mCurrentItem == 0 && mOffset > 0)
				|| (mCurrentItem == mAdapter.doGetItemsCount() - 1 && mOffset < 0)) {
			mOffset = 0;
		}
		invalidate();
	}

	// 停止在最近的一项上
	private void doJustify() {
		// More than half a row of offset rounds to the neighbouring item; a downward offset means
		// the previous item.
		if (mOffset > mItemHeight / 2f) {
			doSetCurrentItem(mCurrentItem - 1);
		} else if (mOffset < -mItemHeight / 2f) {
			doSetCurrentItem(mCurrentItem + 1);
		}
		mOffset = 0;
		invalidate();
		// A finish is reported only after a start, so a plain tap ends without any scroll listener
		// calls.
		if (mScrolling) {
			mScrolling = false;
			for (OnWheelScrollListener mListener : mScrollingListeners) {
				mListener.onScrollingFinished(this);
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// A disabled or adapterless wheel still claims the touch but does nothing with it.
		if (!isEnabled() || mAdapter == null) {
			return true;
		}
		mGestureDetector.onTouchEvent(event);
		// The GestureDetector runs first, so a fling begun on this ACTION_UP leaves the Scroller
		// running; that fling snaps later, in computeScroll.
		if ((event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL)
				&& mScroller.isFinished()) {
			doJustify();
		}
		return true;
	}

	@Override
	public void computeScroll() {
		if (mScroller.computeScrollOffset()) {
			int mY = mScroller.getCurrY();
			// Passes only the change since the last frame, because doScrollBy adds to the offset.
			doScrollBy(mY - mLastScrollY);
			mLastScrollY = mY;
			if (mScroller.isFinished()) {
				doJustify();
			} else {
				// Requests another frame until the fling ends.
				postInvalidateOnAnimation();
			}
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Asks for a width of about eight text sizes and a height of five rows, each limited by
		// the parent through resolveSize.
		setMeasuredDimension(resolveSize(getSuggestedMinimumWidth() + (int) (mTextPaint.getTextSize() * 8), widthMeasureSpec),
				resolveSize(VISIBLE_ITEMS * mItemHeight, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float mCenter = getHeight() / 2f;
		// 当前项上下的分隔线
		canvas.drawLine(0, mCenter - mItemHeight / 2f, getWidth(), mCenter - mItemHeight / 2f, mLinePaint);
		canvas.drawLine(0, mCenter + mItemHeight / 2f, getWidth(), mCenter + mItemHeight / 2f, mLinePaint);
		if (mAdapter == null) {
			return;
		}
		Paint.FontMetrics mMetrics = mTextPaint.getFontMetrics();
		// Baseline shift that puts the middle of the glyph box on the row's centre y.
		float mBaseline = -(mMetrics.ascent + mMetrics.descent) / 2;
		// Rows needed on each side to fill half the view, plus one for a row partly scrolled in:
		// 400px with 80px rows gives 3.
		int mHalf = getHeight() / (2 * mItemHeight) + 1;
		for (int i = Math.max(0, mCurrentItem - mHalf); i <= mCurrentItem + mHalf && i < mAdapter.doGetItemsCount(); i++) {
			// Row i sits (i - current) rows from the centre, shifted by the scroll offset.
			float mY = mCenter + (i - mCurrentItem) * mItemHeight + mOffset;
			mTextPaint.setColor(mAdapter.doGetItemTextColor(i));
			canvas.drawText(mAdapter.doGetItemRow(i).toString(), getWidth() / 2f, mY + mBaseline, mTextPaint);
		}
	}

}
