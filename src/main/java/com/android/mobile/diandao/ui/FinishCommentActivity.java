/*
 * After an order has been commented on, fetches the coupon amount earned by sharing and shows it
 * in a prompt, then lets the user share the order through UShareUtil. A tap on the share button
 * arrives as "ShareAction". It fetches share data once through ShareParser, caches it in
 * mShareEntry, and calls doShare. A successful share is reported through ShareCallbackParser,
 * either from shareCallback or from a request-code-3 result while the "UShareStatus" preference is
 * true. Success clears that flag and shows a dialog whose OK button opens CouponActivity. Every
 * exit sets RESULT_OK, and the "mOrderDetailEntry" intent extra must be present.
 */
package com.android.mobile.diandao.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.mobile.diandao.R;
import com.android.mobile.diandao.entry.OrderDetailEntry;
import com.android.mobile.diandao.entry.ShareCallbackEntry;
import com.android.mobile.diandao.entry.ShareCouponEntry;
import com.android.mobile.diandao.entry.ShareEntry;
import com.android.mobile.diandao.listener.EntryDataListener;
import com.android.mobile.diandao.listener.SelfSignCallbackListener;
import com.android.mobile.diandao.listener.SelfSignOnClickListener;
import com.android.mobile.diandao.listener.ShareCallbackListener;
import com.android.mobile.diandao.parser.ShareCallbackParser;
import com.android.mobile.diandao.parser.ShareCouponParser;
import com.android.mobile.diandao.parser.ShareParser;
import com.android.mobile.diandao.util.ApplicationUtil;
import com.android.mobile.diandao.util.DialogUtil;
import com.android.mobile.diandao.util.HttpUtil;
import com.android.mobile.diandao.util.PrintUtil;
import com.android.mobile.diandao.util.ShareSaveUtil;
import com.android.mobile.diandao.util.UShareUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;

