/*
 * Cancels a user's order with a cancel ID. It passes the cancel_order path, the action name
 * SubmitCancelServiceAction and a new SubmitCancelServiceEntry to the inherited doRequest.
 */
package com.android.mobile.diandao.parser;

import android.content.Context;

import com.android.mobile.diandao.entry.SubmitCancelServiceEntry;
import com.android.mobile.diandao.listener.EntryDataListener;

/**
 * 取消服务接口
 */
public class SubmitCancelServiceParser extends BaseParser<SubmitCancelServiceEntry> {
    public SubmitCancelServiceParser(Context mContext, EntryDataListener mListener) {
        super(mContext, mListener);
    }

    /**
     * 取消服务
     *
     * @param mMobileToken User Token
     * @param mOrderID 订单ID
     * @param mCancelID 取消ID
     */
    public void doSubmitCancelService(String mMobileToken, String mOrderID, int mCancelID) {
        // Concatenation turns the int cancel ID into text, so token t, order 42 and cancel ID 3
        // give cancel_order?token=t&order_id=42&cancel_id=3.
        String req_url = "cancel_order?token=" + mMobileToken + "&order_id=" + mOrderID + "&cancel_id=" + mCancelID;
        String act = "SubmitCancelServiceAction";
        SubmitCancelServiceEntry entry = new SubmitCancelServiceEntry();
        super.doRequest(req_url, act, entry);
    }
}
