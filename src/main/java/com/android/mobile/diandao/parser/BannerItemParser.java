/*
 * Fetches home-page banner items for a city with a GET to banner. The listener receives a
 * BannerItemEntry tagged BANNERITEMACTION.
 */
package com.android.mobile.diandao.parser;

import android.content.Context;

import com.android.mobile.diandao.entry.BannerItemEntry;
import com.android.mobile.diandao.listener.EntryDataListener;

/**
 * 获取首页banner内容
 */
public class BannerItemParser extends BaseParser<BannerItemEntry> {

    public BannerItemParser(Context mContext, EntryDataListener mListener) {
        super(mContext, mListener);
    }

    public void doGetBannerItem(String mCityID) {
        String req_url = "banner?local_id=" + mCityID;
        // This tag is all upper case, unlike the other parsers here; listeners must match it
        // exactly.
        String act = "BANNERITEMACTION";
        BannerItemEntry entry = new BannerItemEntry();
        super.doRequest(req_url, act, entry);
    }

}
