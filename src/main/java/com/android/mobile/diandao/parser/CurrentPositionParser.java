/*
 * Reverse-geocodes a coordinate pair with a GET to an external geocoder address instead of the
 * app's base address. The listener receives a CurrentPositionEntry tagged CurrentPositionAction.
 */
package com.android.mobile.diandao.parser;

import android.content.Context;

import com.android.mobile.diandao.dataentry.CurrentPositionEntry;
import com.android.mobile.diandao.listener.EntryDataListener;

/**
 * 获取当前位置
 */
public class CurrentPositionParser extends BaseParser<CurrentPositionEntry> {

    public CurrentPositionParser(Context mContext, EntryDataListener mListener) {
        super(mContext, mListener);
    }

    public void doGetCurrentPosition(String mLatLng, long mRandom) {
        // The base comes from the diandao.geocoder system property, with a fallback, and mRandom
        // is appended as _, so distinct values give distinct URLs.
        String req_url = System.getProperty("diandao.geocoder", "http://api.map.baidu.com/") + "geocoder/v2/?ak=YOUR_BAIDU_AK&location=" + mLatLng + "&output=json&coordtype=wgs84ll&pois=1&_=" + mRandom;
        String act = "CurrentPositionAction";
        CurrentPositionEntry entry = new CurrentPositionEntry();
        // setReq makes doRequest use this full address without prefixing BASEURL, and it stays set
        // on this instance.
        super.setReq(req_url);
        super.doRequest(req_url, act, entry);
    }
}
