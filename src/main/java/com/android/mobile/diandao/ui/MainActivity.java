/*
 * Hosts the app's four-button tab bar and swaps three kept-alive fragments in one container, with
 * the appoint and tech buttons sharing the first fragment in different modes set through
 * ConstantUtil.mAppointPattern. onCreate runs the setup in a fixed order: find views, start the
 * Umeng services, wire clicks, register the push receiver, build the fragments, pick the first
 * tab, and send the device token. The opening tab comes from the notification ticker extra and the
 * static ShareSaveUtil.mOrderDetailBack. The order and individual tabs need the stored
 * LoginStatus; otherwise the login screen opens, and onActivityResult finishes the switch by
 * request code, possibly after a city-picking step.
 */
package com.android.mobile.diandao.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.android.mobile.diandao.R;
import com.android.mobile.diandao.fragment.AppointFragment;
import com.android.mobile.diandao.fragment.IndividualFragment;
import com.android.mobile.diandao.fragment.OrderFragment;
import com.android.mobile.diandao.parser.UpdateDeviceTokenParser;
import com.android.mobile.diandao.service.UPushService;
import com.android.mobile.diandao.util.ApplicationUtil;
import com.android.mobile.diandao.util.ConstantUtil;
import com.android.mobile.diandao.utils.DeviceUtil;
import com.android.mobile.diandao.util.PrintUtil;
import com.android.mobile.diandao.util.ShareSaveUtil;
import com.baidu.mapapi.SDKInitializer;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.sso.UMSsoHandler;
import com.umeng.update.UmengUpdateAgent;

import java.util.ArrayList;

public class MainActivity extends FragmentActivity implements View.OnClickListener {

	/**
	 * Used only in onActivityResult, to pass results that are not login request codes to the
	 * matching share SSO handler.
	 */
	private final UMSocialService mController = UMServiceFactory
			.getUMSocialService("com.umeng.share");
	private Button mAppoint, mOrder, mIndividual, mTech;
	/**
	 * Time in milliseconds of the last back press that showed the exit toast; 0 until the first
	 * press.
	 */
	private long mExitTime;
	/**
	 * Index into mFragments of the fragment now shown; it starts at 0 because initFragment adds
	 * and shows the appoint fragment.
	 */
	private int mCurrentIndex = 0;
	private FragmentManager mFragmentManager;
	private FragmentTransaction mFragmentTransaction;
	private AppointFragment mAppointFragment;
	private OrderFragment mOrderFragment;
	private IndividualFragment mIndividualFragment;
	private Fragment[] mFragments;
	/**
	 * Listeners are sent every touch from dispatchTouchEvent; 10 is only the starting capacity,
	 * not a limit.
	 */
	private ArrayList<SelfSignOnTouchListener> mSelfSignOnTouchListeners = new ArrayList<SelfSignOnTouchListener>(
			10);
	private PushReceiver mPushReceiver;
	private UpdateDeviceTokenParser mUpdateDeviceTokenParser;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Registers this activity with ApplicationUtil, whose doExit the back-key handler calls.
		ApplicationUtil.getInstance().doInsertActivity(this);
		// Runs before setContentView because the Baidu map SDK must be initialized before any map
		// view is inflated.
		SDKInitializer.initialize(getApplicationContext());

		ConstantUtil.mGiftCashPayFailBack = 0;
		setContentView(R.layout.activity_main);

