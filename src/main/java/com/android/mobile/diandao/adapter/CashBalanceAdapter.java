/*
 * Shows top-up plans as rows, each with a purchase label and an optional bonus line taken from
 * getTopUpActivity. doSetInfos turns null into an empty list, and rows are recycled through
 * ViewHolder. Each row click goes to the given SelfSignCallbackListener as "CachBalanceAction"
 * with the position; the entry itself is not passed.
 */
package com.android.mobile.diandao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.mobile.diandao.R;
import com.android.mobile.diandao.dataentry.CashBalancePlanEntry;
import com.android.mobile.diandao.listener.SelfSignCallbackListener;
import com.android.mobile.diandao.listener.SelfSignOnClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * CashBalanceAdapter.java 的实现描述：充值优惠活动方案适配器
 * 
 */
public class CashBalanceAdapter extends BaseAdapter {

    /**
     * 优惠活动列表
     */
    private List<CashBalancePlanEntry> mCashBalancePlanEntrys;

    private Context                    mContext;

    /**
     * 自定义回调接口
     */
    private SelfSignCallbackListener   mListener;

    /**
     * Stores the list reference as given, without copying or redrawing. Null becomes an empty
     * list, so getCount returns 0.
     */
    public void doSetInfos(List<CashBalancePlanEntry> mCashBalancePlanEntrys) {
        if (mCashBalancePlanEntrys == null) {
            this.mCashBalancePlanEntrys = new ArrayList<CashBalancePlanEntry>();
        } else {
            this.mCashBalancePlanEntrys = mCashBalancePlanEntrys;
        }
    }

    public CashBalanceAdapter(Context mContext, List<CashBalancePlanEntry> mCashBalancePlanEntrys,
            SelfSignCallbackListener mListener) {
        this.mContext = mContext;
        doSetInfos(mCashBalancePlanEntrys);
        this.mListener = mListener;
    }

    @Override
    public int getCount() {
        return mCashBalancePlanEntrys.size();
    }

    @Override
    public Object getItem(int position) {
        return mCashBalancePlanEntrys.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_cash_balance, null);
            mHolder = new ViewHolder();
            mHolder.mCashBalanceBuy = (TextView) convertView
                    .findViewById(R.id.text_cash_balance_buy);
            mHolder.mCashBalanceSend = (TextView) convertView
                    .findViewById(R.id.text_cash_balance_send);
            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }
        final CashBalancePlanEntry mCashBalancePlanEntry = mCashBalancePlanEntrys.get(position);
        mHolder.mCashBalanceBuy.setText(mCashBalancePlanEntry.getTopUpName());
        // The bonus line is GONE when getTopUpActivity equals the empty string and VISIBLE
        // otherwise. Visibility is set on every bind because a recycled row keeps whatever state
        // it had last. getTopUpActivity must not return null here.
        mHolder.mCashBalanceSend
                .setVisibility(mCashBalancePlanEntry.getTopUpActivity().equals("") ? View.GONE
                        : View.VISIBLE);
        // The text is set even when the view is hidden, so the view always holds the current
        // entry's value.
        mHolder.mCashBalanceSend.setText(mCashBalancePlanEntry.getTopUpActivity());
        // 添加item 点击事件
        convertView.setOnClickListener(new SelfSignOnClickListener(mListener, "CachBalanceAction",
                position, null));
        // The click listener gets null for the entry, so handlers look up the plan by position in
        // the list they supplied.
        return convertView;
    }

    /**
     * Caches the purchase and bonus text views of an inflated row.
     */
    private class ViewHolder {
        private TextView mCashBalanceBuy;
        private TextView mCashBalanceSend;
    }

}
