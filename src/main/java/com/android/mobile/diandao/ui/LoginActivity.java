/*
 * Logs a user in with a phone number and a one-time code. Clicks start network requests through
 * parser objects, and each parser reports back through doEntryData under an action string. For an
 * SMS code, the action's token reply triggers the code send, which then starts a 30-second lock on
 * the get-code button. For a voice code, a dialog is shown and its OK button spends the token. A
 * successful login saves the phone, an encrypted token and the login flag, then returns the local
 * id as RESULT_OK.
 */
package com.android.mobile.diandao.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Base64;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.mobile.diandao.R;
import com.android.mobile.diandao.entry.LoginEntry;
import com.android.mobile.diandao.entry.VerifyCodeEntry;
import com.android.mobile.diandao.entry.VerifyTokenEntry;
import com.android.mobile.diandao.entry.VoicePromptEntry;
import com.android.mobile.diandao.listener.EntryDataListener;
import com.android.mobile.diandao.parser.LoginParser;
import com.android.mobile.diandao.parser.VerifyCodeParser;
import com.android.mobile.diandao.parser.VerifyTokenParser;
import com.android.mobile.diandao.parser.VoicePromptParser;
import com.android.mobile.diandao.util.ApplicationUtil;
import com.android.mobile.diandao.util.DESUtil;
import com.android.mobile.diandao.utils.DeviceUtil;
import com.android.mobile.diandao.util.DialogUtil;
import com.android.mobile.diandao.util.HttpUtil;
import com.android.mobile.diandao.util.PrintUtil;
import com.android.mobile.diandao.util.ShareSaveUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Serves as the click listener for every view in the layout and the dialog, and as the
 * EntryDataListener given to each parser, so all request results arrive in doEntryData.
 */
