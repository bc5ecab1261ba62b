/*
 * Asks whether the user behind a token is new. It passes the is_new_user path, the action name
 * NewUserAction and a new NewUserEntry to the inherited doRequest.
 */
package com.android.mobile.diandao.parser;

import android.content.Context;

import com.android.mobile.diandao.entry.NewUserEntry;
import com.android.mobile.diandao.listener.EntryDataListener;

/**
 * 新老用户接口
 */
public class NewUserParser extends BaseParser<NewUserEntry> {
    public NewUserParser(Context mContext, EntryDataListener mListener) {
        super(mContext, mListener);
    }

    /**
     * 新老用户接口
     *
     * @param mMobileToken User Token
     */
    public void doGetNewUser(String mMobileToken) {
        // The token is the only parameter and is appended as given.
        String req_url = "is_new_user?token=" + mMobileToken;
        String act = "NewUserAction";
        NewUserEntry entry = new NewUserEntry();
        super.doRequest(req_url, act, entry);
    }
}
