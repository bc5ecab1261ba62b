/*
 * Shows one service order fetched by ID and offers the actions its status allows. onCreate binds
 * views, builds the parsers and the two dialogs, reads the order ID and the caller's origin from
 * the intent, then either shows a retry panel or requests the order. Every parser reports back
 * through doEntryData, which picks its handling by an action string. A loaded order fills the
 * screen, and its numeric status decides which action each button gets, using the pattern codes of
 * UpDownOnClickListener. A child screen that returns RESULT_OK makes this screen finish with
 * RESULT_OK as well.
 */
package com.android.mobile.diandao.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.mobile.diandao.R;
import com.android.mobile.diandao.dataentry.OrderDetailCombosEntry;
import com.android.mobile.diandao.dataentry.OrderDetailDataEntry;
import com.android.mobile.diandao.dataentry.ServiceSimpleDataEntry;
import com.android.mobile.diandao.entry.AppointEntry;
import com.android.mobile.diandao.entry.CancelOrderEntry;
import com.android.mobile.diandao.entry.OrderDetailEntry;
import com.android.mobile.diandao.entry.ServiceSimpleEntry;
import com.android.mobile.diandao.listener.EntryDataListener;
import com.android.mobile.diandao.listener.ShareCallbackListener;
import com.android.mobile.diandao.parser.AppointParser;
import com.android.mobile.diandao.parser.CancelOrderParser;
import com.android.mobile.diandao.parser.OrderDetailParser;
import com.android.mobile.diandao.parser.ServiceSimpleParser;
import com.android.mobile.diandao.util.ApplicationUtil;
import com.android.mobile.diandao.util.ConstantUtil;
import com.android.mobile.diandao.util.DateTimeUtil;
import com.android.mobile.diandao.utils.DeviceUtil;
import com.android.mobile.diandao.util.DialogUtil;
import com.android.mobile.diandao.util.DoubleUtil;
import com.android.mobile.diandao.util.HttpUtil;
import com.android.mobile.diandao.util.PrintUtil;
import com.android.mobile.diandao.util.ShareSaveUtil;
import com.android.mobile.diandao.util.UShareUtil;
import com.android.mobile.diandao.wheelview.ArrayWheelLabelAdapter;
import com.android.mobile.diandao.wheelview.OnWheelScrollListener;
import com.android.mobile.diandao.wheelview.WheelView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;

import java.io.Serializable;
import java.util.ArrayList;

public class OrderDetailActivity extends Activity implements OnClickListener, EntryDataListener, ShareCallbackListener, OnWheelScrollListener {
	
	private LinearLayout mNetworkFailed;
	private ScrollView mOrderDetail;
	private ImageView mFinish;
	private RelativeLayout mPromptLayout;
	private RelativeLayout mTechnicianInfo;
	private RelativeLayout mCouponLayout;
	private RelativeLayout mBalanceLayout;
	private RelativeLayout mGuashaLayout;
	private RelativeLayout mVisitLayout;
	private TextView mPrompt;
	private Button mOperate;
	private TextView mServiceTime;
	private TextView mServiceAddress;
	private TextView mUserTelNo;
	private TextView mUserWord;
	private ImageView mTechnicianHead;
	private TextView mTechnicianName;
	private RatingBar mTechnicianComment;
	private TextView mProjectName;
	private TextView mProjectNum;
	private TextView mGuashaName;
	private TextView mVisitName;
	private TextView mProjectPrice;
	private TextView mGuashaPrice;
	private TextView mVisitPrice;
	private TextView mTotalValue;
	private TextView mCouponValue;
	private TextView mBalanceValue;
	private TextView mPayType;
	private Button mUp;
	private Button mDown;	
	private TextView mCustomerServiceTelNo;
	
	private OrderDetailEntry mOrderDetailEntry;
	private OrderDetailParser mOrderDetailParser;
	
	private CancelOrderEntry mCancelOrderEntry;
	private CancelOrderParser mCancelOrderParser;
	
	private View mCancelOrderDialogView;
	private Dialog mCancelOrderDialog;
	private TextView mDialogTitle;
	private Button mOK;
	private Button mCancel;
	
	/**
	 * Order ID taken from the "mOrderID" extra; it is sent with the detail request, the payment
	 * screen, the comment screen and the cancel-service screen.
	 */
	private String mOrderID = "";
	/**
	 * Caller tag from the "mFrom" extra; "WebViewUtil" and "AppointResult" make leaving this
	 * screen reopen MainActivity instead of only finishing.
	 */
	private String mFrom = "";
	
	/*进入分享界面*/
	private final UMSocialService mController = UMServiceFactory.getUMSocialService("com.umeng.share");
	/**
	 * Share helper that reports a finished share through shareCallback.
	 */
	private UShareUtil mUShareUtil;
	
	private ImageLoader mImageLoader;
	private DisplayImageOptions mOptions;
	
	private TextView mCommentContent;
	private TextView mCommentContentValue;
	private View mCommentContentUpDivider;
	private View mCommentContentDownDivider;
	
	//进行支付相关的成员变量
	private double mTotalPaidValue;
	/**
	 * mCombo, mSid and mTotalPaidValue are filled from the service picked on the wheel, then sent
	 * with the follow-on order and passed to the payment screen.
	 */
	private int mCombo = 0;
	private int mSid = 0;
	/**
	 * Start of the follow-on order in seconds: the current order's start plus its length, set in
	 * doAddOrder.
	 */
	private long mOrderTimestamp;
	
	private MyCountDown mCountDown;
	
	/*技师PModel相关的Model层变量*/
	private ServiceSimpleEntry mTechServices;
	/**
	 * Fetches the technician's services for the follow-on order; the result arrives as
	 * "TechServicesItemAction".
	 */
	private ServiceSimpleParser mServiceSimpleParser;
	
	private View mTechServicesView;
	private Dialog mTechServicesDialog;
	
	/**
	 * Wheel inside the services dialog, one row per service, filled by
	 * doTechServicesControlDialog.
	 */
	private WheelView mTechServicesWheelView;
	
