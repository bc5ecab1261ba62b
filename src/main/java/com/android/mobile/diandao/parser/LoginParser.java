/*
 * Logs a user in with a phone number, a verification code and a device token. It passes the built
 * path, the action name LoginAction and a new LoginEntry to the inherited doRequest.
 */
package com.android.mobile.diandao.parser;

import android.content.Context;

import com.android.mobile.diandao.entry.LoginEntry;
import com.android.mobile.diandao.listener.EntryDataListener;

/**
 * 登录接口
 */
public class LoginParser extends BaseParser<LoginEntry> {
    public LoginParser(Context mContext, EntryDataListener mListener) {
        super(mContext, mListener);
    }

    /**
     * 登录主接口
     *
     * @param mTelNo       用户手机号
     * @param mVeriCode    验证码
     * @param mDeviceToken 设备号
     */
    public void doLogin(String mTelNo, String mVeriCode, String mDeviceToken) {
        // All three values are appended as given, in the order mobile, verify_code, device_token,
        // so a null device token is sent as the text null.
        String req_url = "login?mobile=" + mTelNo + "&verify_code=" + mVeriCode + "&device_token=" + mDeviceToken;
        String act = "LoginAction";
        LoginEntry entry = new LoginEntry();
        super.doRequest(req_url, act, entry);
    }
}
