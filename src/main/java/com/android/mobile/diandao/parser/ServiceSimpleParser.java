/*
 * Fetches the services linked to one technician in a city. It passes the built path, the action
 * name TechServicesItemAction and a new ServiceSimpleEntry to the inherited doRequest.
 */
package com.android.mobile.diandao.parser;

import android.content.Context;

import com.android.mobile.diandao.entry.ServiceSimpleEntry;
import com.android.mobile.diandao.listener.EntryDataListener;

/**
 * 精简的服务项目接口数据解析
 */
public class ServiceSimpleParser extends BaseParser<ServiceSimpleEntry> {
    public ServiceSimpleParser(Context mContext, EntryDataListener mListener) {
        super(mContext, mListener);
    }

    /**
     * 技师关联的服务项目
     *
     * @param mTid    技师ID
     * @param mCityID 城市ID
     */
    public void doGetTechServices(String mTid, String mCityID) {
        // The city goes first, under local_id, even though it is the second argument; tid follows
        // it.
        String req_url = "get_tech_service_list?local_id=" + mCityID + "&tid=" + mTid;
        String act = "TechServicesItemAction";
        ServiceSimpleEntry entry = new ServiceSimpleEntry();
        super.doRequest(req_url, act, entry);
    }
}
