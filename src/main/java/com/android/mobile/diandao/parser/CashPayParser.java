/*
 * Submits a cash payment with a GET to paycash. The listener receives a CashPayEntry tagged
 * CashPayAction.
 */
package com.android.mobile.diandao.parser;

import android.content.Context;

import com.android.mobile.diandao.entry.CashPayEntry;
import com.android.mobile.diandao.listener.EntryDataListener;

/**
 * 现金支付
 */
public class CashPayParser extends BaseParser<CashPayEntry> {

    public CashPayParser(Context mContext, EntryDataListener mListener) {
        super(mContext, mListener);
    }

    public void doGetCashPay(String mMobileToken, String mOrderID, String mType, String mBody, String mDeviceInfo, String mIPAddress, String mRemoteFee) {
        // Seven values are joined into the query as given, so callers must pass text that is
        // already safe for a URL; body is free text here.
        String req_url = "paycash?token=" + mMobileToken + "&order_id=" + mOrderID + "&type=" + mType + "&body=" + mBody + "&device_info=" + mDeviceInfo
                + "&ip=" + mIPAddress + "&remote_fee=" + mRemoteFee;
        String act = "CashPayAction";
        CashPayEntry entry = new CashPayEntry();
        super.doRequest(req_url, act, entry);
    }

}
