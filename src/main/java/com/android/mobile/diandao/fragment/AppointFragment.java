/*
 * Drives an appointment home screen in one of two modes chosen by ConstantUtil.mAppointPattern.
 * Mode 0 is a service catalog made of a banner carousel, a tofu grid, a tag strip, the selected
 * tag's services with fallback recommendations, and a link grid. Any other value gives a paged
 * technician list with a filter bar that slides away on vertical swipes. onCreateView wires the
 * views, the parsers and the Baidu location client, then showView picks the mode. Parsers answer
 * asynchronously through doEntryData, keyed by action string, which stores each entry and renders
 * it. State is shared through ConstantUtil statics (per-city product cache, banner entry, selected
 * tag and filter), ShareSaveUtil preferences (city, token, saved coordinates), the local
 * technician table and mLatLng, which every technician request and detail intent carries.
 */
package com.android.mobile.diandao.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.mobile.diandao.R;
import com.android.mobile.diandao.adapter.Adapter_GridView;
import com.android.mobile.diandao.adapter.Adapter_GridView_Links;
import com.android.mobile.diandao.adapter.DirectBookAdapter;
import com.android.mobile.diandao.adapter.ServiceItemAdapter;
import com.android.mobile.diandao.bannerview.AbOnItemClickListener;
import com.android.mobile.diandao.bannerview.AbSlidingPlayView;
import com.android.mobile.diandao.dataentry.BannerItemDataEntry;
import com.android.mobile.diandao.dataentry.DirectBookDataEntry;
import com.android.mobile.diandao.dataentry.DirectBookFilterDataEntry;
import com.android.mobile.diandao.dataentry.HistoryAddressDataEntry;
import com.android.mobile.diandao.dataentry.LinkDataEntry;
import com.android.mobile.diandao.dataentry.ServiceSimpleDataEntry;
import com.android.mobile.diandao.dataentry.ServiceTagDataEntry;
import com.android.mobile.diandao.db.DBDirectBookInfo;
import com.android.mobile.diandao.db.DBServiceItemInfo;
import com.android.mobile.diandao.entry.BannerItemEntry;
import com.android.mobile.diandao.entry.DirectBookEntry;
import com.android.mobile.diandao.entry.DirectBookFilterEntry;
import com.android.mobile.diandao.entry.HistoryAddressEntry;
import com.android.mobile.diandao.entry.ProductEntry;
import com.android.mobile.diandao.listener.EntryDataListener;
import com.android.mobile.diandao.listener.SelfSignCallbackListener;
import com.android.mobile.diandao.listener.SelfSignOnClickListener;
import com.android.mobile.diandao.parser.BannerItemParser;
import com.android.mobile.diandao.parser.DirectBookFilterParser;
import com.android.mobile.diandao.parser.DirectBookParser;
import com.android.mobile.diandao.parser.HistoryAddressParser;
import com.android.mobile.diandao.parser.ProductParser;
import com.android.mobile.diandao.ui.AboutUsActivity;
import com.android.mobile.diandao.ui.AppointActivity;
import com.android.mobile.diandao.ui.ChangeAddressActivity;
import com.android.mobile.diandao.ui.LoginActivity;
import com.android.mobile.diandao.ui.MainActivity;
import com.android.mobile.diandao.ui.MainActivity.SelfSignOnTouchListener;
import com.android.mobile.diandao.ui.NewUserCityActivity;
import com.android.mobile.diandao.ui.NormalWebViewActivity;
import com.android.mobile.diandao.ui.SelectCityActivity;
import com.android.mobile.diandao.ui.ServiceDetailActivity;
import com.android.mobile.diandao.ui.TechnicianDetailActivity;
import com.android.mobile.diandao.util.ConstantUtil;
import com.android.mobile.diandao.util.DatabaseUtil;
import com.android.mobile.diandao.util.DateTimeUtil;
import com.almero.AppUtils;
import com.android.mobile.diandao.utils.DeviceUtil;
import com.android.mobile.diandao.util.HttpUtil;
import com.android.mobile.diandao.util.PrintUtil;
import com.android.mobile.diandao.util.ShareSaveUtil;
import com.android.mobile.diandao.util.ViewFactory;
import com.android.mobile.diandao.view.XListView;
import com.android.mobile.diandao.view.XListView.IXListViewListener;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.LocationClientOption.LocationMode;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * The fragment is its own listener for view clicks, parser callbacks, location fixes, reverse
 * geocoding, XListView refresh and load-more, adapter item clicks and the filter-bar animation, so
 * each of these callbacks works on the same fields.
 */
