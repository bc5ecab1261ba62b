/*
 * Lets the user pick a service city from a list, saves its name and ID, then opens MainActivity.
 * The list comes from the ConstantUtil.mCityEntry cache when it holds data. Otherwise CityParser
 * fetches it and answers through doEntryData, which fills the cache and shows the list. When
 * offline the retry layout replaces the list, and a tap on it runs showView again. Leaving through
 * the close button or back is refused until a CityName has been saved.
 */
package com.android.mobile.diandao.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.android.mobile.diandao.R;
import com.android.mobile.diandao.adapter.CityAdapter;
import com.android.mobile.diandao.entry.CityEntry;
import com.android.mobile.diandao.listener.EntryDataListener;
import com.android.mobile.diandao.parser.CityParser;
import com.android.mobile.diandao.util.ApplicationUtil;
import com.android.mobile.diandao.util.ConstantUtil;
import com.android.mobile.diandao.util.HttpUtil;
import com.android.mobile.diandao.util.PrintUtil;
import com.android.mobile.diandao.util.ShareSaveUtil;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

/**
 * @description： 选择城市Activity
 */
public class SelectCityActivity extends Activity implements EntryDataListener, View.OnClickListener, AdapterView.OnItemClickListener, BDLocationListener {

	private LinearLayout mNetworkFailed;
	private LinearLayout mSelectCity;
	private ImageView mFinish;

	private ListView mCitiesView;
	private CityAdapter mCityAdapter;

	private LocationClient mLocationClient;

	/**
	 * Starts empty and is replaced by the cached entry or the parser's response before the list is
	 * shown; onItemClick reads it by position.
	 */
	private CityEntry mCityEntry;
	private CityParser mCityParser;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        ApplicationUtil.getInstance().doInsertActivity(this);

		PushAgent.getInstance(this).onAppStart();

		setContentView(R.layout.activity_select_city);

		initView();
		registerListener();

		showView();
	}

	private void initView(){
		mNetworkFailed = (LinearLayout) findViewById(R.id.layout_network_failed);
		mSelectCity = (LinearLayout) findViewById(R.id.layout_select_city);

		mFinish = (ImageView) findViewById(R.id.img_finish);

		mCitiesView = (ListView) findViewById(R.id.listView_cities);

		mCityEntry = new CityEntry();

		// The activity serves as both context and EntryDataListener, so the parser's result comes
		// back to doEntryData.
		mCityParser = new CityParser(this, this);
	}

	private void initMapView(){
		mLocationClient = new LocationClient(this);
		LocationClientOption mOption = new LocationClientOption();
		mOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//设置定位模式
		mOption.setCoorType("bd09ll");	//返回的定位结果是百度经纬度
		mOption.setScanSpan(1000);	//设置发起定位请求的间隔时间为1000ms
		mOption.setIsNeedAddress(true);	//返回的定位结果包含地址信息
		mOption.setAddrType("all");	//返回的定位结果包含地址信息

		mLocationClient.registerLocationListener(this);
		mLocationClient.setLocOption(mOption);
		mLocationClient.start();
	}

	private void registerListener() {
		mFinish.setOnClickListener(this);

		mCitiesView.setOnItemClickListener(this);

		mNetworkFailed.setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("SelectCityActivity");
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("SelectCityActivity");
		MobclickAgent.onPause(this);
	}

	private void showView() {
		if (!HttpUtil.isNetWorking(this)) {
			mNetworkFailed.setVisibility(View.VISIBLE);
			mSelectCity.setVisibility(View.GONE);

			PrintUtil.toastNetWorkFailed(this);
		} else {
			mNetworkFailed.setVisibility(View.GONE);
			mSelectCity.setVisibility(View.VISIBLE);
			// A cached entry with no data, such as an earlier error response, counts as empty and
			// is fetched again.
			if (ConstantUtil.mCityEntry==null||ConstantUtil.mCityEntry.getData()==null){
				mCityParser.doGetCity();
			} else {
				mCityEntry = ConstantUtil.mCityEntry;
				doShowCityView();
			}
		}
	}

	private void doShowCityView(){
		// The adapter shows the same list that onItemClick indexes, so a clicked position maps to
		// the matching city.
		mCityAdapter = new CityAdapter(this, mCityEntry.getData());
		mCitiesView.setAdapter(mCityAdapter);
	}

	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.img_finish:
				// The close button behaves like back: with no saved city name it only shows a
				// toast.
				if ("".equals(ShareSaveUtil.doGetString(this, "CityName", ""))) {
					PrintUtil.toast(this, "请选择城市");
				} else {
					Intent mIntent=new Intent(SelectCityActivity.this, MainActivity.class);
					startActivity(mIntent);
					finish();
				}
				break;
			case R.id.layout_network_failed:
				showView();
				break;
		default:
			break;
		}
	}

	@Override
	public void doEntryData(String mAction, String mResponse, Object mObject) {

		// A null result is ignored, leaving the list as it was.
		if (mObject==null) return;
		if (mAction.equals("CityAction")){

			mCityEntry = (CityEntry) mObject;
            // The response is cached even when it holds an error; since its data is then null, the
            // next showView fetches again.
            ConstantUtil.mCityEntry = mCityEntry;
			if (mCityEntry.getData() == null){
				// With no data, the entry's error message is shown instead of a list.
				PrintUtil.toast(this, mCityEntry.getError().getMessage());
			}else {
				doShowCityView();
			}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Picking a city resets mAppointPattern and stores the city name and ID read by the other
		// screens. LocationCityName is always written as the same fixed value. The banners kept
		// for the city shown before are dropped, so the appoint tab asks for this city's.
		ConstantUtil.mAppointPattern = 0;
		ConstantUtil.mBannerItemEntry = null;
		ShareSaveUtil.doEditString(SelectCityActivity.this, "LocationCityName", "北京市");
		ShareSaveUtil.doEditString(SelectCityActivity.this, "CityName", mCityEntry.getData().get(position).getLocal_name());
		ShareSaveUtil.doEditString(SelectCityActivity.this, "CityID", mCityEntry.getData().get(position).getLocal_id());

		Intent mIntent=new Intent(SelectCityActivity.this, MainActivity.class);
        startActivity(mIntent);
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is blocked until a city name is saved. Back after a city is saved opens MainActivity
		// and finishes this screen. Every other key goes to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && "".equals(ShareSaveUtil.doGetString(this, "CityName", ""))) {
			PrintUtil.toast(this, "请选择城市");
			return false;
		} else if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent mIntent=new Intent(SelectCityActivity.this, MainActivity.class);
            startActivity(mIntent);
            finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
	}
}
