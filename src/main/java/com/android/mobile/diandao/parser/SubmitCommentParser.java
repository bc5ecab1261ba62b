package com.android.mobile.diandao.parser;

import android.content.Context;

import com.android.mobile.diandao.entry.SubmitCommentEntry;
import com.android.mobile.diandao.listener.EntryDataListener;

/**
 * 提交评论接口
 */
public class SubmitCommentParser extends BaseParser<SubmitCommentEntry> {
    public SubmitCommentParser(Context mContext, EntryDataListener mListener) {
        super(mContext, mListener);
    }

    /**
     * 提交评论
     *
     * @param mMobileToken    User Token
     * @param mOrderID        订单ID
     * @param mCommentPattern 评论状态模式
     * @param mTy             评分项ty
     * @param mTd             评分项td
     * @param mZy             评分项zy
     * @param mTags           标签
     * @param mContent        评论内容
     */
    public void doSubmitComment(String mMobileToken, String mOrderID, int mCommentPattern, int mTy, int mTd, int mZy,
                                String mTags, String mContent) {
        // The comment pattern is sent as type, and zy comes before td, unlike the parameter order.
        // For example, ty 5, td 4 and zy 3 give "&ty=5&zy=3&td=4". Tags and content are appended
        // as given.
        String req_url = "comment_order?token=" + mMobileToken + "&order_id=" + mOrderID +
                "&type=" + mCommentPattern + "&ty=" + mTy + "&zy="
                + mZy + "&td=" + mTd + "&tags=" + mTags + "&content=" + mContent;
        String act = "SubmitCommentAction";
        SubmitCommentEntry entry = new SubmitCommentEntry();
        super.doRequest(req_url, act, entry);
    }
}
