/*
 * Adds pull-to-refresh and load-more to ListView through its own onTouchEvent. Pulling down at the
 * top grows the header container, and letting go past the header content's height locks the header
 * at that height and calls onRefresh until stopRefresh. Pulling the last row up far enough, or
 * tapping the footer, calls onLoadMore until stopLoadMore. The footer is attached only by
 * setPullLoadEnable(true), and the host must call the stop methods when its data arrives or the
 * list stays in its loading state.
 */
package com.android.mobile.diandao.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.mobile.diandao.R;

/**
 * 
 * 下拉刷新、上拉加载更多的ListView
 * 
 */
public class XListView extends ListView {

	// 下拉距离的阻尼
	private static final float OFFSET_RADIO = 1.8f;
	// 上拉超过该距离(px)松开即加载更多
	private static final int PULL_LOAD_MORE_DELTA = 50;

	/**
	 * -1 means no finger position is known yet; it is reset on every release.
	 */
	private float mLastY = -1;
	/**
	 * The damped distance the last row has been pulled up in the current gesture.
	 */
	private float mFooterPull = 0;

	private IXListViewListener mListViewListener;

	// 刷新头
	private View mHeaderContainer;
	private View mHeaderContent;
	private TextView mHeaderHint;
	private TextView mHeaderTime;
	private ProgressBar mHeaderProgress;
	/**
	 * True from a release that starts a refresh until stopRefresh is called; while it is true,
	 * pulling does not move the header.
	 */
	private boolean mPullRefreshing = false;

	// 加载更多
	private View mFooterView;
	private TextView mFooterHint;
	private ProgressBar mFooterProgress;
	private boolean mEnablePullLoad = false;
	/**
	 * Stops onLoadMore from firing again before stopLoadMore is called.
	 */
	private boolean mPullLoading = false;
	/**
	 * Tracks whether the footer is attached, so that it is never added or removed twice.
	 */
	private boolean mFooterAdded = false;

	public XListView(Context context) {
		super(context);
		initWithContext(context);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initWithContext(context);
	}

