/*
 * Binds GiftDetailDataEntry records to item_gift_detail rows. Each row shows the record's update
 * time, an income or expense label, and a signed, colored amount derived from its fee string. The
 * list given to the constructor or to doSetInfos backs getCount, getItem and getView, with null
 * swapped for an empty list. getView inflates a row only when no recycled view is offered, and
 * otherwise reuses the ViewHolder kept in the row's tag.
 */
package com.android.mobile.diandao.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.mobile.diandao.R;
import com.android.mobile.diandao.dataentry.GiftDetailDataEntry;
import com.android.mobile.diandao.util.DoubleUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 礼品卡明细
 */
@SuppressWarnings("unused")
public class GiftDetailAdapter extends BaseAdapter {

    /**
     * Backing list held by reference, so changes the caller makes to it appear once the list is
     * redrawn.
     */
    private List<GiftDetailDataEntry> mGiftDetailDataEntrys;
    private Context mContext;

    /**
     * set data
     *
     * @param mGiftDetailDataEntrys
     */
    @SuppressWarnings("null")
    public void doSetInfos(List<GiftDetailDataEntry> mGiftDetailDataEntrys) {
        // A null list becomes an empty one, so getCount returns 0 instead of throwing. As with any
        // BaseAdapter, a caller replacing the list later must call notifyDataSetChanged for the
        // view to refresh.
        if (mGiftDetailDataEntrys != null) {
            this.mGiftDetailDataEntrys = mGiftDetailDataEntrys;
        } else {
            this.mGiftDetailDataEntrys = new ArrayList<GiftDetailDataEntry>();
        }
    }

    /**
     * constructor
     *
     * @param mContext
     * @param mGiftDetailDataEntrys
     */
    public GiftDetailAdapter(Context mContext, List<GiftDetailDataEntry> mGiftDetailDataEntrys) {
        this.mContext = mContext;
        doSetInfos(mGiftDetailDataEntrys);
    }

    @Override
    public int getCount() {
        return mGiftDetailDataEntrys.size();
    }

    @Override
    public Object getItem(int position) {
        return mGiftDetailDataEntrys.get(position);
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_gift_detail, null);

            mHolder = new ViewHolder();

            mHolder.mTime = (TextView) convertView.findViewById(R.id.text_gift_detail_time);
            mHolder.mSource = (TextView) convertView.findViewById(R.id.text_gift_detail_source);
            mHolder.mMoney = (TextView) convertView.findViewById(R.id.text_gift_detail_money);

            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }
        
        GiftDetailDataEntry mGiftDetailDataEntry = mGiftDetailDataEntrys.get(position);
        
        mHolder.mTime.setText(mGiftDetailDataEntry.getUpdate_time());

        // Any '-' anywhere in the raw fee string marks the row as expense (支出), otherwise income
        // (收入). The same test picks the sign and color below.
        mHolder.mSource.setText(mGiftDetailDataEntry.getWallet_fee().contains("-") ? "支出" : "收入");

        String mMoney = mGiftDetailDataEntry.getWallet_fee();
        // The fee is in hundredths: "-1250" parses to -1250.0, and dividing by 100 gives -12.5
        // before DoubleUtil.getPrice formats it. A non-numeric fee makes Double.parseDouble throw
        // NumberFormatException.
        String mMoneyValue = DoubleUtil.getPrice(Double.parseDouble(mMoney) / 100);

        // Only amounts without '-' get a '+' prefix here; negative ones show whatever getPrice
        // produced.
        mHolder.mMoney.setText(mMoney.contains("-") ? mMoneyValue : "+" + mMoneyValue);
        // Text and color are both set on every bind, because a recycled row still carries the
        // previous row's color.
        mHolder.mMoney.setTextColor(mMoney.contains("-") ? Color.parseColor("#FFF94E21") : Color.parseColor("#FF00B873"));

        return convertView;
    }

    private class ViewHolder {

        private TextView mTime;
        private TextView mSource;
        private TextView mMoney;
    }
}
