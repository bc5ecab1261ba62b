/*
 * Runs the booking screen for one service. It reads the service, price, count bounds and optional
 * technician from the intent, then starts requests for technician detail (only when
 * mAppointPattern is "FromDirectBook"), account, coupons and unpaid orders. Each parser reports
 * back through doEntryData, which branches on the action string. The user picks a count on a
 * wheel, an address (request 0), a time from the self time control response, and a technician or
 * coupon (both request 1). Confirming sends the order, and the reply either opens the pay screen
 * (request 2) or shows a distance dialog whose continue button resends with the server's confirm
 * token. The count is re-read by stripping the trailing "份" from its text view, and ConstantUtil
 * static fields carry coupon state between screens.
 */
package com.android.mobile.diandao.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.mobile.diandao.R;
import com.android.mobile.diandao.dataentry.CouponListEntry;
import com.android.mobile.diandao.dataentry.SelfTimeControlMomentEntry;
import com.android.mobile.diandao.dataentry.SelfTimeControlReservedEntry;
import com.android.mobile.diandao.dataentry.ServiceItemParamsEntry;
import com.android.mobile.diandao.entry.AccountEntry;
import com.android.mobile.diandao.entry.AppointEntry;
import com.android.mobile.diandao.entry.CancelOrderEntry;
import com.android.mobile.diandao.entry.CouponEntry;
import com.android.mobile.diandao.entry.SelfTimeControlEntry;
import com.android.mobile.diandao.entry.TechnicianDetailEntry;
import com.android.mobile.diandao.entry.UnpaidEntry;
import com.android.mobile.diandao.listener.EntryDataListener;
import com.android.mobile.diandao.parser.AccountParser;
import com.android.mobile.diandao.parser.AppointParser;
import com.android.mobile.diandao.parser.CancelOrderParser;
import com.android.mobile.diandao.parser.CouponParser;
import com.android.mobile.diandao.parser.SelfTimeControlParser;
import com.android.mobile.diandao.parser.TechnicianDetailParser;
import com.android.mobile.diandao.parser.UnpaidParser;
import com.android.mobile.diandao.util.ApplicationUtil;
import com.android.mobile.diandao.util.ConstantUtil;
import com.android.mobile.diandao.util.DateTimeUtil;
import com.android.mobile.diandao.util.DialogUtil;
import com.android.mobile.diandao.util.DoubleUtil;
import com.android.mobile.diandao.util.HttpUtil;
import com.android.mobile.diandao.util.PrintUtil;
import com.android.mobile.diandao.util.ShareSaveUtil;
import com.android.mobile.diandao.wheelview.ArrayWheelLabelAdapter;
import com.android.mobile.diandao.wheelview.ArrayWheelNormalAdapter;
import com.android.mobile.diandao.wheelview.OnWheelClickedListener;
import com.android.mobile.diandao.wheelview.OnWheelScrollListener;
import com.android.mobile.diandao.wheelview.WheelView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 预约界面类
 */
