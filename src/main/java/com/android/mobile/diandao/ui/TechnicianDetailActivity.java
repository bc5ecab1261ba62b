/*
 * Shows one technician's profile, their bookable services grouped by tag, and their reviews, which
 * can be filtered by rating and load more pages on scroll; it also handles booking and sharing.
 * onCreate binds the views and registers listeners, then showView starts the detail and comment
 * requests through the parsers. Their results come back through doEntryData, keyed by an action
 * string, which sends each one to the matching render method. Taps on tags, service rows and the
 * share icon arrive through the string-keyed onClick(String, int, Object). Screens opened for a
 * result report back through onActivityResult.
 */
package com.android.mobile.diandao.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.mobile.diandao.R;
import com.android.mobile.diandao.adapter.CommentAdapter;
import com.android.mobile.diandao.adapter.SimpleServiceItemAdapter;
import com.android.mobile.diandao.dataentry.CommentItemEntry;
import com.android.mobile.diandao.dataentry.TechnicianDetailServicesEntry;
import com.android.mobile.diandao.dataentry.TechnicianDetailTagsEntry;
import com.android.mobile.diandao.entry.CommentEntry;
import com.android.mobile.diandao.entry.ShareEntry;
import com.android.mobile.diandao.entry.TechnicianDetailEntry;
import com.android.mobile.diandao.listener.EntryDataListener;
import com.android.mobile.diandao.listener.SelfSignCallbackListener;
import com.android.mobile.diandao.listener.SelfSignOnClickListener;
import com.android.mobile.diandao.listener.ShareCallbackListener;
import com.android.mobile.diandao.parser.CommentParser;
import com.android.mobile.diandao.parser.ShareParser;
import com.android.mobile.diandao.parser.SimpleServiceItemParser;
import com.android.mobile.diandao.parser.TechnicianDetailParser;
import com.android.mobile.diandao.util.ApplicationUtil;
import com.android.mobile.diandao.util.ConstantUtil;
import com.almero.AppUtils;
import com.android.mobile.diandao.util.DialogUtil;
import com.android.mobile.diandao.util.HttpUtil;
import com.android.mobile.diandao.util.NumberUtil;
import com.android.mobile.diandao.util.PrintUtil;
import com.android.mobile.diandao.util.ShareSaveUtil;
import com.android.mobile.diandao.util.UShareUtil;
import com.android.mobile.diandao.view.SelfSignListView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;

import java.util.ArrayList;
import java.util.List;

/**
 * 技师详情页面
 */
