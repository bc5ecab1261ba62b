/*
 * Requests the reserved times for a service, a technician and a location. It passes the
 * get_reserveds path, the action name SelfTimeControlAction and a new SelfTimeControlEntry to the
 * inherited doRequest.
 */
package com.android.mobile.diandao.parser;

import android.content.Context;

import com.android.mobile.diandao.entry.SelfTimeControlEntry;
import com.android.mobile.diandao.listener.EntryDataListener;

/**
 * 自定义时间控制
 */
public class SelfTimeControlParser extends BaseParser<SelfTimeControlEntry> {
    public SelfTimeControlParser(Context mContext, EntryDataListener mListener) {
        super(mContext, mListener);
    }

    /**
     * 获取自定义时间控制
     *
     * @param mSID     服务ID
     * @param mTID     技师ID
     * @param mLatLon  定位纬经度
     * @param mCityID  城市ID
     * @param mPhone   用户手机号
     * @param mNumber  数量
     */
    public void doGetSelfTimeControl(String mSID, String mTID, String mLatLon, String mCityID, String mPhone, String mNumber) {
        // Parameters go out in the order sid, tid, latlon, city_id, phone, number. The count is a
        // String here, so it is appended exactly as the caller formats it.
        String req_url = "get_reserveds?sid=" + mSID +
                "&tid=" + mTID + "&latlon=" + mLatLon
                + "&city_id=" + mCityID + "&phone="
                + mPhone + "&number=" + mNumber;
        String act = "SelfTimeControlAction";
        SelfTimeControlEntry entry = new SelfTimeControlEntry();
        super.doRequest(req_url, act, entry);
    }
}
