/*
 * Requests the stored addresses of a user in one city. It sends the path, the action name
 * HistoryAddressAction and a new HistoryAddressEntry to the inherited doRequest.
 */
package com.android.mobile.diandao.parser;

import android.content.Context;

import com.android.mobile.diandao.entry.HistoryAddressEntry;
import com.android.mobile.diandao.listener.EntryDataListener;

/**
 * 历史地址接口
 */
public class HistoryAddressParser extends BaseParser<HistoryAddressEntry> {
    public HistoryAddressParser(Context mContext, EntryDataListener mListener) {
        super(mContext, mListener);
    }

    /**
     * 获取历史地址
     *
     * @param mMobileToken User Token
     * @param mCityID      城市ID
     */
    public void doGetHistoryAddress(String mMobileToken, String mCityID) {
        // The city ID goes out under the key local_id, not city_id, and both values are appended
        // as given.
        String req_url = "get_address?token=" + mMobileToken +
                "&local_id=" + mCityID;
        String act = "HistoryAddressAction";
        HistoryAddressEntry entry = new HistoryAddressEntry();
        super.doRequest(req_url, act, entry);
    }
}