public class TechnicianDetailActivity extends Activity implements View.OnClickListener, EntryDataListener,
		View.OnTouchListener, SelfSignCallbackListener, ShareCallbackListener {
	/**
	 * This is an offset into the comment list, not a page index: onTouch adds mPageCount to it, so
	 * the loads request offsets 0, 20, 40 and so on. A value of 0 also tells
	 * doShowSingleCommentView to build a fresh adapter.
	 */
	private int mPageNumber = 0; // 起始条码
	private int mPageCount = 20;// 每页显示的个数
	private int mCurPoi = 0;
	/**
	 * Filter codes passed to the comment parser and held in mCurrentCommentPattern;
	 * doShowSingleCommentView maps each one to the matching stat count.
	 */
	public static final int FAVORABLECOMMENT = 1;
	public static final int AVERAGECOMMENT = 2;
	public static final int POORCOMMENT = 3;
	private LinearLayout mNetworkFailed;
	private ImageView mFinish;
	private TechnicianDetailEntry mTechnicianDetailEntry;
	private CommentEntry mCommentEntry;
	private ImageView mHead; // 技师头像
	private ImageView mServiceQualityStatus;
	private TextView mName; // 技师姓名
	private TextView mPhysicianType;
	private TextView mIntroduction;
	private ScrollView mTechnicianDetail;
	private SelfSignListView mSimpleServiceItemView;
	private TextView mFavorableComment;
	private TextView mAverageComment;
	private TextView mPoorComment;
	private TextView mPositiveFeedback;// 好评率
	private TextView mNoCommentPrompt;// 无评论提示
	private RatingBar mTechnicianComment;
	private RelativeLayout mAccreditationLayout;
	private Button mAccreditation; // 资格认证
	private View mAccreditationDivider;
	private View mFavorableCommentDivider;
	private View mAverageCommentDivider;
	private View mPoorCommentDivider;
	private SelfSignListView mCommentView;
	private TechnicianDetailParser mTechnicianDetailParser;
	private ImageLoader mImageLoader;
	private DisplayImageOptions mOptions;
	private CommentParser mCommentParser;
	/**
	 * Collects comments across pages and is handed to the adapter. Every filter switch clears it
	 * and resets the offset, so the pages of two filters never mix.
	 */
	private List<CommentItemEntry> mCommentItemEntrys;
	private CommentAdapter mCommentAdapter;
	private SimpleServiceItemAdapter mSimpleServiceItemAdapter;
	private int mCurrentCommentPattern = FAVORABLECOMMENT;// 默认获取好评
	private SimpleServiceItemParser mSimpleServiceItemParser;
	
	private LinearLayout mTagsLayout;
	private Button mShareSuccessOK;
	private TextView mShareText;
	private ShareParser mShareParser;
	private ShareEntry mShareEntry;
	private Dialog mShareSuccessDialog;
	private View mShareSuccessDialogView;//分享成功的默认布局
	private UShareUtil mUShareUtil;
	
	/**
	 * Share service handed to a new UShareUtil on each share click.
	 */
	private final UMSocialService mController = UMServiceFactory.getUMSocialService("com.umeng.share");
	/**
	 * Scroll offset recorded on the last move event; onTouch compares it on release to decide
	 * whether to load more comments.
	 */
	private int mLastY = 0 ;
	private ImageView mShare;
	/**
	 * Tag whose services are listed. It is seeded from ConstantUtil.mCurrentTagID in showView, and
	 * 0 means none is chosen, so doShowTags selects the first tag.
	 */
	private int mTagID = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Adds this screen to the app-wide activity list held by ApplicationUtil.
		ApplicationUtil.getInstance().doInsertActivity(this);
		PushAgent.getInstance(this).onAppStart();//友盟推送
		setContentView(R.layout.activity_technician_detail);
		// Order matters: registerListener and showView both use the views that initView binds.
		initView();
		registerListener();
		showView();
	}

	private void initView() {
		mNetworkFailed = (LinearLayout) findViewById(R.id.layout_network_failed);
		mFinish = (ImageView) findViewById(R.id.img_finish);
		mHead = (ImageView) findViewById(R.id.img_technician_head);
		mShare = (ImageView) findViewById(R.id.img_share);
		mServiceQualityStatus = (ImageView) findViewById(R.id.img_service_quality_status);
		mName = (TextView) findViewById(R.id.text_technician_name);
		mPhysicianType = (TextView) findViewById(R.id.text_technician_physician_type);
		mIntroduction = (TextView) findViewById(R.id.text_technician_introducation);
		mTechnicianDetail = (ScrollView) findViewById(R.id.scrollView_look_technician);
		mSimpleServiceItemView = (SelfSignListView) findViewById(R.id.listView_simple_service_item);
		mFavorableComment = (TextView) findViewById(R.id.text_favorable_comment);
		mAverageComment = (TextView) findViewById(R.id.text_average_comment);
		mPoorComment = (TextView) findViewById(R.id.text_poor_comment);
		mPositiveFeedback = (TextView) findViewById(R.id.text_positive_feedback);
		mNoCommentPrompt = (TextView) findViewById(R.id.text_no_comment_prompt);
		mTechnicianComment = (RatingBar) findViewById(R.id.ratingbar_technician_comment);
		mAccreditationLayout = (RelativeLayout) findViewById(R.id.layout_accreditation);
		mAccreditation = (Button) findViewById(R.id.btn_accreditation);
		mAccreditationDivider = findViewById(R.id.divider_accreditation);
		mFavorableCommentDivider = findViewById(R.id.divider_favorable_comment);
		mAverageCommentDivider = findViewById(R.id.divider_average_comment);
		mPoorCommentDivider = findViewById(R.id.divider_poor_comment);
		mCommentView = (SelfSignListView) findViewById(R.id.listView_comment);
		// Starts as an empty entry, so later checks test getData() for null rather than the entry
		// itself until the detail response replaces it.
		mTechnicianDetailEntry = new TechnicianDetailEntry();
		mTechnicianDetailParser = new TechnicianDetailParser(this, this);
		mSimpleServiceItemParser = new SimpleServiceItemParser(this, this);
		mCommentEntry = new CommentEntry();
		mCommentParser = new CommentParser(this, this);
		mCommentItemEntrys = new ArrayList<CommentItemEntry>();
		mImageLoader = ImageLoader.getInstance();
		mImageLoader.init(ImageLoaderConfiguration.createDefault(this));
		// Portraits are cached in memory and on disk and drawn with rounded corners of radius 200.
		mOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisc(true)
				.displayer(new RoundedBitmapDisplayer(200)).build();
		mTagsLayout = (LinearLayout) findViewById(R.id.my_gridview_tags);
		// The share dialog is inflated once and reused; its OK button and text live inside the
		// dialog view, not in the activity layout.
		mShareSuccessDialogView = LayoutInflater.from(this).inflate(R.layout.dialog_share_success, null);
		mShareSuccessDialog = DialogUtil.doCreateDialog(this, mShareSuccessDialogView, Gravity.CENTER, Gravity.BOTTOM);
		mShareSuccessOK = (Button) mShareSuccessDialogView.findViewById(R.id.btn_share_success_OK);
		mShareText = (TextView) mShareSuccessDialogView.findViewById(R.id.txt_share_text);
	}

	private void registerListener() {
		mFinish.setOnClickListener(this);
		mTechnicianDetail.setOnTouchListener(this);
		mAccreditation.setOnClickListener(this);
		mFavorableComment.setOnClickListener(this);
		mAverageComment.setOnClickListener(this);
		mPoorComment.setOnClickListener(this);
		mNetworkFailed.setOnClickListener(this);
		// The share icon goes through SelfSignOnClickListener, which routes back into
		// onClick(String, int, Object) as "ShareAction" with position 0 and no object.
		mShare.setOnClickListener(new SelfSignOnClickListener(
				TechnicianDetailActivity.this, "ShareAction", 0, null));
		mShareSuccessOK.setOnClickListener(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Paired with the onPageEnd and onPause calls in onPause so the analytics can time this
		// page.
		MobclickAgent.onPageStart("TechnicianDetailActivity");  //统计页面
		MobclickAgent.onResume(this);  //统计时长
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("TechnicianDetailActivity");
		MobclickAgent.onPause(this);
	}

	private void showView() {
		// Reread on every call, including retries from the network-failed panel, so a retry resets
		// the selected tag to the shared value.
		mTagID = ConstantUtil.mCurrentTagID;
		// When offline, the content is swapped for the retry panel; tapping that panel calls
		// showView again.
		if (!HttpUtil.isNetWorking(this)) {
			mNetworkFailed.setVisibility(View.VISIBLE);
			mTechnicianDetail.setVisibility(View.GONE);
			PrintUtil.toastNetWorkFailed(this);
			return;
		} else {
			mNetworkFailed.setVisibility(View.GONE);
			mTechnicianDetail.setVisibility(View.VISIBLE);
		}
		doGetTechnicianDetail();
		doGetComment(FAVORABLECOMMENT, mPageNumber, mPageCount);
	}

	private void doGetTechnicianDetail() {
		// The "mTID" extra from the launching intent identifies the technician; the same id is
		// used for comments, certification and booking.
		mTechnicianDetailParser.doGetTechnicianDetail(getIntent().getStringExtra("mTID"));
	}

	private void doShowTechnicianDetailView() {
		PrintUtil.i("177");
		// The portrait field is a path appended to HttpUtil.BASEIMGURL.
		mImageLoader.displayImage(HttpUtil.BASEIMGURL + mTechnicianDetailEntry.getData().getPortrait(), mHead,
				mOptions);
		PrintUtil.i("181");
		mHead.setFocusable(true);
		mHead.setFocusableInTouchMode(true);
		mHead.requestFocus();
		doShowServiceQualityStatus();
		mName.setText(mTechnicianDetailEntry.getData().getTruename());
		// tecstar arrives as a string and is parsed for the rating bar; a non-numeric value throws
		// NumberFormatException.
		mTechnicianComment.setRating(Float.valueOf(mTechnicianDetailEntry.getData().getTecstar()));
		doShowAccreditation();
		mIntroduction.setText(mTechnicianDetailEntry.getData().getDescribe());
		// Requests the service items with the sid from the detail response, so it can only run
		// after that response is stored.
		doGetSimpleServiceItem();
	}
	
	private void doShowServiceQualityStatus() {
		// The badge shows only when level_tag is exactly "1"; any other value hides it.
		if (mTechnicianDetailEntry.getData().getLevel_tag().equals("1")) {
			mServiceQualityStatus.setVisibility(View.VISIBLE);
			mServiceQualityStatus.setImageResource(R.drawable.img_service_quality_status);
			return;
		}
		mServiceQualityStatus.setVisibility(View.GONE);
	}
	
	private void doShowAccreditation() {
		// With no certificates, the row and its divider are hidden. Otherwise the count is shown,
		// e.g. 3 certificates give "3项资格认证".
		if (mTechnicianDetailEntry.getData().getCerts().size() == 0) {
			mAccreditationDivider.setVisibility(View.GONE);
			mAccreditationLayout.setVisibility(View.GONE);
		} else {
			mAccreditationDivider.setVisibility(View.VISIBLE);
			mAccreditationLayout.setVisibility(View.VISIBLE);
			// doShowProperty runs only in this branch, so the physician-type label is left
			// untouched when there are no certificates.
			doShowProperty();
			mAccreditation.setText(mTechnicianDetailEntry.getData().getCerts().size()
					+ "项资格认证");
		}
	}
	
	private void doShowProperty() {
		// am_pic is shown as text; an empty string hides the label.
		if (mTechnicianDetailEntry.getData().getAm_pic().equals("")) {
			mPhysicianType.setVisibility(View.GONE);
			return;
		}
		mPhysicianType.setVisibility(View.VISIBLE);
		mPhysicianType.setText(mTechnicianDetailEntry.getData().getAm_pic());
	}
	
	private void doGetSimpleServiceItem() {
		mSimpleServiceItemParser.doGetSimpleServiceItem(mTechnicianDetailEntry.getData().getSid());
	}

	private void doShowTags() {
		// If the data or the combos are missing, it returns before removeAllViews, so any tags
		// already drawn stay.
		if(mTechnicianDetailEntry==null ||
				mTechnicianDetailEntry.getData()==null ||
				mTechnicianDetailEntry.getData().getCombos() == null) {
			return;
		}
		List<TechnicianDetailTagsEntry> tags = mTechnicianDetailEntry.getData().getCombos().getTags();
		int len = tags.size();
		// With no tag chosen yet, the first tag becomes the selection; doShowSimpleServiceItemView
		// then relies on this value.
		if (mTagID == 0 && tags.size() >0) {
			mTagID = tags.get(0).getTag_id();
		}
		int i = 0;
		// The row is rebuilt from scratch on every call, which happens on each tag click, so only
		// the current selection is highlighted.
		mTagsLayout.removeAllViews();
		for (TechnicianDetailTagsEntry tag : tags) {
			TextView tagView = new TextView(this);
			tagView.setText(tag.getTitle());
			tagView.setTextSize(13);
			tagView.setHeight(AppUtils.dp2px(this, 27));
			if(mTagID ==tag.getTag_id()) {
				tagView.setTextColor(Color.parseColor("#FF00B873"));
				tagView.setBackgroundResource(R.drawable.bg_txt_bottom_slt);
			}
			else {
				tagView.setBackgroundResource(R.drawable.bg_txt_bottom);
				tagView.setTextColor(Color.parseColor("#FFA9A9A9"));
			}
			// Each tag reports back as "TagsItemOnClickAction" with its index and its entry, and
			// the tag click handler reads the entry.
			tagView.setOnClickListener(new SelfSignOnClickListener(
					TechnicianDetailActivity.this, "TagsItemOnClickAction", i, tag));
			mTagsLayout.addView(tagView);
			// 标签之间插入分隔线
			if(len>(++i)) {
				TextView divider = new TextView(this);
				divider.setBackgroundColor(Color.parseColor("#FFEAE9E6"));
				divider.setPadding(1, 1, 1, 1);
				mTagsLayout.addView(divider);
			}
		}
	}
	
	private void doShowSimpleServiceItemView() {
		if (mTechnicianDetailEntry != null
				&& mTechnicianDetailEntry.getData() != null) {
			if (mTechnicianDetailEntry.getData().getCombos() == null) {
				return;
			}
			List<Integer> sids = null;
			List<TechnicianDetailTagsEntry> tags= mTechnicianDetailEntry
					.getData().getCombos().getTags();
			// Takes the first tag whose id matches mTagID. If none matches, sids stays null and
			// the method returns, leaving the previous list showing.
			for (TechnicianDetailTagsEntry tag : tags) {
				if (tag.getTag_id() == mTagID) {
					sids = tag.getId();
					break;
				}
			}
			if (sids ==null) {return;}
			List<TechnicianDetailServicesEntry> list = new ArrayList<TechnicianDetailServicesEntry>();
			// Each id is looked up with get on the combos' services. Null results are skipped, and
			// the list keeps the order of the tag's ids.
			for(int sid : sids) {
				TechnicianDetailServicesEntry service = mTechnicianDetailEntry
						.getData().getCombos().getServices().get(sid);
				if (service != null) {
					list.add(service);
				}
			}
			// A new adapter is built on every tag change, with this activity passed as the row
			// callback listener.
			mSimpleServiceItemAdapter = new SimpleServiceItemAdapter(
					TechnicianDetailActivity.this, list, this);
			mSimpleServiceItemView.setAdapter(mSimpleServiceItemAdapter);
			mSimpleServiceItemAdapter.notifyDataSetChanged();
		}
	}
	
	private void doGetComment(int mCommentPattern, int mPageNumber, int mPageCount) {
		// Uses the values passed in, not the fields of the same names.
		mCommentParser.doGetComment(getIntent().getStringExtra("mTID"), mCommentPattern, mPageNumber, mPageCount);
	}
	
	private void doShowCommentView() {
		// The counts arrive as strings and are shown as is on the three filter tabs.
		mFavorableComment.setText("好评(" + mCommentEntry.getData().getStat().getGood() + ")");
		mAverageComment.setText("中评(" + mCommentEntry.getData().getStat().getMid() + ")");
		mPoorComment.setText("差评(" + mCommentEntry.getData().getStat().getBad() + ")");
		double mFavorableCommentValue = Double.parseDouble(mCommentEntry.getData().getStat().getGood());
		double mAverageCommentValue = Double.parseDouble(mCommentEntry.getData().getStat().getMid());
		double mPoorCommentValue = Double.parseDouble(mCommentEntry.getData().getStat().getBad());
		// The positive rate is good divided by the total of all three counts, times 100. For
		// example, 8 good, 1 mid and 1 bad give 80, which the "#.00" pattern formats as "80.00".
		double mPositiveFeedbackValue = mFavorableCommentValue
				/ (mFavorableCommentValue + mAverageCommentValue + mPoorCommentValue) * 100;
		mPositiveFeedback.setText("好评率 (" + NumberUtil.doFormatNumberToDecimal(mPositiveFeedbackValue, "#.00") + "%)");
		doShowSingleCommentView();
	}

	private void doShowSingleCommentView() {
		// The empty prompt is chosen from the stat count of the active filter, compared as the
		// string "0", not from the number of items returned.
		if (mCurrentCommentPattern == FAVORABLECOMMENT && mCommentEntry.getData().getStat().getGood().equals("0")) {
			mNoCommentPrompt.setVisibility(View.VISIBLE);
			mCommentView.setVisibility(View.GONE);
		} else if (mCurrentCommentPattern == AVERAGECOMMENT && mCommentEntry.getData().getStat().getMid().equals("0")) {
			mNoCommentPrompt.setVisibility(View.VISIBLE);
			mCommentView.setVisibility(View.GONE);
		} else if (mCurrentCommentPattern == POORCOMMENT && mCommentEntry.getData().getStat().getBad().equals("0")) {
			mNoCommentPrompt.setVisibility(View.VISIBLE);
			mCommentView.setVisibility(View.GONE);
		} else {
			mNoCommentPrompt.setVisibility(View.GONE);
			mCommentView.setVisibility(View.VISIBLE);
			CommentItemEntry mCommentItemEntry;
			int mCommentItemEntrySize = mCommentEntry.getData().getItems().size();
			// Appends this page's items to the accumulated list rather than replacing it.
			for (int i = 0; i < mCommentItemEntrySize; i++) {
				mCommentItemEntry = mCommentEntry.getData().getItems().get(
						i);
				mCommentItemEntrys.add(mCommentItemEntry);
			}
			// The first page, at offset 0, binds a new adapter; later pages push the same grown
			// list to the existing adapter.
			if (mPageNumber == 0) {
				mCommentAdapter = new CommentAdapter(TechnicianDetailActivity.this, mCommentItemEntrys);
				mCommentView.setAdapter(mCommentAdapter);
			} else {
				mCommentAdapter.setInfos(mCommentItemEntrys);
				mCommentAdapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_finish:
			// Sets the same shared flag as the back key in onKeyDown.
			finish();
			ConstantUtil.mAppointPatternBack = 1;
			break;
		case R.id.layout_network_failed:
			showView();
			break;
		case R.id.text_favorable_comment:
			showFavorableCommentStatus();
			// The list is cleared and the offset reset before the request, so the response starts
			// a fresh adapter for the new filter.
			mCommentItemEntrys.clear();
			mPageNumber = 0;
			mCurrentCommentPattern = FAVORABLECOMMENT;
			doGetComment(mCurrentCommentPattern, mPageNumber, mPageCount);
			break;
		case R.id.text_average_comment:
			showAverageCommentStatus();
			mCommentItemEntrys.clear();
			mPageNumber = 0;
			mCurrentCommentPattern = AVERAGECOMMENT;
			doGetComment(mCurrentCommentPattern, mPageNumber, mPageCount);
			break;
		case R.id.text_poor_comment:
			showPoorCommentStatus();
			mCommentItemEntrys.clear();
			mPageNumber = 0;
			mCurrentCommentPattern = POORCOMMENT;
			doGetComment(mCurrentCommentPattern, mPageNumber, mPageCount);
			break;
		case R.id.btn_accreditation: // 跳转资格认证
			Intent mIntent = new Intent(TechnicianDetailActivity.this, CertificationInformationActivity.class);
			// The certification screen receives the same technician id this screen was opened
			// with.
			mIntent.putExtra("mTID", getIntent().getStringExtra("mTID"));
			startActivity(mIntent);
			break;
		case R.id.btn_share_success_OK:
			mShareSuccessDialog.dismiss();
			break;
		default:
			break;
		}
	}
	
	private void showFavorableCommentStatus() {
		// Each of the three style methods gives the chosen tab's text and underline the highlight
		// colour and resets the other two tabs.
		mFavorableComment.setTextColor(Color.parseColor("#FF00B873"));
		mAverageComment.setTextColor(Color.parseColor("#FF000000"));
		mPoorComment.setTextColor(Color.parseColor("#FF000000"));
		mFavorableCommentDivider.setBackgroundColor(Color.parseColor("#FF00B873"));
		mAverageCommentDivider.setBackgroundColor(Color.parseColor("#00000000"));
		mPoorCommentDivider.setBackgroundColor(Color.parseColor("#00000000"));
	}
	
	private void showAverageCommentStatus() {
		mFavorableComment.setTextColor(Color.parseColor("#FF000000"));
		mAverageComment.setTextColor(Color.parseColor("#FF00B873"));
		mPoorComment.setTextColor(Color.parseColor("#FF000000"));
		mFavorableCommentDivider.setBackgroundColor(Color.parseColor("#00000000"));
		mAverageCommentDivider.setBackgroundColor(Color.parseColor("#FF00B873"));
		mPoorCommentDivider.setBackgroundColor(Color.parseColor("#00000000"));
	}
	
	private void showPoorCommentStatus() {
		mFavorableComment.setTextColor(Color.parseColor("#FF000000"));
		mAverageComment.setTextColor(Color.parseColor("#FF000000"));
		mPoorComment.setTextColor(Color.parseColor("#FF00B873"));
		mFavorableCommentDivider.setBackgroundColor(Color.parseColor("#00000000"));
		mAverageCommentDivider.setBackgroundColor(Color.parseColor("#00000000"));
		mPoorCommentDivider.setBackgroundColor(Color.parseColor("#FF00B873"));
	}

	@Override
	public void doEntryData(String mAction, String mResponse, Object mObject) {
		PrintUtil.i("381");
		// A null result is ignored without any message.
		if (mObject != null) {
			PrintUtil.i("382");
			// The three action checks are separate if statements; each action string matches only
			// one of them.
			if(mAction.equals("TechnicianDetailAction")) {
				PrintUtil.i("383");
				mTechnicianDetailEntry = (TechnicianDetailEntry) mObject;
				PrintUtil.i("385");
				// A null data field means the server returned an error; its message is shown as a
				// toast and nothing is rendered.
				if (mTechnicianDetailEntry.getData() == null) {
					PrintUtil.i("387");
					PrintUtil.toast(this, mTechnicianDetailEntry.getError().getMessage());
					PrintUtil.i("390");
					return;
				}
				PrintUtil.i("393");
				doShowTechnicianDetailView();
				// doShowTags runs before doShowSimpleServiceItemView because it may set mTagID to
				// the first tag, and the service list is filtered by that id.
				doShowTags();
				doShowSimpleServiceItemView();
			} if(mAction.equals("CommentAction")) {
				mCommentEntry = (CommentEntry) mObject;
				if (mCommentEntry.getData() == null) {
					PrintUtil.toast(this, mCommentEntry.getError().getMessage());
					return;
				}
				doShowCommentView();
			} if (mAction.equals("ShareDataAction")) {
				// The share data is cached, so later share clicks call doShare without another
				// request.
				mShareEntry = (ShareEntry) mObject;
				doShare();
			}
		}
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Only move events update mLastY, so on release it still holds the last offset seen while
		// moving.
		if ( event.getAction() == MotionEvent.ACTION_MOVE) {
			mLastY = mTechnicianDetail.getScrollY();
		}
		// 滑动到底部抬起时加载下一页评论
		if ( event.getAction() == MotionEvent.ACTION_UP) {
			// A last offset of 0 means the view never scrolled, so the release is consumed and no
			// page is loaded.
			if (mLastY == 0) {
				return true;
			} else if (mLastY == mTechnicianDetail.getScrollY()) {
				// With no comments loaded there is nothing to page through, so it stops here; this
				// also keeps mCommentAdapter from being used before it exists.
				if(mCommentItemEntrys.size() == 0) {
					return true;
				}
				// Moves the offset on by one page, e.g. from 20 to 40, and requests that page with
				// the current filter.
				mPageNumber += mPageCount;
				doGetComment(mCurrentCommentPattern, mPageNumber, mPageCount);
				mCommentAdapter.notifyDataSetChanged();
				// Returns false so the scroll view still handles the release itself.
				return false;
			}
		}
		return false;
	}

	@Override
	public void onClick(String mAction, int mPosition, Object mObject) {
		// Records the position of every callback click, whatever the action.
		mCurPoi = mPosition;
		if (mAction.equals("AppointOnClickAction")) {
			// Login state is read from saved preferences. A logged-out user is sent to
			// LoginActivity with request code 1 instead of booking.
			if (ShareSaveUtil.doGetBoolean(TechnicianDetailActivity.this, "LoginStatus", false)) {
				if (mObject == null) {
					PrintUtil.toast(this, "数据加载中，可能网络出错");
					return;
				}
				TechnicianDetailServicesEntry svc = (TechnicianDetailServicesEntry) mObject;
				Intent mIntent = new Intent(TechnicianDetailActivity.this, AppointActivity.class);
				// Passes the booking details as strings, except latitude and longitude, which are
				// forwarded as doubles from this screen's own intent with 0.0 as the default.
				mIntent.putExtra("mAppointPattern", "FromDirectBook");// 立即预订
				mIntent.putExtra("mTID", mTechnicianDetailEntry.getData().getTid());
				mIntent.putExtra("mServiceID", String.valueOf(svc.getTherapyid()));
				mIntent.putExtra("mPuttingID", String.valueOf(svc.getId()));
				mIntent.putExtra("mServiceName", svc.getName());
				mIntent.putExtra("mSettlePrice", String.valueOf(svc.getPrice()));
				mIntent.putExtra("mServiceTime", String.valueOf(svc.getUnit()));
				mIntent.putExtra("mMinNum", String.valueOf(svc.getMin_num()));
				mIntent.putExtra("mMaxNum", String.valueOf(svc.getMax_num()));
				mIntent.putExtra("mTecStar", mTechnicianDetailEntry.getData().getTecstar());
				mIntent.putExtra("mLatitude", getIntent().getDoubleExtra("mLatitude", 0.0));
				mIntent.putExtra("mLongitude", getIntent().getDoubleExtra("mLongitude", 0.0));
				// Request code 0 is handled in onActivityResult, which closes this screen after a
				// successful booking.
				startActivityForResult(mIntent, 0);
			} else {
				Intent mIntent = new Intent(TechnicianDetailActivity.this, LoginActivity.class);
				startActivityForResult(mIntent, 1);
			}
		}
		if (mAction.equals("TagsItemOnClickAction")) {
			TechnicianDetailTagsEntry tag = (TechnicianDetailTagsEntry) mObject;
			// Sets the new selection, then redraws the tag highlight and the service list for it.
			if (tag == null ) { return; }
			mTagID = tag.getTag_id();
			doShowTags();
			doShowSimpleServiceItemView();
		}
		if (mAction.equals("ShareAction")) {
			// A new share helper is built on every click, before the data check, so doShare always
			// has one to use.
			mUShareUtil = new UShareUtil(TechnicianDetailActivity.this, mController, this);		
			mShareText.setText("感谢分享");
			if(mTechnicianDetailEntry==null || mTechnicianDetailEntry.getData()==null) {
				PrintUtil.toast(this, "数据在加载中...");
				return;
			}
			// Uses cached share data if present; otherwise doGetShare fetches it and doEntryData
			// calls doShare when "ShareDataAction" arrives.
			if(mShareEntry != null && mShareEntry.getData()!=null) {
				doShare();
			} else {
				doGetShare();
			}
		}
	}

	private void doGetShare() {
		mShareParser = new ShareParser(this, this);
		// The stored token defaults to an empty string when none is saved.
		String mMobileToken = ShareSaveUtil.doGetString(this, "MobileToken", "");
		String mTid = mTechnicianDetailEntry.getData().getTid();
		mShareParser.doShareData(mMobileToken, String.valueOf(mTid), "", "1");
	}

	private void doShare() {
		// Also reached from doEntryData, so a response without data shows a network-error toast
		// instead of sharing.
		if (mShareEntry == null || mShareEntry.getData() == null) {
			PrintUtil.toast(this, "网络出错");
        	return;
        }
		// mUShareUtil is set in the ShareAction branch, which always runs before any share request
		// is made.
		mUShareUtil.doSetUShareParams(mShareEntry);
		mUShareUtil.doShare();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// For request 0 (booking), both RESULT_OK and result code 1 are passed on unchanged to
		// this screen's caller, and this screen closes.
		if (requestCode == 0) {
			if (resultCode == RESULT_OK) {
				this.setResult(RESULT_OK);
				finish();
			} else if(resultCode == 1) {
				this.setResult(1);
				finish();
			}
		} else if (requestCode == 1) {
			if (resultCode == RESULT_OK) {
				// After a login, an mLocalID of "0" opens the city picker. It uses request code 1
				// again, so its result also comes back through this branch.
				if (data != null && data.getStringExtra("mLocalID").equals("0")) {
					Intent mIntent = new Intent(TechnicianDetailActivity.this, NewUserCityActivity.class);
					startActivityForResult(mIntent, 1);
				}
			}
		} else {//友盟分享
			// Request code 3 is the share result; the callback runs only when the saved
			// "UShareStatus" flag is true.
			if (requestCode == 3 && resultCode == RESULT_OK) {
				if(ShareSaveUtil.doGetBoolean(this, "UShareStatus", false)) {
					doShareCallback();
				}
			}
			
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes the page and sets the same flag as the close button. Every other key goes to
		// the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			ConstantUtil.mAppointPatternBack = 1;
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void shareCallback() {
		// Sends the share helper's callback to the same handler that the share result in
		// onActivityResult uses.
		doShareCallback();
	}

	private void doShareCallback() {
		
	}
}
