/*
 * Asks whether a location lies inside a city's polygon. It passes the in_polygon path, the action
 * name InPolygonAction and a new InPolygonEntry to the inherited doRequest.
 */
package com.android.mobile.diandao.parser;

import android.content.Context;

import com.android.mobile.diandao.entry.InPolygonEntry;
import com.android.mobile.diandao.listener.EntryDataListener;

/**
 * 是否在多边形类
 */
public class InPolygonParser extends BaseParser<InPolygonEntry> {
    public InPolygonParser(Context mContext, EntryDataListener mListener) {
        super(mContext, mListener);
    }

    /**
     * 查询定位是否在城市多边形区域内
     *
     * @param mCityID 城市ID
     * @param mLatLng 定位的地址经纬度
     */
    public void doGetInPolygon(String mCityID, String mLatLng) {
        String req_url = "in_polygon?local_id=" + mCityID + "&lng_lat=" + mLatLng;
        String act = "InPolygonAction";
        InPolygonEntry entry = new InPolygonEntry();
        // The show_waiting flag is cleared before doRequest is called, so it is already false when
        // this request is issued. The location goes under the key lng_lat.
        super.setShow_waiting(false);
        super.doRequest(req_url, act, entry);
    }
}
