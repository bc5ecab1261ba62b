/*
 * Fetches the balance for a local ID and mobile token with a GET to cashback. The listener
 * receives a CashBalanceEntry.
 */
package com.android.mobile.diandao.parser;

import android.content.Context;

import com.android.mobile.diandao.entry.CashBalanceEntry;
import com.android.mobile.diandao.listener.EntryDataListener;

/**
 * 获取余额
 */
public class CashBalanceParser extends BaseParser<CashBalanceEntry> {

    public CashBalanceParser(Context mContext, EntryDataListener mListener) {
        super(mContext, mListener);
    }

    public void doGetCashBalance(String mLocalID, String mMobileToken) {
        String req_url = "cashback?localid=" + mLocalID + "&token=" + mMobileToken;
        // The tag is spelled CachBalanceAction; listeners must compare against this exact string.
        String act = "CachBalanceAction";
        CashBalanceEntry entry = new CashBalanceEntry();
        super.doRequest(req_url, act, entry);
    }

}
