/*
 * Shows the user's coupons in a paged pull-to-refresh list and lets them pick one for an order, or
 * choose to use none. Coupon data comes from a static cache in ConstantUtil or from CouponParser;
 * results arrive in doEntryData, and only items with status 0 are kept for display. When a row is
 * tapped, new-user-only coupons first wait for NewUserParser's answer, also delivered to
 * doEntryData. Every coupon then goes through doJudgeCouponUsable. That method checks the coupon's
 * rules against intent extras (price, combo ID, order time) and the saved city ID. If all checks
 * pass, it returns value and ID as the activity result.
 */
package com.android.mobile.diandao.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;

import com.android.mobile.diandao.R;
import com.android.mobile.diandao.adapter.CouponAdapter;
import com.android.mobile.diandao.dataentry.CouponListEntry;
import com.android.mobile.diandao.entry.CouponEntry;
import com.android.mobile.diandao.entry.NewUserEntry;
import com.android.mobile.diandao.listener.EntryDataListener;
import com.android.mobile.diandao.listener.SelfSignCallbackListener;
import com.android.mobile.diandao.parser.CouponParser;
import com.android.mobile.diandao.parser.NewUserParser;
import com.android.mobile.diandao.util.ConstantUtil;
import com.android.mobile.diandao.util.DateTimeUtil;
import com.android.mobile.diandao.util.PrintUtil;
import com.android.mobile.diandao.util.ShareSaveUtil;
import com.android.mobile.diandao.view.XListView;
import com.android.mobile.diandao.view.XListView.IXListViewListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Passes itself as the callback to both parsers and to the adapter, so taps on list rows arrive in
 * onClick(String, int, Object) and server responses arrive in doEntryData.
 */
