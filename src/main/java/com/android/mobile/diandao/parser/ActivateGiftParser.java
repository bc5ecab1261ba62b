/*
 * Activates a gift card for a mobile token with a BaseParser GET to card_active. The listener
 * receives an ActivateGiftEntry tagged ActivateGiftAction.
 */
package com.android.mobile.diandao.parser;

import android.content.Context;

import com.android.mobile.diandao.entry.ActivateGiftEntry;
import com.android.mobile.diandao.listener.EntryDataListener;

/**
 * 激活礼品卡
 */
public class ActivateGiftParser extends BaseParser<ActivateGiftEntry> {

    public ActivateGiftParser(Context mContext, EntryDataListener mListener) {
        super(mContext, mListener);
    }

    public void doActivateGift(String mMobileToken, String mGiftCardNo) {
        // The card number goes out under card_num: card G7 gives
        // card_active?token=...&card_num=G7.
        String req_url = "card_active?token=" + mMobileToken + "&card_num=" + mGiftCardNo;
        String act = "ActivateGiftAction";
        ActivateGiftEntry entry = new ActivateGiftEntry();
        super.doRequest(req_url, act, entry);
    }

}