public class AppointActivity extends Activity implements View.OnClickListener, EntryDataListener, OnWheelScrollListener,
		OnWheelClickedListener
{
	private ImageView mFinish = null;
	private ImageView mTechnicianHead = null;
	private TextView mTechnicianName = null;
	private TextView mServiceQualityStatus = null;
	private TextView mProjectName = null;
	private TextView mProjectPriceDuration = null;
	private TextView mProjectServiceCountValue = null;
	private TextView mScrappingValue = null;
	
	private View mTechnicianDivider = null;
	private ImageView mScrappingPrompt = null;
	
	private RelativeLayout mTechnicianInfoLayout = null;
	private RelativeLayout mProjectDetailLayout = null;
	private RelativeLayout mScrappingLayout = null;
	private RelativeLayout mSelectCouponLayout = null;
	private EditText mContactPhone = null;
	private TextView mServiceAddressValue = null;
	private TextView mTechnicianValue = null;
	private TextView mServiceTimeValue = null;
	private TextView mSelectCoupon = null;
	private TextView mExpectedActuallyPaidValue = null;
	private RelativeLayout mTechnicianLayout = null;
	private EditText mMessageContent = null;
	private CheckBox mScrappingCheckBox = null;
	private Button mConfirmAppoint = null;
	
	private View mSelfTimeControlDialogView = null;
	private View mSelectServiceCountDialogView = null;
	private View mScrappingPromptDialogView = null;
	private View mNoRemoteOrdersDialogView = null;
	private View mRemoteSurchargeOrdersDialogView = null;
	private View mUnableToIntimeHomeDialogView = null;
	private View mUnpaidPromptDialogView = null;
	
	private Dialog mSelfTimeControlDialog = null;
	private Dialog mSelectServiceCountDialog = null;
	private Dialog mScrappingPromptDialog = null;
	private Dialog mNoRemoteOrdersDialog = null;
	private Dialog mRemoteSurchargeOrdersDialog = null;
	private Dialog mUnableToIntimeHomeDialog = null;
	private Dialog mUnpaidPromptDialog = null;
	
	private TextView mUnpaidOrderPrompt = null;
	private Button mLookOrder = null;
	private Button mAppointAgain = null;
	private Button mSelectServiceCountOK = null;
	private Button mScrappingPromptFinish = null;
	private Button mSelfTimeControlFinish = null;
	private Button mNoRemoteOrdersOK = null;
	private Button mContinueReservation = null;
	private Button mReplaceTechnician = null;
	private Button mUnableToIntimeHomeOK = null;
	private Button mUnableToIntimeHomeCancel = null;
	
	private TextView mRemoteSurchargeOrdersPrompt = null;
	private TextView mSelfTimeControlDivider = null;
	private WheelView mDate = null;
	private WheelView mTime = null;
	private WheelView mSelectServiceCountView = null;
	
	private Button mGotoDirectBook = null;
	
	private TechnicianDetailEntry mTechnicianDetailEntry = null; // 技师详情数据实体类
	private TechnicianDetailParser mTechnicianDetailParser = null; // 技师详情数据解析类
	private SelfTimeControlEntry mSelfTimeControlEntry = null; // 自助时间控制数据实体类
	private SelfTimeControlParser mSelfTimeControlParser = null; // 自助时间控制数据解析类
	private AppointEntry mAppointEntry = null; // 预约数据实体类
	private AppointParser mAppointParser = null; // 预约数据解析类
	private AccountEntry mAccountEntry = null; // 账户数据实体类
	private AccountParser mAccountParser = null; // 账户数据解析类
	private CouponEntry mCouponEntry = null; // 优惠券数据实体类
	private CouponParser mCouponParser = null; // 优惠券数据解析类
	private UnpaidEntry mUnpaidEntry = null; // 未支付订单数据实体类
	private UnpaidParser mUnpaidParser = null; // 未支付订单数据解析类
	private CancelOrderEntry mCancelOrderEntry = null; // 取消订单数据实体类
	private CancelOrderParser mCancelOrderParser = null; // 取消订单数据解析类
	
	private ImageLoader mImageLoader = null;
	private DisplayImageOptions mOptions = null;
	
	/**
	 * Count wheel labels such as "1份"; a wheel position is an index into this array.
	 */
	private String[] mSelectServiceCount = null;
	/**
	 * One display label per bookable day; its length comes from the server's recentdays.
	 */
	private String[] mTimeControlDates = null;
	/**
	 * Jagged table with one row per reserved day, each holding moment names up to the row length
	 * worked out in initTimeControlTimes().
	 */
	private String[][] mTimeControlTimes = null;
	/**
	 * Same shape as the full moment list: "" marks an open slot and "约满" a full one; the time
	 * wheel and the confirm button read these.
	 */
	private String[][] mTimeControlLabels = null;
	/**
	 * Absolute order timestamp per day and moment; mOrderTimestamp is copied from here using the
	 * two current positions.
	 */
	private long[][] mTimeControlTimestamp = null;
	/**
	 * The three wheel adapters are rebuilt each time their dialog content is shown, so they hold
	 * no state between openings.
	 */
	private ArrayWheelNormalAdapter<String> mSelectServiceCountAdapter = null;
	private ArrayWheelNormalAdapter<String> mDateAdapter = null;
	private ArrayWheelLabelAdapter<String> mTimeAdapter = null;
	/**
	 * Coupons whose status is 0, handed to the coupon and pay screens inside a Bundle and shared
	 * through ConstantUtil.
	 */
	private List<CouponListEntry> mCouponListEntrys = new ArrayList<CouponListEntry>();
	/**
	 * Ids of the same usable coupons; only its size is read, to recognise the "N张可用" text in
	 * doShowExpectedActuallyPaidValueView().
	 */
	private List<String> mAvailableCoupons = new ArrayList<String>();
	private StringBuilder builder = new StringBuilder();
	/**
	 * The value written last belongs to the last day processed, because every day in the loop
	 * reuses both fields.
	 */
	private int mTimeControlTimeNormalSize = 0; // mTimeControlTimes数组当日时间大小
	private int mTimeControlTimeAddOrderSize = 0; // mTimeControlTimes数组隔日时间大小
	/**
	 * Count bounds from the intent; initSelectServiceCount() needs both set before it runs.
	 */
	private int mMinNum = 0;
	private int mMaxNum = 0;
	/**
	 * Row and column into the time arrays, moved by wheel events and by the first-open-slot search
	 * when the dialog opens.
	 */
	private int mTimeCurrentPosition = 0;
	private int mDateCurrentPosition = 0;
	/**
	 * Stays 0 until a time is chosen; it is sent with the order and passed to the technician,
	 * coupon and pay screens.
	 */
	private long mOrderTimestamp = 0;
	/**
	 * Filled from stored coordinates in doGetSelfTimeControl() or from the address screen's
	 * result, and sent as "lat,lng".
	 */
	private double mLatitude = 0;
	private double mLongitude = 0;
	/**
	 * Updated by the address result, but the order request reads the stored address into its own
	 * locals instead.
	 */
	private String mServiceAddressValueStr = "";
	private String mDetailDoorplateValueStr = "";
	/**
	 * "0" when the intent has no mTID; a technician picked on the selection screen replaces it.
	 */
	private String mTechID = null;
	/**
	 * Service id, putting id and price start from the intent and are all replaced together when a
	 * technician is picked.
	 */
	private String mService_ID = null;
	private String mSid = null;
	private String mService_Price = null;
	
	private int mProjectServiceCount = 0; // 服务项目数量
	private int mCouponValue = 0; // 优惠券面值（单位分）
	private int mScrappingValueInt = 0; // 刮痧面值（单位元）
	private String mCouponID = ""; // 优惠券ID
	
	// 技师选择标记：未选择技师为0，选择技师后为4
	private String mExpressly = "0";
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		ApplicationUtil.getInstance().doInsertActivity(this);
		PushAgent.getInstance(this).onAppStart();
		// Layout first, then views, then listeners, then requests: registerListener() and
		// showView() both need the fields that initView() sets.
		setContentView(R.layout.activity_appoint);
		initView();
		registerListener();
		showView();
	}
	
	private void initView()
	{
		
		// When mTID is present it must be numeric, since Integer.parseInt throws
		// NumberFormatException on anything else.
		String mTid = getIntent().getStringExtra("mTID");
		
		// 通过技师预约时，保存该技师ID
		ConstantUtil.mBookWithTeacher = 0;
		if (mTid != null)
		{
			ConstantUtil.mBookWithTeacher = Integer.parseInt(mTid);
		}
		
		mFinish = (ImageView)findViewById(R.id.img_finish);
		mTechnicianDivider = findViewById(R.id.divider_technician);
		mScrappingPrompt = (ImageView)findViewById(R.id.img_scrapping_prompt);
		
		mTechnicianInfoLayout = (RelativeLayout)findViewById(R.id.layout_technician_info);
		mProjectDetailLayout = (RelativeLayout)findViewById(R.id.layout_project_detail);
		mScrappingLayout = (RelativeLayout)findViewById(R.id.layout_scrapping);
		mSelectCouponLayout = (RelativeLayout)findViewById(R.id.layout_select_coupon);
		mTechnicianHead = (ImageView)findViewById(R.id.img_technician_head);
		mTechnicianName = (TextView)findViewById(R.id.text_technician_name);
		mServiceQualityStatus = (TextView)findViewById(R.id.text_service_quality_status);
		mProjectName = (TextView)findViewById(R.id.text_project_name);
		mProjectPriceDuration = (TextView)findViewById(R.id.text_project_price_duration);
		mProjectServiceCountValue = (TextView)findViewById(R.id.text_project_service_count);
		mScrappingValue = (TextView)findViewById(R.id.text_scrapping_value);
		mContactPhone = (EditText)findViewById(R.id.edit_contact_phone);
		mServiceAddressValue = (TextView)findViewById(R.id.text_service_address_value);
		mTechnicianValue = (TextView)findViewById(R.id.text_technician_value);
		mServiceTimeValue = (TextView)findViewById(R.id.text_service_time_value);
		mMessageContent = (EditText)findViewById(R.id.edit_message_content);
		mTechnicianLayout = (RelativeLayout)findViewById(R.id.layout_technician);
		mSelectCoupon = (TextView)findViewById(R.id.text_select_coupon);
		mExpectedActuallyPaidValue = (TextView)findViewById(R.id.text_expected_actually_paid_value);
		mScrappingCheckBox = (CheckBox)findViewById(R.id.checkBox_scrapping_value);
		mConfirmAppoint = (Button)findViewById(R.id.btn_confirm_appoint);
		
		// Every dialog view is inflated once with no parent and reused, so its child views can be
		// looked up once below.
		mSelfTimeControlDialogView = LayoutInflater.from(this).inflate(R.layout.dialog_self_time_control, null);
		mSelectServiceCountDialogView = LayoutInflater.from(this).inflate(R.layout.dialog_select_service_count, null);
		mScrappingPromptDialogView = LayoutInflater.from(this).inflate(R.layout.dialog_scrapping_prompt, null);
		mNoRemoteOrdersDialogView = LayoutInflater.from(this).inflate(R.layout.dialog_no_remote_orders, null);
		mRemoteSurchargeOrdersDialogView = LayoutInflater.from(this).inflate(R.layout.dialog_remote_surcharge_orders,
				null);
		mUnableToIntimeHomeDialogView = LayoutInflater.from(this).inflate(R.layout.dialog_unable_to_intime_home, null);
		mUnpaidPromptDialogView = LayoutInflater.from(this).inflate(R.layout.dialog_unpaid_order_prompt, null);
		
		// The time and count pickers are placed with Gravity.BOTTOM, while the prompt dialogs
		// below use Gravity.CENTER.
		mSelfTimeControlDialog = DialogUtil
				.doCreateDialog(AppointActivity.this, mSelfTimeControlDialogView, Gravity.BOTTOM, Gravity.NO_GRAVITY);
		mSelectServiceCountDialog = DialogUtil.doCreateDialog(AppointActivity.this, mSelectServiceCountDialogView,
				Gravity.BOTTOM, Gravity.NO_GRAVITY);
		mScrappingPromptDialog = DialogUtil.doCreateDialog(AppointActivity.this, mScrappingPromptDialogView,
				Gravity.CENTER, Gravity.BOTTOM);
		mNoRemoteOrdersDialog = DialogUtil.doCreateDialog(AppointActivity.this, mNoRemoteOrdersDialogView,
				Gravity.CENTER, Gravity.BOTTOM);
		mRemoteSurchargeOrdersDialog = DialogUtil.doCreateDialog(AppointActivity.this, mRemoteSurchargeOrdersDialogView,
				Gravity.CENTER, Gravity.BOTTOM);
		mUnableToIntimeHomeDialog = DialogUtil.doCreateDialog(AppointActivity.this, mUnableToIntimeHomeDialogView,
				Gravity.CENTER, Gravity.BOTTOM);
		mUnpaidPromptDialog = DialogUtil.doCreateDialog(AppointActivity.this, mUnpaidPromptDialogView, Gravity.CENTER,
				Gravity.BOTTOM);
		
		// Buttons and wheels inside the dialogs have to be found on the inflated dialog views, not
		// the activity layout.
		mSelfTimeControlFinish = (Button)mSelfTimeControlDialogView.findViewById(R.id.btn_dialog_time_control_finish);
		mSelectServiceCountOK = (Button)mSelectServiceCountDialogView
				.findViewById(R.id.btn_dialog_select_service_count_OK);
		mScrappingPromptFinish = (Button)mScrappingPromptDialogView.findViewById(R.id.btn_finish);
		mSelfTimeControlDivider = (TextView)mSelfTimeControlDialogView
				.findViewById(R.id.text_dialog_time_control_divider);
		mRemoteSurchargeOrdersPrompt = (TextView)mRemoteSurchargeOrdersDialogView
				.findViewById(R.id.text_dialog_remote_surcharge_orders_prompt);
		mDate = (WheelView)mSelfTimeControlDialogView.findViewById(R.id.wheelView_dialog_time_control_date);
		mTime = (WheelView)mSelfTimeControlDialogView.findViewById(R.id.wheelView_dialog_time_control_time);
		mSelectServiceCountView = (WheelView)mSelectServiceCountDialogView
				.findViewById(R.id.wheelView_dialog_select_service_count);
		mNoRemoteOrdersOK = (Button)mNoRemoteOrdersDialogView.findViewById(R.id.btn_dialog_no_remote_orders_OK);
		mContinueReservation = (Button)mRemoteSurchargeOrdersDialogView.findViewById(R.id.btn_continue_reservation);
		mReplaceTechnician = (Button)mRemoteSurchargeOrdersDialogView.findViewById(R.id.btn_replace_technician);
		mUnableToIntimeHomeOK = (Button)mUnableToIntimeHomeDialogView
				.findViewById(R.id.btn_dialog_unable_to_intime_home_OK);
		mUnableToIntimeHomeCancel = (Button)mUnableToIntimeHomeDialogView
				.findViewById(R.id.btn_dialog_unable_to_intime_home_cancel);
		mUnpaidOrderPrompt = (TextView)mUnpaidPromptDialogView.findViewById(R.id.text_unpaid_order_prompt);
		mLookOrder = (Button)mUnpaidPromptDialogView.findViewById(R.id.btn_look_order);
		mAppointAgain = (Button)mUnpaidPromptDialogView.findViewById(R.id.btn_appoint_again);
		
		mSelfTimeControlEntry = new SelfTimeControlEntry();
		mSelfTimeControlParser = new SelfTimeControlParser(this, this);
		
		mImageLoader = ImageLoader.getInstance();
		// RoundedBitmapDisplayer with radius 200 draws the technician portrait with heavily
		// rounded corners, cached in memory and on disc.
		mImageLoader.init(ImageLoaderConfiguration.createDefault(this));
		mOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisc(true)
				.displayer(new RoundedBitmapDisplayer(200)).build();
		
		mTechnicianDetailEntry = new TechnicianDetailEntry();
		mTechnicianDetailParser = new TechnicianDetailParser(this, this);
		mAppointEntry = new AppointEntry();
		mAppointParser = new AppointParser(this, this);
		mAccountEntry = new AccountEntry();
		mAccountParser = new AccountParser(this, this);
		mCouponEntry = new CouponEntry();
		mCouponParser = new CouponParser(this, this);
		mUnpaidEntry = new UnpaidEntry();
		mUnpaidParser = new UnpaidParser(this, this);
		mCancelOrderEntry = new CancelOrderEntry();
		mCancelOrderParser = new CancelOrderParser(this, this);
		
		// A missing mMinNum or mMaxNum extra makes parseInt throw, because getStringExtra then
		// gives null.
		mMinNum = Integer.parseInt(getIntent().getStringExtra("mMinNum"));
		mMaxNum = Integer.parseInt(getIntent().getStringExtra("mMaxNum"));
		initSelectServiceCount();
		
		mService_ID = getIntent().getStringExtra("mServiceID");
		mSid = getIntent().getStringExtra("mPuttingID");
		// 没有传入技师ID时为0，否则为传入的技师ID
		mTechID = getIntent().getStringExtra("mTID") == null ? "0" : getIntent().getStringExtra("mTID");
		mService_Price = getIntent().getStringExtra("mSettlePrice");
		
		// Resets the static coupon and technician lists at each opening so that values from an
		// earlier booking are not reused.
		ConstantUtil.mCouponEntry = null;
		ConstantUtil.mBTNormalListEntry = new ArrayList<>();
		ConstantUtil.mBTGoodListEntry = new ArrayList<>();
		
	}
	
	/**
	 * 初始化时间控制日期
	 */
	private void initTimeControlDates()
	{
		// Only sizes the array; doShowTimeControlDateView() fills in the labels.
		mTimeControlDates = new String[Integer.parseInt(mSelfTimeControlEntry.getData().getRecentdays())];
	}
	
	/**
	 * 初始化时间控制时间
	 */
	private void initTimeControlTimes(int itemIndex, int mTimeControlTimeSize)
	{
		// Replaces row itemIndex with a fresh array of the first mTimeControlTimeSize moment
		// names. The caller calls it again each time the row grows, so offsets 0, 1, 2 qualifying
		// in turn rebuild the row with lengths 1, 2 and 3.
		List<SelfTimeControlMomentEntry> mSelfTimeControlMomentEntrys = mSelfTimeControlEntry.getData().getMoment();
		mTimeControlTimes[itemIndex] = new String[mTimeControlTimeSize];
		
		for (int i = 0; i < mTimeControlTimes[itemIndex].length; i++)
		{
			mTimeControlTimes[itemIndex][i] = mSelfTimeControlMomentEntrys.get(i).getTime_name();
		}
	}
	
	/**
	 * 初始化时间控制时间
	 */
	private void initTimeControlTimes()
	{
		// Builds the day-by-moment tables from the self time control response: one row per
		// reserved day, every moment given a timestamp and a label, and each row of
		// mTimeControlTimes cut to the moments the loop accepts.
		List<SelfTimeControlMomentEntry> mSelfTimeControlMomentEntrys = mSelfTimeControlEntry.getData().getMoment();
		
		List<SelfTimeControlReservedEntry> mSelfTimeControlReservedEntrys = mSelfTimeControlEntry.getData()
				.getReserveds();
		int mSelfTimeControlMomentEntrySize = mSelfTimeControlMomentEntrys.size();
		int mSelfTimeControlReservedEntrySize = mSelfTimeControlReservedEntrys.size();
		
		// Times are left jagged because their row length is decided inside the loop; labels and
		// timestamps cover every moment.
		mTimeControlTimes = new String[mSelfTimeControlReservedEntrySize][];
		mTimeControlLabels = new String[mSelfTimeControlReservedEntrySize][mSelfTimeControlMomentEntrySize];
		mTimeControlTimestamp = new long[mSelfTimeControlReservedEntrySize][mSelfTimeControlMomentEntrySize];
		
		long mTime1 = 0;
		long mTime2[] = null;
		long mTimeAddValue = 0;
		
		String mExpiryValue = "";
		
		int tmp_time2_count = 0;
		long tmp_time2 = 0;
		long day_max = 0;
		
		int i = mSelfTimeControlEntry.getData().getSegments().getEnd() + 1800;

		for (int itemIndex = 0; itemIndex < mSelfTimeControlReservedEntrySize; itemIndex++)
		{
			// time1 is the day's base timestamp and time2 lists the open timestamps. With time1
			// 1000000 and a moment offset of 36000, the slot is 1036000, which is open only if
			// time2 contains exactly that value.
			mTime1 = mSelfTimeControlReservedEntrys.get(itemIndex).getTime1();
			mTime2 = mSelfTimeControlReservedEntrys.get(itemIndex).getTime2();
			tmp_time2_count = mTime2.length;
			// day_max is the base plus the segment end, the latest timestamp that still belongs to
			// the ordinary day.
			day_max = mTime1 + mSelfTimeControlEntry.getData().getSegments().getEnd(); 	//当日最晚时间
			mSelfTimeControlEntry.getData().getSegments().getLurking_end();

			for (int momentIndex = 0; momentIndex < mSelfTimeControlMomentEntrySize; momentIndex++)
			{
				mTimeAddValue = mTime1 + mSelfTimeControlMomentEntrys.get(momentIndex).getTime_str();
				mTimeControlTimestamp[itemIndex][momentIndex] = mTimeAddValue;
				
				mExpiryValue = "约满";
				tmp_time2 = 0;
				// 时间点在可预约列表中则不标记约满
				for (int openIndex = 0; openIndex < tmp_time2_count; openIndex++)
				{
					if (mTimeAddValue == mTime2[openIndex])
					{
						mTimeControlLabels[itemIndex][momentIndex] = "";
						tmp_time2 = mTime2[openIndex];
						mExpiryValue = "";
						break;
					}
				}
				mTimeControlLabels[itemIndex][momentIndex] = mExpiryValue;

				// A moment at or before the segment end sets the row length to its index plus one,
				// so every moment up to that index is shown, open or full.
				if (mSelfTimeControlMomentEntrys.get(momentIndex).getTime_str() <= mSelfTimeControlEntry.getData()
						.getSegments().getEnd())
				{
					mTimeControlTimeNormalSize = momentIndex + 1;
					initTimeControlTimes(itemIndex, mTimeControlTimeNormalSize);
				}
				
				// 当日结束时间之后的时间点，仅在可预约或超出当日最晚时间时追加
				if (mSelfTimeControlMomentEntrys.get(momentIndex).getTime_str() > mSelfTimeControlEntry.getData()
						.getSegments().getEnd()
						&& (mTimeControlLabels[itemIndex][momentIndex].equals("") || tmp_time2 > day_max))
				{
					// The label is cleared so the wheel shows the appended moment as selectable.
					// With a segment end of 72000, an open moment at offset 73800 extends the row
					// to include it.
					mTimeControlLabels[itemIndex][momentIndex] = "";
					mTimeControlTimeAddOrderSize = momentIndex + 1;
					initTimeControlTimes(itemIndex, mTimeControlTimeAddOrderSize);
				}
			}
		}
	}
	
	/**
	 * 初始化选择服务数量
	 */
	private void initSelectServiceCount()
	{
		// With bounds 1 and 3 this gives "1份", "2份", "3份". A maximum two or more below the minimum
		// gives a negative array size and throws.
		mSelectServiceCount = new String[mMaxNum - mMinNum + 1];
		for (int i = mMinNum; i <= mMaxNum; i++)
		{
			mSelectServiceCount[i - mMinNum] = String.valueOf(i) + "份";
		}
	}
	
	/**
	 * 注册监听器
	 */
	private void registerListener()
	{
		// Every button and tappable row goes to onClick, which switches on the view id; the three
		// wheels report to onScrollingFinished and onItemClicked.
		mFinish.setOnClickListener(this);
		mSelectServiceCountOK.setOnClickListener(this);
		mScrappingLayout.setOnClickListener(this);
		mScrappingPrompt.setOnClickListener(this);
		mScrappingPromptFinish.setOnClickListener(this);
		mProjectDetailLayout.setOnClickListener(this);
		mSelectCouponLayout.setOnClickListener(this);
		mServiceAddressValue.setOnClickListener(this);
		mTechnicianValue.setOnClickListener(this);
		mServiceTimeValue.setOnClickListener(this);
		mConfirmAppoint.setOnClickListener(this);
		mSelfTimeControlFinish.setOnClickListener(this);
		mDate.doAddWheelScrollListener(this);
		mDate.doAddWheelClickedListener(this);
		mTime.doAddWheelScrollListener(this);
		mTime.doAddWheelClickedListener(this);
		mSelectServiceCountView.doAddWheelScrollListener(this);
		mSelectServiceCountView.doAddWheelClickedListener(this);
		mNoRemoteOrdersOK.setOnClickListener(this);
		mContinueReservation.setOnClickListener(this);
		mReplaceTechnician.setOnClickListener(this);
		mUnableToIntimeHomeOK.setOnClickListener(this);
		mUnableToIntimeHomeCancel.setOnClickListener(this);
		mLookOrder.setOnClickListener(this);
		mAppointAgain.setOnClickListener(this);
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
		// Umeng page timing is started here and ended in onPause, so the two calls stay paired.
		MobclickAgent.onPageStart("AppointActivity");
		MobclickAgent.onResume(this);
	}
	
	@Override
	protected void onPause()
	{
		super.onPause();
		MobclickAgent.onPageEnd("AppointActivity");
		MobclickAgent.onPause(this);
	}
	
	/**
	 * 显示界面
	 */
	private void showView()
	{
		// The mAppointPattern extra must be present, or equals is called on null. The technician
		// detail is fetched only for "FromDirectBook", and its layout is switched when the
		// response arrives.
		if (getIntent().getStringExtra("mAppointPattern").equals("FromDirectBook"))
			doGetTechnicianDetail();
		doGetAccount();
		doGetCoupon();
		doGetUnPaid();
		mProjectName.setText(getIntent().getStringExtra("mServiceName"));
		mProjectPriceDuration.setText(DoubleUtil.getPrice(getIntent().getStringExtra("mSettlePrice")) + "元/"
				+ getIntent().getStringExtra("mServiceTime"));
		// The starting count is the minimum plus "份", the same form as the wheel labels, because
		// later code drops the last character to get the number.
		mProjectServiceCountValue.setText(getIntent().getStringExtra("mMinNum") + "份");
		doShowContactPhoneView();
		doShowServiceAddressView();
	}
	
	/**
	 * 获取技师详情
	 */
	private void doGetTechnicianDetail()
	{
		mTechnicianDetailParser.doGetTechnicianDetail(getIntent().getStringExtra("mTID"));
	}
	
	/**
	 * 获取用户账户
	 */
	private void doGetAccount()
	{
		// The login token comes from shared preferences and is empty when none is stored; the same
		// lookup is used for coupons, unpaid orders and the order itself.
		String mMobileToken = ShareSaveUtil.doGetString(this, "MobileToken", "");
		mAccountParser.doGetAccount(mMobileToken);
	}
	
	/**
	 * 获取优惠券信息
	 */
	private void doGetCoupon()
	{
		String mMobileToken = ShareSaveUtil.doGetString(this, "MobileToken", "");
		mCouponParser.doGetCoupon(mMobileToken, 0, 10);
	}
	
	/**
	 * 显示技师信息布局
	 */
	private void doShowTechnicianInfoView()
	{
		if (getIntent().getStringExtra("mAppointPattern").equals("FromDirectBook"))
		{
			mTechnicianDivider.setVisibility(View.GONE);
			mTechnicianInfoLayout.setVisibility(View.VISIBLE);
			mTechnicianLayout.setVisibility(View.GONE);
			
			// The portrait path from the detail response is appended to HttpUtil.BASEIMGURL to
			// form the image address.
			mImageLoader.displayImage(HttpUtil.BASEIMGURL + mTechnicianDetailEntry.getData().getPortrait(),
					mTechnicianHead, mOptions);
			mTechnicianName.setText(mTechnicianDetailEntry.getData().getTruename());
			doShowServiceQualityStatusView();
			doShowScrappingView();
		}
		else
		{
			mTechnicianDivider.setVisibility(View.VISIBLE);
			mTechnicianInfoLayout.setVisibility(View.GONE);
			mTechnicianLayout.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * 显示服务质量状态布局
	 */
	private void doShowServiceQualityStatusView()
	{
		// Only a level_tag of "1" shows the "优秀" badge; any other value hides it.
		if (mTechnicianDetailEntry.getData().getLevel_tag().equals("1"))
		{
			mServiceQualityStatus.setVisibility(View.VISIBLE);
			mServiceQualityStatus.setText("优秀");
		}
		else
		{
			mServiceQualityStatus.setVisibility(View.GONE);
		}
	}
	
	/**
	 * 显示刮痧布局
	 */
	private void doShowScrappingView()
	{
		// A non-empty add-in map is read through its "guasha" entry, whose name and yuan price
		// fill the scrapping row.
		if (mTechnicianDetailEntry.getData().getAddin_items().size() == 0)
		{
			mScrappingLayout.setVisibility(View.GONE);
		}
		else
		{
			mScrappingLayout.setVisibility(View.VISIBLE);
			mScrappingValue.setText(mTechnicianDetailEntry.getData().getAddin_items().get("guasha")
					.getName() + " " + mTechnicianDetailEntry.getData().getAddin_items().get("guasha").getPrice() + "元");
		}
	}
	
	/**
	 * 显示联系电话布局
	 */
	private void doShowContactPhoneView()
	{
		String mContactPhoneValue = ShareSaveUtil.doGetString(this, "MobileTelNo", "");
		mContactPhone.setText(mContactPhoneValue);
	}
	
	/**
	 * 显示服务地址布局
	 */
	private void doShowServiceAddressView()
	{
		String mHistoryAddress = ShareSaveUtil.doGetString(this, "HistoryAddress", "");
		String mHistoryDoorplate = ShareSaveUtil.doGetString(this, "HistoryDoorplate", "");
		mServiceAddressValueStr = mHistoryAddress;
		// An empty stored address shows the placeholder text, which the click handlers compare
		// against to tell that no address is chosen yet.
		mServiceAddressValue.setText(mHistoryAddress.equals("") ? "请选择服务地址" : mHistoryAddress + " " + mHistoryDoorplate);
	}
	
	/**
	 * 获取未支付订单信息
	 */
	private void doGetUnPaid()
	{
		String mMobileToken = ShareSaveUtil.doGetString(this, "MobileToken", "");
		mUnpaidParser.doGetUnpaid(mMobileToken);
	}
	
	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.img_finish:
			finish();
			break;
		case R.id.btn_confirm_appoint:
			// Checks run in order: a phone of at least seven characters, an address, a stored
			// doorplate, a chosen time, then a time table that exists. Any failure shows a toast
			// and nothing is sent.
			if (mContactPhone.getText().length() >= 7 && !mContactPhone.getText().toString().equals(""))
			{
				String addr = mServiceAddressValue.getText().toString();
				if (addr.equals("请选择服务地址") || addr.trim().equals(""))
					PrintUtil.toast(AppointActivity.this, "请选择服务地址");
				else
				{
					// Reads the stored doorplate into a local that shadows the field of the same
					// name.
					String mDetailDoorplateValueStr = ShareSaveUtil.doGetString(this, "HistoryDoorplate", "");
					if (mDetailDoorplateValueStr.trim().equals(""))
					{
						PrintUtil.toast(AppointActivity.this, "请填写门牌号");
						break;
					}
					
					if (mServiceTimeValue.getText().toString().equals("请选择上门服务时间")
							|| mServiceTimeValue.getText().toString().equals(""))
						PrintUtil.toast(AppointActivity.this, "请选择上门服务时间");
					else
					{
						// The table is null if no time response was loaded; the catch turns that
						// exception into a toast instead of sending an order.
						try
						{
							mOrderTimestamp = mTimeControlTimestamp[mDateCurrentPosition][mTimeCurrentPosition];
						}
						catch (Exception e)
						{
							PrintUtil.toast(AppointActivity.this, "网络加载出错，请重新进入预约");
							break;
						}
						doConfirmAppoint("");
					}
				}
			}
			else
			{
				PrintUtil.toast(AppointActivity.this, "请填写联系电话");
			}
			break;
		case R.id.layout_project_detail:
			doShowSelectServiceCountDialog();
			break;
		case R.id.layout_scrapping:
			// Tapping the row flips the box and sets mScrappingValueInt to 0 or to the guasha
			// price in yuan, then recomputes the expected payment.
			if (mScrappingCheckBox.isChecked())
			{
				mScrappingCheckBox.setChecked(false);
				mScrappingValueInt = 0;
				mScrappingValue.setTextColor(Color.parseColor("#FF999590"));
			}
			else
			{
				mScrappingCheckBox.setChecked(true);
				mScrappingValueInt = mTechnicianDetailEntry.getData().getAddin_items().get("guasha")
						.getPrice();
				mScrappingValue.setTextColor(Color.parseColor("#FF4D4C4A"));
			}
			doShowExpectedActuallyPaidValueView(mCouponValue);
			break;
		case R.id.img_scrapping_prompt:
			mScrappingPromptDialog.show();
			break;
		case R.id.text_service_address_value:
			// The current stored coordinates go out as "lat,lng"; the result comes back to
			// onActivityResult under request code 0.
			Intent mIntent = new Intent(AppointActivity.this, ChangeAddressActivity.class);
			String lat1 = ShareSaveUtil.doGetString(this, "HistoryLatitude", "");
			String lng1 = ShareSaveUtil.doGetString(this, "HistoryLongitude", "");
			mIntent.putExtra("mLatLng", (lat1 + "," + lng1));
			mIntent.putExtra("mFrom", "order");
			startActivityForResult(mIntent, 0);
			break;
		case R.id.text_service_time_value:
			// The time request parses the stored coordinates, so an address has to be chosen
			// before it can run.
			if (mServiceAddressValue.getText().toString().equals("请选择服务地址"))
				PrintUtil.toast(AppointActivity.this, "请选择服务地址");
			else
				doGetSelfTimeControl();
			break;
		case R.id.text_technician_value:
			if (mServiceAddressValue.getText().toString().equals("请选择服务地址"))
				PrintUtil.toast(AppointActivity.this, "请选择服务地址");
			else
			{
				if (mServiceTimeValue.getText().toString().equals("请选择上门服务时间"))
					PrintUtil.toast(AppointActivity.this, "请选择上门服务时间");
				else
				{
					// The technician screen also uses request code 1; onActivityResult tells its
					// result from a coupon result by the mTechID extra.
					Intent mtechIntent = new Intent(AppointActivity.this, SelectTechActivity.class);
					mtechIntent.putExtra("service_id",getIntent().getStringExtra("mServiceID"));
					mtechIntent.putExtra("order_time",String.valueOf(mOrderTimestamp));
					String numStr = mProjectServiceCountValue.getText().toString();
					// Drops the trailing "份" to pass the bare count; "2份" becomes "2".
					String num = numStr.substring(0,numStr.length()-1);
					mtechIntent.putExtra("num",num);
					String timeLenStr = getIntent().getStringExtra("mServiceTime");
					// Drops the last two characters of the service time text, so a text ending in
					// a two-character unit leaves just the number.
					String timeLen = timeLenStr.substring(0,timeLenStr.length()-2);
					mtechIntent.putExtra("timeLen",timeLen);
					String local_id = ShareSaveUtil.doGetString(AppointActivity.this, "CityID", "");
					mtechIntent.putExtra("local_id",local_id);
					String lat = ShareSaveUtil.doGetString(AppointActivity.this, "HistoryLatitude", "");
					String lng = ShareSaveUtil.doGetString(AppointActivity.this, "HistoryLongitude", "");
					mtechIntent.putExtra("lat",lat);
					mtechIntent.putExtra("lng",lng);
					
					ServiceItemParamsEntry params = (ServiceItemParamsEntry) getIntent().getSerializableExtra("params");
					mtechIntent.putExtra("params",params);
					startActivityForResult(mtechIntent,1);
				}
			}
			break;
		case R.id.layout_select_coupon:
			if (mServiceAddressValue.getText().toString().equals("请选择服务地址"))
				PrintUtil.toast(AppointActivity.this, "请选择服务地址");
			else
			{
				if (mServiceTimeValue.getText().toString().equals("请选择上门服务时间"))
					PrintUtil.toast(AppointActivity.this, "请选择上门服务时间");
				else
				{
					doSelectCoupon();
				}
			}
			break;
		case R.id.btn_dialog_no_remote_orders_OK:
			mNoRemoteOrdersDialog.dismiss();
			break;
		case R.id.btn_continue_reservation:
		case R.id.btn_dialog_unable_to_intime_home_OK:
			// Both continue buttons resend the same order with the confirm token from the last
			// reply, so the server accepts the distance or surcharge it warned about.
			doConfirmAppoint(mAppointEntry.getData().getConfirmToken());
			break;
		case R.id.btn_replace_technician:
			mRemoteSurchargeOrdersDialog.dismiss();
			break;
		case R.id.btn_finish:
			mScrappingPromptDialog.dismiss();
			break;
		case R.id.btn_dialog_select_service_count_OK:
			mSelectServiceCountDialog.dismiss();
			break;
		case R.id.btn_dialog_time_control_finish:
			// A full slot keeps the dialog open; a free one becomes the order time, which the
			// technician and coupon screens are sent.
			if (!mTimeAdapter.doGetItemLabel(mTime.doGetCurrentItem()).equals("约满"))
			{
				if (!HttpUtil.isNetWorking(AppointActivity.this))
				{
					PrintUtil.toast(AppointActivity.this, "暂无法连接网络");
					break;
				}
				// Copies the timestamp for the current positions, so the order time matches what
				// the wheels show when the dialog closes.
				mOrderTimestamp = mTimeControlTimestamp[mDateCurrentPosition][mTimeCurrentPosition];
				mSelfTimeControlDialog.dismiss();
				doShowNewDateTimeValue();
			}
			break;
		case R.id.btn_goto_direct_book:
			setResult(200);
			finish();
			break;
		case R.id.btn_dialog_unable_to_intime_home_cancel:
			mUnableToIntimeHomeDialog.dismiss();
			break;
		case R.id.btn_look_order:
			setResult(RESULT_OK);
			finish();
			break;
		case R.id.btn_appoint_again:
			// Cancels the first unpaid order; the prompt closes once the CancelOrderAction reply
			// carries data.
			doCancelOrder();
			break;
		default:
			break;
		}
	}
	
	/**
	 * 选择卡券
	 */
	private void doSelectCoupon()
	{
		String mProjectServiceCountStr = mProjectServiceCountValue.getText().toString();
		// Parses the count from its text; "3份" gives 3.
		mProjectServiceCount = Integer.parseInt(mProjectServiceCountStr.substring(0,
				mProjectServiceCountStr.length() - 1));
		// The price that a technician pick may have replaced, with its fraction: price "99.9",
		// count 2 and scrapping 20 give 99.9 * 2 + 20 = 219.8, sent as "21980" cents.
		double mTotalPaidValue = Double.parseDouble(mService_Price)
				* mProjectServiceCount + mScrappingValueInt;
		
		Intent mSelectCouponIntent = new Intent(AppointActivity.this, SelectCouponActivity.class);
		mSelectCouponIntent.putExtra("mFrom", "Appoint");
		Bundle mBundle = new Bundle();
		mBundle.putSerializable("mCouponListEntrys", (Serializable)mCouponListEntrys);
		mSelectCouponIntent.putExtra("mCouponListEntrys", mBundle);
		mSelectCouponIntent.putExtra("mNeedToPayValue", String.valueOf(Math.round(mTotalPaidValue * 100)));
		mSelectCouponIntent.putExtra("mComboID", getIntent().getStringExtra("mServiceID"));
		mSelectCouponIntent.putExtra("mOrderTime", String.valueOf(mOrderTimestamp));
		startActivityForResult(mSelectCouponIntent, 1);
	}
	
	/**
	 * 取消订单
	 */
	private void doCancelOrder()
	{
		String mMobileToken = ShareSaveUtil.doGetString(AppointActivity.this, "MobileToken", "");
		// The unpaid prompt is shown only when the list is non-empty, so index 0 exists when this
		// button can be reached.
		String mOrderID = mUnpaidEntry.getData().get(0).getId();
		mCancelOrderParser.doCancelOrder(mMobileToken, mOrderID, 0);
	}
	
	/**
	 * 显示选择服务数量对话框
	 */
	private void doShowSelectServiceCountDialog()
	{
		// A fresh adapter is set each time the dialog opens, so the wheel starts again from the
		// adapter's first item.
		mSelectServiceCountDialog.show();
		mSelectServiceCountAdapter = new ArrayWheelNormalAdapter<String>(this, mSelectServiceCountView,
				mSelectServiceCount);
		mSelectServiceCountView.doSetWheelViewAdapter(mSelectServiceCountAdapter);
	}
	
	/**
	 * 确认预约
	 */
	private void doConfirmAppoint(String mConfirmToken)
	{
		String addin_item_name = "";
		// The add-in name is needed only when scrapping is checked; without loaded technician
		// detail the order is refused with a toast.
		if (mScrappingCheckBox.isChecked())
		{
			if (mTechnicianDetailEntry == null || mTechnicianDetailEntry.getData() == null)
			{
				PrintUtil.toast(AppointActivity.this, "网络加载出错，请重新进入预约");
				return;
			}
			addin_item_name = mTechnicianDetailEntry.getData().getAddin_items().get("guasha").getSerName();
		}
		// Any exception while building the request ends in the same toast, and nothing is sent.
		try
		{
			doAppointParser(addin_item_name, mConfirmToken);
		}
		catch (Exception e)
		{
			PrintUtil.toast(AppointActivity.this, "网络加载出错，请重新进入预约");
		}
	}
	
	/**
	 * 预约方法
	 */
	private void doAppointParser(String mSerName, String mConfirmToken)
	{
		String mCityID = ShareSaveUtil.doGetString(this, "CityID", "");
		String mMobileNo = mContactPhone.getText().toString();
		String mMobileToken = ShareSaveUtil.doGetString(this, "MobileToken", "");
		
		String mProjectServiceCountStr = mProjectServiceCountValue.getText().toString();
		mProjectServiceCount = Integer.parseInt(mProjectServiceCountStr.substring(0,
				mProjectServiceCountStr.length() - 1));
		// Address and doorplate come from shared preferences into locals, not from the fields, so
		// the order uses the last stored values.
		String mServiceAddressValueStr = ShareSaveUtil.doGetString(this, "HistoryAddress", "");
		String mDetailDoorplateValueStr = ShareSaveUtil.doGetString(this, "HistoryDoorplate", "");
		
		// Sends the joined address, the doorplate, the "lat,lng" string, the parsed count, the
		// chosen timestamp, the technician id and mExpressly ("0" or "4"); the reply comes back as
		// AppointAction.
		mAppointParser.doAppoint(mServiceAddressValueStr + " " + mDetailDoorplateValueStr, mCityID, mService_ID,mDetailDoorplateValueStr,
				mLatitude + "," + mLongitude, mLatitude, mLongitude, mMobileNo, mMessageContent.getText().toString(),
				mCouponID, String.valueOf(mProjectServiceCount), mOrderTimestamp, mServiceAddressValueStr, mTechID,
				mScrappingCheckBox.isChecked(), mSerName, mConfirmToken, mMobileToken, mExpressly,mSid,
                false);
	}
	
	/**
	 * 自助时间控制
	 */
	private void doGetSelfTimeControl()
	{
		// The time request uses the intent's technician id, or "0", even after a technician has
		// been picked on the selection screen.
		String mTechIdValue = getIntent().getStringExtra("mTID") == null ? "0" : getIntent()
				.getStringExtra("mTID");
		
		String mCityID = ShareSaveUtil.doGetString(this, "CityID", "");
		String mMobileNo = ShareSaveUtil.doGetString(this, "MobileTelNo", "");
		String mProjectServiceCountStr = mProjectServiceCountValue.getText().toString();
		
		// Stores the coordinates in the fields for the later order; empty stored values make
		// parseDouble throw.
		mLatitude = Double.parseDouble(ShareSaveUtil.doGetString(this, "HistoryLatitude", ""));
		mLongitude = Double.parseDouble(ShareSaveUtil.doGetString(this, "HistoryLongitude", ""));
		mProjectServiceCount = Integer.parseInt(mProjectServiceCountStr.substring(0,
				mProjectServiceCountStr.length() - 1));
		
		mSelfTimeControlParser.doGetSelfTimeControl(getIntent().getStringExtra("mServiceID"), mTechIdValue,
				mLatitude + "," + mLongitude, mCityID, mMobileNo, String.valueOf(mProjectServiceCount));
	}
	
	/**
	 * 显示时间控制对话框
	 */
	private void doShowTimeControlDialog()
	{
		// Order matters: the date view picks the first day and slot that are open, the time view
		// then builds that day's wheel, and only then can the label text be read.
		mSelfTimeControlDialog.show();
		doShowTimeControlDateView();
		doShowTimeControlTimeView(mDateCurrentPosition);
		doShowNewDateTimeValue();
	}
	
	/**
	 * 显示时间控制日期布局
	 */
	private void doShowTimeControlDateView()
	{
		// now_time arrives in seconds, so it is multiplied by 1000 to get milliseconds for
		// formatting.
		long mNowDateTimestamp = Long.parseLong(mSelfTimeControlEntry.getData().getNow_time()) * 1000; // 当前时间戳，今天
		long mEveryDateTimestamp = 0; // 每一天的时间戳
		String mEveryDate = ""; // 每一天的时间
		String mTodayDate = ""; // 今天
		String mTomorrowDate = ""; // 明天
		
		for (int i = 0; i < mTimeControlDates.length; i++)
		{
			// Each later day adds whole days of milliseconds; i = 2 adds 172800000.
			mEveryDateTimestamp = mNowDateTimestamp + 24 * 60 * 60 * 1000 * i;
			mEveryDate = DateTimeUtil.doFormatTimestampToDate(mEveryDateTimestamp, "MM月dd日 E");
			if (i == 0)
				mTodayDate = "今天";
			else if (i == 1)
				mTomorrowDate = "明天";
			
			// The first two days swap the month-and-day part for "今天" or "明天", keeping the text
			// from the space onward, which is the weekday.
			if (i == 0)
				mTimeControlDates[i] = mTodayDate
						+ mEveryDate.substring(mEveryDate.indexOf(" "), mEveryDate.length());
			else if (i == 1)
				mTimeControlDates[i] = mTomorrowDate
						+ mEveryDate.substring(mEveryDate.indexOf(" "), mEveryDate.length());
			else
				mTimeControlDates[i] = mEveryDate;
		}
		
		mDateAdapter = new ArrayWheelNormalAdapter<String>(this, mDate, mTimeControlDates);
		mDate.doSetWheelViewAdapter(mDateAdapter);
		
		// Finds the first day with an open slot and stores both positions; setting i to the length
		// ends the outer loop. If none is open, the date ends on the last day and the time
		// position keeps its previous value.
		for (int i = 0; i < mTimeControlDates.length; i++)
		{
			mDateCurrentPosition = i;
			for (int j = 0; j < mTimeControlLabels[i].length; j++)
			{
				if (mTimeControlLabels[i][j].equals(""))
				{
					mTimeCurrentPosition = j;
					i = mTimeControlDates.length;
					break;
				}
			}
		}
		mDate.doSetCurrentItem(mDateCurrentPosition);
	}
	
	/**
	 * 显示时间控制时间布局
	 */
	private void doShowTimeControlTimeView(int itemIndex)
	{
		// The wheel gets the day's jagged times row together with its full-width labels.
		mTimeAdapter = new ArrayWheelLabelAdapter<String>(this, mTime, mTimeControlTimes[itemIndex],
				mTimeControlLabels[itemIndex]);
		mTime.setSelected(true);
		mTime.doSetWheelViewAdapter(mTimeAdapter);
		
		// Moves to the first open slot of the day; a day with none leaves mTimeCurrentPosition
		// unchanged.
		for (int i = 0; i < mTimeControlLabels[itemIndex].length; i++)
		{
			if (mTimeControlLabels[itemIndex][i].equals(""))
			{
				mTimeCurrentPosition = i;
				break;
			}
		}
		mTime.doSetCurrentItem(mTimeCurrentPosition);
	}
	
	/**
	 * 显示时间控制分割线
	 */
	private void doShowTimeControlDivider()
	{
		// The section title comes from the wheel index, not the time text: 0 to 5 上午, 6 to 9 中午,
		// 10 to 17 下午, and anything else 晚上.
		if ((mTime.doGetCurrentItem() >= 0 && mTime.doGetCurrentItem() <= 5))
			mSelfTimeControlDivider.setText("上午");
		else if ((mTime.doGetCurrentItem() >= 6 && mTime.doGetCurrentItem() <= 9))
			mSelfTimeControlDivider.setText("中午");
		else if ((mTime.doGetCurrentItem() >= 10 && mTime.doGetCurrentItem() <= 17))
			mSelfTimeControlDivider.setText("下午");
		else
			mSelfTimeControlDivider.setText("晚上");
	}
	
	/**
	 * 显示新日期时间
	 */
	private void doShowNewDateTimeValue()
	{
		// A full slot puts the placeholder back, which the confirm, technician and coupon checks
		// treat as "no time chosen".
		if (mTimeAdapter.doGetItemLabel(mTime.doGetCurrentItem()).equals("约满"))
		{
			mServiceTimeValue.setText("请选择上门服务时间");
			mServiceTimeValue.setTextColor(Color.parseColor("#FF00B873"));
		}
		else
		{
			builder = new StringBuilder();
			
			long mNowDateTimestamp = Long.parseLong(mSelfTimeControlEntry.getData().getNow_time()) * 1000; // 当前时间戳，今天
			String mNowDate = DateTimeUtil.doFormatTimestampToDate(mNowDateTimestamp, "MM月dd日 E"); // 当前时间，今天
			String mTomorrowDate = DateTimeUtil.doFormatTimestampToDate(mNowDateTimestamp + 24 * 60 * 60 * 1000,
					"MM月dd日 E"); // 明天时间，今天+24小时
			
			// Today and tomorrow use the fully formatted date rather than the "今天" or "明天" wheel
			// labels; later days use the wheel label.
			if (mDate.doGetCurrentItem() == 0)
				builder.append(mNowDate);
			else if (mDate.doGetCurrentItem() == 1)
				builder.append(mTomorrowDate);
			else
				builder.append(mDateAdapter.doGetItemText(mDate.doGetCurrentItem()).toString());
			
			builder.append(" ").append(mTimeAdapter.doGetItemText(mTime.doGetCurrentItem()).toString());
			
			mServiceTimeValue.setText(builder.toString());
			mServiceTimeValue.setTextColor(Color.parseColor("#FF4D4C4A"));
		}
	}
	
	@Override
	public void doEntryData(String mAction, String mResponse, Object mObject)
	{
		// Null results are ignored. Each action branch stores its entry, and when data is missing
		// it shows the server's error message and stops.
		if (mObject != null)
		{
			if (mAction.equals("TechnicianDetailAction"))
			{
				mTechnicianDetailEntry = (TechnicianDetailEntry)mObject;
				if(mTechnicianDetailEntry.getData()==null)
				{
					PrintUtil.toast(AppointActivity.this,mTechnicianDetailEntry.getError().getMessage());
					return;
				}
				doShowTechnicianInfoView();
			}
			if (mAction.equals("AccountAction"))
			{
				mAccountEntry = (AccountEntry)mObject;
				if(mAccountEntry.getData()==null)
				{
					PrintUtil.toast(AppointActivity.this,mAccountEntry.getError().getMessage());
					return;
				}
				
				// Stores the "N张可用" text in ConstantUtil.mCouponValue; onActivityResult looks for
				// that suffix to tell that no coupon has been applied.
				mSelectCoupon.setText(mAccountEntry.getData().getCoupon_count() + "张可用");
				mSelectCoupon.setTextColor(Color.parseColor("#FFFFFFFF"));
				mSelectCoupon.setBackgroundResource(R.drawable.bg_normal_btn_orange);
				ConstantUtil.mCouponValue = mSelectCoupon.getText().toString();
			}
			if (mAction.equals("CouponAction"))
			{
				mCouponEntry = (CouponEntry)mObject;
				if(mCouponEntry.getData()==null)
				{
					PrintUtil.toast(AppointActivity.this,mCouponEntry.getError().getMessage());
					return;
				}
				
				mAvailableCoupons.clear();
				int mCouponSize = mCouponEntry.getData().getList().size();
				for (int i = 0; i < mCouponSize; i++)
				{
					CouponListEntry mCouponListEntry = mCouponEntry.getData().getList().get(i);
					// Only entries with status 0 count as usable; they go both to the list passed
					// on and to the id list whose size is compared.
					if (mCouponListEntry != null && mCouponListEntry.getStatus() == 0)
					{
						mCouponListEntrys.add(mCouponListEntry);
						mAvailableCoupons.add(String.valueOf(mCouponListEntry.getId()));
					}
				}
				
				// Shares the coupon data statically so that later screens can read it.
				ConstantUtil.mCouponEntry = mCouponEntry;
				ConstantUtil.mCouponListEntrys = mCouponListEntrys;
				doShowExpectedActuallyPaidValueView(mCouponValue);
				// The count wheel's labels, first built in initView, are built again here.
				initSelectServiceCount();
			}
			if (mAction.equals("SelfTimeControlAction"))
			{
				mSelfTimeControlEntry = (SelfTimeControlEntry)mObject;
				if(mSelfTimeControlEntry.getData()==null)
				{
					PrintUtil.toast(AppointActivity.this,mSelfTimeControlEntry.getError().getMessage());
					return;    
				}
				initTimeControlDates();
				// The dates array has to exist before the dialog, because the date view loops over
				// its length and fills it.
				initTimeControlTimes();
				doShowTimeControlDialog();
			}
			if (mAction.equals("AppointAction"))
			{
				mAppointEntry = (AppointEntry)mObject;
				if(mAppointEntry.getData()==null)
				{
					// When the reply has no error object either, a generic network message is
					// shown.
					String msg = "网络连接出错";
					if(mAppointEntry.getError()!=null)
					{
						msg = mAppointEntry.getError().getMessage();
					}
					PrintUtil.toast(AppointActivity.this,msg);
					return;
				}
				doOperateAppointData();
			}
			if (mAction.equals("UnpaidAction"))
			{
				mUnpaidEntry = (UnpaidEntry)mObject;
				// The unpaid branch tests the error object rather than data being null, then uses
				// an empty list to mean there is nothing to prompt.
				if(mUnpaidEntry.getError()!=null)
				{
					PrintUtil.toast(AppointActivity.this,mUnpaidEntry.getError().getMessage());
					return;
				}
				
				if (mUnpaidEntry.getData().size() == 0)
				{
					// 没有未支付订单时不提示
					return;
				}
				doShowUnpaidPromptDialog();
			}
			if (mAction.equals("CancelOrderAction"))
			{
				mCancelOrderEntry = (CancelOrderEntry)mObject;
				if(mCancelOrderEntry.getData()==null)
				{
					PrintUtil.toast(AppointActivity.this,mCancelOrderEntry.getError().getMessage());
				}
				else
				{
					mUnpaidPromptDialog.dismiss();
				}
			}
		}
	}
	
	/**
	 * 显示未支付订单提示框
	 */
	private void doShowUnpaidPromptDialog()
	{
		String mOrderTime = DateTimeUtil.doFormatTimestampToDate(
				mUnpaidEntry.getData().get(0).getOrder_time() * 1000L, "yyyy年MM月dd日 HH:mm");
		mUnpaidOrderPrompt.setText("您有一个" + mOrderTime + "的订单正等待支付！");
		mUnpaidPromptDialog.show();
	}
	
	/**
	 * 操作预约数据
	 */
	private void doOperateAppointData()
	{
		// The reply is read in order: an order id opens payment; distance with reach, surcharge,
		// and confirm token each choose a different dialog; a reply with none of these does
		// nothing.
		if (mAppointEntry.getData().getOrder_id() != null)
		{
			doTransforAppointPayUIView();
		}
		else if ((mAppointEntry.getData().getDistance() != null) && (mAppointEntry.getData().getReach() != null))
		{
			double mDistance = Double.parseDouble(mAppointEntry.getData().getDistance()); // 按摩师离用户的距离
			double mReach = Double.parseDouble(mAppointEntry.getData().getReach()); // 按摩师可接服务的范围
			// 离按摩师太远，不能接单，推荐离自己近的按摩师
			if (mDistance > mReach)
				mNoRemoteOrdersDialog.show();
		}
		else if (mAppointEntry.getData().getSurcharge() != null)
		{
			// 远程预约
			double mSurcharge = Double.parseDouble(mAppointEntry.getData().getSurcharge()); // 按摩师上门费
			// A positive fee is written into the prompt, such as 15.0元; a fee of 0 shows the plain
			// "no remote orders" dialog.
			if (mSurcharge > 0)
			{
				mRemoteSurchargeOrdersDialog.show();
				mRemoteSurchargeOrdersPrompt.setText("按摩师距您较远 , 将收取您" + mSurcharge
						+ "元上门费 , 建议选择距您较近的按摩师！");
			}
			else
			{
				mNoRemoteOrdersDialog.show();
			}
		}
		else if (mAppointEntry.getData().getConfirmToken() != null)
		{
			double mDistance = Double.parseDouble(mAppointEntry.getData().getDistance()); // 按摩师离用户的距离
			double mLimitDistance = Double.parseDouble(mAppointEntry.getData().getLimit_distance()); // 按摩师可接服务的最大距离
			// 距离超出限制，无法准时上门
			if (mDistance > mLimitDistance)
				mUnableToIntimeHomeDialog.show();
		}
	}
	
	/**
	 * 进入预约支付UI界面
	 */
	private void doTransforAppointPayUIView()
	{
		String mProjectServiceCountStr = mProjectServiceCountValue.getText().toString();
		mProjectServiceCount = Integer.parseInt(mProjectServiceCountStr.substring(0,
				mProjectServiceCountStr.length() - 1));
		
		// The price that a technician pick may have replaced, with its fraction: 99.9 * 2 + 20 = 219.8.
		Double mTotalPaidValue = (Double.parseDouble(mService_Price)
				* mProjectServiceCount + mScrappingValueInt);
		
		Intent mIntent = new Intent(AppointActivity.this, AppointPayActivity.class);
		mIntent.putExtra("mOrderID", mAppointEntry.getData().getOrder_id());
		mIntent.putExtra("mCouponValue", mSelectCoupon.getText().toString());
		mIntent.putExtra("mCouponID", mCouponID);
		Bundle mBundle = new Bundle();
		mBundle.putSerializable("mCouponListEntrys", (Serializable)mCouponListEntrys);
		mIntent.putExtra("mCouponListEntrys", mBundle);
		mIntent.putExtra("mNeedToPayValue", DoubleUtil.getPrice(mTotalPaidValue));
		mIntent.putExtra("mComboID", mService_ID);
		mIntent.putExtra("mOrderTime", String.valueOf(mOrderTimestamp));
		
		// The same amount, service id and order time are also kept in ConstantUtil for screens
		// that read them statically.
		ConstantUtil.mCurrentNeedToPayValue = DoubleUtil.getPrice(mTotalPaidValue);
		ConstantUtil.mComboID = mService_ID;
		ConstantUtil.mOrderTime = String.valueOf(mOrderTimestamp);
		
		// Request code 2 makes a RESULT_OK return from payment close this screen with RESULT_OK as
		// well.
		startActivityForResult(mIntent, 2);
	}
	
	@Override
	public void onScrollingStarted(WheelView wheelView)
	{
	}

	@Override
	public void onScrollingFinished(WheelView wheelView)
	{
		if (wheelView == mDate)
		{
			// Changing day rebuilds the time wheel for that row and moves it to the day's first
			// open slot before the title and text are updated.
			mDateCurrentPosition = mDate.doGetCurrentItem();
			doShowTimeControlTimeView(mDateCurrentPosition);
			doShowTimeControlDivider();
			doShowNewDateTimeValue();
		}
		else if (wheelView == mTime)
		{
			mTimeCurrentPosition = mTime.doGetCurrentItem();
			// The timestamp follows the wheel even onto a full slot; the finish button's label
			// check keeps such a slot from closing the dialog.
			mOrderTimestamp = mTimeControlTimestamp[mDateCurrentPosition][mTimeCurrentPosition];
			doShowTimeControlDivider();
			doShowNewDateTimeValue();
		}
		else if (wheelView == mSelectServiceCountView)
		{
			// The wheel index maps straight into the count labels, and the payment line is
			// recomputed from the new count.
			mProjectServiceCountValue.setText(mSelectServiceCount[mSelectServiceCountView.doGetCurrentItem()]);
			doShowExpectedActuallyPaidValueView(mCouponValue);
		}
	}

	@Override
	public void onItemClicked(WheelView wheelView, int itemIndex)
	{
		if (wheelView == mDate)
		{
			mDate.doSetCurrentItem(itemIndex);
			mDateCurrentPosition = mDate.doGetCurrentItem();
			doShowTimeControlTimeView(mDateCurrentPosition);
			doShowNewDateTimeValue();
			doShowTimeControlDivider();
		}
		else if (wheelView == mTime)
		{
			// A tap on another row only moves the wheel there; a tap on the row already selected
			// commits it if it is open, closing the dialog and setting the order timestamp.
			if (mTime.doGetCurrentItem() != itemIndex)
			{
				mTime.doSetCurrentItem(itemIndex);
				mTimeCurrentPosition = mTime.doGetCurrentItem();
				doShowNewDateTimeValue();
				doShowTimeControlDivider();
			}
			else
			{
				if (mTime.doGetCurrentItem() != itemIndex
						|| !mTimeAdapter.doGetItemLabel(itemIndex).equals("约满"))
				{
					mTimeCurrentPosition = mTime.doGetCurrentItem();
					mOrderTimestamp = mTimeControlTimestamp[mDateCurrentPosition][mTimeCurrentPosition];
					mSelfTimeControlDialog.dismiss();
					doShowNewDateTimeValue();
					doShowTimeControlDivider();
				}
			}
		}
		else if (wheelView == mSelectServiceCountView)
		{
			// Tapping the count already selected closes the dialog; either way the tapped count
			// becomes the shown value and the payment is recomputed.
			if (mSelectServiceCountView.doGetCurrentItem() == itemIndex)
			{
				mSelectServiceCountDialog.dismiss();
			}
			mSelectServiceCountView.doSetCurrentItem(itemIndex);
			mProjectServiceCountValue.setText(mSelectServiceCount[itemIndex]);
			doShowExpectedActuallyPaidValueView(mCouponValue);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 0 && resultCode == RESULT_OK)
		{
			// The address screen returns coordinates directly, while address and doorplate are
			// read back from shared preferences.
			mLatitude = data.getDoubleExtra("mLatitude", 0);
			mLongitude = data.getDoubleExtra("mLongitude", 0);
			mServiceAddressValueStr = ShareSaveUtil.doGetString(this, "HistoryAddress", "");
			mDetailDoorplateValueStr = ShareSaveUtil.doGetString(this, "HistoryDoorplate", "");
			mServiceAddressValue.setText(mServiceAddressValueStr + " " + mDetailDoorplateValueStr);
		}
		if (requestCode == 1 && resultCode == RESULT_OK)
		{
			// 选择抵用券或技师界面传回来的数据
			mCouponValue = data.getIntExtra("mCouponValue", 0);
			mCouponID = data.getIntExtra("mCouponID", 0) == 0 ? "" : String.valueOf(data.getIntExtra("mCouponID", 0));

			if (mCouponValue > 0)
			{
				// Integer division shows whole yuan only: 1050 cents shows "10元".
				mSelectCoupon.setText(mCouponValue / 100 + "元");
				mSelectCoupon.setTextColor(Color.parseColor("#FF00B873"));
				mSelectCoupon.setBackgroundColor(Color.parseColor("#00000000"));
				ConstantUtil.mCouponValue = mSelectCoupon.getText().toString();
				ConstantUtil.mCouponID = mCouponID;
				ConstantUtil.mCouponListEntrys = mCouponListEntrys;
					
				doShowExpectedActuallyPaidValueView(mCouponValue);
			}
			else
			{
				// With no coupon value returned, a stored count text or empty text means no
				// discount. Otherwise mNone 0 restores the earlier coupon from its "N元" text, so
				// "10元" gives 1000 cents, while a non-zero mNone returns the button to the
				// available-count text.
				if (ConstantUtil.mCouponValue == null || ConstantUtil.mCouponValue.equals(""))
				{
					mCouponValue = 0;
				}
				else
				{
					if (ConstantUtil.mCouponValue.indexOf("张可用") > -1)
					{
						mCouponValue = 0;
					}
					else
					{
						// 当没有更改选择优惠券的时候
						int mNone = data.getIntExtra("mNone", 0);
						if (mNone == 0)
						{
							mCouponValue = Integer.parseInt(ConstantUtil.mCouponValue.replace("元", ""));
							mCouponValue = mCouponValue * 100;
							mCouponID = ConstantUtil.mCouponID;
						}
						else
						{
							// 当返回优惠券界面又更改选择不使用优惠券的时候
							mSelectCoupon.setText(mAccountEntry.getData().getCoupon_count() + "张可用");
							mSelectCoupon.setTextColor(Color.parseColor("#FFFFFFFF"));
							mSelectCoupon.setBackgroundResource(R.drawable.bg_normal_btn_orange);
							ConstantUtil.mCouponValue = mSelectCoupon.getText().toString();
							ConstantUtil.mCouponID = mCouponID;
							ConstantUtil.mCouponListEntrys = mCouponListEntrys;
						}
					}
				}
			}

			String mSltTechID = data.getStringExtra("mTechID");
			// A result without mTechID sets mExpressly back to "0" and leaves mTechID, the service
			// id and the price as they were.
			if (mSltTechID == null)
			{
				mExpressly = "0";
			}
			else
			{
				mTechID = mSltTechID;
				String mTechName = data.getStringExtra("mTechName");
				data.getStringExtra("mTechPic");
				
				// A technician pick replaces the service id, putting id and price sent with the
				// order. mService_Price feeds the expected-payment line and the amounts that
				// doSelectCoupon and doTransforAppointPayUIView send on.
				mService_ID = data.getStringExtra("comboID");
				mSid = data.getStringExtra("puttingID");
				String price = data.getStringExtra("price");
				mService_Price = price;
				mProjectPriceDuration.setText(DoubleUtil.getPrice(price) + "元/"
						+ getIntent().getStringExtra("mServiceTime"));
				// A pick shows the technician's name and sets mExpressly to "4" for the order
				// request.
				mTechnicianValue.setText(mTechName);
				mExpressly = "4";
				doShowExpectedActuallyPaidValueView(mCouponValue);
			}
		}
		if (requestCode == 2 && resultCode == RESULT_OK)
		{
			setResult(RESULT_OK);
			finish();
		}
	}
	
	/**
	 * 显示经优惠券优惠后期望支付的金额
	 * 
	 */
	private void doShowExpectedActuallyPaidValueView(int mCouponValue)
	{
		// The parameter shadows the field of the same name. Total = price times count plus
		// scrapping in yuan, with the coupon given in cents.
		String mProjectServiceCountStr = mProjectServiceCountValue.getText().toString();
		mProjectServiceCount = Integer.parseInt(mProjectServiceCountStr.substring(0,
				mProjectServiceCountStr.length() - 1));
		
		double mTotalPaidValue = Double.parseDouble(DoubleUtil.getPrice(mService_Price)) * mProjectServiceCount
				+ mScrappingValueInt;
		
		// Text equal to the usable-coupon count plus "张可用" means no coupon is applied, so the
		// plain total is shown in orange.
		if (mSelectCoupon.getText().toString().equals(mAvailableCoupons.size() + "张可用"))
		{
			mExpectedActuallyPaidValue.setText(DoubleUtil.getPrice(mTotalPaidValue) + "元");
			mExpectedActuallyPaidValue.setTextColor(Color.parseColor("#FFFF7429"));
		}
		else
		{
			SpannableString mExpectedActuallyPaidValueSpan = new SpannableString("");
			int mTotalPaidValueStart = 0;
			int mTotalPaidValueEnd = 0;
			int mCouponPaidValueStart = 0;
			int mCouponPaidValueEnd = 0;
			// Coupon yuan use integer division. Price 99, count 2 and scrapping 20 make 218, and a
			// 1000-cent coupon shows "208元  (已优惠10元)"; a total below the coupon shows "0元".
			if (mTotalPaidValue < mCouponValue / 100)
			{
				mExpectedActuallyPaidValueSpan = new SpannableString("0元" + "(已优惠" + mCouponValue / 100
						+ "元)");
				mTotalPaidValueStart = 0;
				mTotalPaidValueEnd = "0元".length();
			}
			else
			{
				mExpectedActuallyPaidValueSpan = new SpannableString(DoubleUtil
						.getPrice(mTotalPaidValue - mCouponValue / 100) + "元" + "  (已优惠" + mCouponValue / 100
						+ "元)");
				mTotalPaidValueStart = 0;
				mTotalPaidValueEnd = (DoubleUtil.getPrice(mTotalPaidValue - mCouponValue / 100) + "元").length();
			}
			// The payment part is coloured orange and everything after it, the discount note,
			// grey.
			mCouponPaidValueStart = mTotalPaidValueEnd;
			mCouponPaidValueEnd = mExpectedActuallyPaidValueSpan.length();
			mExpectedActuallyPaidValueSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFF7429")),
					mTotalPaidValueStart, mTotalPaidValueEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			mExpectedActuallyPaidValueSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#FF989898")),
					mCouponPaidValueStart, mCouponPaidValueEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			mExpectedActuallyPaidValue.setText(mExpectedActuallyPaidValueSpan);
		}
	}
}
