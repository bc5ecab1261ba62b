/*
 * Builds technician rows for a booking list from DBDirectBookInfo records. Each bind loads the
 * portrait through the shared Universal Image Loader instance and writes the name and description.
 * It then runs helpers that each decide one piece of the row: service status, booking
 * availability, quality badge, special-offer badge, and a property line built from distance, age,
 * native place and amPic. Because rows are recycled, every helper sets visibility or text in every
 * branch, so nothing from an earlier entry stays in the row. Taps go to the callback with the
 * "DirectBookItemOnClickAction" name and the row position.
 */
package com.android.mobile.diandao.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.mobile.diandao.R;
import com.android.mobile.diandao.db.DBDirectBookInfo;
import com.android.mobile.diandao.listener.SelfSignCallbackListener;
import com.android.mobile.diandao.listener.SelfSignOnClickListener;
import com.android.mobile.diandao.util.DateTimeUtil;
import com.android.mobile.diandao.util.HttpUtil;
import com.android.mobile.diandao.util.NumberUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;
import java.util.List;

public class DirectBookAdapter extends BaseAdapter {

	private Context mContext;
	private ImageLoader mImageLoader;
	private DisplayImageOptions mOptions;
	private List<DBDirectBookInfo> mDBDirectBookInfos;
	private SelfSignCallbackListener mListener;

	private class ViewHolder {
		private ImageView mHead;
		private TextView mName;
		private TextView mServiceStatus;
		private TextView mAppointStatus;
		private ImageView mServiceQualityStatus;
		private ImageView mSpecialOffer;
		private TextView mDistance;
		private TextView mProperty;
		private TextView mBriefIntroduction;
	}
	
	public void setInfos(List<DBDirectBookInfo> list) {
		if (list != null) {
			this.mDBDirectBookInfos = list;
		} else {
			this.mDBDirectBookInfos = new ArrayList<DBDirectBookInfo>();
		}
	}

	/**
	 * Uses the library-wide ImageLoader singleton and initializes it with a default configuration
	 * from this context before any row asks for an image.
	 */
	public DirectBookAdapter(Context context, List<DBDirectBookInfo> list, SelfSignCallbackListener listener) {
		mContext = context;
		setInfos(list);
		mListener = listener;
		mImageLoader = ImageLoader.getInstance();
		mImageLoader.init(ImageLoaderConfiguration.createDefault(context));
	}
	
	@Override
	public int getCount() {
		return mDBDirectBookInfos.size();
	}

