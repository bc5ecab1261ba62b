/*
 * Shows a city list fetched by CityParser, lets the user mark one city, and submits its local_id
 * with the stored mobile token through NewUserCityParser. Both parsers answer through doEntryData,
 * which tells their results apart by action string. A city response fills the list. A successful
 * submission sets RESULT_OK without a data intent and closes the screen. Taps on the list come
 * back through onClick(String, int, Object), which keeps the selection in the entries and in
 * mSelectedLocalID.
 */
package com.android.mobile.diandao.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.android.mobile.diandao.R;
import com.android.mobile.diandao.adapter.NewUserCityAdapter;
import com.android.mobile.diandao.dataentry.CityDataEntry;
import com.android.mobile.diandao.entry.CityEntry;
import com.android.mobile.diandao.entry.NewUserCityEntry;
import com.android.mobile.diandao.listener.EntryDataListener;
import com.android.mobile.diandao.listener.SelfSignCallbackListener;
import com.android.mobile.diandao.parser.CityParser;
import com.android.mobile.diandao.parser.NewUserCityParser;
import com.android.mobile.diandao.util.PrintUtil;
import com.android.mobile.diandao.util.ShareSaveUtil;
import com.android.mobile.diandao.view.SelfSignListView;
import com.umeng.analytics.MobclickAgent;

public class NewUserCityActivity extends Activity implements View.OnClickListener,
		EntryDataListener, SelfSignCallbackListener {

	private SelfSignListView mCityListView;
	private Button mOK;
	private CityEntry mCityEntry;
	private CityParser mCityParser;
	private NewUserCityEntry mNewUserCityEntry;
	private NewUserCityParser mNewUserCityParser;
	private NewUserCityAdapter mNewUserCityAdapter;
	/**
	 * Holds "" until a city is tapped, so pressing OK before any tap submits an empty id.
	 */
	private String mSelectedLocalID = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_user_city);

		initView();
		registerListener();
		showView();
	}

	private void initView() {
		mCityListView = (SelfSignListView) findViewById(R.id.selfSignListView_new_user_city);
		mOK = (Button) findViewById(R.id.btn_OK);

		mCityEntry = new CityEntry();
		mCityParser = new CityParser(this, this);

		mNewUserCityEntry = new NewUserCityEntry();
		mNewUserCityParser = new NewUserCityParser(this, this);
	}

	private void registerListener() {
		mOK.setOnClickListener(this);
	}

	private void showView() {
		mCityParser.doGetCity();
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("NewUserCityActivity");
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("NewUserCityActivity");
		MobclickAgent.onPause(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_OK:
			doSubmitCityID();
			break;
		default:
			break;
		}
	}

	/**
	 * Sends the mobile token stored at login, or "" if none, along with the currently selected id.
	 */
	private void doSubmitCityID() {
		String mMobileToken = ShareSaveUtil.doGetString(this,
				"MobileToken", "");
		mNewUserCityParser.doGetNewUserCityParser(mMobileToken, mSelectedLocalID);
	}

	@Override
	public void doEntryData(String mAction, String mResponse, Object mObject) {
		// The two action checks are independent; a null object is ignored. In both cases a
		// response whose data is null shows its error message in a toast and leaves the screen as
		// it is.
		if (mObject != null) {
			if (mAction.equals("CityAction")) {
				mCityEntry = (CityEntry) mObject;
				if (mCityEntry.getData() == null) {
					PrintUtil.toast(NewUserCityActivity.this, mCityEntry
							.getError().getMessage());
				} else {
					doShowNewUserCityView();
				}
			}
			
			if (mAction.equals("NewUserCityAction")) {
				mNewUserCityEntry = (NewUserCityEntry) mObject;
				if (mNewUserCityEntry.getData() == null) {
					PrintUtil.toast(NewUserCityActivity.this, mNewUserCityEntry.getError()
							.getMessage());
				} else {
					// Sets no data intent, which the caller's onActivityResult sees as null data.
					this.setResult(Activity.RESULT_OK);
					NewUserCityActivity.this.finish();
				}
			}
		}
	}

	private void doShowNewUserCityView() {
		mNewUserCityAdapter = new NewUserCityAdapter(this,
				mCityEntry.getData(), this);
		mCityListView.setAdapter(mNewUserCityAdapter);
	}

	@Override
	public void onClick(String mAction, int mPosition, Object mObject) {
		// Clears every entry, then marks each one whose local_id equals the tapped row's. Example:
		// tapping position 2 whose id is X deselects all, reselects the entry with id X, and
		// stores X. The adapter is then refreshed to redraw the marks.
		if (mAction.equals("NewUserCityAction")) {
			for (CityDataEntry mCityDataEntry : mCityEntry.getData()) {
				mCityDataEntry.setSelected(false);
				if (mCityDataEntry.getLocal_id().equals(
						mCityEntry.getData().get(mPosition).getLocal_id())) {
					mCityDataEntry.setSelected(true);
					mSelectedLocalID = mCityDataEntry.getLocal_id();
				}
			}
			mNewUserCityAdapter.notifyDataSetChanged();
		}
	}
}
