/*
 * Sends a new device token for a user token. It passes the built path, the action name nothing and
 * a new VoicePromptEntry to the inherited doRequest.
 */
package com.android.mobile.diandao.parser;

import android.content.Context;

import com.android.mobile.diandao.entry.VoicePromptEntry;
import com.android.mobile.diandao.listener.EntryDataListener;

/**
 * 更新设备Token接口
 */
public class UpdateDeviceTokenParser extends BaseParser<VoicePromptEntry> {
    public UpdateDeviceTokenParser(Context mContext, EntryDataListener mListener) {
        super(mContext, mListener);
    }

    /**
     * 更新设备Token
     *
     * @param mMobileToken User Token
     * @param mDeviceToken 设备号
     */
    public void doUpdateDeviceToken(String mMobileToken, String mDeviceToken) {
        String req_url = "update_device_token?token=" + mMobileToken + "&device_token=" + mDeviceToken;
        // The result type is VoicePromptEntry, the same one VoicePromptParser uses, rather than an
        // entry class of its own.
        String act = "nothing";
        VoicePromptEntry entry = new VoicePromptEntry();
        super.doRequest(req_url, act, entry);
    }
}
