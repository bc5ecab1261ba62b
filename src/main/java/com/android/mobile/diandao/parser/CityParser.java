/*
 * Fetches the city list with a parameterless GET to get_local_list. The listener receives a
 * CityEntry tagged CityAction.
 */
package com.android.mobile.diandao.parser;

import android.content.Context;

import com.android.mobile.diandao.entry.CityEntry;
import com.android.mobile.diandao.listener.EntryDataListener;

/**
 * 城市
 */
public class CityParser extends BaseParser<CityEntry> {

    public CityParser(Context mContext, EntryDataListener mListener) {
        super(mContext, mListener);
    }

    public void doGetCity() {
        String req_url = "get_local_list";
        String act = "CityAction";
        CityEntry entry = new CityEntry();
        super.doRequest(req_url, act, entry);
    }

}
