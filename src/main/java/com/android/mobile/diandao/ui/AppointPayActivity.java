/*
 * Drives the payment screen through asynchronous parser callbacks, all of which arrive in
 * doEntryData keyed by action name. onCreate reads the order id, the optional combo and time, and
 * the chosen coupon from the intent, then requests the order and the account. Each of those
 * replies recomputes the whole split, because doShowPayView rebuilds it from the current fields
 * every time. Pressing pay sends that split. The split reply either finishes at once or asks for
 * Alipay pay info, and the Alipay result finally opens the result screen.
 */
package com.android.mobile.diandao.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.android.mobile.diandao.PayResult;
import com.android.mobile.diandao.R;
import com.android.mobile.diandao.dataentry.CouponListEntry;
import com.android.mobile.diandao.entry.AccountEntry;
import com.android.mobile.diandao.entry.AppointPayChangeOrderInfoEntry;
import com.android.mobile.diandao.entry.CashOrderEntry;
import com.android.mobile.diandao.entry.CashPayEntry;
import com.android.mobile.diandao.listener.EntryDataListener;
import com.android.mobile.diandao.parser.AccountParser;
import com.android.mobile.diandao.parser.AppointPayChangeOrderInfoParser;
import com.android.mobile.diandao.parser.CashOrderParser;
import com.android.mobile.diandao.parser.CashPayParser;
import com.android.mobile.diandao.util.ApplicationUtil;
import com.android.mobile.diandao.util.ConstantUtil;
import com.android.mobile.diandao.util.DoubleUtil;
import com.android.mobile.diandao.util.PrintUtil;
import com.android.mobile.diandao.util.ShareSaveUtil;
import com.android.mobile.diandao.utils.DeviceUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.util.List;

/**
 * 预约支付界面类: what the order costs, less the coupon (changeable through SelectCouponActivity)
 * and the wallet balance; the split is recorded with orderPayment. What coupon and wallet cover is
 * paid at once, an online remainder goes through paycash and Alipay. Ends in AppointResultActivity.
 */
public class AppointPayActivity extends Activity implements View.OnClickListener, EntryDataListener
{
	private ImageView mFinish = null;
	private TextView mProjectName = null;
	private TextView mProjectPrice = null;
	private RelativeLayout mSelectCouponLayout = null;
	private TextView mSelectCoupon = null;
	private TextView mWalletValue = null;
	private TextView mExpectedActuallyPaidValue = null;
	private Button mConfirmPay = null;
	
	private CashOrderEntry mCashOrderEntry = null; // 订单金额数据实体类
	private CashOrderParser mCashOrderParser = null; // 订单金额数据解析类
	private AccountParser mAccountParser = null; // 账户数据解析类
	private AppointPayChangeOrderInfoParser mAppointPayChangeOrderInfoParser = null; // 支付金额分配解析类
	private CashPayParser mCashPayParser = null; // 在线支付数据解析类
	
