/*
 * Lets a user cancel a booked service for the order whose id comes in the "mOrderID" intent extra.
 * onCreate builds the views and two dialogs, wires the listeners, and then calls showView.
 * showView checks connectivity and either shows a retry panel, or fills the technician header from
 * intent extras and asks CancelReasonParser for the reason list. Parsed results come back through
 * doEntryData, keyed by action name; reasons become CancelReasonInfo rows shown by
 * CancelReasonAdapter, and row taps return through onClick(String, int, Object). Picking a row or
 * typing text sets hasCancelReason, which gates submitting mCancelID with the stored token; a
 * successful submit opens MainActivity and closes this screen.
 */
package com.android.mobile.diandao.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.mobile.diandao.R;
import com.android.mobile.diandao.adapter.CancelReasonAdapter;
import com.android.mobile.diandao.dataentry.CancelReasonDataEntry;
import com.android.mobile.diandao.dataentry.CancelReasonInfo;
import com.android.mobile.diandao.entry.CancelReasonEntry;
import com.android.mobile.diandao.entry.SubmitCancelServiceEntry;
import com.android.mobile.diandao.listener.EntryDataListener;
import com.android.mobile.diandao.listener.SelfSignCallbackListener;
import com.android.mobile.diandao.parser.CancelReasonParser;
import com.android.mobile.diandao.parser.SubmitCancelServiceParser;
import com.android.mobile.diandao.util.ApplicationUtil;
import com.android.mobile.diandao.utils.DeviceUtil;
import com.android.mobile.diandao.util.DialogUtil;
import com.android.mobile.diandao.util.HttpUtil;
import com.android.mobile.diandao.util.PrintUtil;
import com.android.mobile.diandao.util.ShareSaveUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.util.ArrayList;
import java.util.List;