	/**
	 * Confirm button of the services dialog; its click sends the follow-on order.
	 */
	private Button mWFinish;
	
	/*预约后付款页面Model相关的成员变量*/
	private AppointEntry mAppointEntry;
	
	private ImageView mCallTech;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// initView must run before registerListener, because the listeners are attached to the
		// views it finds; showView then starts the network load.
		super.onCreate(savedInstanceState);
		ApplicationUtil.getInstance().doInsertActivity(this);
		PushAgent.getInstance(this).onAppStart(); // 统计应用启动数据
		setContentView(R.layout.activity_order_detail);
		initView();
		registerListener();
		showView();
	}
	
	@SuppressLint("InflateParams")
	private void initView() {
		this.mNetworkFailed = (LinearLayout) findViewById(R.id.layout_network_failed);
		this.mOrderDetail = (ScrollView) findViewById(R.id.layout_order_detail);
		this.mFinish = (ImageView) findViewById(R.id.img_finish);	
		this.mPromptLayout = (RelativeLayout) findViewById(R.id.layout_order_detail_prompt);
		this.mTechnicianInfo = (RelativeLayout) findViewById(R.id.layout_technician_info);
		this.mCouponLayout = (RelativeLayout) findViewById(R.id.layout_coupon);
		this.mBalanceLayout = (RelativeLayout) findViewById(R.id.layout_balance);
		this.mGuashaLayout = (RelativeLayout) findViewById(R.id.layout_guasha);
		this.mVisitLayout = (RelativeLayout) findViewById(R.id.layout_visit);
		this.mPrompt = (TextView) findViewById(R.id.text_order_detail_prompt);
		this.mOperate = (Button) findViewById(R.id.btn_order_detail_operate);
		this.mServiceTime = (TextView) findViewById(R.id.text_service_time);
		this.mServiceAddress = (TextView) findViewById(R.id.text_service_address);
		this.mUserTelNo = (TextView) findViewById(R.id.text_user_tel_no);
		this.mUserWord = (TextView) findViewById(R.id.text_user_word);
		this.mTechnicianHead = (ImageView) findViewById(R.id.img_technician_head);
		this.mCallTech = (ImageView) findViewById(R.id.image_call_tech);
		this.mTechnicianName = (TextView) findViewById(R.id.text_technician_name);
		this.mTechnicianComment = (RatingBar) findViewById(R.id.ratingbar_technician_comment);
		this.mProjectName = (TextView) findViewById(R.id.text_project_name);
		this.mProjectNum = (TextView) findViewById(R.id.text_project_num);
		this.mGuashaName = (TextView) findViewById(R.id.text_guasha_name);
		this.mVisitName = (TextView) findViewById(R.id.text_visit_name);
		this.mProjectPrice = (TextView) findViewById(R.id.text_project_price);
		this.mGuashaPrice = (TextView) findViewById(R.id.text_guasha_price);
		this.mVisitPrice = (TextView) findViewById(R.id.text_visit_price);
		this.mTotalValue = (TextView) findViewById(R.id.text_order_total_value);
		this.mCouponValue = (TextView) findViewById(R.id.text_order_coupon_value);
		this.mBalanceValue = (TextView) findViewById(R.id.text_order_balance_value);
		this.mPayType = (TextView) findViewById(R.id.text_pay_type);
		this.mCommentContent = (TextView) findViewById(R.id.text_comment_content);
		this.mCommentContentValue = (TextView) findViewById(R.id.text_comment_content_value);
		this.mCommentContentUpDivider = findViewById(R.id.divider_comment_content_up);
		this.mCommentContentDownDivider = findViewById(R.id.divider_comment_content_down);
		this.mUp = (Button) findViewById(R.id.btn_order_detail_up);
		this.mDown = (Button) findViewById(R.id.btn_order_detail_down);
		this.mCustomerServiceTelNo = (TextView) findViewById(R.id.text_customer_service_tel_no);
		
		this.mOrderDetailEntry = new OrderDetailEntry();
		this.mOrderDetailParser = new OrderDetailParser(this, this);
		
		this.mCancelOrderEntry = new CancelOrderEntry();
		this.mCancelOrderParser = new CancelOrderParser(this, this);
		
		// The cancel dialog is built once and reused; its title text is set each time it is opened
		// from UpDownOnClickListener.
		this.mCancelOrderDialogView = LayoutInflater.from(this).inflate(R.layout.dialog_normal_show, null);
		this.mCancelOrderDialog = DialogUtil.doCreateDialog(this, mCancelOrderDialogView, Gravity.CENTER, Gravity.BOTTOM);
		this.mDialogTitle = (TextView) mCancelOrderDialogView.findViewById(R.id.text_new_user_city_title);
		this.mOK = (Button) mCancelOrderDialogView.findViewById(R.id.btn_OK);
		this.mCancel = (Button) mCancelOrderDialogView.findViewById(R.id.btn_cancel);
		
		// The order ID and caller tag come only from the launching intent; the rest of the screen
		// depends on both.
		Intent mIntent = getIntent();
		this.mOrderID = mIntent.getStringExtra("mOrderID");
		this.mFrom = mIntent.getStringExtra("mFrom");
		
		this.mUShareUtil = new UShareUtil(this, mController, this);
		
		// The ImageLoader singleton is set up with the default configuration; the display options
		// cache technician photos in memory and on disc.
		this.mImageLoader = ImageLoader.getInstance();
		this.mImageLoader.init(ImageLoaderConfiguration.createDefault(this));
		this.mOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisc(true).build();
		
		// The services dialog is built here, but it is filled and shown only after the services
		// list is available.
		this.mTechServicesView = LayoutInflater.from(this).inflate(R.layout.dialog_tech_services_control, null);
		this.mTechServicesWheelView = (WheelView) mTechServicesView.findViewById(R.id.wheelView_dialog_tech_services);
		this.mWFinish = (Button) mTechServicesView.findViewById(R.id.btn_dialog_time_control_finish);
		this.mTechServicesDialog = DialogUtil.doCreateDialog(this, mTechServicesView, Gravity.BOTTOM, 0);
		
		this.mServiceSimpleParser = new ServiceSimpleParser(this, this);
	}
	
	private void registerListener() {
		this.mFinish.setOnClickListener(this);
		this.mTechnicianInfo.setOnClickListener(this);
		this.mOperate.setOnClickListener(this);
		this.mTechServicesWheelView.doAddWheelScrollListener(this);
		this.mCustomerServiceTelNo.setOnClickListener(this);
		this.mOK.setOnClickListener(this);
		this.mCancel.setOnClickListener(this);
		this.mWFinish.setOnClickListener(this);
		this.mCallTech.setOnClickListener(this);
		this.mNetworkFailed.setOnClickListener(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("OrderDetailActivity"); // 统计页面
		MobclickAgent.onResume(this); // 统计时长
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("OrderDetailActivity");
		MobclickAgent.onPause(this);
	}
	
	/**
	 * Runs at start and again when the retry panel is tapped.
	 */
	private void showView() {
		// The extra-item rows start hidden, so each one shows only if the loaded order's combos
		// contain it.
		this.mGuashaLayout.setVisibility(View.GONE);
		this.mVisitLayout.setVisibility(View.GONE);
		
		// Without a connection the detail view is hidden and the retry panel shown; tapping that
		// panel calls this method again.
		if(!HttpUtil.isNetWorking(this)) {
			mNetworkFailed.setVisibility(View.VISIBLE);
			mOrderDetail.setVisibility(View.GONE);
			PrintUtil.toastNetWorkFailed(this);
		}else {
			mNetworkFailed.setVisibility(View.GONE);
			mOrderDetail.setVisibility(View.VISIBLE);
			doGetOrderDetail();
		}
	}
	
	private void doGetOrderDetail() {
		// Reads the stored login token; the parser's reply comes back later in doEntryData as
		// "OrderDetailAction".
		String mMobileToken = ShareSaveUtil.doGetString(OrderDetailActivity.this, "MobileToken", "");
		mOrderDetailParser.doGetOrderDetail(mMobileToken, mOrderID);
	}
	
	private void doShowOrderDetailView() {
		OrderDetailDataEntry mOrderDetailDataEntry = mOrderDetailEntry.getData();
		doShowPromptLayout(mOrderDetailDataEntry);
		// sub_order_time is in seconds and is multiplied by 1000 for the formatter; the pattern
		// adds the weekday in brackets.
		this.mServiceTime.setText("服务时间 : " + DateTimeUtil.doFormatTimestampToDate(Long.parseLong(mOrderDetailDataEntry.getSub_order_time()) * 1000, "yyyy年MM月dd日 HH:mm ( E )"));
		this.mServiceAddress.setText("服务地址 : " + mOrderDetailDataEntry.getAddress());
		this.mUserTelNo.setText("手  机  号 : " + mOrderDetailDataEntry.getSub_tel());
		this.mUserWord.setText("留        言 : " + mOrderDetailDataEntry.getMessage());
		
		doShowTechnicianInfo(mOrderDetailDataEntry);
		
		this.mProjectName.setText(mOrderDetailDataEntry.getService_name());
		this.mProjectNum.setText("X" + mOrderDetailDataEntry.getSub_num());
		// Server prices are in cents and are divided by 100 before formatting, so "12800" becomes
		// 128.0 and goes through DoubleUtil.getPrice.
		this.mProjectPrice.setText("￥" + DoubleUtil.getPrice(Double.parseDouble(mOrderDetailDataEntry.getSerPrice()) / 100));
		this.mTotalValue.setText("￥" + DoubleUtil.getPrice(Double.parseDouble(mOrderDetailDataEntry.getPrice()) / 100));
		
		// Only the aliases "guasha" and "visitfee" fill a row and show it; other aliases are
		// skipped, and a repeated alias overwrites the earlier one.
		if(mOrderDetailDataEntry.getCombos() != null && mOrderDetailDataEntry.getCombos().size() > 0) {
			for(OrderDetailCombosEntry mOrderDetailCombosEntry : mOrderDetailDataEntry.getCombos()) {
				if(mOrderDetailCombosEntry.getAlias().equals("guasha")) {
					this.mGuashaName.setText(mOrderDetailCombosEntry.getName());
					this.mGuashaPrice.setText("￥" + DoubleUtil.getPrice(Double.parseDouble(mOrderDetailCombosEntry.getPrice()) / 100));
					this.mGuashaLayout.setVisibility(View.VISIBLE);
				}
				
				if(mOrderDetailCombosEntry.getAlias().equals("visitfee")) {
					this.mVisitName.setText(mOrderDetailCombosEntry.getName());
					this.mVisitPrice.setText("￥" + DoubleUtil.getPrice(Double.parseDouble(mOrderDetailCombosEntry.getPrice()) / 100));
					this.mVisitLayout.setVisibility(View.VISIBLE);
				}
			}
		}
		
		doShowPay(mOrderDetailDataEntry);
		
		doShowCommentContent(mOrderDetailDataEntry);
		
		//按钮相关的控制
		doShowUp(mOrderDetailDataEntry);
		doShowDown(mOrderDetailDataEntry);
	}
	
	private void doShowPromptLayout(OrderDetailDataEntry mOrderDetailDataEntry) {
		// Status arrives as text; a non-numeric value throws NumberFormatException here.
		int mStatusValue = Integer.parseInt(mOrderDetailDataEntry.getStatus());
		
		// Status 0 hides the top operate button. Statuses 1 to 3 label it by send_status: "0"
		// gives the orange coupon-share text, anything else the grey plain-share text. Higher
		// statuses show it with the text already in the layout.
		if(mStatusValue == 0) {
			this.mOperate.setVisibility(View.GONE);
		}else {
			this.mOperate.setVisibility(View.VISIBLE);

			if(mStatusValue > 0 && mStatusValue < 4) {
				if(mOrderDetailDataEntry.getSend_status().equals("0")) {
					this.mOperate.setText(Html.fromHtml("<u>分享领券</u>"));
					this.mOperate.setTextColor(Color.parseColor("#FFFF7429"));
				}else {
					this.mOperate.setText(Html.fromHtml("<u>分 享</u>"));
					this.mOperate.setTextColor(Color.parseColor("#FFA9A9A9"));
				}
			}
		}
		
		// Whatever the label, the top button always starts the share flow (pattern 4).
		this.mOperate.setOnClickListener(new UpDownOnClickListener(4));
		
		this.mPrompt.setText(mOrderDetailDataEntry.getStatus_str());
	}
	
	private void doShowTechnicianInfo(OrderDetailDataEntry mOrderDetailDataEntry) {
		// An empty technician name marks an order with no technician, so the technician block is
		// hidden.
		if(mOrderDetailDataEntry.getTech_name().equals("")) {
			this.mTechnicianInfo.setVisibility(View.GONE);
		}else {
			this.mTechnicianInfo.setVisibility(View.VISIBLE);
			
			// The photo URL is the stored face path appended to HttpUtil.BASEIMGURL.
			this.mImageLoader.displayImage(HttpUtil.BASEIMGURL + mOrderDetailDataEntry.getTech_face(), this.mTechnicianHead, mOptions);
			this.mTechnicianName.setText(mOrderDetailDataEntry.getTech_name());
			doShowComment();
		}
	}
	
	/**
	 * 按评价类型显示技师评分
	 */
	private void doShowComment() {
		// Maps the comment type to stars: "1" gives 5, "2" gives 3, any other type gives 1, and an
		// order without a comment shows 5.
		if(this.mOrderDetailEntry.getData().getComment() != null) {
			if(this.mOrderDetailEntry.getData().getComment().getType().equals("1")) {
				this.mTechnicianComment.setRating(5);
			}else if(this.mOrderDetailEntry.getData().getComment().getType().equals("2")) {
				this.mTechnicianComment.setRating(3);
			}else {
				this.mTechnicianComment.setRating(1);
			}
		}else {
			this.mTechnicianComment.setRating(5);
		}
	}
	
	private void doShowPay(OrderDetailDataEntry mOrderDetailDataEntry) {
		int mStatusValue = Integer.parseInt(mOrderDetailDataEntry.getStatus());
		// Statuses 4, 5 and 6 hide coupon, balance and pay-type rows together; every other status
		// decides each row separately.
		if(mStatusValue == 4 || mStatusValue == 5 || mStatusValue == 6) {
			this.mCouponLayout.setVisibility(View.GONE);
			this.mBalanceLayout.setVisibility(View.GONE);
			this.mPayType.setVisibility(View.GONE);
		}else {
			// The coupon row shows only when coupon_fee is present and not 0.
			if(mOrderDetailDataEntry.getCoupon_fee() == null) {
				this.mCouponLayout.setVisibility(View.GONE);
			}else {
				int mCouponFee = Integer.parseInt(mOrderDetailDataEntry.getCoupon_fee());
				if(mCouponFee == 0) {
					this.mCouponLayout.setVisibility(View.GONE);
				}else {
					this.mCouponLayout.setVisibility(View.VISIBLE);
					this.mCouponValue.setText("-￥" + mCouponFee / 100);
				}
			}
			
			if(mOrderDetailDataEntry.getWallet_fee() == null) {
				this.mBalanceLayout.setVisibility(View.GONE);
			}else {
				// The wallet fee is in cents, like the other prices: 2550 shows as 25.5 through
				// DoubleUtil.getPrice.
				double mWalletFee = Double.parseDouble(mOrderDetailDataEntry.getWallet_fee());
				if(mWalletFee == 0) {
					this.mBalanceLayout.setVisibility(View.GONE);
				}else {
					this.mBalanceLayout.setVisibility(View.VISIBLE);
					this.mBalanceValue.setText("-￥" + DoubleUtil.getPrice(mWalletFee / 100));
				}
			}
			
			doShowPayType(mOrderDetailDataEntry);
		}
	}
	
	/**
	 * 用户评价内容相关
	 * */
	private void doShowCommentContent(OrderDetailDataEntry mOrderDetailDataEntry) {
		int mStatusValue = Integer.parseInt(mOrderDetailDataEntry.getStatus());
		// The comment text and its two dividers appear only for status 3 with sub_status 2; that
		// branch reads the comment object's content.
		if(mStatusValue == 3 && Integer.parseInt(mOrderDetailDataEntry.getSub_status()) == 2) {
			this.mCommentContent.setVisibility(View.VISIBLE);
			this.mCommentContentUpDivider.setVisibility(View.VISIBLE);
			this.mCommentContentValue.setVisibility(View.VISIBLE);
			this.mCommentContentDownDivider.setVisibility(View.VISIBLE);
			this.mCommentContentValue.setText(this.mOrderDetailEntry.getData().getComment().getContent());
		}else {
			this.mCommentContent.setVisibility(View.GONE);
			this.mCommentContentUpDivider.setVisibility(View.GONE);
			this.mCommentContentValue.setVisibility(View.GONE);
			this.mCommentContentDownDivider.setVisibility(View.GONE);
		}
		
	}
	private void doShowPayType(OrderDetailDataEntry mOrderDetailDataEntry) {
		// Order type "1" hides the pay-type line; any other type shows remote_fee converted from
		// cents, e.g. "9900" gives 99.0.
		if(mOrderDetailDataEntry.getOrder_type().equals("1")) {
			this.mPayType.setVisibility(View.GONE);
		}else {
			String pay_fee = DoubleUtil.getPrice((Double.parseDouble(mOrderDetailDataEntry.getRemote_fee()) / 100));
			this.mPayType.setText("￥" + pay_fee);
		}
	}
	
	/**
	 * Colours the text orange from mStart to its end; with mStart 0 the whole string is coloured.
	 */
	private void doShowPayTypeSpan(String mPayTypeValue, int mStart) {
		SpannableString mPayTypeSpan = new SpannableString(mPayTypeValue);
		mPayTypeSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFF7429")), mStart, mPayTypeValue.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		this.mPayType.setText(mPayTypeSpan);
	}
	
	private void doShowUp(OrderDetailDataEntry mOrderDetailDataEntry) {
		int mStatusValue = Integer.parseInt(mOrderDetailDataEntry.getStatus());
		
		// Top button by status: 0 pays now (pattern 0), 2 may add an order (pattern 1), 3 may go
		// to commenting (pattern 3), and 1 or any other status hides it.
		if(mStatusValue == 1) {
			this.mUp.setVisibility(View.GONE);
		}else if(mStatusValue == 0) {
			this.mUp.setVisibility(View.VISIBLE);
			this.mUp.setText("立即支付");
			this.mUp.setBackgroundResource(R.drawable.bg_normal_btn_orange);
			this.mUp.setOnClickListener(new UpDownOnClickListener(0));
		}else if(mStatusValue == 2) {
			// For status 2 the add-order button stays until one hour after the service ends.
			// Example: start 36000 s and length 3600 s give an end of 39600000 ms, so the button
			// shows while the current time is before 43200000 ms.
			long now_ts = System.currentTimeMillis();
			long o_ts = Long.parseLong(mOrderDetailDataEntry.getSub_order_time()) * 1000;
			long o_tl = Long.parseLong(mOrderDetailDataEntry.getSub_time_len()) * 1000;
			long o_end = o_ts + o_tl;
			this.mUp.setVisibility(View.GONE);
			if(o_end + 60 * 60 * 1000 > now_ts) {
				this.mUp.setVisibility(View.VISIBLE);
				this.mUp.setText("加单");
				this.mUp.setBackgroundResource(R.drawable.bg_normal_btn_green);
				this.mUp.setOnClickListener(new UpDownOnClickListener(1));
			}
		}else if(mStatusValue == 3) {
			// Status 3 with sub_status below 2 offers commenting; other sub_status values hide the
			// button.
			int mSubStatus = Integer.parseInt(mOrderDetailDataEntry.getSub_status());
			
			if(mSubStatus < 2) {
				this.mUp.setVisibility(View.VISIBLE);
				this.mUp.setText("评价领券");
				this.mUp.setBackgroundResource(R.drawable.bg_normal_btn_green);
				this.mUp.setOnClickListener(new UpDownOnClickListener(3));
			}else {
				if(mSubStatus == 0) {
					this.mUp.setVisibility(View.VISIBLE);
					this.mUp.setText("分享领券");
					this.mUp.setBackgroundResource(R.drawable.bg_normal_btn_green);
					this.mUp.setOnClickListener(new UpDownOnClickListener(4));
				}else {
					this.mUp.setVisibility(View.GONE);
				}
			}
			
		}else {
			this.mUp.setVisibility(View.GONE);
		}
	}
	
	private void doShowDown(OrderDetailDataEntry mOrderDetailDataEntry) {
		int mStatusValue = Integer.parseInt(mOrderDetailDataEntry.getStatus());
		
		// Bottom button by status: 1 cancels the service (pattern 5); 2 depends on time; 3 to 6
		// rebook (pattern 6); any other status, 0 included, opens the cancel-order dialog (pattern
		// 7).
		if(mStatusValue == 1) {
			this.mDown.setVisibility(View.VISIBLE);
			this.mDown.setText("取消服务");
			this.mDown.setBackgroundResource(R.drawable.bg_normal_btn_orange);
			this.mDown.setOnClickListener(new UpDownOnClickListener(5));
		}else if(mStatusValue == 2){
			// The time since the start is compared with service_timelen, which is in minutes.
			// Example: a 90-minute service started 100 minutes ago gives 6000000 > 5400000, so the
			// button becomes the comment confirmation.
			if((System.currentTimeMillis() - Long.parseLong(mOrderDetailDataEntry.getSub_order_time()) * 1000) > Long.parseLong(mOrderDetailDataEntry.getService_timelen()) * 60 * 1000) {
				this.mDown.setVisibility(View.VISIBLE);
				this.mDown.setText("确认评价");
				this.mDown.setBackgroundResource(R.drawable.bg_normal_btn_orange);
				this.mDown.setOnClickListener(new UpDownOnClickListener(3));
			}else {
				// Before that time runs out, sub_status 100 hides the button, and any other
				// sub_status offers cancelling the service.
				int mSubStatus = Integer.parseInt(mOrderDetailDataEntry.getSub_status());
				if(mSubStatus == 100) {
					this.mDown.setVisibility(View.GONE);
				}else {
					this.mDown.setVisibility(View.VISIBLE);
					this.mDown.setText("取消服务");
					this.mDown.setBackgroundResource(R.drawable.bg_normal_btn_orange);
					this.mDown.setOnClickListener(new UpDownOnClickListener(5));
				}
			}
			
		}else if(mStatusValue == 3 || mStatusValue == 4 || mStatusValue == 5 || mStatusValue == 6) {
			this.mDown.setText("再次预约");
			this.mDown.setBackgroundResource(R.drawable.bg_normal_btn_green);
			this.mDown.setOnClickListener(new UpDownOnClickListener(6));
		}else {
			this.mDown.setText("取消订单");
			this.mDown.setBackgroundResource(R.drawable.bg_normal_dark_gray_no_frame);
			this.mDown.setOnClickListener(new UpDownOnClickListener(7));
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_finish:
			// When opened from the web booking flow or the booking-result screen, closing sets
			// ShareSaveUtil.mOrderDetailBack and opens MainActivity before finishing; otherwise it
			// only finishes.
			if(mFrom.equals("WebViewUtil") || mFrom.equals("AppointResult")) {
				ShareSaveUtil.mOrderDetailBack = 1;
				Intent mIntent = new Intent(this, MainActivity.class);
				this.startActivityForResult(mIntent, 1);
				this.finish();
			}else {
				this.finish();
			}
			break;
		case R.id.layout_technician_info:
			// The checks show a toast for each reason the technician page can't open: no entry, no
			// data, or no technician assigned.
			if(this.mOrderDetailEntry == null) {
				PrintUtil.toast(OrderDetailActivity.this, "请稍等，正在加载");
			}else {
				if(this.mOrderDetailEntry.getData() == null) {
					PrintUtil.toast(OrderDetailActivity.this, "请重新进入，加载有误");
				}else {
					if(this.mOrderDetailEntry.getData().getTech_name().equals("")) {
						PrintUtil.toast(OrderDetailActivity.this, "此订单未指派技师");
					}else {
						// The technician's tag ID is stored in ConstantUtil before the technician
						// detail page opens, and the technician ID is passed as an extra.
						ConstantUtil.mCurrentTagID = this.mOrderDetailEntry.getData().getTag_id();
						Intent mIntent = new Intent(OrderDetailActivity.this, TechnicianDetailActivity.class);
						mIntent.putExtra("mTID", String.valueOf(this.mOrderDetailEntry.getData().getSub_tid()));
						startActivity(mIntent);
					}
				}
			}
			break;
		case R.id.layout_network_failed:
			// Retry: checks the connection again and reloads the order.
			this.showView();
			break;
		case R.id.btn_OK:
			// Confirming in the cancel dialog sends the cancel request; the dialog is closed when
			// the reply arrives in doEntryData.
			doCancelOrder();
			break;
		case R.id.image_call_tech:
			if(this.mOrderDetailEntry == null) {
				PrintUtil.toast(OrderDetailActivity.this, "请稍等，正在加载");
			}else {
				if(this.mOrderDetailEntry.getData() == null) {
					PrintUtil.toast(OrderDetailActivity.this, "请重新进入，加载有误");
				}else {
					if(this.mOrderDetailEntry.getData().getTech_name().equals("")) {
						PrintUtil.toast(OrderDetailActivity.this, "此订单未指派技师");
					}else {
						// Dials the phone number stored on the order, with the same checks as
						// opening the technician page.
						DeviceUtil.doDialPhone(OrderDetailActivity.this, this.mOrderDetailEntry.getData().getTech_phone());
					}
				}
			}
			break;
		case R.id.text_customer_service_tel_no:
			DeviceUtil.doDialPhone(OrderDetailActivity.this, "4000000000");
			break;
		case R.id.btn_cancel:
			this.mCancelOrderDialog.dismiss();
			break;
		case R.id.btn_dialog_time_control_finish:
			// The chosen index is read before the dialog closes and set again afterwards, so
			// closing does not lose the selection.
			int mItemIndex = this.mTechServicesWheelView.doGetCurrentItem();
			this.mTechServicesDialog.dismiss();
			this.mTechServicesWheelView.doSetCurrentItem(mItemIndex);
			
			// An empty or missing services list stops here and sends no order.
			if(this.mTechServices == null || this.mTechServices.getData() == null || this.mTechServices.getData().size() == 0) {
				return;
			}else {
				// The chosen service gives the combo (therapy ID), the service ID and the price
				// used for the follow-on order and its payment.
				ServiceSimpleDataEntry sse = this.mTechServices.getData().get(mItemIndex);
				mCombo = sse.getTherapyid();
				mSid = sse.getId();
				mTotalPaidValue = sse.getPrice();
				doAddOrder();
			}
			break;
		}
	}
	
	/**
	 * Builds a follow-on order with the same technician, city source, phone, address and
	 * coordinates as this order; the reply arrives as "AppointAction".
	 */
	private void doAddOrder() {
		String mCityID = this.mOrderDetailEntry.getData().getSource();
		String mMobileNo = this.mOrderDetailEntry.getData().getTel();
		String mTID = this.mOrderDetailEntry.getData().getSub_tid();
		
		String mMobileToken = ShareSaveUtil.doGetString(this, "MobileToken", "");
		
		String mProjectServiceCount = "1";
		
		String mServiceAddressValueStr = this.mOrderDetailEntry.getData().getAddress();
		
		// The address is split on "-". "Street 5-Room 3" gives the street "Street 5" and the
		// suffix "Room 3". With no dash, or two or more dashes, the suffix stays empty and the
		// street is the first part.
		String[] parts = mServiceAddressValueStr.split("-");
		String mSuffix = "";
		if(parts.length == 2) {
			mSuffix = parts[1];
		}
		String mStreet = parts[0];
		
		String mLatitude = this.mOrderDetailEntry.getData().getLat();
		String mLongitude = this.mOrderDetailEntry.getData().getLng();
		
		String mExpressly = "0";
		String mCouponID = "0";
		String mMessage = "加单";
		/*是否是加单*/
		boolean mFollow = true;
		
		// Both values are seconds, so the new order starts when the current one ends: start 1000
		// and length 3600 give 4600.
		mOrderTimestamp = Long.parseLong(this.mOrderDetailEntry.getData().getSub_order_time()) + Long.parseLong(this.mOrderDetailEntry.getData().getSub_time_len());
		
		AppointParser mAppointParser = new AppointParser(this, this);
		// Coordinates are sent both as "lat,lng" text and as numbers run through
		// DoubleUtil.getPrice; the message is the add-order label, with no coupon, a count of 1
		// and mFollow true.
		mAppointParser.doAppoint(mServiceAddressValueStr, mCityID, String.valueOf(mCombo), mSuffix, mLatitude + "," + mLongitude, Double.parseDouble(DoubleUtil.getPrice(mLatitude)), Double.parseDouble(DoubleUtil.getPrice(mLongitude)), mMobileNo, mMessage, mCouponID, mProjectServiceCount, mOrderTimestamp, mStreet, mTID, false, "", "", mMobileToken, mExpressly, String.valueOf(mSid), mFollow);
	}
	
	private void doTechServicesControlDialog() {
		// Builds two parallel arrays: the service name, and a label made of the price, "元/" and
		// the unit. Index i in both belongs to service i.
		String[] mNames = new String[this.mTechServices.getData().size()];
		String[] mPrices = new String[this.mTechServices.getData().size()];
		
		int index = 0;
		for(ServiceSimpleDataEntry sse : this.mTechServices.getData()) {
			mNames[index] = sse.getName();
			mPrices[index] = DoubleUtil.getPrice(sse.getPrice()) + "元/" + sse.getUnit();
			index++;
		}
		
		// A new adapter replaces the old one on every call, including after each scroll, which is
		// why callers save and restore the wheel position.
		ArrayWheelLabelAdapter<String> adapter = new ArrayWheelLabelAdapter<String>(this, mTechServicesWheelView, mNames, mPrices);
		this.mTechServicesWheelView.setSelected(true);
		this.mTechServicesWheelView.doSetWheelViewAdapter(adapter);
	}
	
	/**
	 * Countdown whose ticks rewrite the prompt with the time left to pay.
	 */
	private class MyCountDown extends CountDownTimer {

		public MyCountDown(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			
		}

		@Override
		public void onTick(long millisUntilFinished) {
			String mLeftTimeValue = DateTimeUtil.doCalcMS(millisUntilFinished);
			
			SpannableString mPromptSpan = new SpannableString("订单还未提交 , 请在" + mLeftTimeValue + "内完成支付 ! ");
			// The orange span starts after the fixed prefix and ends after the formatted time, so
			// only the remaining time is highlighted.
			mPromptSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFF7429")), ("订单还未提交 , 请在").length(), ("订单还未提交 , 请在" + mLeftTimeValue).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			mPrompt.setText(mPromptSpan);
		}
		
	}
	
	private void doCancelOrder() {
		String mMobileToken = ShareSaveUtil.doGetString(this, "MobileToken", "");
		// Cancels by the ID in the loaded data, so it needs a finished detail load; the reply
		// arrives as "CancelOrderAction".
		mCancelOrderParser.doCancelOrder(mMobileToken, mOrderDetailEntry.getData().getId(), 0);
	}
	
	private void doTransforAppointPayUIView() {
		// Opens payment for this order, with the coupon value, coupon ID and coupon list held in
		// ConstantUtil; the list goes inside a Bundle under the same key.
		Intent mIntent = new Intent(this, AppointPayActivity.class);
		mIntent.putExtra("mOrderID", this.mOrderID);
		mIntent.putExtra("mCouponValue", ConstantUtil.mCouponValue);
		mIntent.putExtra("mCouponID", ConstantUtil.mCouponID);
		
		Bundle mBundle = new Bundle();
		mBundle.putSerializable("mCouponListEntrys", (Serializable)ConstantUtil.mCouponListEntrys);
		
		mIntent.putExtra("mCouponListEntrys", mBundle);
		
		this.startActivityForResult(mIntent, 2);
	}

	@Override
	public void doEntryData(String mAction, String mResponse, Object mObject) {
		// A null result object is ignored; each action string below is checked separately.
		if(mObject == null) {
			
		}else {
			if(mAction.equals("OrderDetailAction")) {
				// The loaded entry replaces the one from initView. When data is missing, the
				// server's error message is shown and the screen is not filled.
				this.mOrderDetailEntry = (OrderDetailEntry) mObject;
				if(this.mOrderDetailEntry.getData() == null) {
					PrintUtil.toast(OrderDetailActivity.this, this.mOrderDetailEntry.getError().getMessage());
				}else {
					this.doShowOrderDetailView();
				}
			}
			
			if(mAction.equals("CancelOrderAction")) {
				// The dialog closes whatever the result; on success the screen returns RESULT_OK
				// so the caller can refresh.
				this.mCancelOrderDialog.dismiss();
				this.mCancelOrderEntry = (CancelOrderEntry) mObject;
				if(this.mCancelOrderEntry.getData() == null) {
					PrintUtil.toast(OrderDetailActivity.this, this.mCancelOrderEntry.getError().getMessage());
				}else {
					this.setResult(RESULT_OK);
					this.finish();
				}
			}
			
			if(mAction.equals("TechServicesItemAction")) {
				// The services list is kept, so a later add-order tap opens the dialog without a
				// new request.
				this.mTechServices = (ServiceSimpleEntry) mObject;
				if(this.mTechServices.getData() == null) {
					PrintUtil.toast(OrderDetailActivity.this, this.mTechServices.getError().getMessage());
				}else {
					this.mTechServicesDialog.show();
					doTechServicesControlDialog();
				}
			}
			
			if(mAction.equals("AppointAction")) {
				this.mAppointEntry = (AppointEntry) mObject;
				if(this.mAppointEntry.getData() == null) {
					// An order reply without data may also lack an error object, in which case a
					// generic network message is shown.
					PrintUtil.toast(OrderDetailActivity.this, this.mAppointEntry.getError() == null ? "网络连接出错" : this.mAppointEntry.getError().getMessage());
				}else {
					doNewOrderTransforAppointPayUIView();
				}
			}
		}
	}
	
	private void doNewOrderTransforAppointPayUIView() {
		Intent mIntent = new Intent(this, AppointPayActivity.class);
		// Payment for the new order starts with no coupon and an empty coupon list, and passes the
		// chosen price, combo and start time.
		mIntent.putExtra("mOrderID", this.mAppointEntry.getData().getOrder_id());
		mIntent.putExtra("mCouponValue", "0");
		mIntent.putExtra("mCouponID", "0");
		
		Bundle mBundle = new Bundle();
		mBundle.putSerializable("mCouponListEntrys", new ArrayList<>());
		
		mIntent.putExtra("mCouponListEntrys", mBundle);
		mIntent.putExtra("mNeedToPayValue", DoubleUtil.getPrice(this.mTotalPaidValue));
		mIntent.putExtra("mComboID", String.valueOf(this.mCombo));
		mIntent.putExtra("mOrderTime", String.valueOf(this.mOrderTimestamp));
		
		// The same three values are also written to ConstantUtil, where other screens can read
		// them.
		ConstantUtil.mCurrentNeedToPayValue = DoubleUtil.getPrice(this.mTotalPaidValue);
		ConstantUtil.mComboID = String.valueOf(this.mCombo);
		ConstantUtil.mOrderTime = String.valueOf(this.mOrderTimestamp);
		
		this.startActivityForResult(mIntent, 2);
	}
	
	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes 0 (cancel service), 1 (comment, main screen) and 2 (payment, technician
        // page) all pass RESULT_OK on and close this screen.
        if (requestCode == 0 || requestCode == 1 || requestCode == 2) {
            if (resultCode == RESULT_OK) {
            	setResult(RESULT_OK);
				finish();
            }
        }
    }
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back follows the same rule as the close icon: callers from the booking flow are sent
			// to MainActivity.
			if(mFrom.equals("WebViewUtil") || mFrom.equals("AppointResult")) {
				/*从H5预约成功界面来的*/
				ShareSaveUtil.mOrderDetailBack = 1;
				Intent mIntent = new Intent(this, MainActivity.class);
				this.startActivityForResult(mIntent, 1);
				this.finish();
			}else {
				this.finish();
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void shareCallback() {
		// A finished share closes the screen with RESULT_OK.
		this.setResult(RESULT_OK);
		this.finish();
	}
	
	
	@Override
	public void onScrollingStarted(WheelView mWheelView) {
		
	}

	@Override
	public void onScrollingFinished(WheelView mWheelView) {
		// Rebuilding the adapter resets the wheel, so the position read first is set again.
		int pos = this.mTechServicesWheelView.doGetCurrentItem();
		doTechServicesControlDialog();
		this.mTechServicesWheelView.doSetCurrentItem(pos);
	}
	
	/**
	 * Pattern 0 opens payment; pattern 1 shows a "not yet available" toast.
	 */
	private class OperateOnClickListener implements OnClickListener {
		
		private int mPattern;
		
		public OperateOnClickListener(int mPattern) {
			this.mPattern = mPattern;
		}

		@Override
		public void onClick(View v) {
			if(mPattern == 0) {
				doTransforAppointPayUIView();
			}else if(mPattern == 1) {
				PrintUtil.toast(OrderDetailActivity.this, "此功能暂未开放 , 敬请期待");
			}
		}
	}
	
	/**
	 * Pattern codes: 0 pay now, 1 add order, 2 or 7 cancel-order dialog, 3 comment, 4 share, 5
	 * cancel service, 6 book again.
	 */
	private class UpDownOnClickListener implements OnClickListener {
		
		private int mPattern;
		
		public UpDownOnClickListener(int mPattern) {
			this.mPattern = mPattern;
		}

		@Override
		public void onClick(View v) {
			if(mPattern == 0) {
				/*立即支付*/
				doTransforAppointPayUIView();
			}else if(mPattern == 1) {
				/*加单*/
				/*1、获取技师指定的项目*/
				if(mTechServices != null && mTechServices.getData() != null && mTechServices.getData().size() > 0) {
					mTechServicesDialog.show();
					doTechServicesControlDialog();
				}else {
					mServiceSimpleParser.doGetTechServices(OrderDetailActivity.this.mOrderDetailEntry.getData().getSub_tid(), OrderDetailActivity.this.mOrderDetailEntry.getData().getSource());
				}
			}else if(mPattern == 2 || mPattern == 7) {
				/*取消订单*/
				mDialogTitle.setText("您的订单将要取消 , 已付款项将在3-7日原路退还。");
				mCancelOrderDialog.show();
			}else if(mPattern == 3) {
				/*评价领券*/
				Intent mIntent = new Intent(OrderDetailActivity.this, SubmitCommentActivity.class);
				mIntent.putExtra("mOrderID", mOrderID);
				OrderDetailActivity.this.startActivityForResult(mIntent, 1);
			}else if(mPattern == 4) {
				/*分享领券*/
				String mNickName = OrderDetailActivity.this.mOrderDetailEntry.getData().getTech_name();
				// sub_tid is parsed to an int and turned back into text, so a non-numeric ID
				// throws here before sharing.
				int mTID = Integer.parseInt(OrderDetailActivity.this.mOrderDetailEntry.getData().getSub_tid());
				String mHead = OrderDetailActivity.this.mOrderDetailEntry.getData().getTech_face();
				mUShareUtil.doSetUShareParams(mNickName, String.valueOf(mTID), HttpUtil.BASEIMGURL + mHead);
				mUShareUtil.doShare();
			}else if(mPattern == 5) {
				/*取消服务*/
				Intent mIntent = new Intent(OrderDetailActivity.this, CancelServiceActivity.class);
				mIntent.putExtra("mOrderID", OrderDetailActivity.this.mOrderID);
				mIntent.putExtra("mTechFace", OrderDetailActivity.this.mOrderDetailEntry.getData().getTech_face());
				mIntent.putExtra("mSubStatus", OrderDetailActivity.this.mOrderDetailEntry.getData().getSub_status());
				mIntent.putExtra("mTechName", OrderDetailActivity.this.mOrderDetailEntry.getData().getTech_name());
				mIntent.putExtra("mTechTelNo", OrderDetailActivity.this.mOrderDetailEntry.getData().getTech_phone());
				OrderDetailActivity.this.startActivityForResult(mIntent, 0);
			}else if(mPattern == 6) {
				/*再次预约*/
				if(mOrderDetailEntry.getData().getTech_name().equals("")) {
					setResult(RESULT_OK);
					finish();
				}else {
					Intent mIntent = new Intent(OrderDetailActivity.this, TechnicianDetailActivity.class);
					mIntent.putExtra("mTID", String.valueOf(mOrderDetailEntry.getData().getSub_tid()));
					OrderDetailActivity.this.startActivityForResult(mIntent, 2);
				}
			}
		}
	}
}
