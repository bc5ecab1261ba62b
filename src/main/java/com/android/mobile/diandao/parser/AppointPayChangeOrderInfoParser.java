/*
 * POSTs payment details for an existing order to orderPayment through BaseParser.doPost. The
 * listener gets an AppointPayChangeOrderInfoEntry tagged AppointPayChangeOrderInfoAction. Each of
 * the eleven string arguments becomes exactly one form field, with none omitted or defaulted.
 */
package com.android.mobile.diandao.parser;

import android.content.Context;

import com.android.mobile.diandao.entry.AppointPayChangeOrderInfoEntry;
import com.android.mobile.diandao.listener.EntryDataListener;

import java.util.HashMap;

/**
 * 预约支付后更改订单信息
 */
public class AppointPayChangeOrderInfoParser extends BaseParser<AppointPayChangeOrderInfoEntry> {

    public AppointPayChangeOrderInfoParser(Context mContext, EntryDataListener mListener) {
        super(mContext, mListener);
    }

    public void doAppointPayChangeOrderInfo(String mMobileToken, String mType, String mCityID,
                                            String mOrderID, String mBody, String mRemoteFee, String mWalletFee,
                                            String mAllFee, String mCouponID, String mIP, String mDeviceToken) {
        String req_url = "orderPayment";
        String act = "AppointPayChangeOrderInfoAction";
        HashMap<String, String> mParams = new HashMap<>();
        mParams.put("token", mMobileToken);
        mParams.put("type", mType);
        // The city ID is sent under the key source, not city_id.
        mParams.put("source", mCityID);
        mParams.put("order_id", mOrderID);
        mParams.put("body", mBody);
        // The three fee values are passed through as text; none is summed or checked here.
        mParams.put("remote_fee", mRemoteFee);
        mParams.put("wallet_fee", mWalletFee);
        mParams.put("all_fee", mAllFee);
        mParams.put("coupon_id", mCouponID);
        mParams.put("ip", mIP);
        // The device token travels as device_info.
        mParams.put("device_info", mDeviceToken);
        AppointPayChangeOrderInfoEntry entry = new AppointPayChangeOrderInfoEntry();
        super.doPost(req_url, act, entry, mParams);
    }

}