		// initView must come first: registerListener needs the buttons it finds, and initFragment
		// needs its mFragmentManager.
		initView();
		initUmengFunction();
		registerListener();
		registerPushReceiver();
		// initFragment has to run before showView, since doShowHideFragment indexes into
		// mFragments.
		initFragment();
		showView();
		doUpdateDeviceToken();
	}

	private void initView() {
		mFragmentManager = getSupportFragmentManager();
		mFragmentTransaction = mFragmentManager.beginTransaction();
		mAppoint = (Button) findViewById(R.id.btn_appoint);
		mOrder = (Button) findViewById(R.id.btn_user_order);
		mIndividual = (Button) findViewById(R.id.btn_individual);
		mTech = (Button) findViewById(R.id.btn_tech_list);

		mAppointFragment = new AppointFragment();
		mOrderFragment = new OrderFragment();
		mIndividualFragment = new IndividualFragment();

		mUpdateDeviceTokenParser = new UpdateDeviceTokenParser(this,
				mAppointFragment);
	}

	private void initUmengFunction() {
		UmengUpdateAgent.update(this);
		PushAgent.getInstance(this).enable();
		PushAgent.getInstance(this).onAppStart();

		PushAgent.getInstance(this).setMergeNotificaiton(false);
		PushAgent.getInstance(this).setPushIntentServiceClass(UPushService.class);
	}

	private void registerListener() {
		mAppoint.setOnClickListener(this);
		mTech.setOnClickListener(this);
		mOrder.setOnClickListener(this);
		mIndividual.setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("MainActivity");
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("MainActivity");
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the registration made in onCreate, so the receiver lives only as long as this
		// activity.
		unregisterReceiver(mPushReceiver);
	}

	private void registerPushReceiver() {
		mPushReceiver = new PushReceiver();
		IntentFilter mFilter = new IntentFilter();
		mFilter.addAction("com.android.intent.action.DianDaoMassagePushAction");
		// From Android 14 on (targetSdk 34) a receiver must say whether other apps may reach it.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
			registerReceiver(mPushReceiver, mFilter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(mPushReceiver, mFilter);
		}
	}

	private class PushReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context mContext, Intent mIntent) {
		}
	}

	/**
	 * Each of the four doShow*Status methods restyles all four buttons: the chosen one gets the
	 * first color and its selected drawable, the rest get the other color and plain drawables.
	 * They change only the bar, never the visible fragment.
	 */
	public void doShowAppointStatus() {
		mAppoint.setTextColor(Color.parseColor("#FF00BA75"));
		mAppoint.setCompoundDrawablesWithIntrinsicBounds(0,
				R.drawable.tabbar_book_selected, 0, 0);

		mTech.setTextColor(Color.parseColor("#FF9C9893"));
		mTech.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.tabbar_tech,
				0, 0);

		mOrder.setTextColor(Color.parseColor("#FF9C9893"));
		mOrder.setCompoundDrawablesWithIntrinsicBounds(0,
				R.drawable.tabbar_order, 0, 0);

		mIndividual.setTextColor(Color.parseColor("#FF9C9893"));
		mIndividual.setCompoundDrawablesWithIntrinsicBounds(0,
				R.drawable.tabbar_my, 0, 0);
	}

	public void doShowOrderStatus() {
		mAppoint.setTextColor(Color.parseColor("#FF9C9893"));
		mAppoint.setCompoundDrawablesWithIntrinsicBounds(0,
				R.drawable.tabbar_book, 0, 0);

		mTech.setTextColor(Color.parseColor("#FF9C9893"));
		mTech.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.tabbar_tech,
				0, 0);

		mOrder.setTextColor(Color.parseColor("#FF00BA75"));
		mOrder.setCompoundDrawablesWithIntrinsicBounds(0,
				R.drawable.tabbar_order_selected, 0, 0);

		mIndividual.setTextColor(Color.parseColor("#FF9C9893"));
		mIndividual.setCompoundDrawablesWithIntrinsicBounds(0,
				R.drawable.tabbar_my, 0, 0);
	}

	public void doShowIndividualStatus() {
		mAppoint.setTextColor(Color.parseColor("#FF9C9893"));
		mAppoint.setCompoundDrawablesWithIntrinsicBounds(0,
				R.drawable.tabbar_book, 0, 0);

		mTech.setTextColor(Color.parseColor("#FF9C9893"));
		mTech.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.tabbar_tech,
				0, 0);

		mOrder.setTextColor(Color.parseColor("#FF9C9893"));
		mOrder.setCompoundDrawablesWithIntrinsicBounds(0,
				R.drawable.tabbar_order, 0, 0);

		mIndividual.setTextColor(Color.parseColor("#FF00BA75"));
		mIndividual.setCompoundDrawablesWithIntrinsicBounds(0,
				R.drawable.tabbar_my_selected, 0, 0);
	}

	/**
	 * The tech tab is highlighted on its own, but its content is fragment 0, the same one as the
	 * appoint tab.
	 */
	public void doShowTechStatus() {
		mAppoint.setTextColor(Color.parseColor("#FF9C9893"));
		mAppoint.setCompoundDrawablesWithIntrinsicBounds(0,
				R.drawable.tabbar_book, 0, 0);

		mTech.setTextColor(Color.parseColor("#FF00BA75"));
		mTech.setCompoundDrawablesWithIntrinsicBounds(0,
				R.drawable.tabbar_tech_selected, 0, 0);

		mOrder.setTextColor(Color.parseColor("#FF9C9893"));
		mOrder.setCompoundDrawablesWithIntrinsicBounds(0,
				R.drawable.tabbar_order, 0, 0);

		mIndividual.setTextColor(Color.parseColor("#FF9C9893"));
		mIndividual.setCompoundDrawablesWithIntrinsicBounds(0,
				R.drawable.tabbar_my, 0, 0);
	}

	/**
	 * Only the appoint fragment is added here; the order and individual fragments are added the
	 * first time doShowHideFragment switches to them.
	 */
	private void initFragment() {
		mFragmentTransaction = mFragmentManager.beginTransaction();
		mAppointFragment = new AppointFragment();
		mOrderFragment = new OrderFragment();
		mIndividualFragment = new IndividualFragment();
		mFragments = new Fragment[] { mAppointFragment, mOrderFragment,
				mIndividualFragment };
		mFragmentTransaction.add(R.id.layout_fragment, mAppointFragment)
				.show(mAppointFragment).commit();
	}

	/**
	 * Hides rather than removes, so fragments keep their state between switches, and it does
	 * nothing when the index is already current. mIndex must be 0, 1 or 2. Example: going 0 to 1
	 * the first time hides appoint, adds and shows order; a later 1 to 0 only hides order and
	 * shows appoint, because appoint is already added.
	 */
	public void doShowHideFragment(int mIndex) {
		if (mCurrentIndex != mIndex) {
			mFragmentTransaction = mFragmentManager.beginTransaction();
			mFragmentTransaction.hide(mFragments[mCurrentIndex]);
			if (!mFragments[mIndex].isAdded()) {
				mFragmentTransaction
						.add(R.id.layout_fragment, mFragments[mIndex]);
			}
			mFragmentTransaction.show(mFragments[mIndex]).commit();
			mCurrentIndex = mIndex;
		}
	}

	/**
	 * Runs only when logged in and sends the stored mobile token, or "" if none is saved, together
	 * with this device's token.
	 */
	private void doUpdateDeviceToken() {
		if (ShareSaveUtil.doGetBoolean(this, "LoginStatus", false)) {
			String mMobileToken = ShareSaveUtil.doGetString(this,
					"MobileToken", "");
			String mDeviceToken = DeviceUtil.doGetDeviceToken(MainActivity.this);
			mUpdateDeviceTokenParser.doUpdateDeviceToken(mMobileToken,
					mDeviceToken);
		}
	}

	/**
	 * A null ticker with mOrderDetailBack 0 opens the appoint tab. Value 2 opens the individual
	 * tab, and 3 opens the tech tab in pattern 1. Any other case, meaning a ticker is present or
	 * the value is something else, goes to the order tab. If not logged in, it starts
	 * LoginActivity with no result handler, and no tab highlight is set.
	 */
	private void showView() {
		if (getIntent().getStringExtra("mUMessage.ticker") == null
						&& ShareSaveUtil.mOrderDetailBack == 0) {
			doShowAppointStatus();
			doShowHideFragment(0);
		} else if (ShareSaveUtil.mOrderDetailBack == 2) {
			doShowIndividualStatus();
			doShowHideFragment(2);
		} else if (ShareSaveUtil.mOrderDetailBack == 3) {
			doShowTechStatus();
			// Index 0 is already current after initFragment, so this call leaves the appoint
			// fragment showing; only the tab highlight and the pattern change.
			doShowHideFragment(0);
			ConstantUtil.mAppointPattern = 1;
		} else {
			if (ShareSaveUtil.doGetBoolean(this, "LoginStatus", false)) {
				String ticker = getIntent().getStringExtra("mUMessage.ticker");
				// A missing or empty ticker is treated as 0, which leaves the order pattern
				// unchanged.
				if (ticker == null || ticker.equals("")) {
					ticker = "0";
				}
				int mTicker = Integer.parseInt(ticker);
				// Ticker 1 or 2 sets order pattern 0, 3 sets 1, 4 sets 2. For example "3" parses
				// to 3 and gives setOrderPattern(1).
				if (mTicker == 1 || mTicker == 2) {
					mOrderFragment
							.setOrderPattern(0);
				} else if (mTicker == 3) {
					mOrderFragment
							.setOrderPattern(1);
				} else if (mTicker == 4) {
					mOrderFragment
							.setOrderPattern(2);
				}
				doShowOrderStatus();
				doShowHideFragment(1);
			} else {
				Intent mIntent = new Intent(MainActivity.this,
						LoginActivity.class);
				startActivity(mIntent);
			}
		}
	}

	@Override
	public void onClick(View v) {
		// Clears the shared flag so that a later MainActivity start no longer reroutes to the tab
		// showView chose from it.
		ShareSaveUtil.mOrderDetailBack = 0;
		switch (v.getId()) {
		case R.id.btn_appoint:
			doShowAppointStatus();
			doShowHideFragment(0);
			ConstantUtil.mAppointPattern = 0;
			// Both the appoint and tech buttons reuse fragment 0, so the pattern is set first and
			// the fragment is then told to redraw.
			mAppointFragment.showView();
			break;
		case R.id.btn_tech_list:
			doShowTechStatus();
			doShowHideFragment(0);
			ConstantUtil.mAppointPattern = 1;
			mAppointFragment.showView();
			break;
		case R.id.btn_user_order:
			if (ShareSaveUtil.doGetBoolean(this, "LoginStatus", false)) {
				doShowOrderStatus();
				doShowHideFragment(1);
			} else {
				Intent mIntent = new Intent(MainActivity.this,
						LoginActivity.class);
				// Request codes 0 and 1 tell onActivityResult which tab, order or individual, to
				// open after login.
				startActivityForResult(mIntent, 0);
			}
			break;
		case R.id.btn_individual:
			if (ShareSaveUtil.doGetBoolean(this, "LoginStatus", false)) {
				doShowIndividualStatus();
				doShowHideFragment(2);
			} else {
				Intent mIntent = new Intent(MainActivity.this,
						LoginActivity.class);
				startActivityForResult(mIntent, 1);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean mValue = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Needs two back presses within 2000 ms to exit. With mExitTime at 10000, a press at
			// 11500 (1500 ms later) exits; a press at 12500 (2500 ms later) shows the toast again
			// and resets mExitTime. Back is always consumed by returning true.
			if ((System.currentTimeMillis() - mExitTime) > 2000) {
				PrintUtil.toast(this, "再按一次返回键退出程序");
				mExitTime = System.currentTimeMillis();
			} else {
				ApplicationUtil.getInstance().doExit();
			}
			mValue = true;
		} else {
			mValue = super.onKeyDown(keyCode, event);
		}
		return mValue;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
			// A login result with mLocalID "0" first sends the user to NewUserCityActivity under
			// the same request code. That activity sets RESULT_OK with no intent, so data is null
			// on its return and the else branch opens the tab.
			if (data != null
					&& data.getStringExtra("mLocalID")
							.equals("0")) {
				Intent mIntent = new Intent(MainActivity.this,
						NewUserCityActivity.class);
				startActivityForResult(mIntent, 0);
			} else {
				doShowOrderStatus();
				doShowHideFragment(1);
			}
		} else if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
			if (data != null
					&& data.getStringExtra("mLocalID")
							.equals("0")) {
				Intent mIntent = new Intent(MainActivity.this,
						NewUserCityActivity.class);
				startActivityForResult(mIntent, 1);
			} else {
				doShowIndividualStatus();
				doShowHideFragment(2);
			}
		} else {
			UMSsoHandler ssoHandler = mController.getConfig().getSsoHandler(
					requestCode);
			if (ssoHandler != null) {
				ssoHandler.authorizeCallBack(requestCode, resultCode, data);
			}
		}
	}

	/**
	 * Switches the appoint fragment's mode and redraws it without touching the tab highlight or
	 * which fragment is visible.
	 */
	public void doShowAppointView(int mAppointPattern) {
		ConstantUtil.mAppointPattern = mAppointPattern;
		mAppointFragment.showView();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Every registered listener sees each touch before normal dispatch; their return values
		// are ignored and the event always goes on to super.
		for (SelfSignOnTouchListener mSelfSignOnTouchListener : mSelfSignOnTouchListeners) {
			mSelfSignOnTouchListener.doDispatchTouchEvent(ev);
		}
		return super.dispatchTouchEvent(ev);
	}

	public void doRegisterSelfSignOnTouchListener(
			SelfSignOnTouchListener mSelfSignOnTouchListener) {
		// Nothing stops duplicates, so a listener added twice is called twice per event; remove
		// takes out only one occurrence.
		mSelfSignOnTouchListeners.add(mSelfSignOnTouchListener);
	}

	public void doUnregisterSelfSignOnTouchListener(
			SelfSignOnTouchListener mSelfSignOnTouchListener) {
		mSelfSignOnTouchListeners.remove(mSelfSignOnTouchListener);
	}

	public interface SelfSignOnTouchListener {
		public boolean doDispatchTouchEvent(MotionEvent ev);
	}

}
