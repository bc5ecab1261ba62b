/*
 * Fetches one page of a user's orders, filtered by an integer pattern. It passes the my_order
 * path, the action name UserOrderAction and a new OrderEntry to the inherited doRequest.
 */
package com.android.mobile.diandao.parser;

import android.content.Context;

import com.android.mobile.diandao.entry.OrderEntry;
import com.android.mobile.diandao.listener.EntryDataListener;

/**
 * 订单接口
 */
public class OrderParser extends BaseParser<OrderEntry> {
    public OrderParser(Context mContext, EntryDataListener mListener) {
        super(mContext, mListener);
    }

    /**
     * 获取订单数据
     *
     * @param mMobileToken User Token
     * @param mOrderPattern 订单状态模式
     * @param mPageNumber 起始位置
     * @param mPageCount 每页数量
     */
    public void doGetOrder(String mMobileToken, int mOrderPattern, int mPageNumber, int mPageCount) {
        // The pattern is sent under the key tab. For example, token t, pattern 1, start 0 and
        // limit 10 give my_order?token=t&tab=1&start=0&limit=10.
        String req_url = "my_order?token=" + mMobileToken + "&tab="
                + mOrderPattern + "&start=" + mPageNumber + "&limit=" + mPageCount;
        String act = "UserOrderAction";
        OrderEntry entry = new OrderEntry();
        super.doRequest(req_url, act, entry);
    }
}
