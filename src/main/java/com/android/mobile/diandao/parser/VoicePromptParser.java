/*
 * Requests a voice verification code for a phone number. It passes the send_verify_voice path, the
 * action name VoicePromptAction and a new VoicePromptEntry to the inherited doRequest.
 */
package com.android.mobile.diandao.parser;

import android.content.Context;

import com.android.mobile.diandao.entry.VoicePromptEntry;
import com.android.mobile.diandao.listener.EntryDataListener;

/**
 * 语音验证接口数据解析
 */
public class VoicePromptParser extends BaseParser<VoicePromptEntry> {
    public VoicePromptParser(Context mContext, EntryDataListener mListener) {
        super(mContext, mListener);
    }

    /**
     * 语音验证接口接收验证码
     *
     * @param mTelNo  用户手机号
     * @param mMobileToken 验证Token
     */
    public void doGetVoicePrompt(String mTelNo, String mMobileToken) {
        // The second argument is sent under the key token, after mobile, and both values are
        // appended as given.
        String req_url = "send_verify_voice?mobile=" + mTelNo + "&token=" + mMobileToken;
        String act = "VoicePromptAction";
        VoicePromptEntry entry = new VoicePromptEntry();
        super.doRequest(req_url, act, entry);
    }
}
