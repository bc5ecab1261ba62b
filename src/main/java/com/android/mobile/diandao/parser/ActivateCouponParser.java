/*
 * Activates a coupon code for a mobile token with a BaseParser GET to coupon_active. The listener
 * receives an ActivateCouponEntry tagged ActivateCouponAction.
 */
package com.android.mobile.diandao.parser;

import android.content.Context;

import com.android.mobile.diandao.entry.ActivateCouponEntry;
import com.android.mobile.diandao.listener.EntryDataListener;

/**
 * 激活优惠卷
 */
public class ActivateCouponParser extends BaseParser<ActivateCouponEntry> {

    public ActivateCouponParser(Context mContext, EntryDataListener mListener) {
        super(mContext, mListener);
    }

    public void doActivateCoupon(String mMobileToken, String mCouponCode) {
        // Values are appended as given: token abc and code X1 give
        // coupon_active?token=abc&coupon_num=X1 after the base address.
        String req_url = "coupon_active?token=" + mMobileToken + "&coupon_num=" + mCouponCode;
        String act = "ActivateCouponAction";
        ActivateCouponEntry entry = new ActivateCouponEntry();
        super.doRequest(req_url, act, entry);
    }

}
