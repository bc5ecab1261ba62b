/*
 * Fetches several services in one request. It passes the get_muti_service path, the action name
 * SimpleServiceItemAction and a new SimpleServiceItemEntry to the inherited doRequest.
 */
package com.android.mobile.diandao.parser;

import android.content.Context;

import com.android.mobile.diandao.entry.SimpleServiceItemEntry;
import com.android.mobile.diandao.listener.EntryDataListener;

/**
 * 简单服务项目接口数据解析
 */
public class SimpleServiceItemParser extends BaseParser<SimpleServiceItemEntry> {
    public SimpleServiceItemParser(Context mContext, EntryDataListener mListener) {
        super(mContext, mListener);
    }

    /**
     * 获取多个服务项目数据
     *
     * @param mID 服务项目ID
     */
    public void doGetSimpleServiceItem(String mID) {
        // The single string is sent whole under ids, so any joining of several IDs is done by the
        // caller.
        String req_url = "get_muti_service?ids=" + mID;
        String act = "SimpleServiceItemAction";
        SimpleServiceItemEntry entry = new SimpleServiceItemEntry();
        super.doRequest(req_url, act, entry);
    }
}
