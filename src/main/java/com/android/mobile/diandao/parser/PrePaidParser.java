/*
 * Requests a pre-paid order for a combo in a city. It passes the prepaid path, the action name
 * PrePaidAction and a new PrePaidEntry to the inherited doRequest.
 */
package com.android.mobile.diandao.parser;

import android.content.Context;

import com.android.mobile.diandao.entry.PrePaidEntry;
import com.android.mobile.diandao.listener.EntryDataListener;

/**
 * 预支付获取订单接口
 */
public class PrePaidParser extends BaseParser<PrePaidEntry> {
    public PrePaidParser(Context mContext, EntryDataListener mListener) {
        super(mContext, mListener);
    }

    /**
     * 预支付获取订单
     *
     * @param mComboID     套餐ID
     * @param mCityID      城市ID
     * @param mMobileToken User Token
     */
    public void doGetPrePaid(String mComboID, String mCityID, String mMobileToken) {
        // The city ID is sent under the key source and the combo ID under combo, both appended as
        // given.
        String req_url = "prepaid?combo=" + mComboID + "&source=" + mCityID + "&token=" + mMobileToken;
        String act = "PrePaidAction";
        PrePaidEntry entry = new PrePaidEntry();
        super.doRequest(req_url, act, entry);
    }
}