public class SelectCouponActivity extends Activity implements OnClickListener,
		SelfSignCallbackListener, IXListViewListener, EntryDataListener {

	private ImageView mFinish;

	private Button mNoUseCoupon;

	/**
	 * 优惠券
	 * */
	private XListView mCouponView;

	// 优惠券listView的adapter
	private CouponAdapter mCouponAdapter;

	/**
	 * 优惠券实体类
	 * */
	private CouponEntry mCouponEntry;

	// 优惠券parser
	private CouponParser mCouponParser;

	// 当前分页数
	private int mPageNumber = 0;

	// 每页显示的个数
	private int mPageCount = 10;

	// 优惠券集合
	private List<CouponListEntry> mCouponListEntrys = new ArrayList<CouponListEntry>();

	// 判断新人券是否可用
	private NewUserEntry mNewUserEntry;

	/**
	 * Used only for coupons limited to new users; its answer comes back under the "NewUserAction"
	 * action.
	 */
	private NewUserParser mNewUserParser;

	// 选择的优惠券
	private CouponListEntry sltCouponEntry;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The calls below must keep this order, because registerListener and showView use the
		// views and parsers that initView creates.
		setContentView(R.layout.activity_select_coupon);
		// 初始化数据
		initView();
		// 初始化XListView
		initXListView();
		// 注册监听
		registerListener();
		// 显示页面
		showView();
	}

	private void initView() {
		mFinish = (ImageView) findViewById(R.id.img_finish);

		mNoUseCoupon = (Button) findViewById(R.id.btn_no_use_coupon);

		mCouponView = (XListView) findViewById(R.id.xListView_my_coupon);

		mCouponEntry = new CouponEntry();

		// The activity is both the context and the listener that receives the parsed result in
		// doEntryData.
		mCouponParser = new CouponParser(this, this);

		mNewUserEntry = new NewUserEntry();

		mNewUserParser = new NewUserParser(this, this);
	}

	/**
	 * 初始化XListView
	 * */
	private void initXListView() {
		mCouponView.setRefreshTime("未更新");
		mCouponView.setXListViewListener(this);
	}

	/**
	 * 注册监听
	 * */
	private void registerListener() {

		mFinish.setOnClickListener(this);

		mNoUseCoupon.setOnClickListener(this);

	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("SelectCouponActivity");
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("SelectCouponActivity");
		MobclickAgent.onPause(this);
	}

	/**
	 * 显示页面
	 * */
	private void showView() {
		/**
		 * 没有缓存的优惠券数据则请求服务器,否则从ConstantUtil的静态数据中取出
		 * */
		if (ConstantUtil.mCouponEntry == null
				|| ConstantUtil.mCouponEntry.getData() == null) {
			// With no usable cache, requests offset 0 with a page size of 10.
			doGetCoupon(mPageNumber, mPageCount);
		} else {
			// The cache is a static field shared across activity instances; mPageNumber is still 0
			// here, so doShowCouponView builds a new adapter.
			mCouponEntry = ConstantUtil.mCouponEntry;
			doShowCouponView();
		}
	}

	/**
	 * 请求优惠券信息
	 * */
	private void doGetCoupon(int mPageNumber, int mPageCount) {
		// 取出sp中的token
		String mMobileToken = ShareSaveUtil.doGetString(this, "MobileToken", "");
		// 执行请求
		mCouponParser.doGetCoupon(mMobileToken, mPageNumber, mPageCount);
	}

	/**
	 * 展示优惠券
	 * */
	private void doShowCouponView() {
		/**
		 * 只展示状态为0的优惠券
		 * */
		int mCouponListEntrySize = mCouponEntry.getData()
				.getList().size();

		// Filtered items are appended rather than replacing the list, so mCouponListEntrys grows
		// page by page until onRefresh clears it; row positions index this filtered list.
		for (int i = 0; i < mCouponListEntrySize; i++) {
			// 集合中每一项
			CouponListEntry mCouponListEntry = mCouponEntry
					.getData().getList().get(i);

			if (mCouponListEntry.getStatus() == 0) {
				mCouponListEntrys.add(mCouponListEntry);
			}

		}

		// Offset 0 means a first page or a refresh, which gets a fresh adapter; later pages reuse
		// the existing adapter with the accumulated list.
		if (mPageNumber == 0) {
			// 构建适配器
			mCouponAdapter = new CouponAdapter(this, mCouponListEntrys, this);
			// 设置适配器
			mCouponView.setAdapter(mCouponAdapter);
		} else {
			mCouponAdapter.setInfos(mCouponListEntrys);
			mCouponAdapter.notifyDataSetChanged();
		}
		mCouponView.removeFooterView();
		// A full last page (before filtering) means more may follow.
		if (mCouponEntry.getData().getList().size() >= mPageCount) {
			mCouponView.setPullLoadEnable(true);
		} else {
			mCouponView.setPullLoadEnable(false);
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 关闭
		case R.id.img_finish:
			finish();
			break;
		// 不使用优惠券
		case R.id.btn_no_use_coupon:
			Intent mIntent = new Intent();
			// 用于显示优惠券的面值
			mIntent.putExtra("mCouponValue", 0);
			// Value and ID are both 0, and mNone set to 1 marks that no coupon was chosen.
			mIntent.putExtra("mCouponID", 0);
			mIntent.putExtra("mNone", 1);
			setResult(Activity.RESULT_OK, mIntent);
			finish();
			break;
		default:
			break;
		}

	}

	@Override
	public void onClick(String mAction, int mPosition, Object mObject) {
		// 选择优惠券
		if (mAction.equals("CouponAction")) {
			// 点击某项时，执行点击方法
			doJudgeNewUser(mPosition);
		}
	}

	/**
	 * 先判断是否仅限新用户,如果是的话去调接口进行判断 如果不是直接进入可用判断
	 */
	private void doJudgeNewUser(int mPosition) {
		// mPosition indexes the filtered list, not the raw server list.
		CouponListEntry mCouponListEntry = mCouponListEntrys.get(mPosition);
		// 限制新用户
		if (mCouponListEntry.getLimit_new_user().equals("1")) {
			String mMobileToken = ShareSaveUtil.doGetString(this, "MobileToken",
					"");
			// Kept because the new-user answer arrives later in doEntryData, which resumes
			// validation with this entry.
			sltCouponEntry = mCouponListEntry;
			mNewUserParser.doGetNewUser(mMobileToken);
		} else {
			doJudgeCouponUsable(mCouponListEntry);
		}
	}

	/**
	 * 执行点击优惠券操作，优惠券是否可用判断
	 * */
	private void doJudgeCouponUsable(CouponListEntry mCouponListEntry) {
		// 不限制
		if (mCouponListEntry.getIf_limit().equals("0")) {
			// An If_limit of "0" skips every rule check and returns the coupon at once.
			Intent mIntent = new Intent();
			mIntent.putExtra("mCouponValue", mCouponListEntry.getValue());
			mIntent.putExtra("mCouponID", (int) mCouponListEntry.getId());
			setResult(Activity.RESULT_OK, mIntent);
			finish();
			return;
		} else {
			/**
			 * 优惠券使用规则判断
			 * */
			// 最低消费金额限制
			String mProjectPrice = this.getIntent().getStringExtra(
					"mNeedToPayValue");
			int mProjectPriceValue = Integer.parseInt(mProjectPrice);
			// Example: a limit_price of 100 against a price of 80 is rejected, while a price of
			// exactly 100 passes.
			if (mCouponListEntry.getLimit_price() > mProjectPriceValue) {
				// 不可用
				PrintUtil.toast(this, mCouponListEntry.getLimit_desc());
				// Each failed rule shows limit_desc and returns without finishing, so the user
				// stays on the list and can pick another coupon.
				return;
			}
			String mSerID = this.getIntent().getStringExtra("mComboID");
			// 指定可用服务判断
			if (mCouponListEntry.getLimit_ser() != null
					&& !mCouponListEntry.getLimit_ser().equals("")) {
				// Example: a limit_ser of "12,15" accepts combo "15" and rejects "13"; matching is
				// on exact strings.
				String[] mLimitSerArr = mCouponListEntry.getLimit_ser().split(
						"\\,");
				if (!Arrays.asList(mLimitSerArr).contains(mSerID)) {
					PrintUtil.toast(this, mCouponListEntry.getLimit_desc());
					// 不可用
					return;
				}
			}
			String mCityID = ShareSaveUtil.doGetString(this, "CityID", "");
			// 可使用城市
			if (mCouponListEntry.getLimit_city() != null
					&& !mCouponListEntry.getLimit_city().equals("")) {
				// The city restriction is a single ID, compared as a whole string with the saved
				// CityID.
				if (!mCouponListEntry.getLimit_city().equals(mCityID)) {
					PrintUtil.toast(this, mCouponListEntry.getLimit_desc());
					return;
				}
			}
			// 是否不可指定技师
			if (mCouponListEntry.getNoMasseur() == 1) {
				// When the coupon's NoMasseur is 1, it is refused if the static
				// ConstantUtil.mBookWithTeacher is positive.
				if(ConstantUtil.mBookWithTeacher>0){
					PrintUtil.toast(this, mCouponListEntry.getLimit_desc());
					return;
				}
			}
			// 订单类型限制,只用判断是否含有3,如果没有本次就不可用
			if (mCouponListEntry.getLimit_source() != null
					&& !mCouponListEntry.getLimit_source().equals("")) {
				boolean matched = false;
				String[] mLimitSourceArr = mCouponListEntry.getLimit_source()
						.split("\\,");

				int mLimitSourceArrLength = mLimitSourceArr.length;

				// Passes only if one of the comma-separated values is exactly "3".
				for (int i = 0; i < mLimitSourceArrLength; i++) {
					if (mLimitSourceArr[i].equals("3")) {
						matched = true;
						break;
					}
				}
				if (!matched) {
					PrintUtil.toast(this, mCouponListEntry.getLimit_desc());
					return;
				}
			}

			// 取出订单时间
			long mOrderTimeValue = Long.parseLong(this.getIntent()
					.getStringExtra("mOrderTime"));

			/**
			 * 时间段限制
			 * */
			if (!mCouponListEntry.getLimit_starttime().equals("0")
					&& !mCouponListEntry.getLimit_endtime().equals("0")) {
				// Limits are seconds divided into whole hours; for example, 32400 gives 9 and
				// 75600 gives 21.
				int mStartTimeValue = (int) Long.parseLong(mCouponListEntry
						.getLimit_starttime()) / 3600;
				int mEndTimeValue = (int) Long.parseLong(mCouponListEntry
						.getLimit_endtime()) / 3600;
				// The order time is in seconds, so it is multiplied by 1000 before being formatted
				// as a two-digit hour.
				int mHourValue = (int) (Long
						.parseLong(DateTimeUtil.doFormatTimestampToDate(
								mOrderTimeValue * 1000, "HH")));
				// Both bounds are inclusive: with a 9 to 21 window, hour 21 passes and hour 22 is
				// rejected.
				if (mHourValue < mStartTimeValue
						|| mHourValue > mEndTimeValue) {
					PrintUtil.toast(this, mCouponListEntry.getLimit_desc());
					return;
				}
			}
			/**
			 * 工作日/节假日限制 0.无限制 1.仅工作日可用 2.仅节假日可用
			 * */
			PrintUtil.i("工作日 : " + mCouponListEntry.getLimit_date());
			// 执行判断在哪天
			String mWeek = DateTimeUtil.doFormatTimestampToDate(mOrderTimeValue
					* 1000, "E");
			// 星期换算成数值
			int mWeekValue = doFormatWeekToNumber(mWeek);
			// 判断是节假日还是工作日
			int mLimitDateValue = Integer.parseInt(mCouponListEntry
					.getLimit_date());
			// With 0 for Sunday and 6 for Saturday, mode 1 rejects the weekend and mode 2 rejects
			// Monday through Friday.
			if (mLimitDateValue > 0) {
				if (mLimitDateValue == 1) {
					// 仅工作日
					if (mWeekValue == 0 || mWeekValue == 6) {
						PrintUtil
								.toast(this, mCouponListEntry.getLimit_desc());
						return;
					}
				} else if (mLimitDateValue == 2) {
					if (mWeekValue > 0 && mWeekValue < 6) {
						PrintUtil
								.toast(this, mCouponListEntry.getLimit_desc());
						return;
					}
				}
			}
			/**
			 * 所有限制都已通过,返回选择的优惠券
			 * */
			Intent mIntent = new Intent();
			mIntent.putExtra("mCouponValue", mCouponListEntry.getValue());
			mIntent.putExtra("mCouponID", (int) mCouponListEntry.getId());
			setResult(Activity.RESULT_OK, mIntent);
			finish();
		}
	}

	/**
	 * Any string other than the six names listed, including Saturday's, falls through to 6 and
	 * counts as a weekend day.
	 */
	private int doFormatWeekToNumber(String mWeek) {
		return mWeek.equals("周日") ? 0
				: mWeek.equals("周一") ? 1
						: mWeek.equals("周二") ? 2
								: mWeek.equals("周三") ? 3
										: mWeek.equals("周四") ? 4
												: mWeek.equals("周五") ? 5 : 6;

	}

	@Override
	public void onRefresh() {
		// 清空集合
		mCouponListEntrys.clear();

		// Resetting the offset to 0 makes doShowCouponView rebuild the adapter when the response
		// arrives.
		mPageNumber = 0;

		doGetCoupon(mPageNumber, mPageCount);

		if (mCouponAdapter != null) {
			mCouponAdapter.notifyDataSetChanged();
		}
		// Called right after the request is sent, so the refresh indicator stops without waiting
		// for the response.
		onLoad();

	}

	/**
	 * 停止刷新和加载,更新刷新时间
	 * */
	private void onLoad() {
		mCouponView.stopRefresh();
		mCouponView.stopLoadMore();
		mCouponView.setRefreshTime(DateTimeUtil
				.doFormatNowDate("yyyy-MM-dd HH:mm:ss"));
	}

	@Override
	public void onLoadMore() {
		// 翻到下一页并执行请求
		mPageNumber += mPageCount;

		// mPageNumber is an item offset that steps 0, 10, 20 by the page size, not a page index.
		doGetCoupon(mPageNumber, mPageCount);

		mCouponAdapter.notifyDataSetChanged();
		onLoad();
	}

	@Override
	public void doEntryData(String mAction, String mResponse, Object mObject) {
		if (mObject != null) {
			// 优惠券
			if (mAction.equals("CouponAction")) {
				// 优惠券协议
				mCouponEntry = (CouponEntry) mObject;
				// The first page is cached before checking for failure, so showView re-requests
				// when data is null.
				if (mPageNumber == 0) {
					ConstantUtil.mCouponEntry = mCouponEntry;
				}
				// 接口失败
				if (mCouponEntry.getData() == null) {
					// A null data field signals failure, and the server's error message is shown
					// instead.
					PrintUtil.toast(this, mCouponEntry.getError().getMessage());
					return;
				}
				// 逻辑调用
				doShowCouponView();
			}
			// 判断是否是新用户
			if (mAction.equals("NewUserAction")) {
				mNewUserEntry = (NewUserEntry) mObject;
				// 接口执行失败
				if (mNewUserEntry.getData() == null) {
					// Shows the server's error message and leaves the selection unresolved.
					PrintUtil.toast(this,
							mNewUserEntry.getError().getMessage());
				} else {
					// 接口执行成功,数据逻辑判断
					if (mNewUserEntry.getData().getNew_user() != 1) {
						// 非新用户
						PrintUtil.toast(this, "此券只有新用户可用");
					} else {

						// Resumes the normal rule checks with the entry stored by doJudgeNewUser.
						doJudgeCouponUsable(sltCouponEntry);


					}
				}
			}
		}		
	}
}
