/*
 * Cancels an order for a mobile token with a GET to cancel_order. The listener receives a
 * CancelOrderEntry tagged CancelOrderAction.
 */
package com.android.mobile.diandao.parser;

import android.content.Context;

import com.android.mobile.diandao.entry.CancelOrderEntry;
import com.android.mobile.diandao.listener.EntryDataListener;

/**
 * 取消订单
 */
public class CancelOrderParser extends BaseParser<CancelOrderEntry> {

    public CancelOrderParser(Context mContext, EntryDataListener mListener) {
        super(mContext, mListener);
    }

    public void doCancelOrder(String mMobileToken, String mOrderID, int mCancelID) {
        // mCancelID is an int, so it appears as its decimal text: 3 gives &cancel_id=3.
        String req_url = "cancel_order?token=" + mMobileToken + "&order_id=" + mOrderID + "&cancel_id=" + mCancelID;
        String act = "CancelOrderAction";
        CancelOrderEntry entry = new CancelOrderEntry();
        super.doRequest(req_url, act, entry);
    }

}
