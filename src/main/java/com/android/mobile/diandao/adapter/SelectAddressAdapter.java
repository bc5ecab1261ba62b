/*
 * Supplies rows for an address-picking list: each row shows an entry's name, then its city and
 * district joined by a space. Tapping a row reports its position, with no payload, to the shared
 * callback under the action name SelectAddressAction.
 */
package com.android.mobile.diandao.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.mobile.diandao.R;
import com.android.mobile.diandao.dataentry.SelectAddressDataEntry;
import com.android.mobile.diandao.listener.SelfSignCallbackListener;
import com.android.mobile.diandao.listener.SelfSignOnClickListener;

import java.util.ArrayList;
import java.util.List;

public class SelectAddressAdapter extends BaseAdapter {

	private List<SelectAddressDataEntry> mSelectAddressDataEntrys;
	private Context mContext;

	private SelfSignCallbackListener mListener;

	/**
	 * Keeps the caller's list by reference, so later changes to it show after
	 * notifyDataSetChanged. A null list becomes an empty one, so getCount returns 0 instead of
	 * throwing.
	 */
	private void setInfos(final List<SelectAddressDataEntry> mSelectAddressDataEntrys) {
		if (mSelectAddressDataEntrys != null) {
			this.mSelectAddressDataEntrys = mSelectAddressDataEntrys;
		} else {
			this.mSelectAddressDataEntrys = new ArrayList<SelectAddressDataEntry>();
		}
	}

	public SelectAddressAdapter(final Context mContext, final List<SelectAddressDataEntry> mSelectAddressDataEntrys, final SelfSignCallbackListener mListener) {
		this.mContext = mContext;
		setInfos(mSelectAddressDataEntrys);

		this.mListener = mListener;
	}

	@Override
	public int getCount() {
		return mSelectAddressDataEntrys.size();
	}

	@Override
	public Object getItem(int position) {
		return mSelectAddressDataEntrys.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	@SuppressLint("InflateParams")
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder mHolder;

		// The two text views are looked up only for a freshly inflated row. A recycled row brings
		// its holder back through the tag set below.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_current_position_or_select_address, null);

			mHolder = new ViewHolder();
			mHolder.mName = (TextView) convertView.findViewById(R.id.text_name);
			mHolder.mAddr = (TextView) convertView.findViewById(R.id.text_addr);

			convertView.setTag(mHolder);
		} else {
			mHolder = (ViewHolder) convertView.getTag();
		}

		SelectAddressDataEntry mSelectAddressDataEntry = mSelectAddressDataEntrys.get(position);

		mHolder.mName.setText(mSelectAddressDataEntry.getName());
		mHolder.mAddr.setText(mSelectAddressDataEntry.getCity() + " " + mSelectAddressDataEntry.getDistrict());

		// A new listener is attached on every bind, so a recycled row reports its current position
		// rather than the one it was first built for.
		convertView.setOnClickListener(
				new SelfSignOnClickListener(mListener, "SelectAddressAction", position, null));

		return convertView;
	}

	private class ViewHolder {
		private TextView mName;
		private TextView mAddr;
	}
}
