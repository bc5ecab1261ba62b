/*
 * Shows HistoryAddressDataEntry records as rows of street and door plate, and hands row taps to
 * the SelfSignCallbackListener given at construction. The list is set only through the
 * constructor, with null replaced by an empty list, and it backs getCount, getItem and getView.
 * Each bind reuses a recycled row's ViewHolder when one is offered. It then builds a fresh click
 * listener carrying the action name "HistoryAddressAction" and the row's position.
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
import com.android.mobile.diandao.dataentry.HistoryAddressDataEntry;
import com.android.mobile.diandao.listener.SelfSignCallbackListener;
import com.android.mobile.diandao.listener.SelfSignOnClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 历史地址列表
 */
public class HistoryAddressAdapter extends BaseAdapter {

    private Context mContext;
    private List<HistoryAddressDataEntry> mHistoryAddressDataEntrys;
    /**
     * Callback passed unchanged into each row's SelfSignOnClickListener; the adapter itself never
     * calls it.
     */
    private SelfSignCallbackListener mListener;

    /**
     * set Infos
     *
     * @param mHistoryAddressDataEntrys
     */
    private void setInfos(List<HistoryAddressDataEntry> mHistoryAddressDataEntrys) {

        // Null input becomes an empty list, so getCount returns 0 rather than throwing.
        if (mHistoryAddressDataEntrys != null) {
            this.mHistoryAddressDataEntrys = mHistoryAddressDataEntrys;
        } else {
            this.mHistoryAddressDataEntrys = new ArrayList<HistoryAddressDataEntry>();
        }
    }

    /**
     * constructor
     *
     * @param mContext
     * @param mHistoryAddressDataEntrys
     * @param mListener
     */
    public HistoryAddressAdapter(Context mContext, List<HistoryAddressDataEntry> mHistoryAddressDataEntrys, SelfSignCallbackListener mListener) {
        this.mContext = mContext;
        setInfos(mHistoryAddressDataEntrys);
        this.mListener = mListener;
    }

    @Override
    public int getCount() {
        return mHistoryAddressDataEntrys.size();
    }

    @Override
    public Object getItem(int position) {
        return mHistoryAddressDataEntrys.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

	@SuppressLint("InflateParams")
	@Override
    public View getView(int position, View convertView, ViewGroup parent) {
    	
        ViewHolder mHolder;
        // Inflate and look up the two TextViews only for a new row; a recycled row gets its cached
        // holder back from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_history_address, null);

            mHolder = new ViewHolder();

            mHolder.mStreet = (TextView) convertView.findViewById(R.id.text_street);
            mHolder.mDoorPlate = (TextView) convertView.findViewById(R.id.text_doorplate);

            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }

        /*
         * set & listen data
         */
        HistoryAddressDataEntry mHistoryAddressDataEntry = mHistoryAddressDataEntrys.get(position);

        mHolder.mStreet.setText(mHistoryAddressDataEntry.getStreet());
        mHolder.mDoorPlate.setText(mHistoryAddressDataEntry.getDoorplate());

        // A new listener is attached on every bind, so a recycled row reports its current position
        // rather than the one it was built for. The last argument is null for this action.
        convertView.setOnClickListener(new SelfSignOnClickListener(mListener, "HistoryAddressAction", position, null));

        return convertView;
    }

    private class ViewHolder {

        private TextView mStreet;
        private TextView mDoorPlate;
    }
}
