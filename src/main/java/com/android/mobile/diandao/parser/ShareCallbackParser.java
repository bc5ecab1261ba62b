/*
 * Reports a shared order for a user token. It passes the share_order path, the action name
 * ShareCallbackAction and a new ShareCallbackEntry to the inherited doRequest.
 */
package com.android.mobile.diandao.parser;

import android.content.Context;

import com.android.mobile.diandao.entry.ShareCallbackEntry;
import com.android.mobile.diandao.listener.EntryDataListener;

/**
 * 分享订单回调接口
 */
public class ShareCallbackParser extends BaseParser<ShareCallbackEntry> {
    public ShareCallbackParser(Context mContext, EntryDataListener mListener) {
        super(mContext, mListener);
    }

    /**
     * 分享订单回调
     *
     * @param mMobileToken User Token
     * @param mOrderID 订单ID
     */
    public void doShareCallback(String mMobileToken, String mOrderID) {
        // For example, token t and order 42 give share_order?token=t&order_id=42, with both values
        // appended as given.
        String req_url = "share_order?token=" + mMobileToken + "&order_id=" + mOrderID;
        String act = "ShareCallbackAction";
        ShareCallbackEntry entry = new ShareCallbackEntry();
        super.doRequest(req_url, act, entry);
    }
}
