/*
 * Fetches a page of a technician's reviews with a GET to get_comment. The listener receives a
 * CommentEntry tagged CommentAction.
 */
package com.android.mobile.diandao.parser;

import android.content.Context;

import com.android.mobile.diandao.entry.CommentEntry;
import com.android.mobile.diandao.listener.EntryDataListener;

/**
 * 获取点评
 */
public class CommentParser extends BaseParser<CommentEntry> {

    public CommentParser(Context mContext, EntryDataListener mListener) {
        super(mContext, mListener);
    }

    public void doGetComment(String mTid, int mTab, int mStart, int mLimit) {
        // tid 5, tab 1, start 0 and limit 20 give get_comment?tid=5&tab=1&start=0&limit=20.
        String req_url = "get_comment?tid=" + mTid + "&tab=" + mTab + "&start=" + mStart + "&limit=" + mLimit;
        String act = "CommentAction";
        CommentEntry entry = new CommentEntry();
        super.doRequest(req_url, act, entry);
    }

}