public class AppointFragment extends Fragment implements android.view.View.OnClickListener, EntryDataListener,
		BDLocationListener, OnGetGeoCoderResultListener, IXListViewListener,SelfSignCallbackListener,AnimationListener {

	/**
	 * Root view inflated in onCreateView; every findViewById in this class goes through it.
	 */
	private View mAppointView;

	/**
	 * Banner carousel, looked up lazily in doShowBannerView; it stays null when the inflated
	 * layout has no such view.
	 */
	private AbSlidingPlayView viewPager;
	
	private Button mSelectCity;

	private ServiceItemAdapter mServiceItemAdapter;
	
	private ListView mServiceItemView;
	
	private DirectBookAdapter mDirectBookAdapter;
	
	private XListView mDirectBookView;
	
	private List<DBDirectBookInfo> mDBDirectBookInfos;
	
	private LinearLayout mServiceItemLayout;
	
	private RelativeLayout mDirectBookLayout;
	
	private ImageButton mScrollToTop;
	
	private LinearLayout mNetworkFailed;
	
	private LinearLayout mAppointFragment;
	
	private LinearLayout mNoDirectBookPrompt;
	
	private LinearLayout mDirectBookFilterView;
	
	private List<DBServiceItemInfo> mDBServiceItemInfos;
	
	private TextView mLocationValue;

	private Button mChangeAddress;
	
	private Button mCallMe;
	
	private Button mNoDirectBookChangeAddress;
	
	/**
	 * Row offset of the current request, not a page index: onLoadMore adds mPageCount to it and
	 * onRefresh resets it to 0, so after two load-mores it is 40.
	 */
	private int mPageNumber = 0;
	
	private int mPageCount = 20;
	
	/**
	 * Position of the last adapter click, kept so the login result (request 3) can rebuild the
	 * same appointment later.
	 */
	private int mCurPoi = 0;
	
	/**
	 * Service id of the chosen technician filter; it starts empty and is set when a filter is
	 * clicked.
	 */
	private String mDirectBookFilterID = "";
	
	/**
	 * Position sent with technician requests and detail screens; 0,0 means no position is known
	 * yet, and the request code checks for exactly that.
	 */
	private LatLng mLatLng = new LatLng(0, 0);
	
	/**
	 * Saved coordinates and address loaded in initView; when the saved address is non-empty,
	 * onReceiveLocation uses these coordinates instead of the fix.
	 */
	private String mLatitude = "";
	
	private String mLongitude = "";
	
	private String mHistoryAddress = "";
	
	private List<ImageView> views = new ArrayList<ImageView>();
	
	private DirectBookEntry mDirectBookEntry;
	
	private DirectBookParser mDirectBookParser;
	
	private HistoryAddressEntry mHistoryAddressEntry;
	
	private HistoryAddressParser mHistoryAddressParser;
	
	private DirectBookFilterEntry mDirectBookFilterEntry;
	
	private DirectBookFilterParser mDirectBookFilterParser;
	
	/**
	 * Working copy of the filter entries that doShowDirectBookFilterView renders into the filter
	 * bar.
	 */
	private List<DirectBookFilterDataEntry> mDirectBookFilterDataEntrys = new ArrayList<DirectBookFilterDataEntry>();
	
	private BannerItemEntry mBannerItemEntry;
	
	private BannerItemParser mBannerItemParser;
	
	private ProductEntry mProductEntry;
	
	private ProductParser mProductParser;
	
	private Adapter_GridView adapter_GridView_classify;
	private Adapter_GridView_Links adapter_GridView_links;

	private GridView gridView_classify;
	private LinearLayout gridView_tags;
	private GridView gridView_links;
	
	private ScrollView mScrollView;
	
	private LinearLayout mOtherRecommend;
	private ListView mOtherServiceItemView;
	private ServiceItemAdapter mOtherServiceItemAdapter;
	
	private TextView mClause;
	
	/**
	 * Whether the filter bar should end up hidden; it is flipped as soon as a slide animation
	 * starts and applied in onAnimationEnd.
	 */
	private boolean isTitleHide = false;
	/**
	 * Set while a filter-bar animation runs, so touch handling ignores gestures until
	 * onAnimationEnd clears it.
	 */
	private boolean isAnimating = false;
	/**
	 * Coordinates of the previous touch event; each move measures its delta against these and then
	 * overwrites them.
	 */
	private float mLastY = 0;
	private float mLastX = 0;
	
	private Context mContext;
	
	private SelfSignOnTouchListener mSelfSignOnTouchListener;
	
	private LocationClient mLocationClient;

	private GeoCoder mGeoCoder;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// When inflating the banner layout throws, the layout without the banner is used;
		// doShowBannerView copes with a missing carousel through its null checks.
		try {
			mAppointView = inflater.inflate(R.layout.fragment_appoint, container, false);
		} catch (Exception e) {
			mAppointView = inflater.inflate(R.layout.fragment_appoint_nobanner, container, false);
		}
		mContext = container.getContext();
		// The mode restored when a child screen returns RESULT_CANCELED under request 1 or 2.
		ConstantUtil.mAppointPatternBack = 0;
		// The image loader singleton is configured before any adapter or banner asks it for
		// images.
		configImageLoader();
		/** 初始化控件 */
		initView();
		/** 初始化XListView */
		initXListView();
		/** 初始化MapView */
		initMapView();
		/** 初始化SelfSignOnTouchListener*/
		initSelfSignOnTouchListener();
		/** 注册监听器函数 */
		registerListener();
		/** 显示视图 */
		showView();
		return mAppointView;
	}

	/** 初始化控件 */
	private void initView() {
		mSelectCity = (Button) mAppointView.findViewById(R.id.btn_select_city);
		mServiceItemView = (ListView) mAppointView.findViewById(R.id.listView_simple_service_item);
		mOtherServiceItemView = (ListView) mAppointView.findViewById(R.id.listView_other_service_item);
		mScrollView = (ScrollView) mAppointView.findViewById(R.id.layout_service_list);
		mServiceItemLayout = (LinearLayout) mAppointView.findViewById(R.id.layout_service_item);
		mDirectBookLayout = (RelativeLayout) mAppointView.findViewById(R.id.layout_direct_book);
		mScrollToTop = (ImageButton) mAppointView.findViewById(R.id.img_btn_scroll_to_top);
		mNetworkFailed = (LinearLayout) mAppointView.findViewById(R.id.layout_network_failed);
		mAppointFragment = (LinearLayout) mAppointView.findViewById(R.id.layout_fragment_appoint);
		mNoDirectBookPrompt = (LinearLayout) mAppointView.findViewById(R.id.layout_no_direct_book_prompt);
		mDirectBookFilterView = (LinearLayout) mAppointView.findViewById(R.id.grid_direct_book_filter);
		mLocationValue = (TextView) mAppointView.findViewById(R.id.text_location_value);
		mChangeAddress = (Button) mAppointView.findViewById(R.id.btn_change_address);
		mCallMe = (Button) mAppointView.findViewById(R.id.btn_call_me);
		mNoDirectBookChangeAddress = (Button) mAppointView.findViewById(R.id.btn_no_direct_book_change_address);
		mDirectBookView = (XListView) mAppointView.findViewById(R.id.xListView_direct_book);
		gridView_classify = (GridView) mAppointView.findViewById(R.id.my_gridview);
		gridView_links = (GridView) mAppointView.findViewById(R.id.my_gridview_links);
		gridView_tags = (LinearLayout) mAppointView.findViewById(R.id.my_gridview_tags);
		mClause = (TextView) mAppointView.findViewById(R.id.text_clause);
		gridView_classify.setSelector(new ColorDrawable(Color.TRANSPARENT));
		mOtherRecommend = (LinearLayout) mAppointView.findViewById(R.id.layout_other_recommend);
		mProductEntry = new ProductEntry();
		mBannerItemParser = new BannerItemParser(mContext, this);
		mBannerItemEntry = new BannerItemEntry();
		mProductParser = new ProductParser(mContext, this);

		mHistoryAddressEntry = new HistoryAddressEntry();
		mHistoryAddressParser = new HistoryAddressParser(mContext, this);

		mDirectBookFilterEntry = new DirectBookFilterEntry();
		mDirectBookFilterParser = new DirectBookFilterParser(mContext, this);

		mDirectBookEntry = new DirectBookEntry();
		mDirectBookParser = new DirectBookParser(mContext, this);
		
		mDBDirectBookInfos = new ArrayList<DBDirectBookInfo>();
		
		mDBServiceItemInfos = new ArrayList<DBServiceItemInfo>();
		
		// Empty defaults mean no saved position; the empty address decides onReceiveLocation's
		// branch.
		mLatitude = ShareSaveUtil.doGetString(mContext, "HistoryLatitude", "");
		mLongitude = ShareSaveUtil.doGetString(mContext, "HistoryLongitude", "");
		mHistoryAddress = ShareSaveUtil.doGetString(mContext, "HistoryAddress", "");
	}
	
	@SuppressLint("NewApi")
	private void doShowBannerView(){
		// Nothing is drawn without banner data, so a failed or empty banner response leaves the
		// carousel as it was.
		if (mBannerItemEntry == null || mBannerItemEntry.getData() == null
				|| mBannerItemEntry.getData().size() == 0) {
			return;
		}
		
		try{
			viewPager = (AbSlidingPlayView) mAppointView.findViewById(R.id.viewPager_menu);
		}catch(Exception e){
			return;
		}
		// A carousel that already has slides is left alone, so showServiceItemView running again
		// (network retry, return from a child screen) does not add duplicate slides.
		if(viewPager == null || viewPager.getCount() > 0){
			return;
		}

		viewPager.setPlayType(1);
		views = new ArrayList<ImageView>();
		for (int i = 0; i < mBannerItemEntry.getData().size(); i++) {
			views.add(ViewFactory.getImageView(mContext.getApplicationContext(), mBannerItemEntry.getData().get(i).getShow()));
		}
		WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
		// The carousel gets a 3:1 aspect from the screen width; a 1080 px wide screen gives a 1080
		// by 360 carousel.
		int width = wm.getDefaultDisplay().getWidth();  
		LayoutParams para; 
		para = viewPager.getLayoutParams();  
		para.width = width;
		para.height = width/3;
		viewPager.setLayoutParams(para);
		
		viewPager.addViews(views);
		viewPager.setFocusable(true);
		viewPager.setFocusableInTouchMode(true);
		viewPager.requestFocus();
		viewPager.startPlay();

		viewPager.setOnItemClickListener(new AbOnItemClickListener() {
			public void onClick(int position) {
				// The entry is re-read at click time with a bounds check, because a later banner
				// response can replace mBannerItemEntry after the listener is set.
				if(mBannerItemEntry == null || mBannerItemEntry.getData().size() <= position || mBannerItemEntry.getData().get(position) == null){
					return;
				}
				String url = mBannerItemEntry.getData().get(position).getJump();
				String title = mBannerItemEntry.getData().get(position).getTitle();
				String img_path = mBannerItemEntry.getData().get(position).getShow();
				Intent mWebViewIntent = new Intent(mContext, NormalWebViewActivity.class);
				mWebViewIntent.putExtra("WebViewPattern", "desc");
				mWebViewIntent.putExtra("url", url);
				mWebViewIntent.putExtra("img_path", img_path);
				mWebViewIntent.putExtra("title", title);
				startActivity(mWebViewIntent);
			}
		});
	}
	
	private void configImageLoader() {
		// Placeholders for loading, empty URI and failure, with memory and disk caching; the
		// loader keeps one cached size per image, names disk files by MD5, lowers thread priority
		// by 2 and serves the newest request first (LIFO).
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.icon_stub)
				.showImageForEmptyUri(R.drawable.icon_empty)
				.showImageOnFail(R.drawable.icon_error).cacheInMemory(true)
				.cacheOnDisc(true).build();
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				mContext).defaultDisplayImageOptions(options)
				.threadPriority(Thread.NORM_PRIORITY - 2)
				.denyCacheImageMultipleSizesInMemory()
				.discCacheFileNameGenerator(new Md5FileNameGenerator())
				.tasksProcessingOrder(QueueProcessingType.LIFO).build();
		ImageLoader.getInstance().init(config);
	}
	
	/** 初始化XListView */
	private void initXListView() {
		mDirectBookView.setRefreshTime("未更新");  
		mDirectBookView.setXListViewListener(this);
	}
	
	/** 初始化MapView */
	private void initMapView() {
		// Stored values are the decimal strings written by doSaveHistoryLatLngAndAddress; until
		// one exists the "0.0" default leaves mLatLng at the unknown 0,0.
		double lat = Double.parseDouble(ShareSaveUtil.doGetString(mContext, "HistoryLatitude", "0.0"));
		double lng = Double.parseDouble(ShareSaveUtil.doGetString(mContext, "HistoryLongitude", "0.0"));
		
		// The saved address is shown at once, before any fix or reverse geocode replaces the
		// label.
		mLocationValue.setText(ShareSaveUtil.doGetString(mContext, "HistoryAddress", "当前位置"));
		mLatLng = new LatLng(lat, lng);
		mLocationClient = new LocationClient(mContext);
		LocationClientOption mOption = new LocationClientOption();
		mOption.setLocationMode(LocationMode.Hight_Accuracy);//设置定位模式
		mOption.setCoorType("bd09ll");//返回的定位结果是百度经纬度
		// The client would repeat fixes every 1000 ms, but onReceiveLocation stops it after the
		// first callback.
		mOption.setScanSpan(1000);//设置发起定位请求的间隔时间为1000ms
		mOption.setIsNeedAddress(true);//返回的定位结果包含地址信息
		mOption.setAddrType("all");//返回的定位结果包含地址信息
		mLocationClient.registerLocationListener(this);
		mLocationClient.setLocOption(mOption);
		mLocationClient.start();
		// The geocoder is used only for the reverse lookup that onReceiveLocation starts when no
		// address is saved.
		mGeoCoder = GeoCoder.newInstance();
		mGeoCoder.setOnGetGeoCodeResultListener(this);
	}
	
	/** 初始化SelfSignOnTouchListener*/
	private void initSelfSignOnTouchListener(){
		// MainActivity forwards touch events to this listener so swipes anywhere on screen can
		// slide the filter bar; the cast assumes the host is MainActivity.
		mSelfSignOnTouchListener = new SelfSignOnTouchListener() {
			@Override
			public boolean doDispatchTouchEvent(MotionEvent ev) {
				return doDispatchSelfSignTouchEvent(ev);
			}
		};
		((MainActivity)getActivity()).doRegisterSelfSignOnTouchListener(mSelfSignOnTouchListener);
	}
	
	/**
	 * Only observes touches and always returns false, so normal dispatch goes on. A move slides
	 * the bar when, between two consecutive events, vertical travel exceeds 8 px and horizontal
	 * travel stays under 8 px. For example, y going from 300 to 288 with x unchanged gives dy 12
	 * and dx 0 upward, which starts push_top_in while the bar is shown.
	 */
	private boolean doDispatchSelfSignTouchEvent(MotionEvent ev){
		if (isAnimating) {
			return false;
		}
		int mAction = ev.getAction();
		float mX = ev.getX();
		float mY = ev.getY();
		switch (mAction) {
		case MotionEvent.ACTION_DOWN:
			mLastY = mY;
			mLastX = mX;
			break;
		case MotionEvent.ACTION_MOVE:
			float mDy = Math.abs(mY - mLastY);
			float mDx = Math.abs(mX - mLastX);
			boolean mDown = mY > mLastY;
			// The last position is updated on every move, so the 8 px threshold applies per event
			// and not to the whole drag.
			mLastY = mY;
			mLastX = mX;
			if (mDx < 8 && mDy > 8 && !isTitleHide && !mDown) {
				Animation mAnimation = AnimationUtils.loadAnimation(mContext,R.anim.push_top_in);
				mAnimation.setAnimationListener(this);
				mDirectBookFilterView.startAnimation(mAnimation);
			} else if (mDx < 8 && mDy > 8 && isTitleHide && mDown) {
				Animation mAnimation = AnimationUtils.loadAnimation(mContext,R.anim.push_top_out);
				mAnimation.setAnimationListener(this);
				mDirectBookFilterView.startAnimation(mAnimation);
			} else {
				// Without a started animation the state flags are left untouched.
				break;
			}
			isTitleHide = !isTitleHide;
			isAnimating = true;
			break;
		default:
			break;
		}
		return false;
	}

	/** 注册监听器函数 */
	private void registerListener() {
		mSelectCity.setOnClickListener(this);
		mChangeAddress.setOnClickListener(this);
		mCallMe.setOnClickListener(this);
		mScrollToTop.setOnClickListener(this);
		mNoDirectBookChangeAddress.setOnClickListener(this);
		mNetworkFailed.setOnClickListener(this);
		mClause.setOnClickListener(this);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Umeng page timing starts here and ends in onPause; the two calls must stay paired.
		MobclickAgent.onPageStart("MainActivity"); // 统计页面
	}

	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("MainActivity");
	}
	
	/** 显示视图 */
	public void showView() {
		if (!HttpUtil.isNetWorking(mContext)) {
			mNetworkFailed.setVisibility(View.VISIBLE);
			mSelectCity.setVisibility(View.GONE);
			mAppointFragment.setVisibility(View.GONE);
			PrintUtil.toastNetWorkFailed(mContext);
			return;
		} 
		mNetworkFailed.setVisibility(View.GONE);
		mSelectCity.setVisibility(View.VISIBLE);
		mAppointFragment.setVisibility(View.VISIBLE);
		mSelectCity.setText(ShareSaveUtil.doGetString(mContext, "CityName", ""));
		if (ConstantUtil.mAppointPattern == 0) {
			showServiceItemView();
		} else {
			ShareSaveUtil.mOrderDetailBack = 3;
			// The filter list and the technician list are requested together; their responses
			// reach doEntryData independently and in either order.
			doGetDirectBookFilter();
			showDirectBookView();
		}
	}

	
	/**
	 * The per-city product cache in ConstantUtil.mProduct is reused only when it has at least one
	 * tag; otherwise products and banners are both fetched again.
	 */
	private void showServiceItemView(){
		mScrollView.setVisibility(View.VISIBLE);
		mServiceItemLayout.setVisibility(View.VISIBLE);
		mDirectBookLayout.setVisibility(View.GONE);
		mNoDirectBookPrompt.setVisibility(View.GONE);
		
		String mCityID = ShareSaveUtil.doGetString(mContext, "CityID", "");
		ProductEntry mCachedProductEntry = ConstantUtil.mProduct.get(mCityID);
		if(mCachedProductEntry != null && mCachedProductEntry.getData() != null && mCachedProductEntry.getData().getTags().size() != 0){
			mProductEntry = mCachedProductEntry;
			doShowServiceItemView();
			
			// The global banner cache is reused only when it holds data; an error response stored
			// in it leads to a new request.
			if(ConstantUtil.mBannerItemEntry != null && ConstantUtil.mBannerItemEntry.getData() != null){
				mBannerItemEntry = ConstantUtil.mBannerItemEntry;
				doShowBannerView();
			}else{
				doGetBannerItem();
			}
		}else{
			doGetServiceItem();
			doGetBannerItem();
		}
	}
	
	/**
	 * Technician rows come from the local table when the stored row for this city is dated today
	 * and a list was already requested; otherwise the whole table is cleared and the page at
	 * mPageNumber is requested.
	 */
	private void showDirectBookView(){
		mScrollView.setVisibility(View.GONE);
		mServiceItemLayout.setVisibility(View.GONE);
		mDirectBookFilterView.setVisibility(View.VISIBLE);
		String mCityID = ShareSaveUtil.doGetString(mContext, "CityID", "");
		DBDirectBookInfo mDBDirectBookInfo = DatabaseUtil.doQueryDBDirectBookInfoByCityID(mContext, mCityID);
		if (mDBDirectBookInfo == null || !mDBDirectBookInfo.getTimestamp().equals(DateTimeUtil.doFormatNowDate("yyyy-MM-dd"))
					|| ConstantUtil.mRequestTechList == 0) {
			DatabaseUtil.doClearDirectBookInfos(mContext);
			// After this, visits on the same day reuse the stored rows instead of calling the
			// server.
			ConstantUtil.mRequestTechList = 1;
			doGetDirectBook(mPageNumber, mPageCount, mDirectBookFilterID);
		} else {
			doShowDirectBookView();
		}
	}
	
	/** 获取服务项目 */
	private void doGetServiceItem() {
		String mCityID = ShareSaveUtil.doGetString(mContext, "CityID", "");
		mProductParser.doGetProduct(mCityID);
	}
	
	/** 获取轮播图 */
	private void doGetBannerItem() {
		String mCityID = ShareSaveUtil.doGetString(mContext, "CityID", "");
		mBannerItemParser.doGetBannerItem(mCityID);
	}
	
	/** 获取地址 */
	private void doGetHistoryAddress(){
		String mMobileToken = ShareSaveUtil.doGetString(mContext, "MobileToken", "");
		String mCityID = ShareSaveUtil.doGetString(mContext, "CityID", "");
		mHistoryAddressParser.doGetHistoryAddress(mMobileToken, mCityID);
	}

	/** 获取筛选条件 */
	private void doGetDirectBookFilter() {
		// The tag id is reset before the filter response arrives; doShowDirectBookFilterView sets
		// it again for the selected filter.
		ConstantUtil.mCurrentTagID = 0;
		String mCityID = ShareSaveUtil.doGetString(mContext, "CityID", "");
		mDirectBookFilterParser.doGetDirectBookFilter(mCityID);
	}
	
	/** 获取技师列表 */
	private void doGetDirectBook(int mPageNumber, int mPageCount, String mFilter) {
		String mMobileToken = ShareSaveUtil.doGetString(mContext, "MobileToken", "");
		String mCityID = ShareSaveUtil.doGetString(mContext, "CityID", "");
		String mCityName = ShareSaveUtil.doGetString(mContext,"CityName", "");
		String mLocationCityName = ShareSaveUtil.doGetString(mContext,"LocationCityName", "");
		// The located city name carries the 市 suffix, so the chosen city matches it with that
		// suffix added. Only then, and once a fix or saved coordinate has replaced 0,0, is the
		// current coordinate sent. Otherwise the saved address list decides the position used in
		// doEntryData.
		if ((mCityName+"市").equals(mLocationCityName) && (mLatLng.latitude != 0 || mLatLng.longitude != 0)) {
			mDirectBookParser.doGetDirectBook(mCityID, mLatLng.latitude+","+mLatLng.longitude, mPageNumber, mPageCount, mMobileToken, mFilter);
		}else{
			doGetHistoryAddress();
		}
	}

	/** 缓存服务项目 */
	private void doSaveProductInfos() {
		String mCityID = ShareSaveUtil.doGetString(mContext, "CityID", "");
		// Keyed by city id, so switching cities never shows another city's catalog.
		ConstantUtil.mProduct.put(mCityID, mProductEntry);
	}
	
	/** 显示服务项目 */
	private void doShowServiceItemView() {
		// Each call builds new adapters for the tofu grid, the tag strip, the selected tag's
		// services and the link grid from the current product entry.
		if(mProductEntry == null || mProductEntry.getData() == null){
			return;
		}
		List<BannerItemDataEntry> tofus = mProductEntry.getData().getTofus();
        adapter_GridView_classify = new Adapter_GridView(mContext,tofus, this);
		gridView_classify.setAdapter(adapter_GridView_classify);
		
		doShowTags();
		doShowSelectTag();
		
		List<LinkDataEntry> links = mProductEntry.getData().getLinks();
        adapter_GridView_links = new Adapter_GridView_Links(mContext,links, this);
		gridView_links.setAdapter(adapter_GridView_links);
	}
	
	/** 显示Tags */
	private void doShowTags() {
		if(mProductEntry == null || mProductEntry.getData() == null){
			return ;
		}
		List<ServiceTagDataEntry> tags = mProductEntry.getData().getTags();
		int len = tags.size();
		// With no tag selected, the first tag becomes current; the selection is a static, so it
		// outlives this fragment instance.
		if (ConstantUtil.mCurrentTag.equals("") && len>0) {
			ConstantUtil.mCurrentTag = tags.get(0).getTitle();
		}
		int i = 0;
		gridView_tags.removeAllViews();
		for (ServiceTagDataEntry tag : tags) {
			TextView t = new TextView(mContext);
			t.setText(tag.getTitle());
			t.setTextSize(13);
			t.setHeight(AppUtils.dp2px(mContext, 27));
			// The selected tag gets the highlight colour and background; every other tag gets the
			// plain background.
			if (ConstantUtil.mCurrentTag.equals(tag.getTitle().trim())) {
				t.setTextColor(Color.parseColor("#FF00B873"));
				t.setBackgroundResource(R.drawable.bg_txt_bottom_slt);
			} else {
				t.setBackgroundResource(R.drawable.bg_txt_bottom);
			}
			// i counts the tags and is passed as the click position; it is incremented as it is
			// passed.
			t.setOnClickListener(new SelfSignOnClickListener(this,
					"TagsItemOnClickAction", i++, tag));
			gridView_tags.addView(t);
			
			// After the increment i equals the number of tags added, so a divider follows every
			// tag except the last: 3 tags give 2 dividers.
			if(len>i){
				TextView divider = new TextView(mContext);
				divider.setBackgroundColor(Color.parseColor("#FFEAE9E6"));
				divider.setPadding(1, 1, 1, 1);
				gridView_tags.addView(divider);
			}
		}
	}
	
	/** 显示选中的内容 */
	private void doShowSelectTag() {
		if(mProductEntry == null || mProductEntry.getData() == null){
			return ;
		}
		// The selected tag's id list picks services and its recommend list picks fallbacks; when
		// no title matches the current tag, the lists keep their old contents.
		List<Integer> sids = null;
		List<Integer> recommends = null;
		List<ServiceTagDataEntry> tags = mProductEntry.getData().getTags();
		for (ServiceTagDataEntry tag : tags) {
			if (tag.getTitle().equals(ConstantUtil.mCurrentTag)) {
				sids = tag.getId();
				recommends = tag.getRecommend();
				break;
			}
		}
		if(sids != null){
			List<ServiceSimpleDataEntry> list = new ArrayList<ServiceSimpleDataEntry>();
			for(int sid:sids){
				// Services are looked up by id, and ids that resolve to null are left out.
				ServiceSimpleDataEntry service = mProductEntry.getData().getServices().get(sid);
				if(service!=null){
					list.add(service);
				}
			}
			mServiceItemAdapter = new ServiceItemAdapter(mContext, list,this);
			mServiceItemView.setAdapter(mServiceItemAdapter);
			mServiceItemAdapter.notifyDataSetChanged();
			
			// Fewer than 3 services brings in the recommendation list: 2 services show it, 3 or
			// more hide it.
			if(list.size() < 3){
				mOtherServiceItemView.setVisibility(View.VISIBLE);
				mOtherRecommend.setVisibility(View.VISIBLE);
				List<ServiceSimpleDataEntry> recomm_list = new ArrayList<ServiceSimpleDataEntry>();
				for(int sid:recommends){
					ServiceSimpleDataEntry service = mProductEntry.getData().getServices().get(sid);
					if(service!=null){
						recomm_list.add(service);
					}
				}
				mOtherServiceItemAdapter = new ServiceItemAdapter(mContext, recomm_list,this);
				mOtherServiceItemView.setAdapter(mOtherServiceItemAdapter);
				mOtherServiceItemAdapter.notifyDataSetChanged();
				return ;
			}
			mOtherServiceItemView.setVisibility(View.GONE);
			mOtherRecommend.setVisibility(View.GONE);
		}
	}

	/** 缓存技师列表 */
	private void doSaveDirectBookInfos() {
		String mCityID = ShareSaveUtil.doGetString(mContext, "CityID", "");
		// Only the latest page is inserted; doShowDirectBookView reads the whole table back, so
		// earlier pages still appear.
		for (DirectBookDataEntry mDirectBookDataEntry : mDirectBookEntry.getData()) {
			DatabaseUtil.doInsertDirectBookInfo(mContext, mCityID, mDirectBookDataEntry);
		}
	}
	
	/** 显示筛选条件列表 */
	private void doShowDirectBookFilterView() {
		mDirectBookFilterDataEntrys.clear();
		int mDirectBookFilterDataEntrySize = mDirectBookFilterEntry.getData().size();
		for (int i = 0; i < mDirectBookFilterDataEntrySize; i++) {
			DirectBookFilterDataEntry mDirectBookFilterDataEntry = mDirectBookFilterEntry.getData().get(i);
			// When no filter is current, the first entry's name becomes current.
			if (i == 0 && ConstantUtil.mCurrentFilterTag == "") {
				ConstantUtil.mCurrentFilterTag = mDirectBookFilterDataEntry.getSerName();
			}
			mDirectBookFilterDataEntrys.add(mDirectBookFilterDataEntry);
		}
		mDirectBookFilterView.removeAllViews();
		int i = 0;
		for (DirectBookFilterDataEntry tag : mDirectBookFilterDataEntrys) {
			TextView t = new TextView(mContext);
			t.setText(tag.getSerName());
			t.setTextSize(13);
			t.setPadding(15,15,15,0);
			t.setHeight(AppUtils.dp2px(mContext, 27));
			// The current filter is highlighted and its tag id is published to
			// ConstantUtil.mCurrentTagID.
			if (ConstantUtil.mCurrentFilterTag.equals(tag.getSerName().trim())) {
				t.setTextColor(Color.parseColor("#FF00B873"));
				ConstantUtil.mCurrentTagID = tag.getTag_id();
				t.setBackgroundResource(R.drawable.bg_txt_bottom_slt_filter);
			} else {
				t.setBackgroundResource(R.drawable.bg_txt_bottom_unslt_filter);
				t.setTextColor(Color.parseColor("#FFA9A9A9"));
			}
			t.setOnClickListener(new SelfSignOnClickListener(this,
					"FiltersItemOnClickAction", i++, tag));
			mDirectBookFilterView.addView(t);
		}
	}
	
	/** 显示技师列表 */
	private void doShowDirectBookView() {
		mDBDirectBookInfos.clear();
		// The local list shadows the field and holds every stored row; the field is refilled from
		// it so adapter and click handlers see the same rows.
		List<DBDirectBookInfo> mDBDirectBookInfos = DatabaseUtil.doQueryDBDirectBookInfos(mContext);
		// An empty table shows the no-technician prompt, with its own change-address button, in
		// place of the list.
		if (mDBDirectBookInfos.size() == 0) {
			mDirectBookLayout.setVisibility(View.VISIBLE);
			mDirectBookView.setVisibility(View.GONE);
			mNoDirectBookPrompt.setVisibility(View.VISIBLE);
		} else {
			mDirectBookLayout.setVisibility(View.VISIBLE);
			mDirectBookView.setVisibility(View.VISIBLE);
			mNoDirectBookPrompt.setVisibility(View.GONE);
			for (DBDirectBookInfo mDBDirectBookInfo : mDBDirectBookInfos) {
				this.mDBDirectBookInfos.add(mDBDirectBookInfo);
			}
			// The first page builds and attaches a fresh adapter; later pages hand the grown list
			// to the existing one.
			if (mPageNumber == 0) {
				mDirectBookAdapter = new DirectBookAdapter(mContext, this.mDBDirectBookInfos, this);
				mDirectBookView.setAdapter(mDirectBookAdapter);
				mDirectBookAdapter.notifyDataSetChanged();
				mDirectBookFilterView.setVisibility(View.VISIBLE);
			} else {
				mDirectBookAdapter.setInfos(this.mDBDirectBookInfos);
				mDirectBookAdapter.notifyDataSetChanged();
			}
			mDirectBookView.removeFooterView();
			// Pull-to-load-more is offered while the stored rows fill every page asked for; a short
			// last page ends it.
			if (this.mDBDirectBookInfos.size() >= mPageNumber + mPageCount) {
				// For example, at offset 20 with page size 20, 40 stored rows keep load-more on
				// and 35 rows turn it off.
				mDirectBookView.setPullLoadEnable(true);
			} else {
				mDirectBookView.setPullLoadEnable(false);
			}
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Stops the location client and releases the geocoder created in initMapView.
		mLocationClient.stop();
		mGeoCoder.destroy();
	}

	/** 单击事件监听器 */
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_network_failed:
			showView();
			break;
		case R.id.btn_select_city:
			/**跳转至选择城市页面**/
			Intent mIntent = new Intent(mContext, SelectCityActivity.class);
			startActivity(mIntent);
			((MainActivity)getActivity()).finish();
			break;
			
		case R.id.btn_call_me:
			/**拨打电话**/
			DeviceUtil.doDialPhone(mContext, "4000000000");
			break;
		case R.id.text_clause:
			/**跳转至关于我们页面**/
			Intent mAboutUsIntent = new Intent(mContext, AboutUsActivity.class);
			startActivity(mAboutUsIntent);
			break;
		case R.id.btn_change_address:
		case R.id.btn_no_direct_book_change_address:
			/**跳转至修改地址页面**/
			Intent mChangeAddressIntent = new Intent(mContext, ChangeAddressActivity.class);
			// The current position goes out as "lat,lng"; the chosen address comes back under
			// request 0 in onActivityResult.
			mChangeAddressIntent.putExtra("mLatLng", mLatLng.latitude+","+mLatLng.longitude);
			startActivityForResult(mChangeAddressIntent, 0);
			break;
		case R.id.img_btn_scroll_to_top:
			if (!mDirectBookView.isStackFromBottom()) {
				mDirectBookView.setStackFromBottom(true);
	        }
			mDirectBookView.setStackFromBottom(false);
			break;
		default:
			break;
		}
	}

	/** 回调函数 */
	@SuppressWarnings("unchecked")
	public void doEntryData(String mAction, String mResponse, Object mObject) {
		// Parsers report here; the action string selects the branch, the object is cast to that
		// branch's entry type, and an entry without data shows its error message and stops.
		if (mObject == null) {
			return;
		}
		
		if(mAction.equals("ProductAction")){
			mProductEntry = (ProductEntry) mObject;
			if (mProductEntry == null || mProductEntry.getData() == null) {
				PrintUtil.toast(mContext, mProductEntry.getError().getMessage());
				return;
			}
			// The product entry is cached for the city before it is rendered, so the next
			// showServiceItemView can skip the request.
			doSaveProductInfos();
			doShowServiceItemView();
		}
		
		if(mAction.equals("BANNERITEMACTION")){
			mBannerItemEntry = (BannerItemEntry) mObject;
			// The entry is cached even when it is an error; showServiceItemView checks for data
			// before reusing it.
			ConstantUtil.mBannerItemEntry = mBannerItemEntry;
			if (mBannerItemEntry.getData() == null ) {
				PrintUtil.toast(mContext, mBannerItemEntry.getError().getMessage());
				return;
			}
			doShowBannerView();
		}

		// This is the path doGetDirectBook takes when the chosen city differs from the located one
		// or no position is known.
		if(mAction.equals("HistoryAddressAction")){
			mHistoryAddressEntry = (HistoryAddressEntry) mObject;
			if (mHistoryAddressEntry.getData() == null) {
				PrintUtil.toast(mContext, mHistoryAddressEntry.getError().getMessage());
				return;
			}
			String mCityID = ShareSaveUtil.doGetString(mContext, "CityID", "");
			String mMobileToken = ShareSaveUtil.doGetString(mContext, "MobileToken", "");
			// The label starts as unset and is replaced by the located street name when one was
			// saved.
			mLocationValue.setText("未设置");
			if (mHistoryAddressEntry.getData().size() == 0) {
				LatLng mZeroLatLng = new LatLng(0, 0);
				String mCityName = ShareSaveUtil.doGetString(mContext,"CityName", "");
				String mLocationCityName = ShareSaveUtil.doGetString(mContext,"LocationCityName", "");
				String mLocationStreetName = ShareSaveUtil.doGetString(mContext,"LOCATIONSTREETNAME", "");
				if (!mLocationStreetName.equals("")) {
					mLocationValue.setText(mLocationStreetName);
				}
				// With no saved addresses, the current position is sent only for a matching city
				// and a known position; otherwise the location string is empty.
				if ((mCityName+"市").equals(mLocationCityName)
						&& (mLatLng.latitude != mZeroLatLng.latitude || mLatLng.longitude != mZeroLatLng.longitude)) {
					mDirectBookParser.doGetDirectBook(mCityID, mLatLng.latitude+","+mLatLng.longitude, mPageNumber, mPageCount, mMobileToken, mDirectBookFilterID);
				}else{
					mDirectBookParser.doGetDirectBook(mCityID, "", mPageNumber, mPageCount, mMobileToken, mDirectBookFilterID);
				}
			} else {
				// The first saved address supplies the coordinates; only its coordinates are used,
				// and the label keeps the value set above.
				HistoryAddressDataEntry mHistoryAddressDataEntry = mHistoryAddressEntry.getData().get(0);
				mDirectBookParser.doGetDirectBook(mCityID, mHistoryAddressDataEntry.getLocation().getLat()+","+mHistoryAddressDataEntry.getLocation().getLng(), mPageNumber, mPageCount, mMobileToken, mDirectBookFilterID);
			}
		}

		if (mAction.equals("DirectBookFilterAction")) {
			mDirectBookFilterEntry = (DirectBookFilterEntry) mObject;
			if (mDirectBookFilterEntry.getData() == null) {
				PrintUtil.toast(mContext, mDirectBookFilterEntry.getError().getMessage());
				return;
			}
			doShowDirectBookFilterView();
		}

		if (mAction.equals("DirectBookAction")) {
			mDirectBookEntry = (DirectBookEntry) mObject;
			if (mDirectBookEntry.getData() == null) {
				PrintUtil.toast(mContext, mDirectBookEntry.getError().getMessage());
				return;
			}
			// Each page is stored first, then the whole stored list is shown.
			doSaveDirectBookInfos();
			doShowDirectBookView();
		}
		
	}
	
	@Override
	public void onReceiveLocation(BDLocation location) {
		// City and street are saved for later comparisons against the chosen city name.
		ShareSaveUtil.doEditString(mContext, "LocationCityName", location.getCity());
		ShareSaveUtil.doEditString(mContext, "LOCATIONSTREETNAME", location.getStreet());
		// A saved address wins: its stored coordinates replace the fix, and no reverse geocode
		// runs because the label already shows that address.
		if (mHistoryAddress!=null && !mHistoryAddress.equals("")) {
			mLatLng = new LatLng(Double.parseDouble(mLatitude), Double.parseDouble(mLongitude));
		}else{
			mLatLng = new LatLng(location.getLatitude(), location.getLongitude());
			mGeoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(mLatLng));
		}
		// Stopping after the first callback means one fix is used per start of the client.
		mLocationClient.stop();
	}
	
	@Override
	public void onGetGeoCodeResult(GeoCodeResult result) {

	}

	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
		// A failed lookup sets a "cannot locate" label in place of an address.
		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {  
            PrintUtil.i("630");
            mLocationValue.setText("无法定位");
          } else {  
        	String mCityName = ShareSaveUtil.doGetString(mContext,"CityName", "");
			String mLocationCityName = ShareSaveUtil.doGetString(mContext,"LocationCityName", "");
			// The geocoded address is shown only when the chosen city matches the located one;
			// otherwise the generic current-position label is shown.
			if ((mCityName+"市").equals(mLocationCityName)) {
				mLocationValue.setText(result.getAddress());
			}else{
				mLocationValue.setText("当前位置");
			}
          } 
	}

	/** XListView滑动刷新 */
	public void onRefresh() {
		DatabaseUtil.doClearDirectBookInfos(mContext);
		mDBDirectBookInfos.clear();
		mPageNumber = 0;
		String mCityID = ShareSaveUtil.doGetString(mContext, "CityID", "");
		String mMobileToken = ShareSaveUtil.doGetString(mContext, "MobileToken", "");
		mDirectBookParser.doGetDirectBook(mCityID, mLatLng.latitude+","+mLatLng.longitude, mPageNumber, mPageCount, mMobileToken, mDirectBookFilterID);
		// An adapter is created if missing so the notify call below has one, but it is not
		// attached to the list here.
		if (mDirectBookAdapter == null) {
			mDirectBookAdapter = new DirectBookAdapter(mContext, mDBDirectBookInfos, this);
		}
		mDirectBookAdapter.notifyDataSetChanged();
		onLoad();
	}

	private void onLoad() {
		mDirectBookView.stopRefresh();
		mDirectBookView.stopLoadMore();
	}

	/** XListView滑动加载 */
	public void onLoadMore() {
		// Advances the offset by one page; the response is stored and shown through doEntryData.
		mPageNumber += mPageCount;
		doGetDirectBook(mPageNumber, mPageCount, mDirectBookFilterID);
		mDirectBookAdapter.notifyDataSetChanged();
		onLoad();
	}

	/** 列表项点击回调 */
	public void onClick(String mAction, int mPosition, Object mObject) {
		// Adapter clicks come here through SelfSignOnClickListener; the position is kept for the
		// appointment and login paths.
		mCurPoi = mPosition;
		
		if (mAction.equals("ServiceItemItemOnClickAction")) {
			Intent mServiceItemIntent = new Intent(mContext, ServiceDetailActivity.class);
			mServiceItemIntent.putExtra("mPosition", mPosition);
			mServiceItemIntent.putExtra("mPuttingID",(Integer) mObject);
			mServiceItemIntent.putExtra("mLatitude",mLatLng.latitude);
			mServiceItemIntent.putExtra("mLongitude",mLatLng.longitude);
			mServiceItemIntent.putExtra("mAddress",mLocationValue.getText().toString());
			// Request code 2 shares its result handling with the appointment screen's code 1.
			startActivityForResult(mServiceItemIntent, 2);
		}
		
		/** 技师列表项点击 */
		if (mAction.equals("DirectBookItemOnClickAction")) {
			Intent mDirectBookIntent = new Intent(mContext, TechnicianDetailActivity.class);
			// The position indexes the same list the technician adapter shows.
			mDirectBookIntent.putExtra("mTID", mDBDirectBookInfos.get(mPosition).getTid());
			mDirectBookIntent.putExtra("mLatitude",mLatLng.latitude);
			mDirectBookIntent.putExtra("mLongitude",mLatLng.longitude);
			mDirectBookIntent.putExtra("mAddress",mLocationValue.getText().toString());
			startActivityForResult(mDirectBookIntent, 2);
		}
		
		/** 按钮点击事件监听器 */
		if (mAction.equals("AppointOnClickAction")) {
			// Without a login the login screen opens under request 3, whose result resumes the
			// appointment at mCurPoi.
			if (ShareSaveUtil.doGetBoolean(mContext, "LoginStatus", false)) {
				Intent mAppointIntent = new Intent(mContext, AppointActivity.class);
				mAppointIntent.putExtra("mAppointPattern","FromServiceItem");
				mAppointIntent.putExtra("mServiceID", mDBServiceItemInfos.get(mCurPoi).getServiceID());
				mAppointIntent.putExtra("mServiceName", mDBServiceItemInfos.get(mCurPoi).getSerName());
				mAppointIntent.putExtra("mSettlePrice", mDBServiceItemInfos.get(mCurPoi).getSettlePrice());
				mAppointIntent.putExtra("mServiceTime", mDBServiceItemInfos.get(mCurPoi).getSerTime());
				mAppointIntent.putExtra("mMinNum", mDBServiceItemInfos.get(mCurPoi).getMinNum());
				mAppointIntent.putExtra("mMaxNum", mDBServiceItemInfos.get(mCurPoi).getMaxNum());
				mAppointIntent.putExtra("mLatitude",mLatLng.latitude);
				mAppointIntent.putExtra("mLongitude",mLatLng.longitude);
				mAppointIntent.putExtra("params", mDBServiceItemInfos.get(mCurPoi).getParams());
				startActivityForResult(mAppointIntent, 1);
			} else {
				Intent mLoginIntent = new Intent(mContext, LoginActivity.class);
				startActivityForResult(mLoginIntent, 3);
			}
		}
		
		if(mAction.equals("TofuItemOnClickAction")){
			BannerItemDataEntry tofu = (BannerItemDataEntry)mObject;
			if(tofu == null){
				return ;
			}
			String url = tofu.getJump();
			String title = tofu.getTitle();
			Intent mWebViewIntent = new Intent(mContext, NormalWebViewActivity.class);
			mWebViewIntent.putExtra("WebViewPattern", "desc");
			mWebViewIntent.putExtra("url", url);
			mWebViewIntent.putExtra("title", title);
			startActivity(mWebViewIntent);
		}
		
		if(mAction.equals("LinksItemOnClickAction")){
			LinkDataEntry link = (LinkDataEntry)mObject;
			if(link == null){
				return ;
			}
			String url = link.getUrl();
			String title = link.getTitle();
			Intent mWebViewIntent = new Intent(mContext, NormalWebViewActivity.class);
			mWebViewIntent.putExtra("WebViewPattern", "desc");
			mWebViewIntent.putExtra("url", url);
			mWebViewIntent.putExtra("title", title);
			startActivity(mWebViewIntent);
		}
		
		if(mAction.equals("TagsItemOnClickAction")){
			ServiceTagDataEntry tag = (ServiceTagDataEntry)mObject;
			if(tag == null){
				return ;
			}
			// The selection is stored as the static current tag, then the strip and the service
			// list are rebuilt from it.
			ConstantUtil.mCurrentTag = tag.getTitle();
			doShowTags();
			doShowSelectTag();
		}
		
		/** 筛选条件点击 */
		if (mAction.equals("FiltersItemOnClickAction")) {
			DirectBookFilterDataEntry tag = (DirectBookFilterDataEntry)mObject;
			if(tag == null){
				return ;
			}
			// The filter's name, service id and tag id are stored, the bar is redrawn with the new
			// highlight, and the list reloads from offset 0.
			ConstantUtil.mCurrentFilterTag = tag.getSerName().toString();
			mDirectBookFilterID = tag.getSerID();
			ConstantUtil.mCurrentTagID = tag.getTag_id();
			doShowDirectBookFilterView();
			onRefresh();
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
			// The client is stopped so a late fix cannot overwrite the chosen coordinates.
			mLocationClient.stop();
			mLatLng = new LatLng(data.getDoubleExtra(
					"mLatitude", 0), data.getDoubleExtra(
					"mLongitude", 0));
			doShowLocationValue(data);
			// Only the coordinates are saved; the saved address string is not changed here.
			doSaveHistoryLatLngAndAddress();
			onRefresh();
		} else if (requestCode == 1 || requestCode == 2) {
			if (resultCode == Activity.RESULT_OK) {
				((MainActivity) getActivity()).doShowOrderStatus();
				((MainActivity) getActivity()).doShowHideFragment(1);
			}else if (resultCode == 200) {
				// The custom result 200 switches to the technician list, while cancel restores the
				// mode kept in mAppointPatternBack.
				ConstantUtil.mAppointPattern = 1;
				showView();
			}else if (resultCode == Activity.RESULT_CANCELED) {
				ConstantUtil.mAppointPattern = ConstantUtil.mAppointPatternBack;
				showView();
			}
		}else if (requestCode == 3 && resultCode == Activity.RESULT_OK) {
			// A local id of "0" sends the user to the new-user city screen, which reports again
			// under request 3.
			if(data!=null && data.getStringExtra("mLocalID").equals("0")){
				Intent mIntent = new Intent(mContext, NewUserCityActivity.class);
				startActivityForResult(mIntent, 3);
			}else{
				Intent mIntent = new Intent(mContext, AppointActivity.class);
				mIntent.putExtra("mAppointPattern","FromServiceItem");
				mIntent.putExtra("mServiceID", mDBServiceItemInfos.get(mCurPoi).getServiceID());
				mIntent.putExtra("mServiceName", mDBServiceItemInfos.get(mCurPoi).getSerName());
				mIntent.putExtra("mSettlePrice", mDBServiceItemInfos.get(mCurPoi).getSettlePrice());
				mIntent.putExtra("mServiceTime", mDBServiceItemInfos.get(mCurPoi).getSerTime());
				mIntent.putExtra("mMinNum", mDBServiceItemInfos.get(mCurPoi).getMinNum());
				mIntent.putExtra("mMaxNum", mDBServiceItemInfos.get(mCurPoi).getMaxNum());
				mIntent.putExtra("mLatitude",mLatLng.latitude);
				mIntent.putExtra("mLongitude",mLatLng.longitude);
				mIntent.putExtra("params", mDBServiceItemInfos.get(mCurPoi).getParams());
				startActivityForResult(mIntent, 1);
			}
		}
	}

	/** 显示位置信息 */
	private void doShowLocationValue(Intent data) {
		String mAddress = data.getStringExtra("mAddress");
		// Only the part before the first '-' is shown, so "A-B" displays as "A".
		if (mAddress.contains("-")) {
			mLocationValue.setText(mAddress.substring(0, mAddress.indexOf("-")));
		} else {
			mLocationValue.setText(mAddress);
		}
	}

	/** 缓存搜索记录信息 */
	private void doSaveHistoryLatLngAndAddress() {
		// Written as decimal strings so initMapView can read them back with parseDouble.
		ShareSaveUtil.doEditString(mContext, "HistoryLatitude", String.valueOf(mLatLng.latitude));
		ShareSaveUtil.doEditString(mContext, "HistoryLongitude", String.valueOf(mLatLng.longitude));
	}
	
	@Override
	public void onAnimationEnd(Animation animation) {
		// With no list yet, or fewer than 10 rows, the list cannot scroll far, so the filter bar
		// stays visible whatever the hidden flag says.
		if (mDirectBookView.getAdapter() == null || mDirectBookView.getAdapter().getCount()<10) {
			mDirectBookFilterView.setVisibility(View.VISIBLE);
		}else{
			mDirectBookFilterView.setVisibility(isTitleHide?View.GONE:View.VISIBLE);
		}
		// Clearing the flag lets the next qualifying gesture start another animation.
		isAnimating = false;
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
		
	}

	@Override
	public void onAnimationStart(Animation animation) {
		// The bar is hidden at the start of either animation and the list margins are zeroed;
		// onAnimationEnd decides the final visibility.
		mDirectBookFilterView.setVisibility(View.GONE);
		RelativeLayout.LayoutParams mLayoutParams = (RelativeLayout.LayoutParams) mDirectBookView.getLayoutParams();
		mLayoutParams.setMargins(0, 0, 0, 0);
		mDirectBookView.setLayoutParams(mLayoutParams);
		
	}
	
	
}
