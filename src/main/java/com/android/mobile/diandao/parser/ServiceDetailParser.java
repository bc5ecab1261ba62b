/*
 * Fetches the details of one service. It passes the get_service path, the action name
 * ServiceDetailAction and a new ServiceDetailEntry to the inherited doRequest.
 */
package com.android.mobile.diandao.parser;

import android.content.Context;

import com.android.mobile.diandao.entry.ServiceDetailEntry;
import com.android.mobile.diandao.listener.EntryDataListener;

/**
 * 服务详情
 */
public class ServiceDetailParser extends BaseParser<ServiceDetailEntry> {
    public ServiceDetailParser(Context mContext, EntryDataListener mListener) {
        super(mContext, mListener);
    }

    /**
     * 服务详情数据
     *
     * @param mPuttingID 服务ID
     */
    public void doServiceDetail(String mPuttingID) {
        // The fixed new_version=2 comes first, so service ID 7 gives
        // get_service?new_version=2&service_id=7.
        String req_url = "get_service?new_version=2&service_id=" + mPuttingID;
        String act = "ServiceDetailAction";
        ServiceDetailEntry entry = new ServiceDetailEntry();
        super.doRequest(req_url, act, entry);
    }
}
