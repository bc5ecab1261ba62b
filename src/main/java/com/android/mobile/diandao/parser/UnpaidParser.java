/*
 * Looks up a user's unpaid orders. It passes the get_unpaid path, the action name UnpaidAction and
 * a new UnpaidEntry to the inherited doRequest.
 */
package com.android.mobile.diandao.parser;

import android.content.Context;

import com.android.mobile.diandao.entry.UnpaidEntry;
import com.android.mobile.diandao.listener.EntryDataListener;

/**
 * 查询未支付的订单
 */
public class UnpaidParser extends BaseParser<UnpaidEntry> {
    public UnpaidParser(Context mContext, EntryDataListener mListener) {
        super(mContext, mListener);
    }

    /**
     * 查询未支付订单
     *
     * @param mMobileToken User Token
     */
    public void doGetUnpaid(String mMobileToken) {
        // The token is the only parameter and is appended as given.
        String req_url = "get_unpaid?token=" + mMobileToken;
        String act = "UnpaidAction";
        UnpaidEntry entry = new UnpaidEntry();
        super.doRequest(req_url, act, entry);
    }
}
