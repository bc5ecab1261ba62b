/*
 * Shows the user's coupons in a paged pull-to-refresh list, lets the user activate a coupon by
 * code, and can hand a chosen coupon back to the calling screen as a result. onCreate binds the
 * views, then showView either shows the network-failure layout or asks CouponParser for the first
 * page. Responses come back later through doEntryData, which appends the entries and creates or
 * updates the adapter. The offset mPageNumber and the page size mPageCount are shared by
 * onRefresh, onLoadMore and doShowCouponView. Taps on list items arrive through the
 * SelfSignCallbackListener onClick, which returns the coupon's value and ID.
 */
package com.android.mobile.diandao.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.android.mobile.diandao.R;
import com.android.mobile.diandao.adapter.CouponAdapter;
import com.android.mobile.diandao.dataentry.CouponListEntry;
import com.android.mobile.diandao.entry.ActivateCouponEntry;
import com.android.mobile.diandao.entry.CouponEntry;
import com.android.mobile.diandao.listener.EntryDataListener;
import com.android.mobile.diandao.listener.SelfSignCallbackListener;
import com.android.mobile.diandao.parser.ActivateCouponParser;
import com.android.mobile.diandao.parser.CouponParser;
import com.android.mobile.diandao.util.ApplicationUtil;
import com.android.mobile.diandao.util.DateTimeUtil;
import com.android.mobile.diandao.util.HttpUtil;
import com.android.mobile.diandao.util.PrintUtil;
import com.android.mobile.diandao.util.ShareSaveUtil;
import com.android.mobile.diandao.view.XListView;
import com.android.mobile.diandao.view.XListView.IXListViewListener;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.util.ArrayList;
import java.util.List;

