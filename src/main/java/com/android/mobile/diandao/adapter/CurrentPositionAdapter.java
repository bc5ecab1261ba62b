/*
 * Lists nearby points of interest, each row showing a name and an address, and reports taps back
 * through the callback given at construction. Rows are recycled through a holder stored in the
 * view tag. Each bind attaches a listener that carries the row's position and the
 * "CurrentPositionAction" name, so the callback learns which entry was chosen.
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
import com.android.mobile.diandao.dataentry.CurrentPositionPoisEntry;
import com.android.mobile.diandao.listener.SelfSignCallbackListener;
import com.android.mobile.diandao.listener.SelfSignOnClickListener;

import java.util.ArrayList;
import java.util.List;

public class CurrentPositionAdapter extends BaseAdapter {

	private Context mContext;
	private List<CurrentPositionPoisEntry> mCurrentPositionPoisEntrys;
	private SelfSignCallbackListener mListener;
	
	private class ViewHolder {
		private TextView mName;
		private TextView mAddr;
	}
	
	/**
	 * This method is private and called only from the constructor, so the adapter's list is fixed
	 * when it is created. A null list becomes an empty one.
	 */
	private void setInfos(List<CurrentPositionPoisEntry> list) {
		if (list != null) {
			this.mCurrentPositionPoisEntrys = list;
		} else {
			this.mCurrentPositionPoisEntrys = new ArrayList<CurrentPositionPoisEntry>();
		}
	}

	public CurrentPositionAdapter(Context context, List<CurrentPositionPoisEntry> list, SelfSignCallbackListener listener) {
		mContext = context;
		setInfos(list);
		mListener = listener;
	}
	
	@Override
	public int getCount() {
		return mCurrentPositionPoisEntrys.size();
	}

	@Override
	public Object getItem(int position) {
		return mCurrentPositionPoisEntrys.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The holder is created once per inflated row and read back from the tag on reuse, so
		// findViewById runs only for new rows.
		ViewHolder mHolder;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_current_position_or_select_address, null);
			mHolder = new ViewHolder();
			mHolder.mName = (TextView)convertView.findViewById(R.id.text_name);
			mHolder.mAddr = (TextView)convertView.findViewById(R.id.text_addr);
			convertView.setTag(mHolder);
		} else {
			mHolder = (ViewHolder) convertView.getTag();
		}
		
		// Both texts are overwritten on every bind, so a recycled row never keeps the previous
		// point's name or address.
		CurrentPositionPoisEntry mCurrentPositionPoisEntry = mCurrentPositionPoisEntrys.get(position);
		mHolder.mName.setText(mCurrentPositionPoisEntry.getName());
		mHolder.mAddr.setText(mCurrentPositionPoisEntry.getAddr());
		// The listener is replaced on every bind, so a recycled row reports its new position
		// rather than the old one.
		convertView.setOnClickListener(new SelfSignOnClickListener(mListener, "CurrentPositionAction", position, null));
		
		return convertView;
	}
}
