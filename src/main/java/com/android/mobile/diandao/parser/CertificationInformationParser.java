/*
 * Fetches a technician's certificate data with a GET to get_cert. The listener receives a
 * CertificationInformationEntry tagged CertificationInformationAction.
 */
package com.android.mobile.diandao.parser;

import android.content.Context;

import com.android.mobile.diandao.entry.CertificationInformationEntry;
import com.android.mobile.diandao.listener.EntryDataListener;

/**
 * 获取证书信息
 */
public class CertificationInformationParser extends BaseParser<CertificationInformationEntry> {

    public CertificationInformationParser(Context mContext, EntryDataListener mListener) {
        super(mContext, mListener);
    }

    public void doGetCertificationInformation(String mTID) {
        // The technician ID is the only parameter and is sent as tid.
        String req_url = "get_cert?tid=" + mTID;
        String act = "CertificationInformationAction";
        CertificationInformationEntry entry = new CertificationInformationEntry();
        super.doRequest(req_url, act, entry);
    }

}
