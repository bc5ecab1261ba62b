/*
 * Fetches one technician's details. It passes the get_therapist path, the action name
 * TechnicianDetailAction and a new TechnicianDetailEntry to the inherited doRequest.
 */
package com.android.mobile.diandao.parser;

import android.content.Context;

import com.android.mobile.diandao.entry.TechnicianDetailEntry;
import com.android.mobile.diandao.listener.EntryDataListener;

/**
 * 技师详情接口
 */
public class TechnicianDetailParser extends BaseParser<TechnicianDetailEntry> {
    public TechnicianDetailParser(Context mContext, EntryDataListener mListener) {
        super(mContext, mListener);
    }

    /**
     * 获取技师详情数据
     *
     * @param mTID 技师ID
     */
    public void doGetTechnicianDetail(String mTID) {
        // The fixed new_version=2 is placed before tid, so ID 9 gives
        // get_therapist?new_version=2&tid=9.
        String req_url = "get_therapist?new_version=2&tid=" + mTID;
        String act = "TechnicianDetailAction";
        TechnicianDetailEntry entry = new TechnicianDetailEntry();
        super.doRequest(req_url, act, entry);
    }
}
