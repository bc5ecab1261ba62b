/*
 * Fetches the list of cancel reasons with a parameterless GET to get_cannote_list. The listener
 * receives a CancelReasonEntry tagged CancelReasonAction.
 */
package com.android.mobile.diandao.parser;

import android.content.Context;

import com.android.mobile.diandao.entry.CancelReasonEntry;
import com.android.mobile.diandao.listener.EntryDataListener;

/**
 * 获取取消原因
 */
public class CancelReasonParser extends BaseParser<CancelReasonEntry> {

    public CancelReasonParser(Context mContext, EntryDataListener mListener) {
        super(mContext, mListener);
    }

    public void doGetCancelReason() {
        String req_url = "get_cannote_list";
        String act = "CancelReasonAction";
        CancelReasonEntry entry = new CancelReasonEntry();
        super.doRequest(req_url, act, entry);
    }

}