public class FinishCommentActivity extends Activity implements EntryDataListener 
                     , OnClickListener  , SelfSignCallbackListener , ShareCallbackListener {

	private LinearLayout mNetworkFailed;            // 网络失败布局
	private LinearLayout mFinishComment;            // 完成评价布局
	private ImageView mFinish;                            // 退出按钮
	private TextView mCommentPrompt;                      // 评价提示
	private Button mShareCoupon;                    // 分享优惠券按钮
	private ShareCouponEntry mShareCouponEntry;           // 分享优惠券标准类
	private ShareCouponParser mShareCouponParser;         // 分享优惠券解析器
	private OrderDetailEntry mOrderDetailEntry;       // 订单详情标准类
	private ShareEntry mShareEntry;                 // 分享信息标准类
	private ShareParser mShareParser;               // 分享信息解析器
	private UShareUtil mUShareUtil;                 // 友盟分享工具类
	/**
	 * One controller, keyed by "com.umeng.share", is passed to each new UShareUtil.
	 */
	private final UMSocialService mController = UMServiceFactory.getUMSocialService("com.umeng.share"); // 分享控制器
	
	private ShareCallbackEntry mShareCallbackEntry;             // 分享回调标准类
	private ShareCallbackParser mShareCallbackParser;           // 分享回调解析器
	
	private Dialog mShareSuccessDialog;             // 分享成功提示框
	private View mShareSuccessDialogView;                 // 分享成功提示框视图
	private Button mShareSuccessOK;                 // 分享成功提示框确定按钮
	/**
	 * The dialog message is set on every share tap, depending on the order's send_status.
	 */
	private TextView mShareText;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ApplicationUtil.getInstance().doInsertActivity(FinishCommentActivity.this);
		PushAgent.getInstance(FinishCommentActivity.this).onAppStart();
		setContentView(R.layout.activity_finish_comment);
		
		initView();
		registerListener();
		showView();
	}
	
	/**
	 * 初始化控件
	 */
	private void initView() {
		mNetworkFailed = (LinearLayout) findViewById(R.id.layout_network_failed);
		mFinishComment = (LinearLayout) findViewById(R.id.layout_finish_comment);
		mFinish = (ImageView) findViewById(R.id.img_finish);
		mCommentPrompt = (TextView) findViewById(R.id.text_comment_prompt);
		mShareCoupon = (Button) findViewById(R.id.btn_share_coupon);
		mShareCouponEntry = new ShareCouponEntry();
		mShareCouponParser = new ShareCouponParser(FinishCommentActivity.this , this);
		// The share request, the share callback and the share tap all read getData() from this
		// entry, so the caller must supply it.
		mOrderDetailEntry = (OrderDetailEntry) getIntent().getSerializableExtra("mOrderDetailEntry");
		
		mShareSuccessDialogView = LayoutInflater.from(FinishCommentActivity.this).inflate(R.layout.dialog_share_success, null);
		// Built once here and shown only after a share callback succeeds.
		mShareSuccessDialog = DialogUtil.doCreateDialog(FinishCommentActivity.this, mShareSuccessDialogView, Gravity.CENTER, Gravity.BOTTOM);
		mShareSuccessOK = (Button) mShareSuccessDialogView.findViewById(R.id.btn_share_success_OK);
		mShareText = (TextView) mShareSuccessDialogView.findViewById(R.id.txt_share_text);
		
		mShareCallbackEntry = new ShareCallbackEntry();
		mShareCallbackParser = new ShareCallbackParser(FinishCommentActivity.this, this);
	}
	
	/**
	 * 给按钮添加点击事件监听器
	 */
	private void registerListener() {
		mFinish.setOnClickListener(this);
		// The share button goes through SelfSignOnClickListener, with action "ShareAction",
		// position 0 and a null object. It reaches onClick(String, int, Object), not
		// onClick(View).
		mShareCoupon.setOnClickListener(new SelfSignOnClickListener(FinishCommentActivity.this,
				"ShareAction" , 0 , null));
		mNetworkFailed.setOnClickListener(this);
		mShareSuccessOK.setOnClickListener(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(FinishCommentActivity.class.getSimpleName());
		MobclickAgent.onResume(FinishCommentActivity.this);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(FinishCommentActivity.class.getSimpleName());
		MobclickAgent.onPause(FinishCommentActivity.this);
	}

	/**
	 * 控制界面视图显示
	 */
	private void showView() {
		if ( ! HttpUtil.isNetWorking(FinishCommentActivity.this)) {  // 判断网络是否正常
			mNetworkFailed.setVisibility(View.VISIBLE);
			mFinishComment.setVisibility(View.GONE);
			PrintUtil.toastNetWorkFailed(FinishCommentActivity.this);
		} else {
			mNetworkFailed.setVisibility(View.GONE);
			mFinishComment.setVisibility(View.VISIBLE);
			doGetShareCoupon();
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A RESULT_OK from request 0 is passed up to the caller and closes this screen. Request 3
		// reports the share only while "UShareStatus" is true. doEntryData clears that flag after
		// a successful report, so a later request-3 result does not resend it.
		if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
			setResult(Activity.RESULT_OK);
			finish();
		} else if (requestCode == 3 && resultCode == Activity.RESULT_OK) {
			if (ShareSaveUtil.doGetBoolean(FinishCommentActivity.this, "UShareStatus", false)) {
				doShareCallback();
			}
		}
	}

	/**
	 * 获取分享优惠券信息
	 */
	private void doGetShareCoupon() {
		String mMobileToken = ShareSaveUtil.doGetString(FinishCommentActivity.this, "MobileToken", "");
		mShareCouponParser.doGetShareCoupon(mMobileToken);
	}
	
	/**
	 * 显示评价提示
	 */
	private void doShowCommentPrompt() {
		SpannableString mCommentPromptSpan = new SpannableString("请点击下面立即分享 , 分享后即可获得" + (mShareCouponEntry.getData().getValue() / 100) + "元优惠券");
		// 19 is the length of the fixed prefix, and 4 is the length of "元优惠券", so only the amount
		// is colored. For example, an amount "5" in a 24-character string colors index 19 to 20.
		// Editing either text means updating these offsets.
		mCommentPromptSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFF7429")), 19, mCommentPromptSpan.length() - 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		mCommentPrompt.setText(mCommentPromptSpan);
	}

	@Override
	public void doEntryData(String mAction, String mResponse, Object mObject) {
		// A null result is dropped without any message.
		if (mObject != null) {
			if (mAction.equals("ShareCouponAction")) {
				mShareCouponEntry = (ShareCouponEntry) mObject;
				if (mShareCouponEntry.getData() == null) {
					PrintUtil.toast(FinishCommentActivity.this, mShareCouponEntry.getError().getMessage());
				}else {
					doShowCommentPrompt();
				}
			}
			// The share data is cached for later taps and the share starts right away. doShare
			// shows a toast if the data is empty.
			if (mAction.equals("ShareDataAction")) {
				mShareEntry = (ShareEntry) mObject;
				doShare();
			}
			if (mAction.equals("ShareCallbackAction")) {
				mShareCallbackEntry = (ShareCallbackEntry) mObject;
				if (mShareCallbackEntry.getData() == null) {
					PrintUtil.toast(FinishCommentActivity.this, mShareCallbackEntry.getError().getMessage());
				} else {
					// The flag is reset before the dialog is shown, which stops onActivityResult
					// from reporting again.
					ShareSaveUtil.doEditBoolean(FinishCommentActivity.this, "UShareStatus", false);
					mShareSuccessDialog.show();
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_finish:               // 退出按钮
			setResult(Activity.RESULT_OK);
			finish();
			break;
		case R.id.layout_network_failed:    // 网络失败布局
			showView();
			break;
		case R.id.btn_share_success_OK:     // 分享成功确定按钮
			// No "mFrom" extra is set, so CouponActivity shows its activation box rather than the
			// "no coupon" button.
			Intent mCouponIntent = new Intent(FinishCommentActivity.this , CouponActivity.class);
			startActivity(mCouponIntent);
			mShareSuccessDialog.dismiss();  
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(String mAction, int mPosition, Object mObject) {
		if (mAction.equals("ShareAction")) {
			// A new UShareUtil is created on each tap, with this activity as its
			// ShareCallbackListener.
			mUShareUtil = new UShareUtil(FinishCommentActivity.this, mController, this);
			mShareText.setText("分享成功 , 查看优惠券");
			// For send_status "1", the text loses its "查看优惠券" part, but the OK button still opens
			// CouponActivity.
			if ("1".equals(mOrderDetailEntry.getData().getSend_status())) {
				mShareText.setText("分享成功");
			}
			// The cached data is reused. The first tap fetches it instead, and doEntryData then
			// calls doShare.
			if (mShareEntry != null && mShareEntry.getData() != null) {
				doShare();
			} else {
				doGetShare();
			}
		}
	}
	
	/**
	 * 获取分享信息
	 */
	private void doGetShare() {
		mShareParser = new ShareParser(FinishCommentActivity.this , this);
		String mMobileToken = ShareSaveUtil.doGetString(FinishCommentActivity.this, "MobileToken", "");
		String mOrderID = mOrderDetailEntry.getData().getId();
		String mTID = mOrderDetailEntry.getData().getSub_tid();
		// The arguments go in as token, sub_tid, order ID and "2", in that order.
		mShareParser.doShareData(mMobileToken, mTID, mOrderID, "2");
	}
	
	/**
	 * 分享
	 */
	private void doShare() {
		if (mShareEntry != null && mShareEntry.getData() != null) {
			mUShareUtil.doSetUShareParams(mShareEntry);
			mUShareUtil.doShare();
		} else {
			PrintUtil.toast(FinishCommentActivity.this, "网络出错");
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Like the finish button, the back key sets RESULT_OK, so the caller gets the same result
		// whichever way the screen is left.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			setResult(Activity.RESULT_OK);
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void shareCallback() {
		// UShareUtil reaches this method through the listener passed to it in onClick. Unlike the
		// request-3 path, it reports without checking "UShareStatus".
		doShareCallback();
	}
	
	private void doShareCallback() {
		String mMobileToken = ShareSaveUtil.doGetString(FinishCommentActivity.this, "MobileToken", "");
		// The result comes back to doEntryData under "ShareCallbackAction".
		mShareCallbackParser.doShareCallback(mMobileToken, mOrderDetailEntry.getData().getId());
	}

}
