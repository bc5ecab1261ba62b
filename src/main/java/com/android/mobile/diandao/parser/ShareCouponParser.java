/*
 * Fetches share coupon data for a user token. It passes the get_share_coupon path, the action name
 * ShareCouponAction and a new ShareCouponEntry to the inherited doRequest.
 */
package com.android.mobile.diandao.parser;

import android.content.Context;

import com.android.mobile.diandao.entry.ShareCouponEntry;
import com.android.mobile.diandao.listener.EntryDataListener;

/**
 * 根据用户token，获取分享优惠券数据
 */
public class ShareCouponParser extends BaseParser<ShareCouponEntry> {
    public ShareCouponParser(Context mContext, EntryDataListener mListener) {
        super(mContext, mListener);
    }

    /**
     * 获取分享优惠券数据
     *
     * @param mMobileToken User Token
     */
    public void doGetShareCoupon(String mMobileToken) {
        // String concatenation sends a null token as the literal text null.
        String req_url = "get_share_coupon?token=" + mMobileToken;
        String act = "ShareCouponAction";
        ShareCouponEntry entry = new ShareCouponEntry();
        super.doRequest(req_url, act, entry);
    }
}
