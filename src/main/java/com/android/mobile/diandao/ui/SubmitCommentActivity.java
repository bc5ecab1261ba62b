/*
 * Lets the user rate a finished order and submit that rating. On create it checks the network,
 * then asks OrderDetailParser for the order named by the "mOrderID" extra, using the stored mobile
 * token. The parser answers through doEntryData, which fills the order summary and technician
 * views. The user picks a good, average or poor grade, which resets the three rating bars, may
 * then adjust the bars, toggles up to three complaint tags and types feedback. doSubmitComment
 * sends all of it through SubmitCommentParser, whose answer also arrives in doEntryData; a
 * successful submit opens FinishCommentActivity.
 */
package com.android.mobile.diandao.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.mobile.diandao.R;
import com.android.mobile.diandao.entry.OrderDetailEntry;
import com.android.mobile.diandao.entry.SubmitCommentEntry;
import com.android.mobile.diandao.listener.EntryDataListener;
import com.android.mobile.diandao.parser.OrderDetailParser;
import com.android.mobile.diandao.parser.SubmitCommentParser;
import com.android.mobile.diandao.util.ApplicationUtil;
import com.android.mobile.diandao.util.DoubleUtil;
import com.android.mobile.diandao.util.HttpUtil;
import com.android.mobile.diandao.util.PrintUtil;
import com.android.mobile.diandao.util.ShareSaveUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 提交评价Activity
 */