	public XListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initWithContext(context);
	}

	private void initWithContext(Context context) {
		LayoutInflater mInflater = LayoutInflater.from(context);
		// The header's container starts with no height and grows while the list is pulled down.
		View mHeaderView = mInflater.inflate(R.layout.xlistview_header, this, false);
		mHeaderContainer = mHeaderView.findViewById(R.id.xlistview_header_container);
		mHeaderContent = mHeaderView.findViewById(R.id.xlistview_header_content);
		mHeaderHint = (TextView) mHeaderView.findViewById(R.id.xlistview_header_hint);
		mHeaderTime = (TextView) mHeaderView.findViewById(R.id.xlistview_header_time);
		mHeaderProgress = (ProgressBar) mHeaderView.findViewById(R.id.xlistview_header_progressbar);
		// The header is not selectable, and it takes adapter position 0, so item positions in
		// click callbacks start at 1.
		addHeaderView(mHeaderView, null, false);

		mFooterView = mInflater.inflate(R.layout.xlistview_footer, this, false);
		mFooterHint = (TextView) mFooterView.findViewById(R.id.xlistview_footer_hint);
		mFooterProgress = (ProgressBar) mFooterView.findViewById(R.id.xlistview_footer_progressbar);
		// Tapping the footer loads more in the same way as pulling up, under the same checks.
		mFooterView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startLoadMore();
			}
		});
	}

	public void setXListViewListener(IXListViewListener mListViewListener) {
		this.mListViewListener = mListViewListener;
	}

	// 上次刷新时间
	public void setRefreshTime(String mTime) {
		mHeaderTime.setText(mTime);
	}

	// 是否可上拉加载更多(显示加载更多的底部)
	public void setPullLoadEnable(boolean mEnable) {
		mEnablePullLoad = mEnable;
		if (!mEnable) {
			removeFooterView();
			return;
		}
		if (!mFooterAdded) {
			addFooterView(mFooterView, null, false);
			mFooterAdded = true;
		}
		mPullLoading = false;
		mFooterHint.setText("查看更多");
		mFooterProgress.setVisibility(View.GONE);
	}

	// 移除加载更多的底部
	public void removeFooterView() {
		if (mFooterAdded) {
			removeFooterView(mFooterView);
			mFooterAdded = false;
		}
	}

	// 停止刷新
	public void stopRefresh() {
		if (mPullRefreshing) {
			mPullRefreshing = false;
			// The flag is cleared before setHeaderHeight so that the idle hint comes back while
			// the header collapses.
			setHeaderHeight(0);
		}
	}

	// 停止加载更多
	public void stopLoadMore() {
		if (mPullLoading) {
			mPullLoading = false;
			mFooterHint.setText("查看更多");
			mFooterProgress.setVisibility(View.GONE);
		}
	}

	private int getHeaderContentHeight() {
		return mHeaderContent.getLayoutParams().height;
	}

	private int getHeaderHeight() {
		return mHeaderContainer.getLayoutParams().height;
	}

	private void setHeaderHeight(int mHeight) {
		ViewGroup.LayoutParams mParams = mHeaderContainer.getLayoutParams();
		// Heights below zero are clamped, so an upward drag can close the header but not invert
		// it.
		mParams.height = Math.max(mHeight, 0);
		mHeaderContainer.setLayoutParams(mParams);
		if (!mPullRefreshing) {
			mHeaderProgress.setVisibility(View.GONE);
			// The hint switches once the container is taller than the content, which is the same
			// test used on release.
			mHeaderHint.setText(mParams.height > getHeaderContentHeight() ? "松开刷新数据" : "下拉刷新");
		}
	}

	private void startLoadMore() {
		if (mEnablePullLoad && !mPullLoading) {
			mPullLoading = true;
			mFooterHint.setText("正在加载...");
			mFooterProgress.setVisibility(View.VISIBLE);
			if (mListViewListener != null) {
				mListViewListener.onLoadMore();
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mLastY = ev.getRawY();
			mFooterPull = 0;
			break;
		case MotionEvent.ACTION_MOVE:
			// A move with no recorded down takes its own position as the baseline, so its delta is
			// 0.
			if (mLastY == -1) {
				mLastY = ev.getRawY();
			}
			float mDeltaY = ev.getRawY() - mLastY;
			mLastY = ev.getRawY();
			// Acts only at the top with no refresh running, and only when the header is open or
			// the finger moves down, so an upward drag shrinks an open header. For example, with a
			// header height of 0 and a finger moving down 18 px, the new height is 10.
			if (getFirstVisiblePosition() == 0 && !mPullRefreshing
					&& (getHeaderHeight() > 0 || mDeltaY > 0)) {
				// 下拉: the header follows the finger at a damped rate.
				setHeaderHeight((int) (getHeaderHeight() + mDeltaY / OFFSET_RADIO));
				// Returning true consumes the event, so the list does not scroll while the header
				// is resized.
				setSelection(0);
				return true;
			} else if (mFooterAdded && getLastVisiblePosition() == getCount() - 1 && mDeltaY < 0) {
				// 上拉: counts how far the last row is pulled up.
				mFooterPull -= mDeltaY / OFFSET_RADIO;
				// For example, an upward drag of 90 raw px adds exactly 50, which does not pass
				// the threshold, so a slightly longer pull is needed.
				if (!mPullLoading) {
					mFooterHint.setText(mFooterPull > PULL_LOAD_MORE_DELTA ? "松开载入更多" : "查看更多");
				}
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// 松开
			mLastY = -1;
			// If released past the content height, the header locks at that height and a refresh
			// starts; otherwise a header that is not refreshing closes.
			if (!mPullRefreshing && getHeaderHeight() > getHeaderContentHeight()) {
				mPullRefreshing = true;
				mHeaderHint.setText("正在加载...");
				mHeaderProgress.setVisibility(View.VISIBLE);
				setHeaderHeight(getHeaderContentHeight());
				if (mListViewListener != null) {
					mListViewListener.onRefresh();
				}
			} else if (!mPullRefreshing) {
				setHeaderHeight(0);
			}
			// Load-more fires only on release, and startLoadMore still checks that it is enabled
			// and idle.
			if (mFooterPull > PULL_LOAD_MORE_DELTA) {
				startLoadMore();
			}
			mFooterPull = 0;
			break;
		default:
			break;
		}
		return super.onTouchEvent(ev);
	}

	/**
	 * 下拉刷新、上拉加载更多的回调
	 */
	public interface IXListViewListener {
		public void onRefresh();

		public void onLoadMore();
	}

}
