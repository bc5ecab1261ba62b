/*
 * Shows one service item's details, fetched by the integer ID in the "mPuttingID" intent extra,
 * and starts the booking flow from them. onCreate binds the views and calls showView. When
 * offline, showView shows the network-failure panel; when online, it requests the details, and
 * doEntryData stores the response in mServiceDetailEntry and fills the views. The appoint button
 * and onActivityResult both read that stored entry, so booking can only start after a successful
 * fetch. A user who is not logged in goes through LoginActivity, and possibly NewUserCityActivity,
 * first, and an OK or 200 result from AppointActivity is passed back to this activity's caller.
 */
package com.android.mobile.diandao.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.mobile.diandao.R;
import com.android.mobile.diandao.dataentry.ServiceDetailDataEntry;
import com.android.mobile.diandao.entry.ServiceDetailEntry;
import com.android.mobile.diandao.listener.EntryDataListener;
import com.android.mobile.diandao.parser.ServiceDetailParser;
import com.android.mobile.diandao.util.ApplicationUtil;
import com.android.mobile.diandao.util.ConstantUtil;
import com.android.mobile.diandao.util.DoubleUtil;
import com.android.mobile.diandao.util.HttpUtil;
import com.android.mobile.diandao.util.PrintUtil;
import com.android.mobile.diandao.util.ShareSaveUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

/**
 * Listens for clicks on its own views and receives parsed responses as an EntryDataListener.
 */
