/*
 * Shows a three-page first-run guide in a ViewPager and records that the app has been installed.
 * onCreate registers the activity with ApplicationUtil, tells the push agent the app has started,
 * and fills the pager. It then saves InstallStatus as true in shared preferences, so the flag is
 * written as soon as the guide opens.
 */
package com.android.mobile.diandao.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.android.mobile.diandao.R;
import com.android.mobile.diandao.adapter.GuidanceAdapter;
import com.android.mobile.diandao.util.ApplicationUtil;
import com.android.mobile.diandao.util.ShareSaveUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.util.ArrayList;
import java.util.List;

public class GuidanceActivity extends Activity {

	private ViewPager mGuidanceView;

	private GuidanceAdapter mGuidanceAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ApplicationUtil.getInstance().doInsertActivity(this);
		PushAgent.getInstance(this).onAppStart();
		setContentView(R.layout.activity_guidance);
		initView();
		showView();
		doSaveInstallStatus();
	}

	/**
	 * 控件初始化
	 */
	@SuppressLint("InflateParams")
	private void initView() {
		mGuidanceView = (ViewPager) findViewById(R.id.viewPager_guidance);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("GuidanceActivity");
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("GuidanceActivity");
		MobclickAgent.onPause(this);
	}

	/**
	 * 加载数据
	 */
	@SuppressLint("InflateParams")
	private void showView() {
		List<View> mViews = new ArrayList<View>();
		// Pages are inflated with no parent and handed to GuidanceAdapter in display order; the
		// lint suppression covers the null root.
		mViews.add(getLayoutInflater().inflate(
				R.layout.pager_first_guidance_page, null));
		mViews.add(getLayoutInflater().inflate(
				R.layout.pager_second_guidance_page, null));
		mViews.add(getLayoutInflater().inflate(
				R.layout.pager_third_guidance_page, null));
		mGuidanceAdapter = new GuidanceAdapter(mViews);
		mGuidanceView.setAdapter(mGuidanceAdapter);
	}

	private void doSaveInstallStatus() {
		ShareSaveUtil.doEditBoolean(GuidanceActivity.this, "InstallStatus",
				true);
	}

	/**
	 * Opens city selection and finishes this activity, so that Back does not return to the guide.
	 */
	public void onClick(View v) {
		Intent mIntent = new Intent(GuidanceActivity.this,
				SelectCityActivity.class);
		startActivity(mIntent);
		GuidanceActivity.this.finish();
	}
}
