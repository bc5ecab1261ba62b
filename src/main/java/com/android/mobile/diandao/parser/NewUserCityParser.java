/*
 * Updates the city stored for a user. It passes the update_local path, the action name
 * NewUserCityAction and a new NewUserCityEntry to the inherited doRequest.
 */
package com.android.mobile.diandao.parser;

import android.content.Context;

import com.android.mobile.diandao.entry.NewUserCityEntry;
import com.android.mobile.diandao.listener.EntryDataListener;

/**
 * 更新用户城市接口
 */
public class NewUserCityParser extends BaseParser<NewUserCityEntry> {
    public NewUserCityParser(Context mContext, EntryDataListener mListener) {
        super(mContext, mListener);
    }

    /**
     * 更新用户所在城市
     *
     * @param mMobileToken User Token
     * @param mLocalID     城市ID
     */
    public void doGetNewUserCityParser(String mMobileToken, String mLocalID) {
        // For example, token t and local ID 5 give update_local?token=t&local_id=5, with both
        // values appended exactly as given.
        String req_url = "update_local?token=" + mMobileToken + "&local_id=" + mLocalID;
        String act = "NewUserCityAction";
        NewUserCityEntry entry = new NewUserCityEntry();
        super.doRequest(req_url, act, entry);
    }
}
