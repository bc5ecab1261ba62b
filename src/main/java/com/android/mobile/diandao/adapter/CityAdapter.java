/*
 * Lists cities, each row showing the entry's getLocal_name and getRange text, with no click
 * handling in the adapter. setInfos turns a null list into an empty one before any count or
 * lookup. Rows are recycled through ViewHolder.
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
import com.android.mobile.diandao.dataentry.CityDataEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * CityAdapter.java 的实现描述：城市列表
 * 
 */
public class CityAdapter extends BaseAdapter {

    /**
     * 城市列表信息
     */
    private List<CityDataEntry> mCityDataEntrys;

    private Context             mContext;

    /**
     * Stores the list reference as given, without copying or redrawing. Null becomes an empty
     * list, so getCount returns 0.
     */
    public void setInfos(List<CityDataEntry> mCityDataEntrys) {
        if (mCityDataEntrys != null) {
            this.mCityDataEntrys = mCityDataEntrys;
        } else {
            this.mCityDataEntrys = new ArrayList<CityDataEntry>();
        }
    }

    /**
     * The list goes through setInfos, so a null argument produces an empty list.
     */
    public CityAdapter(Context mContext, List<CityDataEntry> mCities) {
        this.mContext = mContext;
        setInfos(mCities);
    }

    @Override
    public int getCount() {
        return mCityDataEntrys.size();
    }

    @Override
    public Object getItem(int position) {
        return mCityDataEntrys.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    @SuppressLint("InflateParams")
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mHolder = null;
        if (convertView == null) {
            // Inflating with a null parent drops the root's layout_ attributes, which the
            // InflateParams suppression acknowledges.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_select_city, null);
            mHolder = new ViewHolder();
            mHolder.mCityName = (TextView) convertView.findViewById(R.id.text_city_name);
            mHolder.mCityScope = (TextView) convertView.findViewById(R.id.text_city_scope);
            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }
        CityDataEntry mCityDataEntry = mCityDataEntrys.get(position);
        mHolder.mCityName.setText(mCityDataEntry.getLocal_name());
        // Both texts are set on every bind, so a recycled row never shows the previous city's name
        // or range.
        mHolder.mCityScope.setText(mCityDataEntry.getRange());
        return convertView;
    }

    /**
     * Caches the name and range text views of an inflated row.
     */
    private class ViewHolder {
        private TextView mCityName;
        private TextView mCityScope;
    }

}
