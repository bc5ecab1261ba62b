/*
 * Lists cancellation reasons as rows of text, each with a chosen or not-chosen icon picked from
 * the entry's isSelected flag. The adapter only reads that flag and never changes it, so a
 * selection made elsewhere shows once the list redraws. setInfos turns null into an empty list,
 * and rows are recycled through ViewHolder. Each row click goes to the given
 * SelfSignCallbackListener as "CancelReasonAction" with the position.
 */
package com.android.mobile.diandao.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.mobile.diandao.R;
import com.android.mobile.diandao.dataentry.CancelReasonInfo;
import com.android.mobile.diandao.listener.SelfSignCallbackListener;
import com.android.mobile.diandao.listener.SelfSignOnClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * CancelReasonAdapter.java 的实现描述：取消订单原因适配器
 * 
 */
public class CancelReasonAdapter extends BaseAdapter {

    /**
     * 取消订单原因集合
     */
    private List<CancelReasonInfo>  mCancelReasonInfos;

    private Context                 mContext;

    /**
     * 自定义接口
     */
    private SelfSignCallbackListener mListener;

    /**
     * Swaps the list reference without copying or redrawing. Null becomes an empty list, so
     * getCount yields 0.
     */
    public void setInfos(List<CancelReasonInfo> mCancelReasonInfos) {
        if (mCancelReasonInfos != null) {
            this.mCancelReasonInfos = mCancelReasonInfos;
        } else {
            this.mCancelReasonInfos = new ArrayList<CancelReasonInfo>();
        }
    }

    public CancelReasonAdapter(Context mContext, List<CancelReasonInfo> mCancelReasonInfos,
            SelfSignCallbackListener mListener) {
        this.mContext = mContext;
        setInfos(mCancelReasonInfos);
        this.mListener = mListener;
    }

    @Override
    public int getCount() {
        return mCancelReasonInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return mCancelReasonInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    @SuppressLint("InflateParams")
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mHolder = null;
        if (convertView == null) {
            // Inflating with a null parent drops the root layout's layout_ attributes, which is
            // the lint case the InflateParams suppression covers.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_cancel_reason, null);
            mHolder = new ViewHolder();
            mHolder.mCancelReason = (TextView) convertView.findViewById(R.id.text_cancel_reason);
            mHolder.mCancelReasonStatus = (ImageView) convertView
                    .findViewById(R.id.img_cancel_reason_status);
            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }
        CancelReasonInfo mCancelReasonInfo = mCancelReasonInfos.get(position);
        mHolder.mCancelReason.setText(mCancelReasonInfo.getCancel_note());
        // Both branches set an image, so a recycled row never keeps the icon of the reason it
        // showed before.
        if (mCancelReasonInfo.isSelected()) {
            mHolder.mCancelReasonStatus.setImageResource(R.drawable.img_choosed_status);
        } else {
            mHolder.mCancelReasonStatus.setImageResource(R.drawable.img_unchoosed_status);
        }
        // 添加item 点击监听
        convertView.setOnClickListener(new SelfSignOnClickListener(mListener,
                "CancelReasonAction", position, null));
        // The listener was given null for the entry, so the position is what indexes
        // mCancelReasonInfos.
        return convertView;
    }

    /**
     * Caches the reason text and status icon views of an inflated row.
     */
    private class ViewHolder {
        private TextView  mCancelReason;
        private ImageView mCancelReasonStatus;
    }

}