public class LoginActivity extends Activity implements View.OnClickListener,
		EntryDataListener {
	private ImageView mFinish;
	private TextView mNoGetVeriCodeSuffix;
	private TextView mUseAgreement;
	private EditText mTelNo;
	private EditText mVeriCode;
	private Button mGetVeriCode;
	private Button mOK;
	private Button mCustomerServiceTel;

	private Dialog mVoicePromptDialog;
	private View mVoicePromptDialogView;
	private Button mVoicePromptOK;

	/**
	 * Each entry begins as a fresh object and is replaced by the parser result in doEntryData. The
	 * SMS and voice flows share mVerifyTokenEntry, so whichever token request answered last is the
	 * one in use.
	 */
	private VerifyTokenParser mVerifyTokenParser;
	private VerifyTokenEntry mVerifyTokenEntry;
	private VerifyCodeParser mVerifyCodeParser;
	private VerifyCodeEntry mVerifyCodeEntry;
	private LoginParser mLoginParser;
	private LoginEntry mLoginEntry;
	private VoicePromptParser mVoicePromptParser;
	private VoicePromptEntry mVoicePromptEntry;

	/**
	 * Locks the get-code button while a sent code is still fresh.
	 */
	private MyCountDown mCountDown;
	/**
	 * Set just before each token request and read later in the asynchronous callback. Only "sms"
	 * makes the token reply send a text code; "voice" leaves the token for the dialog's OK button.
	 */
	private String code_type = "sms";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ApplicationUtil.getInstance().doInsertActivity(this);
		PushAgent.getInstance(this).onAppStart();
		setContentView(R.layout.activity_login);
		// initView must run before registerListener, because the listeners attach to the views it
		// looks up.
		initView();
		registerListener();
		showView();
	}

	/**
	 * 初始化控件
	 */
	private void initView() {
		mFinish = (ImageView) findViewById(R.id.img_finish);
		mTelNo = (EditText) findViewById(R.id.edit_tel_no);
		mVeriCode = (EditText) findViewById(R.id.edit_veri_code);
		mGetVeriCode = (Button) findViewById(R.id.btn_get_veri_code);
		mOK = (Button) findViewById(R.id.btn_OK);
		mCustomerServiceTel = (Button) findViewById(R.id.btn_customer_service_tel);
		mNoGetVeriCodeSuffix = (TextView) findViewById(R.id.text_no_get_veri_code_prompt_suffix);
		mUseAgreement = (TextView) findViewById(R.id.text_login_use_agreement1);

		mVerifyTokenEntry = new VerifyTokenEntry();
		mVerifyTokenParser = new VerifyTokenParser(this, this);
		mVerifyCodeEntry = new VerifyCodeEntry();
		mVerifyCodeParser = new VerifyCodeParser(this, this);
		mLoginEntry = new LoginEntry();
		mLoginParser = new LoginParser(this, this);
		// 计时器
		mCountDown = new MyCountDown(30000, 1000);
		// 语音提示验证码
		mVoicePromptDialogView = LayoutInflater.from(this).inflate(
				R.layout.dialog_voice_prompt, null);
		mVoicePromptDialog = DialogUtil.doCreateDialog(this,
				mVoicePromptDialogView, Gravity.CENTER, Gravity.BOTTOM);
		// The OK button is looked up in the inflated dialog view, not the activity layout, because
		// it lives in the dialog.
		mVoicePromptOK = (Button) mVoicePromptDialogView
				.findViewById(R.id.btn_voice_prompt_OK);
		mVoicePromptParser = new VoicePromptParser(this, this);
		mVoicePromptEntry = new VoicePromptEntry();
	}

	/**
	 * 注册监听器
	 */
	private void registerListener() {
		mFinish.setOnClickListener(this);
		mGetVeriCode.setOnClickListener(this);
		mOK.setOnClickListener(this);
		mCustomerServiceTel.setOnClickListener(this);
		mNoGetVeriCodeSuffix.setOnClickListener(this);
		mVoicePromptOK.setOnClickListener(this);
		mUseAgreement.setOnClickListener(this);
	}

	/**
	 * 赋值显示
	 */
	private void showView() {
		mNoGetVeriCodeSuffix.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("LoginActivity");
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("LoginActivity");
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		// Cancelling stops onTick and onFinish from touching the button after the activity is
		// gone.
		mCountDown.cancel();
		super.onDestroy();
	}

	/**
	 * 获取验证令牌
	 */
	private void doGetVerifyToken(String type) {
		if (!HttpUtil.isNetWorking(this)) {
			PrintUtil.toastNetWorkFailed(this);
		} else {
			mVerifyTokenParser.doGetVerifyTokenParser(type);
		}
	}

	/**
	 * Returns true, and shows a toast, when the trimmed text is empty, so "   " counts as empty.
	 * Callers negate the result.
	 */
	private boolean isTelNoEmpty() {
		boolean flag = false;
		if (mTelNo.getText().toString().trim().equals("")) {
			PrintUtil.toast(this, "请输入手机号");
			flag = true;
		}
		return flag;
	}

	private boolean isVeriCodeEmpty() {
		boolean flag = false;
		if (mVeriCode.getText().toString().trim().equals("")) {
			PrintUtil.toast(this, "请输入验证码");
			flag = true;
		}
		return flag;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.img_finish:
			finish();
			break;
		case R.id.btn_customer_service_tel:
			DeviceUtil.doDialPhone(this, "4000000000");
			break;
		case R.id.btn_OK:
			// Short-circuit order checks the code only when a phone number is present, so at most
			// one prompt toast appears.
			if (!isTelNoEmpty() && !isVeriCodeEmpty()) {
				if (!HttpUtil.isNetWorking(this)) {
					PrintUtil.toastNetWorkFailed(this);
				} else {
					doLogin();
				}
			}
			break;
		case R.id.btn_get_veri_code:
			if (!isTelNoEmpty()) {
				if (!HttpUtil.isNetWorking(this)) {
					PrintUtil.toastNetWorkFailed(this);
				} else {
					// Assigned before the request because the reply is handled later, in
					// doEntryData.
					code_type = "sms";
					doGetVerifyToken("VerifyTokenAction");
				}
			}
			break;
		case R.id.text_no_get_veri_code_prompt_suffix:
			if (!isTelNoEmpty()) {
				if (!isTelNoEmpty() && !HttpUtil.isNetWorking(this)) {
					PrintUtil.toastNetWorkFailed(this);
				} else {
					code_type = "voice";
					doGetVerifyToken("VerifyVoiceTokenAction");
					// The dialog opens while the token request is still in flight, so its OK
					// button must check that token data has arrived.
					mVoicePromptDialog.show();
				}
			}
			break;
		case R.id.text_login_use_agreement1:
			String url = "http://m.app.example//aboutus/usage.html";
			String title = "“点到”软件许可使用协议";
			Intent mDisclaimerIntent = new Intent(this,
					NormalWebViewActivity.class);
			mDisclaimerIntent.putExtra("WebViewPattern", "desc");
			mDisclaimerIntent.putExtra("url", url);
			mDisclaimerIntent.putExtra("title", title);
			startActivity(mDisclaimerIntent);
			break;
		case R.id.btn_voice_prompt_OK:
			// Without token data, from a failed or pending token request, the user is asked to
			// request again instead of sending a voice request.
			if (mVerifyTokenEntry != null
					&& mVerifyTokenEntry.getData() != null) {
				mVoicePromptParser.doGetVoicePrompt(mTelNo.getText().toString(),
						mVerifyTokenEntry.getData().getToken());
				mVoicePromptDialog.dismiss();
			} else {
				PrintUtil.toast(this, "请重新获取");
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 用户登陆
	 */
	private void doLogin() {
		// The device token is sent with the phone and code so the server can tie the login to this
		// device.
		String mDeviceToken = DeviceUtil.doGetDeviceToken(LoginActivity.this);
		mLoginParser.doLogin(mTelNo.getText().toString(), mVeriCode.getText()
				.toString(), mDeviceToken);
	}

	@Override
	public void doEntryData(String action, String response, Object object) {
		// A null result object is ignored, with no message.
		if (object != null) {
			// In every branch, getData() returning null means the server reported an error, whose
			// message is shown as a toast.
			if (action.equals("VerifyTokenAction")) { // 获取验证令牌
				mVerifyTokenEntry = (VerifyTokenEntry) object;
				if (mVerifyTokenEntry.getData() == null) { // 此时出现错误
					PrintUtil.toast(this, mVerifyTokenEntry.getError()
							.getMessage());
				} else { // 此时申请令牌成功
					// Only the SMS flow sends the code here; the voice flow waits for the dialog's
					// OK.
					if (code_type == "sms") {
						mVerifyCodeParser.doSendVerifyCodeParser(mTelNo
								.getText().toString(), mVerifyTokenEntry
								.getData().getToken());
					}
				}
			}
			if (action.equals("VerifyCodeAction")) { // 获取验证码
				mVerifyCodeEntry = (VerifyCodeEntry) object;
				if (mVerifyCodeEntry.getData() == null) { // 此时出现错误
					PrintUtil.toast(this, mVerifyCodeEntry.getError()
							.getMessage());
				} else {
					// The countdown starts only after a confirmed send, so a failed send leaves
					// the button clickable.
					mCountDown.start();
					PrintUtil.toast(this, "验证码已成功发送 , 请注意查收");
				}
			}
			if (action.equals("LoginAction")) { // 用户登陆
				mLoginEntry = (LoginEntry) object;
				if (mLoginEntry.getData() == null) { // 此时出现错误
					PrintUtil.toast(this, mLoginEntry.getError().getMessage());
				} else {
					// State is saved before doJumpLogin finishes the activity, so the caller can
					// read it from shared preferences.
					doSaveLoginStatus();
					doJumpLogin();
				}
			}
			// The voice token is only stored here. It is used when the dialog's OK is pressed.
			if (action.equals("VerifyVoiceTokenAction")) { // 获取验证令牌(语音提示验证码)
				mVerifyTokenEntry = (VerifyTokenEntry) object;
				if (mVerifyTokenEntry.getData() == null) { // 此时出现错误
					PrintUtil.toast(this, mVerifyTokenEntry.getError()
							.getMessage());
				}
			}
			if (action.equals("VoicePromptAction")) { // 语音提示验证码
				mVoicePromptEntry = (VoicePromptEntry) object;
				if (mVoicePromptEntry.getData() == null) { // 此时出现错误
					PrintUtil.toast(this, mVoicePromptEntry.getError()
							.getMessage());
				} else { // 此时语音提示请求成功
					mVoicePromptDialog.dismiss();
				}
			}
		}
	}

	/**
	 * 保存登录状态信息
	 */
	private void doSaveLoginStatus() {
		// The phone is saved as typed, without trimming.
		ShareSaveUtil.doEditString(this, "MobileTelNo",
				mTelNo.getText().toString());
		doSaveMobileToken();
		// The flag is written after the token step, even if that step failed and left MobileToken
		// unwritten.
		ShareSaveUtil.doEditBoolean(this, "LoginStatus", true);
	}

	/**
	 * 登录成功跳转
	 */
	private void doJumpLogin() {
		Intent mIntent = new Intent();
		// Hands the server's local id back to the launching activity.
		mIntent.putExtra("mLocalID", mLoginEntry.getData().getLocal_id());
		setResult(Activity.RESULT_OK, mIntent);
		finish();
	}

	/**
	 * 本地保存手机令牌信息
	 */
	private void doSaveMobileToken() {
		// The token is DES-encrypted with a fixed key, Base64-encoded and trimmed to drop the
		// trailing line break that Base64.DEFAULT adds. It is then URL-encoded so characters such
		// as '+', '/' and '=' survive in a query. Any failure is only printed.
		try {
			/* 手机令牌加密转码 */
			String mMobileToken = mLoginEntry.getData().getMobile_token();
			byte[] mBase64TokenBytes = Base64.encode(
					DESUtil.encrypt(mMobileToken.getBytes(),
							"CHANGEME"), Base64.DEFAULT);
			String mURLToken = URLEncoder.encode(
					new String(mBase64TokenBytes).trim(), "UTF-8");
			ShareSaveUtil.doEditString(this, "MobileToken",
					mURLToken);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Inner class, so its callbacks can update mGetVeriCode directly on the activity.
	 */
	private class MyCountDown extends CountDownTimer {

		public MyCountDown(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			mGetVeriCode.setText("获取验证码");
			mGetVeriCode.setBackgroundResource(R.drawable.bg_normal_btn_green);
			mGetVeriCode.setClickable(true);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// Whole seconds by integer division; for example, 29500 ms left shows 29.
			mGetVeriCode.setText("已发送（" + millisUntilFinished / 1000 + "）");
			mGetVeriCode
					.setBackgroundResource(R.drawable.bg_normal_dark_gray_no_frame);
			mGetVeriCode.setClickable(false);
		}

	}
}
