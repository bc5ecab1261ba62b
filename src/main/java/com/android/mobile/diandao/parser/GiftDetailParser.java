/*
 * Requests one page of the card history for a user token. It passes the built path, the action
 * name GiftAction and a new GiftDetailEntry to the inherited doRequest.
 */
package com.android.mobile.diandao.parser;

import android.content.Context;

import com.android.mobile.diandao.entry.GiftDetailEntry;
import com.android.mobile.diandao.listener.EntryDataListener;

/**
 * 代金券历史记录
 */
public class GiftDetailParser extends BaseParser<GiftDetailEntry> {
    public GiftDetailParser(Context mContext, EntryDataListener mListener) {
        super(mContext, mListener);
    }

    /**
     * @param mMobileToken User Token
     * @param mPageNumber  起始位置
     * @param mPageCount   每页数量
     */
    public void doGetGiftDetail(String mMobileToken, int mPageNumber, int mPageCount) {
        // Concatenation turns the paging ints into text, so token t, start 0 and limit 20 give
        // card_history?token=t&start=0&limit=20.
        String req_url = "card_history?token=" + mMobileToken +
                "&start=" + mPageNumber + "&limit=" + mPageCount;
        String act = "GiftAction";
        GiftDetailEntry entry = new GiftDetailEntry();
        super.doRequest(req_url, act, entry);
    }
}
