/*
 * Shows a push message in a dialog-sized window with its title and text, taken from the
 * mUMessage.ticker, mUMessage.title and mUMessage.text extras. The stay button closes it. The look
 * button opens a screen chosen by the numeric ticker and then closes it. initView reads the views
 * and extras before showView fills in the texts.
 */
package com.android.mobile.diandao.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.android.mobile.diandao.R;
import com.android.mobile.diandao.util.ApplicationUtil;
import com.almero.AppUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

/**
 * @description： 推送消息提示Activity
 */
public class PushNoticePromptActivity extends Activity implements View.OnClickListener{

	private TextView mTitle, mContent;
	private Button mGotoLook, mStayHere;

	private String mTickerStr = "";
	private String mTitleStr = "";
	private String mTextStr = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        ApplicationUtil.getInstance().doInsertActivity(this);

		PushAgent.getInstance(this).onAppStart();

		setContentView(R.layout.activity_push_notice_prompt);

		initView();
        initPushNoticeDialog();
		registerListener();

		showView();
	}

	private void initView() {
		mTitle = (TextView) findViewById(R.id.text_push_notice_prompt_title);
		mContent = (TextView) findViewById(R.id.text_push_notice_prompt_content);

		mGotoLook = (Button) findViewById(R.id.btn_goto_look);
		mStayHere = (Button) findViewById(R.id.btn_stay_here);

		mTickerStr = getIntent().getStringExtra("mUMessage.ticker");
		mTitleStr = getIntent().getStringExtra("mUMessage.title");
		mTextStr = getIntent().getStringExtra("mUMessage.text");

	}

    private void initPushNoticeDialog(){

        // The window is sized as a dialog: screen width less 80 pixels, height wrapped to content,
        // and taps outside do not close it.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        WindowManager.LayoutParams mParams = getWindow().getAttributes();
        mParams.width = AppUtils.getPhoneWidthPixels(this) - 80;
        getWindow().setAttributes(mParams);
        setFinishOnTouchOutside(false);
    }

	private void registerListener() {
		mGotoLook.setOnClickListener(this);
		mStayHere.setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("PushNoticePromptActivity");
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("PushNoticePromptActivity");
		MobclickAgent.onPause(this);
	}

	private void showView(){

		String title = mTitleStr;
		if (mTitleStr.indexOf("|")>0) {
			title = mTitleStr.substring(0, mTitleStr.indexOf("|"));
		}

		mTitle.setText(title);
		mContent.setText(mTextStr);
	}


	public void onClick(View v) {
		switch (v.getId()) {
		//查看详情
		case R.id.btn_goto_look:
			doGotoLook();
			break;
		//留在当前页
		case R.id.btn_stay_here:
			finish();
			break;
		default:
			break;
		}
	}

	private void doGotoLook(){
		Intent mIntent = new Intent();
		// The ticker must be numeric text or parseInt throws NumberFormatException. Below 5 opens
		// MainActivity with the three extras, 5 opens CouponActivity and 7 opens GiftActivity. Any
		// other value opens the web view in UPushService mode, which reads its URL from after the
		// "|" in the title.
		if (Integer.parseInt(mTickerStr)<5){

            mIntent.setClass(PushNoticePromptActivity.this, MainActivity.class);

            mIntent.putExtra("mUMessage.ticker", mTickerStr);
            mIntent.putExtra("mUMessage.title", mTitleStr);
            mIntent.putExtra("mUMessage.text", mTextStr);
        }
		else if (Integer.parseInt(mTickerStr)==5) mIntent.setClass(PushNoticePromptActivity.this, CouponActivity.class);
		else if (Integer.parseInt(mTickerStr)==7) mIntent.setClass(PushNoticePromptActivity.this, GiftActivity.class);
		else {
            mIntent.setClass(PushNoticePromptActivity.this, NormalWebViewActivity.class);
            mIntent.putExtra("WebViewPattern", "UPushService");
            mIntent.putExtra("mUMessage.title", mTitleStr);
        }

		startActivity(mIntent);

		// The prompt closes once either destination has started.
		finish();
    }
}
