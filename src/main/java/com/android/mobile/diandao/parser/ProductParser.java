/*
 * Fetches the service list for a city. It passes the built path, the action name ProductAction and
 * a new ProductEntry to the inherited doRequest.
 */
package com.android.mobile.diandao.parser;

import android.content.Context;

import com.android.mobile.diandao.entry.ProductEntry;
import com.android.mobile.diandao.listener.EntryDataListener;

/**
 * 服务列表
 */
public class ProductParser extends BaseParser<ProductEntry> {
    public ProductParser(Context mContext, EntryDataListener mListener) {
        super(mContext, mListener);
    }

    /**
     * 获取服务数据
     *
     * @param mCityID 城市ID
     */
    public void doGetProduct(String mCityID) {
        // This uses the same endpoint as ServiceItemParser but adds the fixed new_version=2,
        // placed before city_id.
        String req_url = "get_service_list?new_version=2&city_id=" + mCityID;
        String act = "ProductAction";
        ProductEntry entry = new ProductEntry();
        super.doRequest(req_url, act, entry);
    }
}