	private String mOrderID = null;
	/**
	 * An empty string means no coupon; doShowPayView compares it with "" and onActivityResult
	 * resets it to "", so it must never be set to null.
	 */
	private String mCouponID = ""; // 优惠券ID
	/**
	 * May be null until the order reply arrives. The coupon row is ignored until then, so
	 * SelectCouponActivity always receives the filled-in value.
	 */
	private String mComboID = null;
	private String mOrderTime = null;
	private int mAllFee = 0; // 订单金额（单位分）
	private int mCouponValue = 0; // 优惠券面值（单位分）
	private int mCouponCount = 0; // 可用优惠券张数
	/**
	 * Stays 0 until a successful account reply, so a split computed before then charges nothing to
	 * the wallet.
	 */
	private int mWalletBalance = 0; // 钱包余额（单位分）
	/**
	 * mWalletFee and mRemoteFee are outputs of doShowPayView and are sent as they stand when pay
	 * is pressed, so they must be recomputed after any change to the total, coupon or balance.
	 */
	private int mWalletFee = 0; // 余额支付金额（单位分）
	private int mRemoteFee = 0; // 在线支付金额（单位分）
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		ApplicationUtil.getInstance().doInsertActivity(this);
		PushAgent.getInstance(this).onAppStart();
		setContentView(R.layout.activity_appoint_pay);
		// The order matters: registerListener uses the views that initView finds, and showView
		// uses the parsers it creates.
		initView();
		registerListener();
		showView();
	}
	
	@SuppressWarnings("unchecked")
	private void initView()
	{
		mFinish = (ImageView)findViewById(R.id.img_finish);
		mProjectName = (TextView)findViewById(R.id.text_project_name);
		mProjectPrice = (TextView)findViewById(R.id.text_project_price);
		mSelectCouponLayout = (RelativeLayout)findViewById(R.id.layout_select_coupon);
		mSelectCoupon = (TextView)findViewById(R.id.text_select_coupon);
		mWalletValue = (TextView)findViewById(R.id.text_wallet_value);
		mExpectedActuallyPaidValue = (TextView)findViewById(R.id.text_expected_actually_paid_value);
		mConfirmPay = (Button)findViewById(R.id.btn_confirm_pay);
		
		mCashOrderParser = new CashOrderParser(this, this);
		mAccountParser = new AccountParser(this, this);
		mAppointPayChangeOrderInfoParser = new AppointPayChangeOrderInfoParser(this, this);
		mCashPayParser = new CashPayParser(this, this);
		
		mOrderID = getIntent().getStringExtra("mOrderID");
		mComboID = getIntent().getStringExtra("mComboID");
		mOrderTime = getIntent().getStringExtra("mOrderTime");
		// 已选的优惠券（"" 或 "0" 为未选）在可用优惠券中取其面值
		List<CouponListEntry> mCouponListEntrys = (List<CouponListEntry>)getIntent().getBundleExtra(
				"mCouponListEntrys").getSerializable("mCouponListEntrys");
		// The caller must pass the mCouponListEntrys bundle with a non-null list. If no id
		// matches, for example when the id is "0" or the extra is absent, mCouponID stays "" and
		// mCouponValue stays 0.
		for (CouponListEntry mCouponListEntry : mCouponListEntrys)
		{
			if (String.valueOf(mCouponListEntry.getId()).equals(getIntent().getStringExtra("mCouponID")))
			{
				mCouponID = String.valueOf(mCouponListEntry.getId());
				mCouponValue = mCouponListEntry.getValue();
			}
		}
	}
	
	private void registerListener()
	{
		mFinish.setOnClickListener(this);
		mSelectCouponLayout.setOnClickListener(this);
		mConfirmPay.setOnClickListener(this);
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
		// onPageStart here pairs with onPageEnd in onPause for page-level tracking.
		MobclickAgent.onPageStart("AppointPayActivity");
		MobclickAgent.onResume(this);
	}
	
	@Override
	protected void onPause()
	{
		super.onPause();
		MobclickAgent.onPageEnd("AppointPayActivity");
		MobclickAgent.onPause(this);
	}
	
	private void showView()
	{
		// The two requests are issued back to back, and the code does not depend on which reply
		// comes first, since each handler recomputes the split.
		String mMobileToken = ShareSaveUtil.doGetString(this, "MobileToken", "");
		mCashOrderParser.doGetCashOrder(mMobileToken, mOrderID);
		mAccountParser.doGetAccount(mMobileToken);
	}
	
	/**
	 * 显示订单金额、优惠券、余额支付与还需在线支付的金额：优惠券最多抵订单金额，余额再抵剩下的
	 */
	private void doShowPayView()
	{
		// Worked example: a 10000 total with a 12000 coupon and a 3000 balance gives coupon 10000,
		// wallet 0 and online 0; with a 2000 coupon instead it gives 2000, 3000 and 5000.
		int mCouponFee = Math.min(mCouponValue, mAllFee);
		// Capping at what the coupon leaves keeps mWalletFee and mRemoteFee non-negative, so the
		// online part is 0 only when coupon and wallet cover the whole total.
		mWalletFee = Math.min(mWalletBalance, mAllFee - mCouponFee);
		mRemoteFee = mAllFee - mCouponFee - mWalletFee;
		mProjectPrice.setText(DoubleUtil.getPrice(mAllFee / 100.0) + "元");
		// Without a chosen coupon the row shows how many coupons the account has; with one, it
		// shows the amount actually deducted, which can be less than the face value.
		mSelectCoupon.setText(mCouponID.equals("") ? mCouponCount + "张可用" : DoubleUtil.getPrice(mCouponFee / 100.0) + "元");
		mWalletValue.setText("-" + DoubleUtil.getPrice(mWalletFee / 100.0) + "元 (余额"
				+ DoubleUtil.getPrice(mWalletBalance / 100.0) + "元)");
		mExpectedActuallyPaidValue.setText(DoubleUtil.getPrice(mRemoteFee / 100.0) + "元"
				+ (mRemoteFee > 0 ? " (支付宝)" : ""));
	}
	
	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.img_finish:
			finish();
			break;
		case R.id.layout_select_coupon:
			// Ignored until the order reply is in, so mAllFee and mComboID are set before they are
			// passed on.
			if (mCashOrderEntry == null)
				break;
			Intent mSelectCouponIntent = new Intent(this, SelectCouponActivity.class);
			// 选择优惠券界面的金额单位为分
			mSelectCouponIntent.putExtra("mNeedToPayValue", String.valueOf(mAllFee));
			mSelectCouponIntent.putExtra("mComboID", mComboID);
			mSelectCouponIntent.putExtra("mOrderTime", mOrderTime);
			// Request code 1 is the one onActivityResult checks for.
			startActivityForResult(mSelectCouponIntent, 1);
			break;
		case R.id.btn_confirm_pay:
			// Paying needs the order body and total, so it is refused until the order reply is in.
			if (mCashOrderEntry == null)
			{
				PrintUtil.toast(this, "网络加载出错，请稍候重试");
				break;
			}
			String mMobileToken = ShareSaveUtil.doGetString(this, "MobileToken", "");
			// Sends the split exactly as last displayed; the reply comes back through doEntryData
			// as AppointPayChangeOrderInfoAction.
			mAppointPayChangeOrderInfoParser.doAppointPayChangeOrderInfo(mMobileToken, "alipay",
					ShareSaveUtil.doGetString(this, "CityID", ""), mOrderID, mCashOrderEntry.getData().getBody(),
					String.valueOf(mRemoteFee), String.valueOf(mWalletFee), String.valueOf(mAllFee), mCouponID,
					"", DeviceUtil.doGetDeviceToken(this));
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 1 && resultCode == RESULT_OK)
		{
			// A result without these extras resets to no coupon: id 0 becomes "" and the value
			// becomes 0.
			mCouponValue = data.getIntExtra("mCouponValue", 0);
			mCouponID = data.getIntExtra("mCouponID", 0) == 0 ? "" : String.valueOf(data.getIntExtra("mCouponID", 0));
			doShowPayView();
			// 重新支付时（AppointResultActivity）沿用此次的选择，与预约界面的写法相同
			ConstantUtil.mCouponID = mCouponID;
			// This stores the row's displayed text rather than a number, so it must be read after
			// doShowPayView has refreshed that row.
			ConstantUtil.mCouponValue = mSelectCoupon.getText().toString();
		}
	}
	
	@Override
	public void doEntryData(String mAction, String mResponse, Object mObject)
	{
		// A null object stops handling for every action and shows a generic error toast.
		if (mObject == null)
		{
			PrintUtil.toastDataError(this);
			return;
		}
		// The checks are separate ifs, but the action names all differ, so at most one branch runs
		// per call.
		if (mAction.equals("CashOrderAction"))
		{
			CashOrderEntry mEntry = (CashOrderEntry)mObject;
			if (mEntry.getData() == null)
			{
				PrintUtil.toast(this, mEntry.getError().getMessage());
				return;
			}
			mCashOrderEntry = mEntry;
			// price must be a plain integer string, since Integer.parseInt throws otherwise; this
			// total is what every later split starts from.
			mAllFee = Integer.parseInt(mEntry.getData().getPrice());
			// 订单详情、订单列表进入时没有传服务项目和服务时间，取订单自身的
			if (mComboID == null)
				mComboID = mEntry.getData().getCombo();
			if (mOrderTime == null)
				mOrderTime = mEntry.getData().getOrder_time();
			mProjectName.setText(mEntry.getData().getBody());
			doShowPayView();
		}
		if (mAction.equals("AccountAction"))
		{
			AccountEntry mAccountEntry = (AccountEntry)mObject;
			// A failed account reply is silent: the balance and coupon count keep their previous
			// values, which are 0 at first.
			if (mAccountEntry.getData() != null)
			{
				mWalletBalance = mAccountEntry.getData().getAmount();
				mCouponCount = mAccountEntry.getData().getCoupon_count();
				doShowPayView();
			}
		}
		if (mAction.equals("AppointPayChangeOrderInfoAction"))
		{
			AppointPayChangeOrderInfoEntry mEntry = (AppointPayChangeOrderInfoEntry)mObject;
			if (mEntry.getData() == null)
			{
				PrintUtil.toast(this, mEntry.getError().getMessage());
			}
			else if (Integer.parseInt(mEntry.getData().getRemote_fee()) == 0)
			{
				// 优惠券与余额已付清
				doShowAppointResult(true);
			}
			else
			{
				String mMobileToken = ShareSaveUtil.doGetString(this, "MobileToken", "");
				// 商品描述为中文，在请求地址中需编码
				mCashPayParser.doGetCashPay(mMobileToken, mOrderID, "alipay", Uri.encode(mCashOrderEntry.getData().getBody()),
						DeviceUtil.doGetDeviceToken(this), "", mEntry.getData().getRemote_fee());
			}
		}
		if (mAction.equals("CashPayAction"))
		{
			CashPayEntry mEntry = (CashPayEntry)mObject;
			// On an error the user stays on this screen and can press pay again, which records the
			// split once more.
			if (mEntry.getData() == null)
				PrintUtil.toast(this, mEntry.getError().getMessage());
			else
				doAliPay(mEntry.getData().getPay_info());
		}
	}
	
	/**
	 * 支付宝支付：payV2会阻塞到支付结束，故在子线程调用，结果回到主线程
	 */
	private void doAliPay(final String mPayInfo)
	{
		new Thread(new Runnable()
		{
			@Override
			public void run()
			{
				// Only a result status of 9000 counts as paid; any other status opens the result
				// screen as failed.
				final boolean isPaid = "9000".equals(new PayResult(new PayTask(AppointPayActivity.this).payV2(mPayInfo,
						true)).getResultStatus());
				runOnUiThread(new Runnable()
				{
					@Override
					public void run()
					{
						doShowAppointResult(isPaid);
					}
				});
			}
		}).start();
	}
	
	/**
	 * 进入预约结果界面；支付成功时通知调用界面
	 */
	private void doShowAppointResult(boolean isAppointSuccess)
	{
		Intent mIntent = new Intent(this, AppointResultActivity.class);
		mIntent.putExtra("isAppointSuccess", isAppointSuccess);
		mIntent.putExtra("mOrderID", mOrderID);
		startActivity(mIntent);
		// Both outcomes open AppointResultActivity and close this screen; only success sets
		// RESULT_OK, so the calling screen sees RESULT_CANCELED after a failed payment.
		if (isAppointSuccess)
			setResult(RESULT_OK);
		// finish runs after setResult, so the result set just before is the one delivered to the
		// caller.
		finish();
	}
}