public class CouponActivity extends Activity implements EntryDataListener , OnClickListener 
                   , IXListViewListener , SelfSignCallbackListener {

	private LinearLayout mNetworkFailed;            // 网络失败布局
	private LinearLayout mMyCoupon;                 // 我的优惠券布局
	private ImageView mFinish;                      // 退出按钮
	private RelativeLayout mActivateCouponLayout;   // 激活优惠券布局
	private EditText mCouponActivationCode;         // 激活码
	private Button mActivateCoupon;                 // 激活按钮
	private Button mNoUseCoupon;                    // 不使用优惠券按钮
	private XListView mCouponView;                  // 优惠券视图
	private CouponEntry mCouponEntry;               // 优惠券标准类
	private CouponParser mCouponParser;             // 优惠券解析器
	private CouponAdapter mCouponAdapter;           // 优惠券适配器
	private List<CouponListEntry> mCouponListEntrys; // 优惠券信息
	
	private ActivateCouponEntry mActivateCouponEntry;   // 激活优惠券标准类
	private ActivateCouponParser mActivateCouponParser; // 激活优惠券解析器
	
	/**
	 * This is an offset in entries, not a page index: onLoadMore adds mPageCount each time, so
	 * requests go out for 0, 10, 20 and so on, and onRefresh resets it to 0. doShowCouponView
	 * treats 0 as a signal to build a new adapter.
	 */
	private int mPageNumber = 0;  // 起始位置
	private int mPageCount = 10;  // 每页数量
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ApplicationUtil.getInstance().doInsertActivity(CouponActivity.this);
		PushAgent mPushAgent = PushAgent.getInstance(CouponActivity.this);
        mPushAgent.onAppStart();
		setContentView(R.layout.activity_my_coupon);
		
		// initView must run first, because the listener registration and showView's request, along
		// with its later callback, use the fields it assigns.
		initView();
		initXListView();
		registerListener();
		showView();
	}
	
	/**
	 * 初始化控件
	 */
	private void initView() {
		mNetworkFailed = (LinearLayout) findViewById(R.id.layout_network_failed);
		mMyCoupon = (LinearLayout) findViewById(R.id.layout_my_coupon);
		mFinish = (ImageView) findViewById(R.id.img_finish);
		mActivateCouponLayout = (RelativeLayout) findViewById(R.id.layout_activate_coupon);
		mCouponActivationCode = (EditText) findViewById(R.id.edit_coupon_activation_code);
		mActivateCoupon = (Button) findViewById(R.id.btn_activate_coupon);
		mNoUseCoupon = (Button) findViewById(R.id.btn_no_use_coupon);
		mCouponView = (XListView) findViewById(R.id.xListView_my_coupon);
		mCouponEntry = new CouponEntry();
		// The parser gets this activity as its listener, and doEntryData handles its result under
		// the action "CouponAction".
		mCouponParser = new CouponParser(CouponActivity.this , this);
		mCouponListEntrys = new ArrayList<CouponListEntry>();
		mActivateCouponEntry = new ActivateCouponEntry();
		mActivateCouponParser = new ActivateCouponParser(CouponActivity.this , this);
	}
	
	/**
	 * 初始化XListView
	 */
	private void initXListView() {
		// Placeholder text that stays until onLoad writes the real refresh timestamp.
		mCouponView.setRefreshTime("未更新");
		mCouponView.setXListViewListener(this);
	}
	
	/**
	 * 给按钮添加点击事件监听器
	 */
	private void registerListener() {
		mFinish.setOnClickListener(this);
		mActivateCoupon.setOnClickListener(this);
		mNoUseCoupon.setOnClickListener(this);
		mNetworkFailed.setOnClickListener(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(CouponActivity.class.getSimpleName());
		MobclickAgent.onResume(CouponActivity.this);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(CouponActivity.class.getSimpleName());
		MobclickAgent.onPause(CouponActivity.this);
	}

	/**
	 * 控制界面视图显示
	 */
	private void showView() {
		// When offline, the list is hidden and no request is sent. Tapping the failure layout
		// calls showView again, which acts as the retry.
		if ( ! HttpUtil.isNetWorking(CouponActivity.this)) {  // 判断网络是否正常
			mNetworkFailed.setVisibility(View.VISIBLE);
			mMyCoupon.setVisibility(View.GONE);
			PrintUtil.toastNetWorkFailed(CouponActivity.this);
		} else {
			mNetworkFailed.setVisibility(View.GONE);
			mMyCoupon.setVisibility(View.VISIBLE);
			doGetCoupon(mPageNumber , mPageCount);
		}
		// 从预约下单进入时隐藏激活码框, 显示"不使用优惠券"
		if (getIntent().getStringExtra("mFrom") != null && getIntent().getStringExtra("mFrom").equals("Appoint")) {
			mActivateCouponLayout.setVisibility(View.GONE);
			mNoUseCoupon.setVisibility(View.VISIBLE);
		} else {
			mActivateCouponLayout.setVisibility(View.VISIBLE);
			mNoUseCoupon.setVisibility(View.GONE);
		}
	}
	
	/**
	 * 获取优惠券信息
	 */
	private void doGetCoupon(int mPageNumber , int mPageCount) {
		// If no token is stored, the empty default is what gets sent.
		String mMobileToken = ShareSaveUtil.doGetString(CouponActivity.this, "MobileToken", "");
		mCouponParser.doGetCoupon(mMobileToken, mPageNumber, mPageCount);
	}

	/**
	 * 显示优惠券信息
	 */
	private void doShowCouponView() {
		// New entries are appended to mCouponListEntrys instead of replacing it. That is why
		// onRefresh clears the list before it asks for offset 0. For example, two full pages leave
		// 20 entries in the list.
		int mCouponListEntrySize = mCouponEntry.getData().getList().size();
		for (int i = 0; i < mCouponListEntrySize; i ++) {
			CouponListEntry mCouponListEntry = mCouponEntry.getData().getList().get(i);
			mCouponListEntrys.add(mCouponListEntry);
		}
		// This reads the field, not doGetCoupon's parameter of the same name.
		if (mPageNumber == 0) {
			mCouponAdapter = new CouponAdapter(CouponActivity.this , mCouponListEntrys , this);
			mCouponView.setAdapter(mCouponAdapter);
		} else {
			// setInfos gets the same list object the adapter was built with, now holding the
			// appended entries.
			mCouponAdapter.setInfos(mCouponListEntrys);
			mCouponAdapter.notifyDataSetChanged();
		}
		mCouponView.removeFooterView();
		// Load-more stays enabled while a response fills a whole page; a shorter one is the last.
		if (mCouponListEntrySize >= mPageCount) {
			mCouponView.setPullLoadEnable(true);
		} else {
			// For example, a response of 7 entries with mPageCount 10 arrives here, and load-more
			// is switched off.
			mCouponView.setPullLoadEnable(false);
		}
	}
	
	/**
	 * 激活优惠券
	 */
	private void doActivateCoupon() {
		// Text made only of whitespace is rejected here, but the untrimmed text is what gets sent
		// on the line below.
		if (mCouponActivationCode.getText().toString().trim().equals("")) {
			PrintUtil.toast(CouponActivity.this, "请输入激活码");
		} else {
			String mMobileToken = ShareSaveUtil.doGetString(CouponActivity.this, "MobileToken", "");
			mActivateCouponParser.doActivateCoupon(mMobileToken, mCouponActivationCode.getText().toString());
		}
	}
	
	@Override
	public void doEntryData(String mAction, String mResponse, Object mObject) {
		// A null result is dropped without any message. The two action names are checked one after
		// the other.
		if (mObject != null) {
			if (mAction.equals("CouponAction")) {
				mCouponEntry = (CouponEntry)mObject;
				// Null data means the server reported an error, and its message is shown as a
				// toast.
				if (mCouponEntry.getData() == null) {
					PrintUtil.toast(CouponActivity.this, mCouponEntry.getError().getMessage());
				}else {
					doShowCouponView();
				}
			}
			if (mAction.equals("ActivateCouponAction")) {
				mActivateCouponEntry = (ActivateCouponEntry) mObject;
				if (mActivateCouponEntry.getData() == null) {
					PrintUtil.toast(CouponActivity.this, mActivateCouponEntry.getError().getMessage());
				} else {
					PrintUtil.toast(CouponActivity.this, "恭喜 , 优惠券激活成功");
					mCouponActivationCode.setText("");
					// Reloading from offset 0 makes the newly activated coupon appear in the list.
					onRefresh();
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_finish:               // 退出按钮
			finish();
			break;
		case R.id.layout_network_failed:    // 网络失败布局
			showView();
			break;
		case R.id.btn_activate_coupon:      // 激活优惠券按钮
			doActivateCoupon();
			break;
		case R.id.btn_no_use_coupon :       // 不使用优惠券按钮
			Intent mIntent = new Intent();
			// Uses the same extra keys as a coupon chosen from the list. The value is 0.00 and the
			// ID is 0.
			mIntent.putExtra("mCouponValue", 0.00);
			mIntent.putExtra("mCouponID", 0);
			setResult(Activity.RESULT_OK, mIntent);
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void onRefresh() {
		// The list and offset are reset before the request. The response arrives later, so in the
		// meantime the notify below shows an empty list.
		mCouponListEntrys.clear();
		mPageNumber = 0;
		doGetCoupon(mPageNumber , mPageCount);
		// 首次加载失败时适配器尚未创建
		if (mCouponAdapter != null) {
			mCouponAdapter.notifyDataSetChanged();
		}
		// The refresh and load-more indicators stop right away, not when the response arrives.
		onLoad();
	}
	
	private void onLoad() {
		mCouponView.stopRefresh();
		mCouponView.stopLoadMore();
		mCouponView.setRefreshTime(DateTimeUtil.doFormatNowDate("yyyy-MM-dd HH:mm:ss"));
	}

	@Override
	public void onLoadMore() {
		// For example, from offset 0 this requests entries starting at 10. The adapter is notified
		// before the new data arrives.
		mPageNumber = mPageNumber + mPageCount;
		doGetCoupon(mPageNumber , mPageCount);
		mCouponAdapter.notifyDataSetChanged();
		onLoad();
	}

	@Override
	public void onClick(String mAction, int mPosition, Object mObject) {
		if (mAction.equals("CouponAction")) {
			// Status 0 can be chosen and status 1 means the coupon is used. Any other value is
			// reported as expired.
			if (mCouponListEntrys.get(mPosition).getStatus() == 0) {
				Intent mIntent = new Intent();
				// The value is cast to double, matching the type of the 0.00 sent on the no-coupon
				// path.
				mIntent.putExtra("mCouponValue", (double)mCouponListEntrys.get(mPosition).getValue());
				mIntent.putExtra("mCouponID", mCouponListEntrys.get(mPosition).getId());
				setResult(Activity.RESULT_OK , mIntent);
				finish();
			} else if (mCouponListEntrys.get(mPosition).getStatus() == 1) {
				PrintUtil.toast(CouponActivity.this, "此优惠券已使用 , 请重新选择");
			} else {
				PrintUtil.toast(CouponActivity.this, "此优惠券已过期 , 请重新选择");
			}
		}
	}

}
