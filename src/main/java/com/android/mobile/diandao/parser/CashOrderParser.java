/*
 * Fetches one order's cash payment details with a GET to getorder, keyed by token and order ID.
 * The listener gets a CashOrderEntry tagged CashOrderAction.
 */
package com.android.mobile.diandao.parser;

import android.content.Context;

import com.android.mobile.diandao.entry.CashOrderEntry;
import com.android.mobile.diandao.listener.EntryDataListener;

/**
 * 获取现金支付
 */
public class CashOrderParser extends BaseParser<CashOrderEntry> {

    public CashOrderParser(Context mContext, EntryDataListener mListener) {
        super(mContext, mListener);
    }

    public void doGetCashOrder(String mMobileToken, String mOrderID) {
        // Only token and order_id are sent.
        String req_url = "getorder?token=" + mMobileToken + "&order_id=" + mOrderID;
        String act = "CashOrderAction";
        CashOrderEntry entry = new CashOrderEntry();
        super.doRequest(req_url, act, entry);
    }

}
