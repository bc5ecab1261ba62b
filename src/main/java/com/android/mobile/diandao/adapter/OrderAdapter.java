/*
 * Renders OrderDataEntry records as order cards. Each card shows service name and count, status
 * text, technician photo and name, service time, amount, a share link, two action buttons and a
 * service prompt. getView fills the fixed fields, then three helpers decide button and prompt
 * visibility from the numeric status and the time elapsed since the booked service time.
 * doShowServicePrompt runs last, so its visibility choices win. Every tap goes to the single
 * SelfSignCallbackListener through a SelfSignOnClickListener naming an action and the row
 * position, and each helper branch sets visibility explicitly because recycled rows keep the
 * previous order's state.
 */
package com.android.mobile.diandao.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.mobile.diandao.R;
import com.android.mobile.diandao.dataentry.OrderDataEntry;
import com.android.mobile.diandao.listener.SelfSignCallbackListener;
import com.android.mobile.diandao.listener.SelfSignOnClickListener;
import com.android.mobile.diandao.util.DateTimeUtil;
import com.android.mobile.diandao.util.DoubleUtil;
import com.android.mobile.diandao.util.HttpUtil;
import com.android.mobile.diandao.util.ImageLoaderUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单列表 : 显示订单数据
 */
public class OrderAdapter extends BaseAdapter {

    private Context mContext;
    private List<OrderDataEntry> mOrderDataEntrys;
    private SelfSignCallbackListener mListener;

    /**
     * Public setter that replaces the backing list by reference, mapping null to an empty list;
     * call notifyDataSetChanged afterwards to redraw.
     */
    public void setInfos(List<OrderDataEntry> mOrderDataEntrys) {

        if (mOrderDataEntrys != null) {
            this.mOrderDataEntrys = mOrderDataEntrys;
        } else {
            this.mOrderDataEntrys = new ArrayList<OrderDataEntry>();
        }
    }

    public OrderAdapter(Context mContext, List<OrderDataEntry> mOrderDataEntrys, SelfSignCallbackListener mListener) {

        this.mContext = mContext;

        setInfos(mOrderDataEntrys);

        this.mListener = mListener;
    }

    @Override
    public int getCount() {
        return mOrderDataEntrys.size();
    }

    @Override
    public Object getItem(int position) {
        return mOrderDataEntrys.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("InflateParams")
	@Override
    public View getView(int position, View convertView, ViewGroup parent) {
    	
        ViewHolder mHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_order, null);

            mHolder = new ViewHolder();

            mHolder.mOrderName = (TextView) convertView.findViewById(R.id.text_order_name);
            mHolder.mOrderCount = (TextView) convertView.findViewById(R.id.text_order_count);
            mHolder.mOrderStatus = (TextView) convertView.findViewById(R.id.text_order_status);
            mHolder.mOrderShare = (TextView) convertView.findViewById(R.id.text_order_share);
            mHolder.mTechnicianHead = (ImageView) convertView.findViewById(R.id.img_technician_head);
            mHolder.mServiceTime = (TextView) convertView.findViewById(R.id.text_service_time);
            mHolder.mServiceTechnician = (TextView) convertView.findViewById(R.id.text_service_technician);
            mHolder.mOrderMoney = (TextView) convertView.findViewById(R.id.text_order_money);
            mHolder.mOperateOrderFront = (Button) convertView.findViewById(R.id.btn_operate_order_front);
            mHolder.mOperateOrderBehind = (Button) convertView.findViewById(R.id.btn_operate_order_behind);
            mHolder.mServicePrompt = (TextView) convertView.findViewById(R.id.text_service_prompt);

            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }

        /*
         * set data
         */
        final OrderDataEntry mOrderDataEntry = mOrderDataEntrys.get(position);

        // set show orderName & orderCount
        mHolder.mOrderName.setText(mOrderDataEntry.getService_name());
        // Prints, for example, " x 2" for a sub_num of 2.
        mHolder.mOrderCount.setText(" x " + mOrderDataEntry.getSub_num());

