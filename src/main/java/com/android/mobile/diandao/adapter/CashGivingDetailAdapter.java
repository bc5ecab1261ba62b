/*
 * Shows a list of plain strings, one text row per string, describing gift details, with no click
 * handling. doSetInfos turns null into an empty list. Rows are recycled through ViewHolder and
 * bound by setting the text and fresh list layout params.
 */
package com.android.mobile.diandao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.mobile.diandao.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * CashGivingDetailAdapter.java 的实现描述：赠送详细说明适配器
 * 
 */
public class CashGivingDetailAdapter extends BaseAdapter {

    /**
     * 赠送详细说明列表
     */
    private List<String> mGivingDetailContents;

    private Context      mContext;

    /**
     * Stores the list reference without copying or redrawing. Null becomes an empty list, so
     * getCount returns 0.
     */
    public void doSetInfos(List<String> mGivingDetailContents) {
        if (mGivingDetailContents == null) {
            this.mGivingDetailContents = new ArrayList<String>();
        } else {
            this.mGivingDetailContents = mGivingDetailContents;
        }
    }

    public CashGivingDetailAdapter(Context mContext, List<String> mGivingDetailContents) {
        this.mContext = mContext;
        doSetInfos(mGivingDetailContents);
    }

    @Override
    public int getCount() {
        return mGivingDetailContents.size();
    }

    @Override
    public Object getItem(int position) {
        return mGivingDetailContents.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.item_cash_giving_detail_content, null);
            mHolder = new ViewHolder();
            mHolder.mGivingDetailContent = (TextView) convertView
                    .findViewById(R.id.text_giving_detail_content);
            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }
        String mGivingDetailContent = mGivingDetailContents.get(position);
        mHolder.mGivingDetailContent.setText(mGivingDetailContent);
        // Inflating with a null parent leaves the row without list layout params, so they are set
        // on every bind: full width, with height wrapping the text. The outer constructor copies
        // the width and height of the inner params.
        convertView.setLayoutParams(new AbsListView.LayoutParams(new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT)));
        return convertView;
    }

    /**
     * Caches the single text view of an inflated row.
     */
    private class ViewHolder {
        private TextView mGivingDetailContent;
    }

}