	@Override
	public Object getItem(int position) {
		return mDBDirectBookInfos.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder mHolder;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_direct_book, null);
			mHolder = new ViewHolder();
			mHolder.mHead = (ImageView)convertView.findViewById(R.id.img_technician_head);
			mHolder.mName = (TextView)convertView.findViewById(R.id.text_technician_name);
			mHolder.mServiceStatus = (TextView)convertView.findViewById(R.id.text_service_status);
			mHolder.mAppointStatus = (TextView)convertView.findViewById(R.id.text_appoint_status);
			mHolder.mServiceQualityStatus = (ImageView)convertView.findViewById(R.id.img_service_quality_status);
			mHolder.mSpecialOffer = (ImageView)convertView.findViewById(R.id.img_service_quality_special_offer);
			mHolder.mDistance = (TextView)convertView.findViewById(R.id.text_technician_distance);
			mHolder.mProperty  = (TextView)convertView.findViewById(R.id.text_technician_property);
			mHolder.mBriefIntroduction = (TextView)convertView.findViewById(R.id.text_technician_brief_introduction);
			convertView.setTag(mHolder);
		} else {
			mHolder = (ViewHolder) convertView.getTag();
		}
		
		DBDirectBookInfo mDBDirectBookInfo = mDBDirectBookInfos.get(position);
		// The options cache images in memory and on disk and draw them with a
		// RoundedBitmapDisplayer using a 200 pixel corner radius.
		mOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisc(true).displayer(new RoundedBitmapDisplayer(200)).build();
		// The image address is the fixed base URL joined to the record's portrait path. The loader
		// fills mHead asynchronously, so a recycled row briefly shows whatever image it last held.
		mImageLoader.displayImage(HttpUtil.BASEIMGURL + mDBDirectBookInfo.getPortrait(), mHolder.mHead, mOptions);
		mHolder.mName.setText(mDBDirectBookInfo.getTrueName());
		// Order matters only inside doShowProperty, which sets the distance label before the
		// property text. The other helpers each touch separate views.
		doShowServiceStatus(mHolder, mDBDirectBookInfo);
		doShowAppointStatus(mHolder, mDBDirectBookInfo);
		doShowServiceQualityStatus(mHolder, mDBDirectBookInfo);
		doShowSpecialOffer(mHolder, mDBDirectBookInfo);
		doShowProperty(mHolder, mDBDirectBookInfo);
		mHolder.mBriefIntroduction.setText(mDBDirectBookInfo.getDescribe());
		// The listener is rebuilt on each bind so a recycled row carries its current position.
		convertView.setOnClickListener(new SelfSignOnClickListener(mListener, "DirectBookItemOnClickAction", position, null));
	
		return convertView;
	}
	
	/**
	 * @function: 显示当前服务状态视图
	 * @param mHolder
	 * @param mDBDirectBookInfo
	 */
	private void doShowServiceStatus(ViewHolder mHolder, DBDirectBookInfo mDBDirectBookInfo) {
		// Service status is hidden for every entry, whatever the record holds.
		mHolder.mServiceStatus.setVisibility(View.GONE);
	}
	
	/**
	 * @function: 显示当前可否预约状态视图
	 * @param mHolder
	 * @param mDBDirectBookInfo
	 */
	private void doShowAppointStatus(ViewHolder mHolder, DBDirectBookInfo mDBDirectBookInfo) {
		// tdTag 0 shows "bookable today" on one background. tdTag 1 together with tmTag 1 shows
		// "fully booked for the next two days" on another. Any other combination, such as tdTag 1
		// with tmTag 0, hides the label.
		if (mDBDirectBookInfo.getTdTag() == 0) {
			mHolder.mAppointStatus.setVisibility(View.VISIBLE);
			mHolder.mAppointStatus.setText("今日可约");
			mHolder.mAppointStatus.setBackgroundResource(R.drawable.bg_normal_btn_green);
		} else if (mDBDirectBookInfo.getTdTag() == 1 && mDBDirectBookInfo.getTmTag() == 1) {
			mHolder.mAppointStatus.setVisibility(View.VISIBLE);
			mHolder.mAppointStatus.setText("近2日约满");
			mHolder.mAppointStatus.setBackgroundResource(R.drawable.bg_normal_btn_orange);
		} else {
			mHolder.mAppointStatus.setVisibility(View.GONE);
		}
	}
	
	/**
	 * @function: 显示当前服务质量状态视图
	 * @param mHolder
	 * @param mDBDirectBookInfo
	 */
	private void doShowServiceQualityStatus(ViewHolder mHolder, DBDirectBookInfo mDBDirectBookInfo) {
		// The level tag is compared as the string "1", and any other value hides the badge. The
		// tag must not be null, because equals is called on it.
		if (mDBDirectBookInfo.getLevelTag().equals("1")) {
			mHolder.mServiceQualityStatus.setVisibility(View.VISIBLE);
		} else {
			mHolder.mServiceQualityStatus.setVisibility(View.GONE);
		}
	}
	
	/**
	 * @function: 显示当前技师优惠视图
	 * @param mHolder
	 * @param mDBDirectBookInfo
	 */
	private void doShowSpecialOffer(ViewHolder mHolder, DBDirectBookInfo mDBDirectBookInfo) {
		// The offer badge follows the same rule: only the string "1" shows it, and the cost tag
		// must be non-null.
		if (mDBDirectBookInfo.getCostTag().equals("1")) {
			mHolder.mSpecialOffer.setVisibility(View.VISIBLE);
		} else {
			mHolder.mSpecialOffer.setVisibility(View.GONE);
		}
	}
	
	/**
	 * @function: 显示当前技师属性视图
	 * @param mHolder
	 * @param mDBDirectBookInfo
	 */
	private void doShowProperty(ViewHolder mHolder, DBDirectBookInfo mDBDirectBookInfo) {
		doShowDistanceView(mHolder, mDBDirectBookInfo);
		// The first four characters of the birth date are taken as the year. The string therefore
		// needs at least four characters, all digits, or substring or parseInt will throw.
		String mBirthYear = mDBDirectBookInfo.getBorthdate().substring(0, 4);
		String mNowYear = DateTimeUtil.doFormatNowDate("yyyy");
		// 根据出生年份计算当前年龄
		int mAge = Integer.parseInt(mNowYear) - Integer.parseInt(mBirthYear);
		// Age counts calendar years only: a birth year 30 years before the current one shows 30
		// even before the birthday has passed. The line reads as age岁·place人·amPic.
		mHolder.mProperty.setText(mAge + "岁·" + mDBDirectBookInfo.getNativePlace() + "人·" + mDBDirectBookInfo.getAmPic());
	}
	
	/**
	 * @function: 显示当前技师距离视图
	 * @param mHolder
	 * @param mDBDirectBookInfo
	 */
	private void doShowDistanceView(ViewHolder mHolder, DBDirectBookInfo mDBDirectBookInfo) {
		// 复用的视图可能已被隐藏, 先恢复显示
		mHolder.mDistance.setVisibility(View.VISIBLE);
		// The check for a distance above 90000 runs first, so such an entry hides the label even
		// when a warning code is set. Otherwise warning 1 shows the home-visit fee text, 2 shows
		// the out-of-range text, and any other value shows the distance with the "#.00" pattern
		// plus "km".
		if (mDBDirectBookInfo.getDistance() > 90000.00) {
			mHolder.mDistance.setVisibility(View.GONE);
		} else if (mDBDirectBookInfo.getWarning() == 1) {
			mHolder.mDistance.setText("上门费"); 
		} else if (mDBDirectBookInfo.getWarning() == 2) {
			mHolder.mDistance.setText("超出范围"); 
		} else {
			mHolder.mDistance.setText(NumberUtil.doFormatNumberToDecimal(mDBDirectBookInfo.getDistance(), "#.00") + "km");
		}
	}
}
