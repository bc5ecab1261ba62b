/*
 * Requests the city list for one local ID. It builds a relative query path and passes it, the
 * fixed action name DirectBookFilterAction and a new DirectBookFilterEntry to the inherited
 * doRequest.
 */
package com.android.mobile.diandao.parser;

import android.content.Context;

import com.android.mobile.diandao.entry.DirectBookFilterEntry;
import com.android.mobile.diandao.listener.EntryDataListener;

/**
 * 直接预约城市接口数据解析
 */
public class DirectBookFilterParser extends BaseParser<DirectBookFilterEntry> {
    public DirectBookFilterParser(Context mContext, EntryDataListener mListener) {
        super(mContext, mListener);
    }

    /**
     * 当前城市搜索
     *
     * @param mLocalID 城市ID
     */
    public void doGetDirectBookFilter(String mLocalID) {
        // The ID is appended as given, so a null ID becomes the text null, as in
        // cities?local_id=null.
        String req_url = "cities?local_id=" + mLocalID;
        String act = "DirectBookFilterAction";
        DirectBookFilterEntry entry = new DirectBookFilterEntry();
        super.doRequest(req_url, act, entry);
    }
}
