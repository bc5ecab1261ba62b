/*
 * Fetches a page of the user's coupons with a GET to coupon_list. The listener receives a
 * CouponEntry tagged CouponAction.
 */
package com.android.mobile.diandao.parser;

import android.content.Context;

import com.android.mobile.diandao.entry.CouponEntry;
import com.android.mobile.diandao.listener.EntryDataListener;

/**
 * 优惠卷
 */
public class CouponParser extends BaseParser<CouponEntry> {

    public CouponParser(Context mContext, EntryDataListener mListener) {
        super(mContext, mListener);
    }

    public void doGetCoupon(String mMobileToken, int mPageNumber, int mPageCount) {
        // new_version=2 is always sent; page number goes out as start and page size as limit, so 2
        // and 20 give &start=2&limit=20.
        String req_url = "coupon_list?new_version=2&token=" + mMobileToken + "&start=" + mPageNumber + "&limit=" + mPageCount;
        String act = "CouponAction";
        CouponEntry entry = new CouponEntry();
        super.doRequest(req_url, act, entry);
    }

}