        // set show orderStatus
        doShowOrderStatus(mHolder, mOrderDataEntry);

        // set show technicianHead
        ImageLoaderUtil.doLoadImage(mContext, R.drawable.img_technician_default_head_icon, HttpUtil.BASEIMGURL + mOrderDataEntry.getTech_face(), mHolder.mTechnicianHead,
                0);

        // set show orderTime
        mHolder.mServiceTime.setText("服务时间 : " + DateTimeUtil.doFormatTimestampToDate(mOrderDataEntry.getSub_order_time() * 1000L, "MM月dd日 ( E ) HH:mm"));

        // set show orderTechnician
        mHolder.mServiceTechnician.setText("服务技师 : " + (mOrderDataEntry.getTech_name().equals("") ? "未指派" : mOrderDataEntry.getTech_name()));

        // set show orderMoney
        doShowOrderMoney(mHolder, mOrderDataEntry);

        // set show operateOrderFront
        doShowOperateOrderFront(mHolder, mOrderDataEntry, position);

        // set show operateOrderBehind
        doShowOperateOrderBehind(mHolder, mOrderDataEntry, position);

        // set show servicePrompt
        doShowServicePrompt(mHolder, mOrderDataEntry, position);

        // set show shareOrder
        if ((mOrderDataEntry.getStatus() > 0 && mOrderDataEntry.getStatus() < 4)) {
            // The share link shows only for statuses 1 to 3, per the enclosing test. A send_status
            // of 0 gives the dark underlined 分享领券 text; any other value gives the gray 分 享 text.
            if (mOrderDataEntry.getSend_status() == 0) {
                mHolder.mOrderShare.setText(Html.fromHtml(" <u>分享领券</u> "));
                mHolder.mOrderShare.setTextColor(Color.parseColor("#FF4D4C4A"));
            } else {
                mHolder.mOrderShare.setText(Html.fromHtml(" <u>分 享</u> "));
                mHolder.mOrderShare.setTextColor(Color.parseColor("#FFA9A9A9"));
            }
        } else {
            // Other statuses clear the text so a recycled row does not keep an old link. The click
            // listener below is still attached either way.
            mHolder.mOrderShare.setText("");
        }

        // Unlike the other listeners, this one also carries the order entry itself as its last
        // argument.
        mHolder.mOrderShare.setOnClickListener(new SelfSignOnClickListener(mListener, "ShareAction", position, mOrderDataEntry));

        // set show orderItem
        convertView.setOnClickListener(new SelfSignOnClickListener(mListener, "OrderItemOnClickAction", position, null));

