/*
 * Fetches a page of available technicians with a GET to getJishiList. The filters are token,
 * duration, location, city, headcount, service, booking time and paging. The listener receives a
 * BookTechEntry tagged BookTechAction.
 */
package com.android.mobile.diandao.parser;

import android.content.Context;

import com.android.mobile.diandao.entry.BookTechEntry;
import com.android.mobile.diandao.listener.EntryDataListener;

/**
 * 获取技师列表
 */
public class BookTechParser extends BaseParser<BookTechEntry> {

    public BookTechParser(Context mContext, EntryDataListener mListener) {
        super(mContext, mListener);
    }

    public void doGetBT(String mMobileToken, String duration, String lnglat, String local_id, String number, String comboId, String order_time, int start, int limit) {
        // Parameters are appended in a fixed order: start 0 and limit 10 end the query with
        // &start=0&limit=10.
        String req_url = "getJishiList?token=" + mMobileToken;
        req_url += "&duration=" + duration;
        req_url += "&lnglat=" + lnglat;
        req_url += "&local_id=" + local_id;
        req_url += "&number=" + number;
        // comboId goes out as service_putting_id, and order_time goes out as ytime.
        req_url += "&service_putting_id=" + comboId;
        req_url += "&ytime=" + order_time;
        req_url += "&start=" + start;
        req_url += "&limit=" + limit;
        String act = "BookTechAction";
        BookTechEntry entry = new BookTechEntry();
        super.doRequest(req_url, act, entry);
    }

}
