/*
 * Binds a list of comment entries to rows of an AdapterView, with each row showing the comment
 * text, phone field and add time of one entry. The list is held by reference and replaced through
 * setInfos, so the owner must call notifyDataSetChanged afterwards for rows to refresh. Rows are
 * recycled through a holder kept in the view's tag.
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
import com.android.mobile.diandao.dataentry.CommentItemEntry;

import java.util.ArrayList;
import java.util.List;

public class CommentAdapter extends BaseAdapter {

	private Context mContext;
	private List<CommentItemEntry> mCommentItemEntrys;

	private class ViewHolder {
		private TextView mCommentContent;
		private TextView mCommentTel;
		private TextView mCommentTime;
	}
	
	/**
	 * A null list becomes an empty list, so getCount and getView never see null. A non-null list
	 * is kept as given, not copied, so the caller's later edits show on the next refresh.
	 */
	public void setInfos(List<CommentItemEntry> list) {
		if (list != null) {
			this.mCommentItemEntrys = list;
		} else {
			this.mCommentItemEntrys = new ArrayList<CommentItemEntry>();
		}
	}

	public CommentAdapter(Context context, List<CommentItemEntry> list) {
		mContext = context;
		setInfos(list);
	}
	
	@Override
	public int getCount() {
		return mCommentItemEntrys.size();
	}

	@Override
	public Object getItem(int position) {
		return mCommentItemEntrys.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are simply positions, so they shift whenever entries are added or removed.
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder mHolder;
		// A row is inflated only when no recycled view is offered. The TextViews found here are
		// cached in the tag so a rebind skips findViewById.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_comment, null);
			mHolder = new ViewHolder();
			mHolder.mCommentContent = (TextView)convertView.findViewById(R.id.text_comment_content);
			mHolder.mCommentTel = (TextView)convertView.findViewById(R.id.text_comment_tel);
			mHolder.mCommentTime = (TextView)convertView.findViewById(R.id.text_comment_time);
			convertView.setTag(mHolder);
		} else {
			mHolder = (ViewHolder) convertView.getTag();
		}
		
		// Every field is rewritten on each bind because a recycled row still shows the previous
		// entry's text.
		CommentItemEntry mCommentItemEntry = mCommentItemEntrys.get(position);
		mHolder.mCommentContent.setText(mCommentItemEntry.getPj());
		mHolder.mCommentTel.setText(mCommentItemEntry.getTel());
		mHolder.mCommentTime.setText(mCommentItemEntry.getAddtime());

		return convertView;
	}
}
