/*
 * Places a booking by POSTing form fields to add_order through BaseParser.doPost. The listener
 * receives an AppointEntry tagged AppointAction. Most arguments map straight to one field; a few
 * are fixed or added only under a condition.
 */
package com.android.mobile.diandao.parser;

import android.content.Context;

import com.android.mobile.diandao.entry.AppointEntry;
import com.android.mobile.diandao.listener.EntryDataListener;

import java.util.HashMap;

/**
 * 预约
 */
public class AppointParser extends BaseParser<AppointEntry> {

    public AppointParser(Context mContext, EntryDataListener mListener) {
        super(mContext, mListener);
    }

    public void doAppoint(String mAddressValue, String mCityID, String mCombo, String mDoorplate, String mGeo, double mLatitude, double mLongitude,
                          String mMobileNo, String mMessage, String mCouponID, String mNum, long mOrderTime, String mStreetValue, String mTID,
                          boolean isChecked, String mSerName, String mConfirmToken, String mMobileToken, String mExpressly, String mSid, boolean mFollow) {
        String req_url = "add_order";
        String act = "AppointAction";
        HashMap<String, String> mParams = new HashMap<>();
        mParams.put("address", mAddressValue);
        // cid is always sent, and always empty.
        mParams.put("cid", "");
        mParams.put("city_id", mCityID);
        mParams.put("combo", mCombo);
        mParams.put("doorplate", mDoorplate);
        mParams.put("geo", mGeo);
        // Coordinates are sent as Java double text: 31.2 stays 31.2, but 0.00001 becomes 1.0E-5.
        mParams.put("lat", String.valueOf(mLatitude));
        mParams.put("lng", String.valueOf(mLongitude));
        mParams.put("mobile", mMobileNo);
        mParams.put("message", mMessage);
        mParams.put("coupon_id", mCouponID);
        mParams.put("num", mNum);
        // The order time goes out as the decimal text of the long.
        mParams.put("order_time", String.valueOf(mOrderTime));
        mParams.put("street", mStreetValue);
        // terminal is fixed to AndroidWebView whatever the caller passes.
        mParams.put("terminal", "AndroidWebView");
        mParams.put("tid", mTID);
        // The key of this flag is the caller's mSerName, sent with value 1 only when isChecked is
        // true.
        if (isChecked) {
            mParams.put(mSerName, String.valueOf(1));
        }
        mParams.put("confirmToken", mConfirmToken);
        mParams.put("token", mMobileToken);
        // equals is called on mExpressly, so it must be non-null; the value 0 leaves the field out
        // entirely.
        if (!mExpressly.equals("0")) {
            mParams.put("expressly", mExpressly);
        }
        mParams.put("sid", mSid);
        // following is sent only when mFollow is true; otherwise the key is absent rather than 0.
        if (mFollow) {
            mParams.put("following", "1");
        }
        AppointEntry entry = new AppointEntry();
        super.doPost(req_url, act, entry, mParams);
    }

}