public class SubmitCommentActivity extends Activity
	implements View.OnClickListener, RatingBar.OnRatingBarChangeListener, EntryDataListener {
	
	private ImageView mFinish;
	/**
	 * The failure layout and the comment form are shown one at a time by showView, never both.
	 */
	private LinearLayout mNetworkFailed;
	private ScrollView mSubmitCommentView;
	
	private TextView mProjectName;
	private TextView mProjectPrice;
	private TextView mProjectCount;
	private ImageView mTechnicianHead;
	private TextView mTechnicianName;
	private TextView mPriceValue;
	
	//评价码
	private static final int FAVORABLEDEGREE = 1;
	private static final int AVERAGEDEGREE = 2;
	private static final int POORDEGREE = 3;
	/**
	 * Grade sent with the comment, 1, 2 or 3, set by the three grade buttons; it starts at 1 and
	 * doShowRatingStatus maps it onto the rating bars.
	 */
	private int mGoodDegree = FAVORABLEDEGREE;
	
	/**
	 * Whole-star counts sent with the comment, written only by onRatingChanged; they stay 0 until
	 * a bar reports a change, which first happens when doShowView applies the default grade, since
	 * setRating also fires the listener registered earlier.
	 */
	private int mImageEtiquetteRating = 0;
	private int mProfessionalCompetenceRating = 0;
	private int mServiceAttitudeRating = 0;
	
	private TextView mFavorableComment;
	private TextView mAverageComment;
	private TextView mPoorComment;
	
	private RatingBar mImageEtiquette;
	private RatingBar mProfessionalCompetence;
	private RatingBar mServiceAttitude;
	
	/**
	 * Complaint tag labels; the code sent for a selected tag is its index plus one, so index 2
	 * goes as "3" and index 1 as "2".
	 */
	private final String[] mBadHabit = {"未按时上门", "手机未静音", "上门前未联系",
			"私改服务时间", "未戴口罩/鞋套", "未用计时器", "未清洁手部",
			"未做按前检查", "遗留垃圾", "衣容不整"};
	/**
	 * Chosen once in initView and used both for the third tag's label and its code; its range
	 * skips indexes 1 and 2, so the third tag never repeats the first two.
	 */
	private int mBadHabitRandomID = 0;											//[3~9]
	
	/**
	 * Each tag's flag flips on every tap, and getCommentPattern reads the three flags to build the
	 * submitted tag list.
	 */
	private TextView mFirstCommentPattern;
	private boolean isFirstCommentPatternSelected = false;						//默认为未选中
	private TextView mSecondCommentPattern;
	private boolean isSecondCommentPatternSelected = false;						//默认为未选中
	private TextView mThirdCommentPattern;
	private boolean isThirdCommentPatternSelected = false;						//默认为未选中
	
	private EditText mCommentFeedback;
	
	private Button mSubmitComment;
	
	private SubmitCommentEntry mSubmitCommentEntry;
	private SubmitCommentParser mSubmitCommentParser;
	
	private OrderDetailEntry mOrderDetailEntry;
	private OrderDetailParser mOrderDetailParser;
	/**
	 * Read from the launching Intent in initView; it becomes null if the extra is absent.
	 */
	private String mOrderID = "";
	
	private ImageLoader mImageLoader;
	/**
	 * Caches the technician photo in memory and on disk when doShowView loads it.
	 */
	private DisplayImageOptions mOptions;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ApplicationUtil.getInstance().doInsertActivity(this);
		PushAgent.getInstance(this).onAppStart();
		setContentView(R.layout.activity_submit_comment);
		
		// Order matters: views must be found before listeners are attached, and listeners must be
		// in place before showView starts the load that later sets the rating bars.
		initView();
		registerListener();
		showView();
	}
	
	private void initView() {
		mNetworkFailed = (LinearLayout) findViewById(R.id.layout_network_failed);
		mSubmitCommentView = (ScrollView) findViewById(R.id.layout_submit_comment);
		
		mFinish = (ImageView) findViewById(R.id.img_finish);
		mProjectName = (TextView) findViewById(R.id.text_project_name);
		mProjectPrice = (TextView) findViewById(R.id.text_project_price);
		mProjectCount = (TextView) findViewById(R.id.text_project_count);
		mTechnicianHead = (ImageView) findViewById(R.id.img_technician_head);
		mTechnicianName = (TextView) findViewById(R.id.text_technician_name);
		mPriceValue = (TextView) findViewById(R.id.text_price_value);
		mFavorableComment = (TextView) findViewById(R.id.text_favorable_comment);
		mAverageComment = (TextView) findViewById(R.id.text_average_comment);
		mPoorComment = (TextView) findViewById(R.id.text_poor_comment);
		mImageEtiquette = (RatingBar) findViewById(R.id.ratingbar_image_etiquette);
		mProfessionalCompetence = (RatingBar) findViewById(R.id.ratingbar_professional_competence);
		mServiceAttitude = (RatingBar) findViewById(R.id.ratingbar_service_attitude);
		mFirstCommentPattern = (TextView) findViewById(R.id.text_first_comment_pattern);
		mSecondCommentPattern = (TextView) findViewById(R.id.text_second_comment_pattern);
		mThirdCommentPattern = (TextView) findViewById(R.id.text_third_comment_pattern);
		mCommentFeedback = (EditText) findViewById(R.id.edit_comment_feedback);
		mSubmitComment = (Button) findViewById(R.id.btn_submit_comment);
		
		mOrderDetailEntry = new OrderDetailEntry();
		mOrderDetailParser = new OrderDetailParser(this, this);
		// Fixed before any order data arrives, so doShowView and getCommentPattern see the same
		// index for the whole screen.
		mBadHabitRandomID = getBadHabitRandomID();
		mSubmitCommentEntry = new SubmitCommentEntry();
		mSubmitCommentParser = new SubmitCommentParser(this, this);
		mOrderID = getIntent().getStringExtra("mOrderID");
		
		mImageLoader = ImageLoader.getInstance();
		mImageLoader.init(ImageLoaderConfiguration.createDefault(this));
		mOptions = new DisplayImageOptions.Builder().cacheInMemory(true)
				.cacheOnDisc(true).build();
	}
	
	private void registerListener() {
		mFinish.setOnClickListener(this);
		mFavorableComment.setOnClickListener(this);
		mAverageComment.setOnClickListener(this);
		mPoorComment.setOnClickListener(this);
		mFirstCommentPattern.setOnClickListener(this);
		mSecondCommentPattern.setOnClickListener(this);
		mThirdCommentPattern.setOnClickListener(this);
		mSubmitComment.setOnClickListener(this);
		mImageEtiquette.setOnRatingBarChangeListener(this);
		mProfessionalCompetence.setOnRatingBarChangeListener(this);
		mServiceAttitude.setOnRatingBarChangeListener(this);
		mNetworkFailed.setOnClickListener(this);
	}
	
	/**
	 * With no connection it hides the form and shows the failure layout, whose tap calls this
	 * method again; otherwise it shows the form and starts the order request, whose result arrives
	 * later in doEntryData.
	 */
	private void showView() {
		if (!HttpUtil.isNetWorking(this)) {
			mNetworkFailed.setVisibility(View.VISIBLE);
			mSubmitCommentView.setVisibility(View.GONE);
			PrintUtil.toastNetWorkFailed(this);
		} else {
			mNetworkFailed.setVisibility(View.GONE);
			mSubmitCommentView.setVisibility(View.VISIBLE);
			doGetOrderDetail();
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("SubmitCommentActivity");
		MobclickAgent.onResume(this);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("SubmitCommentActivity");
		MobclickAgent.onPause(this);
	}
	
	/**
	 * 获取订单详情
	 */
	private void doGetOrderDetail() {
		// The token saved under "MobileToken" is read on each call; an empty string is passed when
		// none is stored.
		String mMobileToken = ShareSaveUtil
				.doGetString(this, "MobileToken", "");
		mOrderDetailParser.doGetOrderDetail(mMobileToken, mOrderID);
	}
	
	/**
	 * Called only from doEntryData after the order detail has arrived with data, so getData() is
	 * non-null here.
	 */
	private void doShowView() {
		mProjectName.setText(mOrderDetailEntry.getData().getService_name());
		doShowProjectPrice();
		mProjectCount.setText("数量 : " + mOrderDetailEntry.getData().getSub_num());
		mImageLoader.displayImage(HttpUtil.BASEIMGURL
				+ mOrderDetailEntry.getData().getTech_face(),
				mTechnicianHead, mOptions);
		mTechnicianName.setText(mOrderDetailEntry.getData().getTech_name());
		// Same price as doShowProjectPrice, without the unit suffix.
		mPriceValue.setText("￥" +
				DoubleUtil.getPrice(Double.parseDouble(mOrderDetailEntry.getData().getPrice())/100));
		// Applies the current grade to the three bars, which in turn sets the three rating fields
		// through onRatingChanged.
		doShowRatingStatus(mGoodDegree);
		// The first two tags always show indexes 2 and 1, matching the codes "3" and "2" in
		// getCommentPattern.
		mFirstCommentPattern.setText(mBadHabit[2]);
		mSecondCommentPattern.setText(mBadHabit[1]);
		mThirdCommentPattern.setText(mBadHabit[mBadHabitRandomID]);
	}

	/**
	 * 获取随机坏习惯ID
	 */
	private int getBadHabitRandomID() {
		// Math.random() lies in [0, 1), so the result lies in [3, 10) and the cast truncates to
		// 3..9; for example 0.5 gives 6.5, which becomes 6.
		return (int)((Math.random()) * 7 + 3);
	}
	
	/**
	 * 显示项目价格，特殊处理
	 */
	private void doShowProjectPrice() {
		// The price in cents is shown in yuan with its cents, as the order detail shows it, so
		// "12345" shows as 123.45. A non-numeric price throws NumberFormatException here.
		SpannableString mProjectPriceSpan = new SpannableString("价格 : " +
				DoubleUtil.getPrice(Double.parseDouble(mOrderDetailEntry.getData().getPrice())/100)
				+"元/" + mOrderDetailEntry.getData().getService_timelen() + "分钟");
		// The colored span runs from index 5, the length of the "价格 : " prefix, to the end of the
		// price text, so only the number is colored and not the "元/…分钟" unit.
		int mEnd = ("价格 : " +
				DoubleUtil.getPrice(Double.parseDouble(mOrderDetailEntry.getData().getPrice())/100)).length();
		mProjectPriceSpan.setSpan(
				new ForegroundColorSpan(Color.parseColor("#FFFF360B")), 5, mEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		mProjectPrice.setText(mProjectPriceSpan);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_finish:
			finish();
			break;
		// Tapping the failure layout repeats the network check and, if connected, the order load.
		case R.id.layout_network_failed:
			showView();
			break;
		// Each grade button stores its grade and restyles the three buttons; that also resets all
		// three bars to the grade's stars, overriding any stars the user had set.
		case R.id.text_favorable_comment:									//好评
			mGoodDegree = FAVORABLEDEGREE;
			doShowFavorableCommentStatus();
			break;
		case R.id.text_average_comment:										//中评
			mGoodDegree = AVERAGEDEGREE;
			doShowAverageCommentStatus();
			break;
		case R.id.text_poor_comment:										//差评
			mGoodDegree = POORDEGREE;
			doShowPoorCommentStatus();
			break;
		case R.id.text_first_comment_pattern:
			doShowFirstCommentPatternStatus();
			break;
		case R.id.text_second_comment_pattern:
			doShowSecondCommentPatternStatus();
			break;
		case R.id.text_third_comment_pattern:
			doShowThirdCommentPatternStatus();
			break;
		case R.id.btn_submit_comment:										//提交评论
			doSubmitComment();
			break;
		default:
			break;
		}
	}
	
	/**
	 * 选择好评情况下的状态
	 */
	private void doShowFavorableCommentStatus() {
		mFavorableComment.setTextColor(Color.parseColor("#FFFFFFFF"));
		mAverageComment.setTextColor(Color.parseColor("#FF000000"));
		mPoorComment.setTextColor(Color.parseColor("#FF000000"));
		mFavorableComment.setBackgroundResource(R.drawable.bg_normal_btn_green);
		mAverageComment.setBackgroundResource(R.drawable.bg_normal_hollow_green);
		mPoorComment.setBackgroundResource(R.drawable.bg_normal_hollow_green);
		doShowRatingStatus(mGoodDegree);
	}
	
	/**
	 * 选择中评情况下的状态
	 */
	private void doShowAverageCommentStatus() {
		mFavorableComment.setTextColor(Color.parseColor("#FF000000"));
		mAverageComment.setTextColor(Color.parseColor("#FFFFFFFF"));
		mPoorComment.setTextColor(Color.parseColor("#FF000000"));
		mFavorableComment.setBackgroundResource(R.drawable.bg_normal_hollow_green);
		mAverageComment.setBackgroundResource(R.drawable.bg_normal_btn_green);
		mPoorComment.setBackgroundResource(R.drawable.bg_normal_hollow_green);
		doShowRatingStatus(mGoodDegree);
	}
	
	/**
	 * 选择差评情况下的状态
	 */
	private void doShowPoorCommentStatus() {
		mFavorableComment.setTextColor(Color.parseColor("#FF000000"));
		mAverageComment.setTextColor(Color.parseColor("#FF000000"));
		mPoorComment.setTextColor(Color.parseColor("#FFFFFFFF"));
		mFavorableComment.setBackgroundResource(R.drawable.bg_normal_hollow_green);
		mAverageComment.setBackgroundResource(R.drawable.bg_normal_hollow_green);
		mPoorComment.setBackgroundResource(R.drawable.bg_normal_btn_green);
		doShowRatingStatus(mGoodDegree);
	}
	
	/**
	 * 根据评价码显示评分状态
	 */
	private void doShowRatingStatus(int mGoodDegree) {
		// Grade 1 gives 5 stars, grade 2 gives 3, and any other value gives 1; the parameter
		// shadows the field, so callers pass the grade explicitly.
		mImageEtiquette.setRating(mGoodDegree == FAVORABLEDEGREE ? 5
				: (mGoodDegree == AVERAGEDEGREE ? 3 : 1));
		mProfessionalCompetence.setRating(mGoodDegree == FAVORABLEDEGREE ? 5
				: (mGoodDegree == AVERAGEDEGREE ? 3 : 1));
		mServiceAttitude.setRating(mGoodDegree == FAVORABLEDEGREE ? 5
				: (mGoodDegree == AVERAGEDEGREE ? 3 : 1));
	}
	
	/**
	 * 选择点评模式的第一种模式状态
	 */
	private void doShowFirstCommentPatternStatus() {
		// A tap toggles the tag: a selected tag goes back to gray, an unselected one turns orange,
		// and the flag records which.
		if (isFirstCommentPatternSelected) {
			isFirstCommentPatternSelected = false;
			mFirstCommentPattern.setTextColor(Color.parseColor("#FF9A9691"));
			mFirstCommentPattern.setBackgroundResource(R.drawable.bg_normal_hollow_gray_corner);
		} else {
			isFirstCommentPatternSelected = true;
			mFirstCommentPattern.setTextColor(Color.parseColor("#FFFF7429"));
			mFirstCommentPattern.setBackgroundResource(R.drawable.bg_normal_hollow_orange);
		}
	}
	
	/**
	 * 选择点评模式的第二种模式状态
	 */
	private void doShowSecondCommentPatternStatus() {
		if (isSecondCommentPatternSelected) {
			isSecondCommentPatternSelected = false;
			mSecondCommentPattern.setTextColor(Color.parseColor("#FF9A9691"));
			mSecondCommentPattern.setBackgroundResource(R.drawable.bg_normal_hollow_gray_corner);
		} else {
			isSecondCommentPatternSelected = true;
			mSecondCommentPattern.setTextColor(Color.parseColor("#FFFF7429"));
			mSecondCommentPattern.setBackgroundResource(R.drawable.bg_normal_hollow_orange);
		}
	}
	
	/**
	 * 选择点评模式的随机状态
	 */
	private void doShowThirdCommentPatternStatus() {
		if (isThirdCommentPatternSelected) {
			isThirdCommentPatternSelected = false;
			mThirdCommentPattern.setTextColor(Color.parseColor("#FF9A9691"));
			mThirdCommentPattern.setBackgroundResource(R.drawable.bg_normal_hollow_gray_corner);
		} else {
			isThirdCommentPatternSelected = true;
			mThirdCommentPattern.setTextColor(Color.parseColor("#FFFF7429"));
			mThirdCommentPattern.setBackgroundResource(R.drawable.bg_normal_hollow_orange);
		}
	}
	
	/**
	 * 提交点评
	 */
	private void doSubmitComment() {
		// Submitting needs the loaded order: before it arrives, or after its request failed, a
		// message is shown instead.
		if (mOrderDetailEntry.getData() == null) {
			// A pending load and a failed one are told apart by whether the entry carries an error
			// object.
			PrintUtil.toast(this, mOrderDetailEntry.getError() == null ? "请稍等，正在加载" : "请重新进入，加载有误");
			return;
		}
		// Stars come from the rating fields rather than the bars, so they reflect the last
		// onRatingChanged callback; UTF-8 is supported on every Java platform, and if encoding did
		// throw, nothing would be sent.
		try {
			String mMobileToken = ShareSaveUtil
					.doGetString(this, "MobileToken", "");
			// Uses the id of the order loaded by doGetOrderDetail. The feedback text is URL-encoded
			// as UTF-8 before it goes to the parser.
			mSubmitCommentParser.doSubmitComment(mMobileToken,
					mOrderDetailEntry.getData().getId(), mGoodDegree,
					mImageEtiquetteRating, mProfessionalCompetenceRating,
					mServiceAttitudeRating, getCommentPattern(),
					URLEncoder.encode(mCommentFeedback.getText().toString(),
					"UTF-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 获取点评模式
	 */
	private String getCommentPattern() {
		// Builds a comma-separated list of codes for the selected tags in first, second, third
		// order; for example, first and third selected with a random index of 5 gives "3,6", and
		// no selection gives an empty string.
		StringBuilder mBuilder = new StringBuilder();
		if (isFirstCommentPatternSelected) {
			mBuilder.append("3").append(",");
		}
		if (isSecondCommentPatternSelected) {
			mBuilder.append("2").append(",");
		}
		if (isThirdCommentPatternSelected) {
			mBuilder.append(mBadHabitRandomID + 1).append(",");
		}
		// Each code is followed by a comma, so the trailing one is dropped only when at least one
		// tag was appended.
		if (mBuilder.toString().length() > 0) {
			mBuilder.deleteCharAt(mBuilder.length() - 1);		//删除最后的逗号
		}
		return mBuilder.toString();
	}
	
	@Override
	public void onRatingChanged(RatingBar ratingBar, float rating,
			boolean fromUser) {
		// Stores each bar's rating by its view id; the int cast truncates, so 3.5 stars becomes 3.
		switch (ratingBar.getId()) {
		case R.id.ratingbar_image_etiquette:
			mImageEtiquetteRating = (int) rating;
			break;
		case R.id.ratingbar_professional_competence:
			mProfessionalCompetenceRating = (int) rating;
			break;
		case R.id.ratingbar_service_attitude:
			mServiceAttitudeRating = (int) rating;
			break;
		default:
			break;
		}
	}
	
	/**
	 * Receives every parser result, told apart by the action name; a call with a null object does
	 * nothing.
	 */
	@Override
	public void doEntryData(String mAction, String mResponse, Object mObject) {
		if (mObject != null) {
			if (mAction.equals("OrderDetailAction")) {
				// The entry is replaced even when it has no data, so a later submit finds its
				// error and asks the user to re-enter.
				mOrderDetailEntry = (OrderDetailEntry) mObject;
				if (mOrderDetailEntry.getData() == null) {
					PrintUtil.toast(this, mOrderDetailEntry.getError().getMessage());
					return;
				}
				doShowView();
			}
			if (mAction.equals("SubmitCommentAction")) {
				mSubmitCommentEntry = (SubmitCommentEntry) mObject;
				if (mSubmitCommentEntry.getData() == null) {
					PrintUtil.toast(this, mSubmitCommentEntry.getError().getMessage());
				} else {
					// Passes the loaded order on to FinishCommentActivity; request code 0 is what
					// onActivityResult checks.
					Intent mIntent = new Intent(this, FinishCommentActivity.class);
					mIntent.putExtra("mOrderDetailEntry", mOrderDetailEntry);
					startActivityForResult(mIntent, 0);
				}
			}
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK for request 0 closes this screen and reports RESULT_OK to its caller; any
		// other result leaves it open.
		if (requestCode == 0 && resultCode == RESULT_OK) {
			setResult(RESULT_OK);
			finish();
		}
	}
}