public class ServiceDetailActivity extends Activity implements View.OnClickListener,
		EntryDataListener {
	/**
	 * The network-failure panel and the detail scroll view are shown one at a time, and showView
	 * switches between them.
	 */
	private LinearLayout mNetworkFailed;
	private ScrollView mServiceDetail;

	private ImageView mFinish;
	private Button mAppointNow;

	/* 服务项目信息 */
	private ImageView mServiceIcon;
	private TextView mProjectName;
	private TextView mPrice;// 价格
	private TextView mBriefIntroduction;// 简介
	private TextView mForPartValue;
	private TextView mConditionDiseaseIllnessValue;
	private TextView mServiceContentValue;
	private TextView mAppointNoticeValue;
	private TextView mTabooTipsValue;

	/**
	 * Stays 0 when the launching intent carries no "mPuttingID" extra.
	 */
	private int mPuttingID = 0;
	/**
	 * initView sets this to an empty entry rather than null, so getData() returns null until a
	 * response arrives. That null is the "not loaded yet" signal checked by InitShowView and the
	 * booking paths.
	 */
	private ServiceDetailEntry mServiceDetailEntry;
	private ServiceDetailParser mServiceDetailParser;

	private DisplayImageOptions mOptions;
	private ImageLoader mImageLoader;

	/**
	 * The order matters: views must be bound in initView before registerListener attaches handlers
	 * and showView changes visibility.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ApplicationUtil.getInstance().doInsertActivity(this);
		PushAgent.getInstance(this).onAppStart();
		setContentView(R.layout.activity_service_detail);

		initView();
		registerListener();
		showView();
	}

	private void initView() {
		// Resets a shared static flag each time this screen is created.
		ConstantUtil.mAppointPatternBack = 0;
		mNetworkFailed = (LinearLayout) findViewById(R.id.layout_network_failed);
		mServiceDetail = (ScrollView) findViewById(R.id.layout_service_detail);
		mFinish = (ImageView) findViewById(R.id.img_finish);

		mServiceIcon = (ImageView) findViewById(R.id.img_service_detail_icon);
		mProjectName = (TextView) findViewById(R.id.text_project_name);
		mPrice = (TextView) findViewById(R.id.text_price);
		mBriefIntroduction = (TextView) findViewById(R.id.text_brief_introduction);
		mForPartValue = (TextView) findViewById(R.id.text_for_part_value);
		mConditionDiseaseIllnessValue = (TextView) findViewById(R.id.text_condition_disease_illness_value);
		mServiceContentValue = (TextView) findViewById(R.id.text_service_content_value);
		mAppointNoticeValue = (TextView) findViewById(R.id.text_appoint_notice_value);
		mTabooTipsValue = (TextView) findViewById(R.id.text_taboo_tips_value);

		mAppointNow = (Button) findViewById(R.id.btn_appoint_now);
		// The ID is read once here and reused by every retry from the failure panel.
		mPuttingID = getIntent().getIntExtra("mPuttingID", 0);
		mServiceDetailEntry = new ServiceDetailEntry();
		// The parser is given this activity as its listener, which is how responses reach
		// doEntryData.
		mServiceDetailParser = new ServiceDetailParser(this, this);
		mImageLoader = ImageLoader.getInstance();
		mImageLoader.init(ImageLoaderConfiguration.createDefault(this));
		mOptions = new DisplayImageOptions.Builder().cacheInMemory(true)
				.cacheOnDisc(true).build();
	}

	private void registerListener() {
		mFinish.setOnClickListener(this);
		mAppointNow.setOnClickListener(this);
		mNetworkFailed.setOnClickListener(this);
	}

	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("ServiceDetailActivity");
		MobclickAgent.onResume(this);
	}

	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("ServiceDetailActivity");
		MobclickAgent.onPause(this);
	}

	/**
	 * Runs at start-up and again each time the failure panel is tapped, so that panel doubles as a
	 * retry button.
	 */
	private void showView() {
		if (!HttpUtil.isNetWorking(this)) {
			mNetworkFailed.setVisibility(View.VISIBLE);
			mServiceDetail.setVisibility(View.GONE);
			PrintUtil.toastNetWorkFailed(this);
		} else {
			mNetworkFailed.setVisibility(View.GONE);
			mServiceDetail.setVisibility(View.VISIBLE);
			InitShowView();
		}
	}

	/**
	 * A new request is sent only while no data has been stored, so a retry after a successful load
	 * just redraws the cached entry.
	 */
	private void InitShowView() {
		if (mServiceDetailEntry == null
				|| mServiceDetailEntry.getData() == null) {
			doGetServiceDetail();
		} else {
			doShowView();
		}
	}

	private void doShowView() {
		ServiceDetailDataEntry mServiceDetailDataEntry = mServiceDetailEntry.getData();

		mImageLoader.displayImage(mServiceDetailDataEntry.getPicurl(), mServiceIcon,
				mOptions);

		// Stretches the service image to the full display width and lets its height follow the
		// image.
		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		int width = wm.getDefaultDisplay().getWidth();
		ViewGroup.LayoutParams para = mServiceIcon.getLayoutParams();
		para.width = width;
		para.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		mServiceIcon.setLayoutParams(para);

		mProjectName.setText(mServiceDetailDataEntry.getName());
		doShowPrice(mServiceDetailDataEntry);

		mBriefIntroduction.setText(mServiceDetailDataEntry.getService_summary());
		mForPartValue.setText(mServiceDetailDataEntry.getService_position());
		mConditionDiseaseIllnessValue.setText(mServiceDetailDataEntry
				.getService_symptom());
		mServiceContentValue.setText(mServiceDetailDataEntry.getService_content());

		doShowAppointNotice(mServiceDetailDataEntry);
		doShowTabooTips(mServiceDetailDataEntry);
	}

	/**
	 * The label before the price is 6 characters long, so the colour span runs from index 6 to the
	 * end and covers only the formatted price, the "元/" text and the unit.
	 */
	private void doShowPrice(ServiceDetailDataEntry mServiceDetailDataEntry) {
		SpannableString mPriceSpan = new SpannableString("点到价 : "
				+ DoubleUtil.getPrice(Double.valueOf(mServiceDetailDataEntry.getPrice())) + "元/"
				+ mServiceDetailDataEntry.getUnit());
		mPriceSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFF7429")),
				6, mPriceSpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		mPrice.setText(mPriceSpan);
	}

	/**
	 * With an ID of 0 the user is warned, but the request is still sent with "0".
	 */
	private void doGetServiceDetail() {
		if(mPuttingID==0){
			PrintUtil.toast(this, "错误的页面");
		}
		mServiceDetailParser.doServiceDetail(String.valueOf(mPuttingID));
	}

	/**
	 * The explanation text is styled only when it is non-empty and at least as long as the fixed
	 * heading string. Shorter or missing text leaves the view untouched, with no text set.
	 */
	private void doShowAppointNotice(ServiceDetailDataEntry mServiceDetailDataEntry) {
		if (mServiceDetailDataEntry.getService_explain() != null
				&& !mServiceDetailDataEntry.getService_explain().equals("")
				&& mServiceDetailDataEntry.getService_explain().length() >= "尊敬的客户您好 , 请在预约前仔细阅读一下条款 !"
						.length()) {

			SpannableString mAppointNoticeSpan = new SpannableString(
					mServiceDetailDataEntry.getService_explain());

			// Colours the opening characters of the text, from index 0 up to one less than the
			// heading's length.
			mAppointNoticeSpan.setSpan(
					new ForegroundColorSpan(Color.parseColor("#FFFF7429")),
					0,
					"尊敬的客户您好 , 请在预约前仔细阅读一下条款 !".length() - 1,
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			mAppointNoticeValue.setText(mAppointNoticeSpan);
		}

	}

	/**
	 * Follows the same rule as doShowAppointNotice for the taboo text, with a different fixed
	 * heading and a different colour.
	 */
	private void doShowTabooTips(ServiceDetailDataEntry mServiceDetailDataEntry) {
		if (mServiceDetailDataEntry.getService_taboo() != null
				&& !mServiceDetailDataEntry.getService_taboo().equals("")
				&& mServiceDetailDataEntry
						.getService_taboo()
						.length() >= "在不适宜的情况下进行按摩理疗可能会对健康造成负面影响 , 请您仔细阅读以下提示 :".length()) {

			SpannableString mTabooTipsSpan = new SpannableString(
					mServiceDetailDataEntry.getService_taboo());

			mTabooTipsSpan.setSpan(
					new ForegroundColorSpan(Color.parseColor("#FFFD2A00")),
					0,
					"在不适宜的情况下进行按摩理疗可能会对健康造成负面影响 , 请您仔细阅读以下提示 :".length() - 1,
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			mTabooTipsValue.setText(mTabooTipsSpan);
		}

	}

	/**
	 * Ignores null results and other actions. A parsed entry is stored even when it holds no data,
	 * and in that case its error message is shown instead of the details.
	 */
	@Override
	public void doEntryData(String mAction, String mResponse, Object mObject) {
		if (mObject != null && mAction.equals("ServiceDetailAction")) {
			mServiceDetailEntry = (ServiceDetailEntry) mObject;
			if (mServiceDetailEntry.getData() == null) {
				PrintUtil.toast(this, mServiceDetailEntry.getError()
						.getMessage());
			} else {
				doShowView();
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The close icon finishes without setting a result.
		case R.id.img_finish:
			finish();
			break;
		case R.id.layout_network_failed:
			showView();
			break;
		case R.id.btn_appoint_now:
			// The login flag is read from saved preferences and defaults to false, so a user who
			// has never logged in is sent to LoginActivity.
			if (ShareSaveUtil.doGetBoolean(this, "LoginStatus", false)) {
				
				
				// Guards against a tap before the details have loaded, or after a failed load,
				// since every extra below comes from the data entry.
				if (mServiceDetailEntry == null
						|| mServiceDetailEntry.getData() == null) {
					PrintUtil.toast(this, "出现未知错误，请返回");
					return;
				}
				ServiceDetailDataEntry mServiceDetailDataEntry = mServiceDetailEntry
						.getData();
				Intent mIntent = new Intent(this, AppointActivity.class);
				mIntent.putExtra("mAppointPattern", "FromServiceItem");
				// All booking values are passed as strings, with String.valueOf turning a null
				// field into the text "null".
				mIntent.putExtra("mServiceID",
						String.valueOf(mServiceDetailDataEntry.getTherapyid()));
				mIntent.putExtra("mPuttingID",
						String.valueOf(mServiceDetailDataEntry.getId()));
				mIntent.putExtra("mServiceName",
						String.valueOf(mServiceDetailDataEntry.getName()));
				mIntent.putExtra("mSettlePrice",
						String.valueOf(mServiceDetailDataEntry.getPrice()));
				mIntent.putExtra("mServiceTime",
						String.valueOf(mServiceDetailDataEntry.getUnit()));
				mIntent.putExtra("mMinNum",
						String.valueOf(mServiceDetailDataEntry.getMin_num()));
				mIntent.putExtra("mMaxNum",
						String.valueOf(mServiceDetailDataEntry.getMax_num()));
				// 当前地址位置获取
				mIntent.putExtra("mLatitude",
						getIntent().getDoubleExtra("mLatitude", 0.0));
				mIntent.putExtra("mLongitude",
						getIntent().getDoubleExtra("mLongitude", 0.0));

				mIntent.putExtra("params", mServiceDetailDataEntry.getParams());
				
				// Request code 0 marks the booking screen, and onActivityResult forwards its
				// outcome.
				startActivityForResult(mIntent, 0);
			} else {
				Intent mIntent = new Intent(this, LoginActivity.class);
				// Request code 1 marks the login screen, and onActivityResult continues into
				// booking once login succeeds.
				startActivityForResult(mIntent, 1);
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A successful booking, RESULT_OK or the custom code 200, is passed up to the caller and
		// closes this screen. Any other result keeps the user here.
		if (requestCode == 0) {
			if (resultCode == RESULT_OK) {
				setResult(RESULT_OK);
				finish();
			} else if(resultCode==200){
				setResult(200);
				finish();
			}

		} else if (requestCode == 1) {
			if (resultCode == RESULT_OK) {

				// A login that returns "mLocalID" equal to "0" first opens NewUserCityActivity
				// with the same request code 1. Its RESULT_OK therefore re-enters this branch, and
				// when that result carries no data it falls through to booking.
				if (data != null
						&& data.getStringExtra("mLocalID").equals("0")) {
					Intent mIntent = new Intent(this, NewUserCityActivity.class);
					startActivityForResult(mIntent, 1);

				} else {
					// 登陆成功，返回成功
					if (mServiceDetailEntry == null
							|| mServiceDetailEntry.getData() == null) {
						PrintUtil.toast(this, "出现未知错误，请返回");
						return;
					}
					ServiceDetailDataEntry mServiceDetailDataEntry = mServiceDetailEntry
							.getData();
					Intent mIntent = new Intent(this, AppointActivity.class);
					mIntent.putExtra("mAppointPattern", "FromServiceItem");
					mIntent.putExtra("mServiceID",
							String.valueOf(mServiceDetailDataEntry.getTherapyid()));
					mIntent.putExtra("mPuttingID",
							String.valueOf(mServiceDetailDataEntry.getId()));
					mIntent.putExtra("mServiceName",
							String.valueOf(mServiceDetailDataEntry.getName()));
					mIntent.putExtra("mSettlePrice",
							String.valueOf(mServiceDetailDataEntry.getPrice()));
					mIntent.putExtra("mServiceTime",
							String.valueOf(mServiceDetailDataEntry.getUnit()));
					mIntent.putExtra("mMinNum",
							String.valueOf(mServiceDetailDataEntry.getMin_num()));
					mIntent.putExtra("mMaxNum",
							String.valueOf(mServiceDetailDataEntry.getMax_num()));
					// 当前地址位置获取
					mIntent.putExtra("mLatitude",
							getIntent().getDoubleExtra("mLatitude", 0.0));
					mIntent.putExtra("mLongitude",
							getIntent().getDoubleExtra("mLongitude", 0.0));

					mIntent.putExtra("params", mServiceDetailDataEntry.getParams());
					// Uses request code 0 so the booking outcome is forwarded exactly as in
					// onClick.
					startActivityForResult(mIntent, 0);
					
				}
				
			
			}
		}
	};
}
