/*
 * Shows a paged list of gift detail records requested with the saved mobile token, with
 * pull-to-refresh and load-more on an XListView. onCreate finds the views and sends the first
 * request through showView, which shows a tappable network-failure layout instead when offline.
 * The parser is handed this activity as its listener, and doEntryData takes replies tagged
 * "GiftAction", appends their records to mGiftDetailDataEntrys and shows them. mPageNumber is
 * shared by the request, refresh and load-more paths, and it is an offset that grows by
 * mPageCount, not a page index.
 */
package com.android.mobile.diandao.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.mobile.diandao.R;
import com.android.mobile.diandao.adapter.GiftDetailAdapter;
import com.android.mobile.diandao.dataentry.GiftDetailDataEntry;
import com.android.mobile.diandao.entry.GiftDetailEntry;
import com.android.mobile.diandao.listener.EntryDataListener;
import com.android.mobile.diandao.parser.GiftDetailParser;
import com.android.mobile.diandao.util.DateTimeUtil;
import com.android.mobile.diandao.util.HttpUtil;
import com.android.mobile.diandao.util.PrintUtil;
import com.android.mobile.diandao.util.ShareSaveUtil;
import com.android.mobile.diandao.view.XListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class GiftDetailActivity extends Activity implements View.OnClickListener,
		EntryDataListener, XListView.IXListViewListener {

	private LinearLayout mNetworkFailed;

	private ImageView mFinish;

	private XListView mGiftDetailView;

	private GiftDetailAdapter mGiftDetailAdapter;

	private GiftDetailEntry mGiftDetailEntry;
	private GiftDetailParser mGiftDetailParser;
	private List<GiftDetailDataEntry> mGiftDetailDataEntrys;

	// 分页请求变量
	private int mPageNumber = 0, mPageCount = 20;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gift_detail);
		initView();
		initXListView();
		registerListener();
		showView();
	}

	/**
	 * 控件初始化
	 */
	private void initView() {
		mNetworkFailed = (LinearLayout) findViewById(R.id.layout_network_failed);

		mFinish = (ImageView) findViewById(R.id.img_finish);

		mGiftDetailView = (XListView) findViewById(R.id.xListView_gift_detail);

		mGiftDetailEntry = new GiftDetailEntry();
		mGiftDetailParser = new GiftDetailParser(this, this);
		mGiftDetailDataEntrys = new ArrayList<GiftDetailDataEntry>();
	}

	/**
	 * XListView初始化
	 */
	private void initXListView() {
		mGiftDetailView.setRefreshTime("\u672a\u66f4\u65b0");
		mGiftDetailView.setXListViewListener(this);
	}

	/**
	 * 注册控件事件
	 */
	private void registerListener() {
		mFinish.setOnClickListener(this);
		mNetworkFailed.setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("GiftDetailActivity");
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("GiftDetailActivity");
		MobclickAgent.onPause(this);
	}

	/**
	 * 加载数据
	 */
	private void showView() {
		// When offline, the list is hidden and the failure layout is shown; tapping that layout
		// calls showView again as a retry.
		if (!HttpUtil.isNetWorking(this)) {
			mNetworkFailed.setVisibility(View.VISIBLE);
			mGiftDetailView.setVisibility(View.GONE);
			PrintUtil.toastNetWorkFailed(this);
		} else {
			mNetworkFailed.setVisibility(View.GONE);
			mGiftDetailView.setVisibility(View.VISIBLE);
			doGetGiftDetail(mPageNumber, mPageCount);
		}
	}

	/**
	 * 礼品明细数据
	 */
	private void doGetGiftDetail(int mPageNumber, int mPageCount) {

		String mMobileToken = ShareSaveUtil.doGetString(this, "MobileToken", "");

		mGiftDetailParser.doGetGiftDetail(mMobileToken, mPageNumber, mPageCount);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_finish:
			finish();
			break;
		case R.id.layout_network_failed:
			showView();
			break;
		}
	}

	@Override
	public void doEntryData(String mAction, String mResponse, Object mObject) {
		// Replies with a null object or another action are ignored, and a reply with no data shows
		// its error message without touching the list.
		if (mObject != null && mAction.equals("GiftAction")) {
			mGiftDetailEntry = (GiftDetailEntry) mObject;
			if (mGiftDetailEntry.getData() == null) {
				PrintUtil.toast(this, mGiftDetailEntry.getError().getMessage());
			} else {
				doShowGiftDetailView();
			}
		}
	}

	/**
	 * Appends the new records to the running list, so the adapter holds every page loaded since
	 * the last refresh; two full pages give 40 rows.
	 */
	private void doShowGiftDetailView() {

		GiftDetailDataEntry mGiftDetailDataEntry;
		int mGiftDetailDataEntrySize = mGiftDetailEntry.getData().size();
		for (int i = 0; i < mGiftDetailDataEntrySize; i++) {
			mGiftDetailDataEntry = mGiftDetailEntry.getData().get(i);
			mGiftDetailDataEntrys.add(mGiftDetailDataEntry);
		}

		// Offset 0 means a first load or a refresh, so a new adapter is built and set; later
		// offsets reuse the adapter and only pass the grown list to it.
		if (mPageNumber == 0) {
			mGiftDetailAdapter = new GiftDetailAdapter(this,
					mGiftDetailDataEntrys);
			mGiftDetailView.setAdapter(mGiftDetailAdapter);
		} else {
			mGiftDetailAdapter.doSetInfos(mGiftDetailDataEntrys);
			mGiftDetailAdapter.notifyDataSetChanged();
		}
		mGiftDetailView.removeFooterView();
		// Loading more is offered while a page comes back full; a shorter page is the last.
		mGiftDetailView.setPullLoadEnable(mGiftDetailDataEntrySize >= mPageCount);
	}

	@Override
	public void onRefresh() {
		// Clearing the list and resetting the offset to 0 makes the next reply take the
		// new-adapter path in doShowGiftDetailView.
		mGiftDetailDataEntrys.clear();
		mPageNumber = 0;
		doGetGiftDetail(mPageNumber, mPageCount);
		// 首次数据未返回时适配器尚未创建
		if (mGiftDetailAdapter != null) {
			mGiftDetailAdapter.notifyDataSetChanged();
		}
		onLoad();
	}

	/**
	 * Stops both the refresh and load-more indicators and sets the refresh time to the current
	 * date and time; it runs right after a request is sent, not when the reply arrives.
	 */
	private void onLoad() {
		mGiftDetailView.stopRefresh();
		mGiftDetailView.stopLoadMore();
		mGiftDetailView.setRefreshTime(DateTimeUtil
				.doFormatNowDate("yyyy-MM-dd HH:mm:ss"));
	}

	@Override
	public void onLoadMore() {
		// Moves the offset forward by one page, for example from 0 to 20, before asking for the
		// next mPageCount records.
		mPageNumber += mPageCount;
		doGetGiftDetail(mPageNumber, mPageCount);
		mGiftDetailAdapter.notifyDataSetChanged();
		onLoad();
	}

}
