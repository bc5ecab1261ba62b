/*
 * Renders coupon entries as list rows whose colors and wording follow the entry's status code: 0
 * is the usable style, 1 the used label, and any other value the expired label. Each bind formats
 * the end timestamp as a yyyy.MM.dd date and adds a remaining-days note for usable coupons. It
 * also attaches a click listener that passes the row position and the "CouponAction" name to the
 * callback given at construction.
 */
package com.android.mobile.diandao.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.mobile.diandao.R;
import com.android.mobile.diandao.dataentry.CouponListEntry;
import com.android.mobile.diandao.listener.SelfSignCallbackListener;
import com.android.mobile.diandao.listener.SelfSignOnClickListener;
import com.android.mobile.diandao.util.DateTimeUtil;

import java.util.ArrayList;
import java.util.List;

public class CouponAdapter extends BaseAdapter {

	private Context mContext;
	private List<CouponListEntry> mCouponListEntrys;
	private SelfSignCallbackListener mListener;

	private class ViewHolder {
		private LinearLayout mCouponMoneyTitle;
		private TextView mCouponTitle;
		private TextView mCouponMoney;
		private TextView mCouponPattern;
		private TextView mCouponLimit;
		private TextView mCouponTerm;
	}
	
	/**
	 * A null list becomes an empty list. Otherwise the caller's list is kept by reference, and the
	 * owner must call notifyDataSetChanged after swapping it.
	 */
	public void setInfos(List<CouponListEntry> list) {
		if (list != null) {
			this.mCouponListEntrys = list;
		} else {
			this.mCouponListEntrys = new ArrayList<CouponListEntry>();
		}
	}

	public CouponAdapter(Context context, List<CouponListEntry> list, SelfSignCallbackListener listener) {
		mContext = context;
		setInfos(list);
		mListener = listener;
	}
	
	@Override
	public int getCount() {
		return mCouponListEntrys.size();
	}

	@Override
	public Object getItem(int position) {
		return mCouponListEntrys.get(position);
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
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_coupon, null);
			mHolder = new ViewHolder();
			mHolder.mCouponMoneyTitle = (LinearLayout)convertView.findViewById(R.id.layout_coupon_money_title);
			mHolder.mCouponTitle = (TextView)convertView.findViewById(R.id.text_coupon_title);
			mHolder.mCouponMoney = (TextView)convertView.findViewById(R.id.text_coupon_money);
			mHolder.mCouponPattern = (TextView)convertView.findViewById(R.id.text_coupon_pattern);
			mHolder.mCouponLimit = (TextView)convertView.findViewById(R.id.text_coupon_limit);
			mHolder.mCouponTerm = (TextView)convertView.findViewById(R.id.text_coupon_term);
			convertView.setTag(mHolder);
		} else {
			mHolder = (ViewHolder) convertView.getTag();
		}
		
		CouponListEntry mCouponListEntry = mCouponListEntrys.get(position);
		// Status 0 gets one color and every other status a second color. The same pair is reused
		// for the pattern text below, so both views change together.
		mHolder.mCouponMoneyTitle.setBackgroundColor(mCouponListEntry.getStatus() == 0 ? Color.parseColor("#FF00B873") : Color.parseColor("#FFADA9A4"));
		// Labels read "use now" for 0, "already used" for 1 and "expired" for any other status,
		// such as 2 or -1.
		mHolder.mCouponTitle.setText(mCouponListEntry.getStatus() == 0 ? "立即使用" : mCouponListEntry.getStatus() == 1 ? "已经使用" : "已经过期");
		// The raw value is divided by 100 before display, so the shown amount is one hundredth of
		// the stored number.
		mHolder.mCouponMoney.setText(String.valueOf(mCouponListEntry.getValue() / 100));
		mHolder.mCouponPattern.setText(mCouponListEntry.getCoupon_name());
		mHolder.mCouponPattern.setTextColor(mCouponListEntry.getStatus() == 0 ? Color.parseColor("#FF00B873") : Color.parseColor("#FFADA9A4"));
		mHolder.mCouponLimit.setText(mCouponListEntry.getLimit_desc());
		// end_time is multiplied by 1000 to get milliseconds for the formatter. If end_time is an
		// int, the long literal stops the product from overflowing, because about 1,700,000,000
		// seconds times 1000 is far above 2,147,483,647.
		String mCouponTerm = "有效期至 : " + DateTimeUtil.doFormatTimestampToDate(mCouponListEntry.getEnd_time() * 1000L, "yyyy.MM.dd");
		// Only usable coupons get the "(剩N天)" remaining-days suffix. Used or expired coupons show
		// just the end date.
		mHolder.mCouponTerm.setText(mCouponListEntry.getStatus() == 0 ? mCouponTerm + "(剩" + mCouponListEntry.getEnd_day() + "天)" : mCouponTerm);
		// A usable coupon with 3 or fewer days left, such as end_day 3, gets its own color. With 4
		// or more days, or any status other than 0, it uses the shared second color.
		mHolder.mCouponTerm.setTextColor(mCouponListEntry.getStatus() == 0 ? (mCouponListEntry.getEnd_day() <= 3 ? Color.parseColor("#FFFF8821") : Color.parseColor("#FFADA9A4")) : Color.parseColor("#FFADA9A4"));
		// A new listener is set on every bind, so a recycled row reports its current position and
		// not the one it was first built for.
		convertView.setOnClickListener(new SelfSignOnClickListener(mListener, "CouponAction", position, null));
		
		return convertView;
	}
}