        return convertView;
    }

    /////////////////////////////////////
    // 显示订单状态
    /////////////////////////////////////
    private void doShowOrderStatus(ViewHolder mHolder, final OrderDataEntry mOrderDataEntry) {

        // The label is the entry's status_str as given; the numeric status is used only by the
        // other helpers.
        mHolder.mOrderStatus.setText(mOrderDataEntry.getStatus_str());
    }

    ///////////////////////////////
    // 显示订单金额
    ///////////////////////////////
    private void doShowOrderMoney(ViewHolder mHolder, final OrderDataEntry mOrderDataEntry) {

        // Price is in hundredths: 12800 becomes 128.0 before DoubleUtil.getPrice formats it.
        final SpannableString mMoneySpan = new SpannableString("订单金额 : ￥" + DoubleUtil.getPrice(mOrderDataEntry.getPrice() / 100.0));
        // Index 7 is the ￥ sign in "订单金额 : ￥" (four characters, space, colon, space), so the
        // orange span covers the sign and amount but not the label.
        mMoneySpan.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFF7429")), 7, mMoneySpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        mHolder.mOrderMoney.setText(mMoneySpan);
    }

    ///////////////////////////////
    // 显示操作订单前
    ///////////////////////////////
    private void doShowOperateOrderFront(ViewHolder mHolder, final OrderDataEntry mOrderDataEntry, final int mPosition) {

        // Status 0 shows a cancel button and status 1 hides it. Status 2 shows a
        // confirm-and-review button once the booked time plus one unit of service length has
        // passed. Status 3 shows a review-for-coupon button while sub_status is below 2, and
        // anything else hides the button.
        if (mOrderDataEntry.getStatus() == 0) { // 待付款

            mHolder.mOperateOrderFront.setVisibility(View.VISIBLE);
            mHolder.mOperateOrderFront.setText("取 消 订 单");
            mHolder.mOperateOrderFront.setTextColor(Color.parseColor("#FF9C9893"));
            mHolder.mOperateOrderFront.setBackgroundResource(R.drawable.bg_normal_btn_green);

            mHolder.mOperateOrderFront.setOnClickListener(new SelfSignOnClickListener(mListener, "CancelOrderAction", mPosition, null));
        } else if (mOrderDataEntry.getStatus() == 1) {

            mHolder.mOperateOrderFront.setVisibility(View.GONE);
        } else if (mOrderDataEntry.getStatus() == 2) {

            // 单个子订单服务时长
            long mSingleServiceTimeLen = Long.parseLong(mOrderDataEntry.getService_timelen()) * 60 * 1000;
            // 当前时间与服务时间差
            long mCountTime = System.currentTimeMillis() - mOrderDataEntry.getSub_order_time() * 1000L;

            if (mCountTime > mSingleServiceTimeLen) {

                mHolder.mOperateOrderFront.setVisibility(View.VISIBLE);
                mHolder.mOperateOrderFront.setText("确 认 评 价");
                mHolder.mOperateOrderFront.setTextColor(Color.parseColor("#FFFFFFFF"));
                mHolder.mOperateOrderFront.setBackgroundResource(R.drawable.bg_normal_btn_orange);

                mHolder.mOperateOrderFront.setOnClickListener(new SelfSignOnClickListener(mListener, "SubmitCommentAction", mPosition, null));
            } else {

                mHolder.mOperateOrderFront.setVisibility(View.GONE);
            }
        } else if (mOrderDataEntry.getStatus() == 3) {

            if (mOrderDataEntry.getSub_status() < 2) {

                mHolder.mOperateOrderFront.setVisibility(View.VISIBLE);
                mHolder.mOperateOrderFront.setText("评 价 领 券");
                mHolder.mOperateOrderFront.setTextColor(Color.parseColor("#FF9C9893"));
                mHolder.mOperateOrderFront.setBackgroundResource(R.drawable.bg_normal_btn_green);

                mHolder.mOperateOrderFront.setOnClickListener(new SelfSignOnClickListener(mListener, "SubmitCommentAction", mPosition, null));
            } else if (mOrderDataEntry.getStatus() == 3 && mOrderDataEntry.getSub_status() == 2) {

                mHolder.mOrderShare.setText(Html.fromHtml(" <u>分享领券</u> "));
                mHolder.mOperateOrderFront.setVisibility(View.GONE);
            } else {

                mHolder.mOperateOrderFront.setVisibility(View.GONE);
            }
        } else {

            mHolder.mOperateOrderFront.setVisibility(View.GONE);
        }
    }

    ////////////////////////////
    // 显示操作订单后
    ////////////////////////////
    private void doShowOperateOrderBehind(ViewHolder mHolder, final OrderDataEntry mOrderDataEntry, final int mPosition) {

        // Statuses 1 and 2 hide this button. Status 0 shows a pay button, and every other status,
        // including 3, shows a book-again button.
        if (mOrderDataEntry.getStatus() == 1 || mOrderDataEntry.getStatus() == 2) {

            mHolder.mOperateOrderBehind.setVisibility(View.GONE);
        } else {

            mHolder.mOperateOrderBehind.setVisibility(View.VISIBLE);

            if (mOrderDataEntry.getStatus() == 0) {

                mHolder.mOperateOrderBehind.setText("立 即 支 付");
                mHolder.mOperateOrderBehind.setBackgroundResource(R.drawable.bg_normal_btn_orange);
                mHolder.mOperateOrderBehind.setTextColor(Color.parseColor("#FFFFFFFF"));

                mHolder.mOperateOrderBehind.setOnClickListener(new SelfSignOnClickListener(mListener, "PayAction", mPosition, null));
            } else {

                mHolder.mOperateOrderBehind.setText("再 次 预 约");
                mHolder.mOperateOrderBehind.setBackgroundResource(R.drawable.bg_normal_btn_gray);
                mHolder.mOperateOrderBehind.setTextColor(Color.parseColor("#FF9C9893"));

                mHolder.mOperateOrderBehind.setOnClickListener(new SelfSignOnClickListener(mListener, "AppointOnClickAction", mPosition, null));
            }
        }
    }

    //////////////////////////////////
    // 显示服务提示
    //////////////////////////////////
    private void doShowServicePrompt(ViewHolder mHolder, OrderDataEntry mOrderDataEntry, int mPosition) {

        // Runs after both button helpers and may override their visibility. Status 1 hides both
        // buttons and shows the confirming-order prompt.
        if (mOrderDataEntry.getStatus() == 1) {

            mHolder.mOperateOrderFront.setVisibility(View.GONE);
            mHolder.mOperateOrderBehind.setVisibility(View.GONE);
            mHolder.mServicePrompt.setVisibility(View.VISIBLE);

            mHolder.mServicePrompt.setText("正在确认您的订单");
        } else if (mOrderDataEntry.getStatus() == 2) {

            // Here the allowance is service_timelen times sub_num, not the single unit used in
            // doShowOperateOrderFront. With "60" and 2 units, 90 minutes after the booked time the
            // elapsed 5,400,000 ms is under 7,200,000, so the prompt shows and the review button
            // set up earlier is hidden. At 150 minutes the elapsed time exceeds the allowance and
            // the button shows.
            long mCountTime = System.currentTimeMillis() - mOrderDataEntry.getSub_order_time() * 1000L;
            long mServiceTime = Long.parseLong(mOrderDataEntry.getService_timelen()) * 60 * 1000 * mOrderDataEntry.getSub_num();

            if (mCountTime <= mServiceTime) {

                mHolder.mOperateOrderFront.setVisibility(View.GONE);
                mHolder.mOperateOrderBehind.setVisibility(View.GONE);
                mHolder.mServicePrompt.setVisibility(View.VISIBLE);

                mHolder.mServicePrompt.setText("技师将按时上门为您服务");
            } else {

                // Only the front button is made visible here; its text and listener come from
                // doShowOperateOrderFront earlier in the same bind.
                mHolder.mOperateOrderFront.setVisibility(View.VISIBLE);
                mHolder.mOperateOrderBehind.setVisibility(View.GONE);
                mHolder.mServicePrompt.setVisibility(View.GONE);
            }
        } else {

            // For statuses other than 1 and 2 the prompt is hidden and both button helpers run
            // again, so their choices are what the row ends up with.
            mHolder.mServicePrompt.setVisibility(View.GONE);

            doShowOperateOrderFront(mHolder, mOrderDataEntry, mPosition);

            doShowOperateOrderBehind(mHolder, mOrderDataEntry, mPosition);
        }
    }

    /**
     * Caches the eleven child views of item_order, so findViewById runs once per inflated row.
     */
    private class ViewHolder {

        private TextView mOrderName;
        private TextView mOrderCount;
        private TextView mOrderStatus;
        private TextView mOrderShare;
        private ImageView mTechnicianHead;
        private TextView mServiceTime;
        private TextView mServiceTechnician;
        private TextView mOrderMoney;
        private Button mOperateOrderFront;
        private Button mOperateOrderBehind;
        private TextView mServicePrompt;
    }
}
