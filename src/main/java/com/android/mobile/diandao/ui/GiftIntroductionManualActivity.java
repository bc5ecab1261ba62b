/*
 * Displays a gift's instructions from the "mIntroductionManual" intent extra, a '|'-separated
 * string, as multi-line styled text. showView checks connectivity first and shows a retry layout
 * when offline. Otherwise doShowIntroductionManualView turns each '|' into a line break and
 * enlarges and blackens alternate segments with spans.
 */
package com.android.mobile.diandao.ui;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.mobile.diandao.R;
import com.android.mobile.diandao.util.HttpUtil;
import com.android.mobile.diandao.util.PrintUtil;

public class GiftIntroductionManualActivity extends Activity implements
		View.OnClickListener {

	private LinearLayout mNetworkFailed;

	private ImageView mFinish;

	private TextView mIntroductionManual;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gift_introduction_manual);
		initView();
		registerListener();
		showView();
	}

	/**
	 * 控件初始化
	 */
	private void initView() {
		mNetworkFailed = (LinearLayout) findViewById(R.id.layout_network_failed);

		mFinish = (ImageView) findViewById(R.id.img_finish);

		mIntroductionManual = (TextView) findViewById(R.id.text_gift_introduction_manual);
	}

	/**
	 * 注册控件事件
	 */
	private void registerListener() {
		mFinish.setOnClickListener(this);
		mNetworkFailed.setOnClickListener(this);
	}

	/**
	 * 加载数据
	 */
	private void showView() {
		if (!HttpUtil.isNetWorking(this)) {
			mNetworkFailed.setVisibility(View.VISIBLE);
			mIntroductionManual.setVisibility(View.GONE);
			PrintUtil.toastNetWorkFailed(this);
		} else {
			mNetworkFailed.setVisibility(View.GONE);
			mIntroductionManual.setVisibility(View.VISIBLE);
			doShowIntroductionManualView();
		}
	}

	private void doShowIntroductionManualView() {
		String mIntroductionManualStr = getIntent().getStringExtra(
				"mIntroductionManual");

		// split takes a regular expression, so the '|' must be escaped; unescaped, it would match
		// the empty string and split between every character.
		String[] mIntroductionManualArr = mIntroductionManualStr
				.split("\\|");

		// Each '|' becomes exactly one "\n", so character positions in the new text match the
		// original string and segment lengths can be summed into span offsets.
		String mTransIntroductionManual = mIntroductionManualStr.replaceAll("\\|", "\n");
		PrintUtil.i(mTransIntroductionManual);

		SpannableString mIntroductionManualSpan = new SpannableString(
				mTransIntroductionManual);

		int mIntroductionManualArrLength = mIntroductionManualArr.length;

		int mPrefixLength = 0, mPrefixSpanLength = 0;
		// Odd segments set the span length. Each even segment then styles the range that starts at
		// the summed length of the earlier segments and their "\n"s. For "ab|cd|ef", i=0 styles
		// [0,0), i=2 styles [3,5) ("cd"), and the offset ends at 9.
		for (int i = 0; i < mIntroductionManualArrLength; i++) {
			if (i % 2 == 0) {
				PrintUtil.i("mPL = " + mPrefixLength + " ,mPSL = "
						+ (mPrefixLength + mPrefixSpanLength));
				// Opaque black colour and a 40-pixel text size are applied to the same range, so
				// both styles cover exactly one odd segment.
				mIntroductionManualSpan.setSpan(new ForegroundColorSpan(
						Color.parseColor("#FF000000")), mPrefixLength,
						mPrefixLength + mPrefixSpanLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				mIntroductionManualSpan.setSpan(new AbsoluteSizeSpan(40), mPrefixLength,
						mPrefixLength + mPrefixSpanLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				mPrefixLength = mPrefixLength + mPrefixSpanLength
						+ mIntroductionManualArr[i].length() + (i == 0 ? 1 : 2);
			} else {
				// When the segment count is even, the last odd segment only sets this length and
				// is never styled, because no even index follows it.
				mPrefixSpanLength = mIntroductionManualArr[i].length();
			}
			// The text is set on every pass; only the final call matters, since it carries all the
			// spans added so far.
			mIntroductionManual.setText(mIntroductionManualSpan);
		}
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
		}
	}

}
