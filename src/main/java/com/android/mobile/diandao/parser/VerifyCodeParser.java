/*
 * Requests a verification code for a phone number. It passes the send_verify_code path, the action
 * name VerifyCodeAction and a new VerifyCodeEntry to the inherited doRequest.
 */
package com.android.mobile.diandao.parser;

import android.content.Context;

import com.android.mobile.diandao.entry.VerifyCodeEntry;
import com.android.mobile.diandao.listener.EntryDataListener;

/**
 * 发送验证码接口
 */
public class VerifyCodeParser extends BaseParser<VerifyCodeEntry> {
    public VerifyCodeParser(Context mContext, EntryDataListener mListener) {
        super(mContext, mListener);
    }

    /**
     * 发送验证码
     *
     * @param mTelNo  用户手机号
     * @param mToken 验证Token
     */
    public void doSendVerifyCodeParser(String mTelNo, String mToken) {
        // The token is sent under the key token after mobile, and both values are appended as
        // given.
        String req_url = "send_verify_code?mobile=" + mTelNo + "&token=" + mToken;
        String act = "VerifyCodeAction";
        VerifyCodeEntry entry = new VerifyCodeEntry();
        super.doRequest(req_url, act, entry);
    }
}
