/*
 * Supplies filter option cells whose text is the entry's service name and whose look follows the
 * entry's selected flag. A selected entry gets one text color and a hollow-corner background; an
 * unselected one gets a second color and no background. The flag lives on the data entries, so the
 * owner restyles cells by changing the flags and calling notifyDataSetChanged. Cells are recycled
 * through a holder stored in the view tag.
 */
package com.android.mobile.diandao.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.mobile.diandao.R;
import com.android.mobile.diandao.dataentry.DirectBookFilterDataEntry;
import com.android.mobile.diandao.listener.SelfSignCallbackListener;

import java.util.ArrayList;
import java.util.List;

public class DirectBookFilterAdapter extends BaseAdapter {

	private Context mContext;
	private List<DirectBookFilterDataEntry> mDirectBookFilterDataEntrys;
	
	private class ViewHolder {
		private LinearLayout mDirectBookFilterLayout;
		private TextView mDirectBookFilter;
	}
	
	/**
	 * A null list becomes an empty list. Otherwise the caller's list is kept by reference, so flag
	 * changes made on its entries show on the next refresh.
	 */
	public void doSetInfos(List<DirectBookFilterDataEntry> dlist) {
		if (dlist == null) {
			mDirectBookFilterDataEntrys = new ArrayList<DirectBookFilterDataEntry>();
		} else {
			mDirectBookFilterDataEntrys = dlist;
		}
	}
	
	public DirectBookFilterAdapter(Context context, List<DirectBookFilterDataEntry> dlist, SelfSignCallbackListener listener) {
		mContext = context;
		doSetInfos(dlist);
	}

	@Override
	public int getCount() {
		return mDirectBookFilterDataEntrys.size();
	}

	@Override
	public Object getItem(int position) {
		return mDirectBookFilterDataEntrys.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder mHolder;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_direct_book_filter, null);
			mHolder = new ViewHolder();
			mHolder.mDirectBookFilter = (TextView)convertView.findViewById(R.id.text_item_direct_book_filter);
			mHolder.mDirectBookFilterLayout = (LinearLayout)convertView.findViewById(R.id.layout_item_direct_book_filter);
			convertView.setTag(mHolder);
		} else {
			mHolder = (ViewHolder) convertView.getTag();
		}
		
		DirectBookFilterDataEntry mDirectBookFilterDataEntry = mDirectBookFilterDataEntrys.get(position);
		mHolder.mDirectBookFilter.setText(mDirectBookFilterDataEntry.getSerName());
		// With a single argument, setTextSize uses scaled pixels, so every cell is set to 12 sp on
		// each bind.
		mHolder.mDirectBookFilter.setTextSize(12);
		mHolder.mDirectBookFilter.setTextColor(mDirectBookFilterDataEntry.isDirectBookFilterDataEntryOnClick() ? Color.parseColor("#FF00B873") : Color.parseColor("#FF999590"));
		// Resource id 0 removes the background, clearing the frame a recycled cell may still carry
		// from a selected entry.
		mHolder.mDirectBookFilterLayout.setBackgroundResource(mDirectBookFilterDataEntry.isDirectBookFilterDataEntryOnClick() ? R.drawable.bg_normal_hollow_green_corner : 0);
		// Full width and content height are set on every bind because the null-parent inflation
		// left no list params. The outer constructor copies the inner params object, and
		// FILL_PARENT has the same value as MATCH_PARENT.
		convertView.setLayoutParams(new AbsListView.LayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)));
		
		return convertView;
	}
}