public class CancelServiceActivity extends Activity implements
		View.OnClickListener, EntryDataListener, SelfSignCallbackListener,
		TextWatcher {

	/**
	 * Alternate panels: showView makes one visible and hides the other, and tapping the failure
	 * panel retries showView.
	 */
	private LinearLayout mNetworkFailed, mCancelService;

	private ImageView mFinish, mHead;

	private TextView mTechnicianName, mTechnicianTel,
			mTechnicianInfoSuffix, mPromptContentDown;

	private ListView mCancelReasonView;

	private EditText mCancelReasonContent;

	private Button mSubmitCancelService;

	/**
	 * Both dialogs are built once in initView. The prompt dialog opens when the first reason row
	 * is picked, and its contact button closes it and opens the dial dialog.
	 */
	private Dialog mCancelServicePromptDialog, mCancelServiceDialDialog;

	private View mCancelServicePromptDialogView, mCancelServiceDialDialogView;

	private CancelReasonParser mCancelReasonParser;

	private CancelReasonEntry mCancelReasonEntry;

	/**
	 * Rows shown by the adapter, filled by getCancelReasonInfo. Selection flags are changed here
	 * and then pushed to the adapter with setInfos and notifyDataSetChanged.
	 */
	private List<CancelReasonInfo> mCancelReasonInfos;

	private CancelReasonAdapter mCancelReasonAdapter;

	private SubmitCancelServiceParser mSubmitCancelServiceParser;

	private SubmitCancelServiceEntry mSubmitCancelServiceEntry;

	private Button mContactNow, mNoThanks, mDial, mCancel;

	private TextView mTechnicianTelNoDialog;

	private ImageLoader mImageLoader;

	private DisplayImageOptions mOptions;

	/**
	 * Id of the picked reason, parsed from its cancel_id string. 0 means no row is picked, which
	 * onTextChanged tests. It is submitted as is, so a reason given only as text is sent with id
	 * 0.
	 */
	private int mCancelID = 0;

	private String mOrderID = "";

	/**
	 * Gates the submit button. It is set by picking a list row or by non-empty text, and cleared
	 * only when the text becomes empty while no row is picked.
	 */
	private boolean hasCancelReason = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ApplicationUtil.getInstance().doInsertActivity(this);
		PushAgent.getInstance(this).onAppStart();
		setContentView(R.layout.activity_cancel_service);
		// initView must run first because registerListener attaches to the views it finds.
		// showView comes last because it may start the request whose callback uses the parser and
		// adapter fields.
		initView();
		registerListener();
		showView();
	}

	private void initView() {
		mNetworkFailed = (LinearLayout) findViewById(R.id.layout_network_failed);
		mCancelService = (LinearLayout) findViewById(R.id.layout_cancel_service);
		mFinish = (ImageView) findViewById(R.id.img_finish);
		mHead = (ImageView) findViewById(R.id.img_technician_head);
		mTechnicianName = (TextView) findViewById(R.id.text_technician_name);
		mTechnicianTel = (TextView) findViewById(R.id.text_technician_tel_no);
		mTechnicianInfoSuffix = (TextView) findViewById(R.id.text_technician_info_suffix);
		mPromptContentDown = (TextView) findViewById(R.id.text_prompt_content_down);
		mCancelReasonView = (ListView) findViewById(R.id.list_cancel_reason);
		mCancelReasonContent = (EditText) findViewById(R.id.edit_cancel_reason);
		mSubmitCancelService = (Button) findViewById(R.id.btn_submit_cancel_service);

		mCancelReasonEntry = new CancelReasonEntry();
		mCancelReasonParser = new CancelReasonParser(this, this);

		mSubmitCancelServiceEntry = new SubmitCancelServiceEntry();
		mSubmitCancelServiceParser = new SubmitCancelServiceParser(this, this);

		mCancelReasonInfos = new ArrayList<CancelReasonInfo>();

		// getStringExtra returns null when the caller gave no such extra; the value is passed
		// unchanged to the submit request.
		this.mOrderID = this.getIntent().getStringExtra("mOrderID");

		mCancelServicePromptDialogView = LayoutInflater.from(this).inflate(
				R.layout.dialog_cancel_service_prompt, null);
		mCancelServiceDialDialogView = LayoutInflater.from(this).inflate(
				R.layout.dialog_cancel_service_dial, null);
		mCancelServicePromptDialog = DialogUtil.doCreateDialog(this,
				mCancelServicePromptDialogView, Gravity.CENTER,
				Gravity.BOTTOM);
		mCancelServiceDialDialog = DialogUtil.doCreateDialog(this,
				mCancelServiceDialDialogView, Gravity.CENTER,
				Gravity.BOTTOM);
		mContactNow = (Button) mCancelServicePromptDialogView
				.findViewById(R.id.btn_contact_now);
		mNoThanks = (Button) mCancelServicePromptDialogView
				.findViewById(R.id.btn_no_thanks);

		mTechnicianTelNoDialog = (TextView) mCancelServiceDialDialogView
				.findViewById(R.id.text_technician_tel_no);
		mDial = (Button) mCancelServiceDialDialogView
				.findViewById(R.id.btn_dial);
		mCancel = (Button) mCancelServiceDialDialogView
				.findViewById(R.id.btn_cancel);

		mImageLoader = ImageLoader.getInstance();
		mImageLoader.init(ImageLoaderConfiguration.createDefault(this));
		// Caches the technician head image in memory and on disc; used by doShowStatus.
		mOptions = new DisplayImageOptions.Builder().cacheInMemory(true)
				.cacheOnDisc(true).build();
	}

	private void registerListener() {
		mFinish.setOnClickListener(this);
		mTechnicianTel.setOnClickListener(this);
		mCancelReasonContent.setOnClickListener(this);
		mCancelReasonContent.addTextChangedListener(this);
		mSubmitCancelService.setOnClickListener(this);
		mNetworkFailed.setOnClickListener(this);
		mContactNow.setOnClickListener(this);
		mNoThanks.setOnClickListener(this);
		mDial.setOnClickListener(this);
		mCancel.setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("CancelServiceActivity");
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("CancelServiceActivity");
		MobclickAgent.onPause(this);
	}

	@SuppressLint("NewApi")
	private void showView() {
		// Offline, no request is made and only the retry panel shows. Online, the header is filled
		// and the reason list is requested.
		if (HttpUtil.isNetWorking(this) == false) {
			mNetworkFailed.setVisibility(View.VISIBLE);
			mCancelService.setVisibility(View.GONE);
			PrintUtil.toastNetWorkFailed(this);
		} else {
			mNetworkFailed.setVisibility(View.GONE);
			mCancelService.setVisibility(View.VISIBLE);
			doShowStatus();
			doGetCancelReason();
		}
	}

	/**
	 * A missing or empty "mTechName" extra hides the whole technician header. Otherwise the header
	 * is filled from the "mTechFace" (appended to BASEIMGURL), "mTechTelNo" and "mSubStatus"
	 * extras.
	 */
	private void doShowStatus() {
		String mTechName = this.getIntent().getStringExtra("mTechName");
		if (mTechName == null || mTechName.equals("")) {
			mHead.setVisibility(View.GONE);
			mTechnicianName.setVisibility(View.GONE);
			mTechnicianTel.setVisibility(View.GONE);
			mTechnicianInfoSuffix.setVisibility(View.GONE);
			mPromptContentDown.setVisibility(View.GONE);
		} else {
			mImageLoader.displayImage(HttpUtil.BASEIMGURL
					+ this.getIntent().getStringExtra("mTechFace"), mHead,
					mOptions);
			mTechnicianName.setText("按摩师" + mTechName + "(");
			mTechnicianTel.setText(this.getIntent()
					.getStringExtra("mTechTelNo"));
			// The suffix text is chosen by mSubStatus: 100 gives one message, and any other value
			// gives the other, including a missing extra, which defaults to 0.
			mTechnicianInfoSuffix
					.setText(")"
							+ (this.getIntent().getIntExtra("mSubStatus", 0) != 100 ? "已准备好为您服务"
									: "已经出发 , 将按时抵达"));
			mPromptContentDown.setText("如需取消服务 , 请反馈原因我们将努力改进 !");
		}
	}

	private void doGetCancelReason() {
		// Asynchronous: the result arrives later in doEntryData with action "CancelReasonAction".
		mCancelReasonParser.doGetCancelReason();
	}

	private void doShowCancelReason() {
		mCancelReasonAdapter = new CancelReasonAdapter(this,
				getCancelReasonInfo(), this);
		mCancelReasonView.setAdapter(mCancelReasonAdapter);
	}

	/**
	 * Copies each data entry's cancel_id and cancel_note into a new CancelReasonInfo, appends it
	 * to mCancelReasonInfos and returns that same list, so the adapter and the click handlers
	 * share one list instance. It needs getData() to be non-null, which doEntryData checks before
	 * calling.
	 */
	private List<CancelReasonInfo> getCancelReasonInfo() {
		CancelReasonDataEntry mCancelReasonDataEntry;
		CancelReasonInfo mCancelReasonInfo;
		int mCancelReasonSize = mCancelReasonEntry.getData().size();
		for (int i = 0; i < mCancelReasonSize; i++) {
			mCancelReasonDataEntry = mCancelReasonEntry.getData().get(i);
			mCancelReasonInfo = new CancelReasonInfo();
			mCancelReasonInfo.setCancel_id(mCancelReasonDataEntry
					.getCancel_id());
			mCancelReasonInfo.setCancel_note(mCancelReasonDataEntry
					.getCancel_note());
			mCancelReasonInfos.add(mCancelReasonInfo);
		}
		return mCancelReasonInfos;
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
		case R.id.text_technician_tel_no:
			// Taps on the header phone number dial this fixed number. The technician's own number
			// is dialled only through the dial dialog.
			DeviceUtil.doDialPhone(this, "4000000000");
			break;
		case R.id.edit_cancel_reason:
			// Tapping the text box drops any picked row: mCancelID goes back to 0 and every row is
			// unflagged. The button state then depends only on whether text is already present.
			mCancelID = 0;
			for (CancelReasonInfo mCancelReasonInfo : mCancelReasonInfos) {
				mCancelReasonInfo.setSelected(false);
			}
			// The list has no adapter until the reasons have loaded.
			if (mCancelReasonAdapter != null) {
				mCancelReasonAdapter.setInfos(mCancelReasonInfos);
				mCancelReasonAdapter.notifyDataSetChanged();
			}
			if (mCancelReasonContent.getText().length() > 0) {
				hasCancelReason = true;
				mSubmitCancelService
						.setBackgroundResource(R.drawable.bg_normal_btn_green);
			} else {
				hasCancelReason = false;
				mSubmitCancelService
						.setBackgroundResource(R.drawable.bg_normal_dark_gray_no_frame);
			}
			break;
		case R.id.btn_submit_cancel_service:
			// A tap while no reason is given does nothing; only the background colour signals the
			// disabled state.
			if (hasCancelReason) {
				doSubmitCancel();
			}
			break;
		case R.id.btn_dial:
			// The dialog is dismissed before the dialer is launched, so it is gone on return.
			mCancelServiceDialDialog.dismiss();
			DeviceUtil.doDialPhone(this,
					this.getIntent().getStringExtra("mTechTelNo"));
			break;
		case R.id.btn_cancel:
			mCancelServiceDialDialog.dismiss();
			break;
		case R.id.btn_contact_now:
			mCancelServicePromptDialog.dismiss();
			doShowCancelServiceDialDialog();
			break;
		case R.id.btn_no_thanks:
			mCancelServicePromptDialog.dismiss();
			break;
		default:
			break;
		}
	}

	/**
	 * Sends the stored "MobileToken" value, mOrderID and mCancelID. The reply arrives in
	 * doEntryData with action "SubmitCancelServiceAction".
	 */
	private void doSubmitCancel() {
		String mMobileToken = ShareSaveUtil.doGetString(this, "MobileToken",
				"");
		mSubmitCancelServiceParser.doSubmitCancelService(mMobileToken,
				mOrderID, mCancelID);
	}

	@Override
	public void doEntryData(String mAction, String mResponse, Object mObject) {
		// A null result is ignored. A result with null data shows its error message, and only
		// non-null data moves on. The two action checks are independent and match by exact name.
		if (mObject == null) {
		} else {
			if (mAction.equals("CancelReasonAction")) {
				mCancelReasonEntry = (CancelReasonEntry) mObject;
				if (mCancelReasonEntry.getData() == null) {
					PrintUtil.toast(this, mCancelReasonEntry.getError()
							.getMessage());
				} else {
					doShowCancelReason();
				}
			}
			if (mAction.equals("SubmitCancelServiceAction")) {
				mSubmitCancelServiceEntry = (SubmitCancelServiceEntry) mObject;
				if (mSubmitCancelServiceEntry.getData() == null) {
					PrintUtil.toast(this, mSubmitCancelServiceEntry.getError()
							.getMessage());
				} else {
					// Sets the static ShareSaveUtil.mOrderDetailBack flag to 1 before opening
					// MainActivity and finishing this screen.
					ShareSaveUtil.mOrderDetailBack = 1;
					Intent mIntent = new Intent(this, MainActivity.class);
					startActivityForResult(mIntent, 1);
					finish();
				}
			}
		}
	}

	/**
	 * mPosition indexes mCancelReasonInfos, which is the adapter's list. For example, tapping the
	 * third row (position 2) with cancel_id "7" sets mCancelID to 7, flags only that row, enables
	 * the button and shows no dialog. Position 0 also opens the prompt dialog. cancel_id must be a
	 * decimal integer string or parseInt throws.
	 */
	@Override
	public void onClick(String mAction, int mPosition, Object mObject) {
		if (mAction.equals("CancelReasonAction")) {
			hasCancelReason = true;
			mSubmitCancelService
					.setBackgroundResource(R.drawable.bg_normal_btn_green);
			CancelReasonInfo mSelectCancelReasonInfo = mCancelReasonInfos
					.get(mPosition);
			// A picked row keeps the button enabled even if the text is later emptied, because
			// onTextChanged only disables it when mCancelID is 0.
			mCancelID = Integer
					.parseInt(mSelectCancelReasonInfo.getCancel_id());
			for (CancelReasonInfo info : mCancelReasonInfos) {
				info.setSelected(false);
			}
			mSelectCancelReasonInfo.setSelected(true);
			mCancelReasonAdapter.setInfos(mCancelReasonInfos);
			mCancelReasonAdapter.notifyDataSetChanged();
			if (mPosition == 0) {
				mCancelServicePromptDialog.show();
			}
		}
	}

	private void doShowCancelServiceDialDialog() {
		// Copies the technician number into the dialog; the dial button reads the same
		// "mTechTelNo" extra again when dialling.
		mTechnicianTelNoDialog.setText(this.getIntent().getStringExtra(
				"mTechTelNo"));
		mCancelServiceDialDialog.show();
	}

	/**
	 * Empty, but TextWatcher requires it; all state changes happen in onTextChanged.
	 */
	@Override
	public void afterTextChanged(Editable s) {

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	/**
	 * Re-evaluates the button on every edit. mCancelID is not reset here, so a picked row and
	 * typed text can both be present; emptied text leaves a picked row's button enabled.
	 */
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if (s.length() > 0) {
			hasCancelReason = true;
			mSubmitCancelService
					.setBackgroundResource(R.drawable.bg_normal_btn_green);
		} else if (mCancelID == 0) {
			hasCancelReason = false;
			mSubmitCancelService
					.setBackgroundResource(R.drawable.bg_normal_dark_gray_no_frame);
		}
	}
}
