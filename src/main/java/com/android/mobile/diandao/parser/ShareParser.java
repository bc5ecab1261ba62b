/*
 * Fetches technician share data for an order. It passes the share_technician path, the action name
 * ShareDataAction and a new ShareEntry to the inherited doRequest.
 */
package com.android.mobile.diandao.parser;

import android.content.Context;

import com.android.mobile.diandao.entry.ShareEntry;
import com.android.mobile.diandao.listener.EntryDataListener;

/**
 * 分享技师数据
 */
public class ShareParser extends BaseParser<ShareEntry> {
    public ShareParser(Context mContext, EntryDataListener mListener) {
        super(mContext, mListener);
    }

    /**
     * 分享技师数据
     *
     * @param mMobileToken User Token
     * @param mTid         技师ID
     * @param mOrderId     订单ID
     * @param mTupe        类型
     */
    public void doShareData(String mMobileToken, String mTid, String mOrderId, String mTupe) {
        // The query order differs from the argument order: order_id comes before tid, and the last
        // argument is sent under the key tupe.
        String req_url = "share_technician?token=" + mMobileToken + "&order_id=" + mOrderId + "&tid=" + mTid + "&tupe=" + mTupe;
        String act = "ShareDataAction";
        ShareEntry entry = new ShareEntry();
        super.doRequest(req_url, act, entry);
    }
}
