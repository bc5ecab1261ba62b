/*
 * Requests a verification token from the fixed get_verify_token path, which carries no query
 * parameters, using an action name chosen by the caller.
 */
package com.android.mobile.diandao.parser;

import android.content.Context;

import com.android.mobile.diandao.entry.VerifyTokenEntry;
import com.android.mobile.diandao.listener.EntryDataListener;

public class VerifyTokenParser extends BaseParser<VerifyTokenEntry> {
    public VerifyTokenParser(Context mContext, EntryDataListener mListener) {
        super(mContext, mListener);
    }

    /**
     * 获取验证Token
     *
     * @param type 请求动作类型
     */
    public void doGetVerifyTokenParser(String type) {
        String req_url = "get_verify_token";
        // The action name comes from the argument instead of a constant, so the same request can
        // be sent under different action names.
        String act = type;
        VerifyTokenEntry entry = new VerifyTokenEntry();
        super.doRequest(req_url, act, entry);
    }
}
