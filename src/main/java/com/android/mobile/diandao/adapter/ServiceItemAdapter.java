/*
 * Supplies rows for a list of services. Each row loads a thumbnail through Universal Image Loader
 * and shows the name and the remark. It also shows a price line built from the formatted price,
 * the 元/ separator and the unit, and a count of users followed by a fixed suffix. A discount badge
 * appears only when the saved login flag is false and the entry's first value is nonzero. Tapping
 * a row reports its position and the entry's id to the shared callback under the action name
 * ServiceItemItemOnClickAction.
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
import com.android.mobile.diandao.dataentry.ServiceSimpleDataEntry;
import com.android.mobile.diandao.listener.SelfSignCallbackListener;
import com.android.mobile.diandao.listener.SelfSignOnClickListener;
import com.android.mobile.diandao.util.DoubleUtil;
import com.android.mobile.diandao.util.ShareSaveUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ServiceItemAdapter extends BaseAdapter {

	private List<ServiceSimpleDataEntry> mServiceSimpleDataEntrys;
	private Context mContext;

	private SelfSignCallbackListener mListener;

	private ImageLoader mImageLoader;
	private DisplayImageOptions mOptions;

	/**
	 * A null list becomes an empty list, so getCount returns 0. A non-null list is kept by
	 * reference, not copied.
	 */
	private void setInfos(final List<ServiceSimpleDataEntry> mServiceSimpleDataEntrys) {
		if (mServiceSimpleDataEntrys != null) {
			this.mServiceSimpleDataEntrys = mServiceSimpleDataEntrys;
		} else {
			this.mServiceSimpleDataEntrys = new ArrayList<ServiceSimpleDataEntry>();
		}
	}

	public ServiceItemAdapter(final Context mContext, final List<ServiceSimpleDataEntry> mServiceSimpleDataEntrys, final SelfSignCallbackListener mListener) {
		this.mContext = mContext;
		setInfos(mServiceSimpleDataEntrys);

		this.mListener = mListener;

		// The shared loader must already have been configured with init before displayImage runs.
		// The options built below cache thumbnails both in memory and on disk.
		mImageLoader = ImageLoader.getInstance();

		mOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisc(true).build();
	}

	@Override
	public int getCount() {
		return mServiceSimpleDataEntrys.size();
	}

	@Override
	public Object getItem(int position) {
		return mServiceSimpleDataEntrys.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	@SuppressLint("InflateParams")
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder mHolder;

		// Views are looked up once per inflated row and are reached later through the tag, so
		// recycled rows skip findViewById.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_service_item, null);

			mHolder = new ViewHolder();
			mHolder.mServiceItemIcon = (ImageView) convertView.findViewById(R.id.img_service_item_icon);
			mHolder.mProjectName = (TextView) convertView.findViewById(R.id.text_project_name);
			mHolder.mRemark = (TextView) convertView.findViewById(R.id.text_remark);
			mHolder.mPriceSuffix = (TextView) convertView.findViewById(R.id.text_price_suffix);
			mHolder.mServiceCount = (TextView) convertView.findViewById(R.id.text_service_count);
			mHolder.mSuitableValue = (TextView) convertView.findViewById(R.id.text_suitable_value);

			convertView.setTag(mHolder);
		} else {
			mHolder = (ViewHolder) convertView.getTag();
		}

		ServiceSimpleDataEntry mServiceSimpleDataEntry = mServiceSimpleDataEntrys.get(position);

		mImageLoader.displayImage(mServiceSimpleDataEntry.getThumbnail(), mHolder.mServiceItemIcon, mOptions);

		mHolder.mProjectName.setText(mServiceSimpleDataEntry.getName());

		// If DoubleUtil.getPrice formats the price as 25 and the unit is hour, the row reads
		// 25元/hour.
		String mPriceText = DoubleUtil.getPrice(Double.valueOf(mServiceSimpleDataEntry.getPrice())) + "元/" + mServiceSimpleDataEntry.getUnit();

		mHolder.mPriceSuffix.setText(mPriceText);

		mHolder.mRemark.setText(mServiceSimpleDataEntry.getRemark());

		mHolder.mServiceCount.setText(mServiceSimpleDataEntry.getService_count() + "人选择");

		doShowSuitableValueView(mServiceSimpleDataEntry, mHolder);

		convertView.setOnClickListener(
				new SelfSignOnClickListener(mListener, "ServiceItemItemOnClickAction", position, mServiceSimpleDataEntry.getId()));

		return convertView;
	}

	private void doShowSuitableValueView(final ServiceSimpleDataEntry mServiceSimpleDataEntry, final ViewHolder mHolder) {
		// The login flag is read again for every bound row. False is the default, so a missing
		// value counts as logged out.
		boolean mLoginStatus = ShareSaveUtil.doGetBoolean(mContext, "LoginStatus", false);
		if (!mLoginStatus) {
			// Every branch sets visibility because a recycled row may still show the badge from an
			// earlier entry. For example, a logged-out user with first 10 sees the badge text
			// ending in 10, while a logged-in user never sees the badge.
			if (mServiceSimpleDataEntry != null && mServiceSimpleDataEntry.getFirst() != 0) {
				mHolder.mSuitableValue.setVisibility(View.VISIBLE);
				mHolder.mSuitableValue.setText("新用户立减" + mServiceSimpleDataEntry.getFirst());
			} else {
				mHolder.mSuitableValue.setVisibility(View.GONE);
			}
		} else {
			mHolder.mSuitableValue.setVisibility(View.GONE);
		}
	}

	private class ViewHolder {
		private ImageView mServiceItemIcon;

		private TextView mProjectName;
		private TextView mRemark;

		private TextView mPriceSuffix;

		private TextView mServiceCount;

		private TextView mSuitableValue;
	}
}
