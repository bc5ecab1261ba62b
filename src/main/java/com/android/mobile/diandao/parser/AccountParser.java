/*
 * Fetches the account for a mobile token with a BaseParser GET to my_account. The listener gets an
 * AccountEntry tagged AccountAction.
 */
package com.android.mobile.diandao.parser;

import android.content.Context;

import com.android.mobile.diandao.entry.AccountEntry;
import com.android.mobile.diandao.listener.EntryDataListener;

/**
 * 获取账户信息
 */
public class AccountParser extends BaseParser<AccountEntry> {

    public AccountParser(Context mContext, EntryDataListener mListener) {
        super(mContext, mListener);
    }

    public void doGetAccount(String mMobileToken) {
        String req_url = "my_account?token=" + mMobileToken;
        // Listeners pick out this reply by this exact tag.
        String act = "AccountAction";
        AccountEntry entry = new AccountEntry();
        super.doRequest(req_url, act, entry);
    }

}
