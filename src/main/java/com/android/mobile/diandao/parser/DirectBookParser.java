package com.android.mobile.diandao.parser;

import android.content.Context;

import com.android.mobile.diandao.entry.DirectBookEntry;
import com.android.mobile.diandao.listener.EntryDataListener;

/**
 * 选择技师直接预定接口数据解析
 */
public class DirectBookParser extends BaseParser<DirectBookEntry> {
    public DirectBookParser(Context mContext, EntryDataListener mListener) {
        super(mContext, mListener);
    }

    /**
     * 选择技师直接预定
     *
     * @param mCityID      城市ID
     * @param mLatLng      定位的地址经纬度
     * @param mPageNum     起始位置
     * @param mPageCount   每页数量
     * @param mMobileToken User Token
     * @param mFilter      筛选条件
     */
    public void doGetDirectBook(String mCityID, String mLatLng, int mPageNum, int mPageCount, String mMobileToken, String mFilter) {
        // Parameters map to the keys city_id, latlnt, start, limit, token and filter. The ints
        // print in decimal, so start 20 with limit 10 gives "&start=20&limit=10".
        String req_url = "therapist_list?city_id=" + mCityID +
                "&latlnt=" + mLatLng + "&start=" + mPageNum +
                "&limit=" + mPageCount + "&token=" + mMobileToken + "&filter=" + mFilter;
        String act = "DirectBookAction";
        DirectBookEntry entry = new DirectBookEntry();
        // Each call builds a new entry for its own request.
        super.doRequest(req_url, act, entry);
    }
}
