/*
 * Fetches the service list for a city. It passes the get_service_list path, the action name
 * ServiceItemAction and a new ServiceItemEntry to the inherited doRequest.
 */
package com.android.mobile.diandao.parser;

import android.content.Context;

import com.android.mobile.diandao.entry.ServiceItemEntry;
import com.android.mobile.diandao.listener.EntryDataListener;

/**
 * 服务项目接口数据解析
 */
public class ServiceItemParser extends BaseParser<ServiceItemEntry> {
    public ServiceItemParser(Context mContext, EntryDataListener mListener) {
        super(mContext, mListener);
    }

    /**
     * 服务项目列表数据
     *
     * @param mCityID 城市ID
     */
    public void doGetServiceItem(String mCityID) {
        // This is the same endpoint as ProductParser, but without new_version=2 and with the city
        // as the only parameter.
        String req_url = "get_service_list?city_id=" + mCityID;
        String act = "ServiceItemAction";
        ServiceItemEntry entry = new ServiceItemEntry();
        super.doRequest(req_url, act, entry);
    }
}
