/*
 * Searches addresses by keyword within a city. It URL-encodes the keyword, then passes the path,
 * the action name SelectAddressAction and a new SelectAddressEntry to the inherited doRequest.
 */
package com.android.mobile.diandao.parser;

import android.content.Context;

import com.android.mobile.diandao.entry.SelectAddressEntry;
import com.android.mobile.diandao.listener.EntryDataListener;
import com.android.mobile.diandao.util.PrintUtil;

import java.net.URLEncoder;

/**
 * 选择地址接口数据解析
 */
public class SelectAddressParser extends BaseParser<SelectAddressEntry> {
    public SelectAddressParser(Context mContext, EntryDataListener mListener) {
        super(mContext, mListener);
    }

    /**
     * 选择地址搜索
     *
     * @param mKeyword 查询关键字
     * @param mCityID  选择城市的id
     */
    public void doGetSelectAddress(String mKeyword, String mCityID) {
        // Any exception in this block skips the remaining steps and is only logged through
        // PrintUtil.i. That includes a NullPointerException thrown by the encoder for a null
        // keyword.
        try {
            // UTF-8 form encoding turns a keyword such as a b into a+b, while the city ID is
            // appended unencoded.
            String req_url = "bd_query?kw=" + URLEncoder.encode(mKeyword, "UTF-8") + "&local_id=" + mCityID;
            String act = "SelectAddressAction";
            SelectAddressEntry entry = new SelectAddressEntry();
            super.setShow_waiting(false);
            super.doRequest(req_url, act, entry);
        } catch (Exception ex) {
            PrintUtil.i(ex.getMessage());
        }
    }

}
