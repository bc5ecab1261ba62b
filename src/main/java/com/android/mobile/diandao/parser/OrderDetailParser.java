/*
 * Fetches one order by ID for a user token. It passes the getById path, the action name
 * OrderDetailAction and a new OrderDetailEntry to the inherited doRequest.
 */
package com.android.mobile.diandao.parser;

import android.content.Context;

import com.android.mobile.diandao.entry.OrderDetailEntry;
import com.android.mobile.diandao.listener.EntryDataListener;

/**
 * 订单详情接口
 */
public class OrderDetailParser extends BaseParser<OrderDetailEntry> {
    public OrderDetailParser(Context mContext, EntryDataListener mListener) {
        super(mContext, mListener);
    }

    /**
     * 获取订单详情
     *
     * @param mMobileToken User Token
     * @param mOrderID     订单ID
     */
    public void doGetOrderDetail(String mMobileToken, String mOrderID) {
        // For example, token t and order ID 42 give getById?token=t&order_id=42.
        String req_url = "getById?token=" + mMobileToken + "&order_id=" + mOrderID;
        String act = "OrderDetailAction";
        OrderDetailEntry entry = new OrderDetailEntry();
        super.doRequest(req_url, act, entry);
    }
}
