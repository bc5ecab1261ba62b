/*
 * Supplies rows for a technician's service list. Each row shows the service name, the astrict and
 * addin texts, and a price whose amount and 元 sign are tinted green while the unit keeps the
 * default color. Each row's width is fixed from the screen width when the row is first inflated.
 * Only the appoint button is clickable; it reports the row position and the whole entry to the
 * shared callback under AppointOnClickAction.
 */
package com.android.mobile.diandao.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.mobile.diandao.R;
import com.android.mobile.diandao.dataentry.TechnicianDetailServicesEntry;
import com.android.mobile.diandao.listener.SelfSignCallbackListener;
import com.android.mobile.diandao.listener.SelfSignOnClickListener;
import com.almero.AppUtils;
import com.android.mobile.diandao.util.DoubleUtil;

import java.util.ArrayList;
import java.util.List;

public class SimpleServiceItemAdapter extends BaseAdapter {

	private List<TechnicianDetailServicesEntry> mSimpleServiceItemDataEntrys;
	private Context mContext;

	private SelfSignCallbackListener mListener;

	/**
	 * A null list becomes an empty list, so getCount returns 0. Otherwise the caller's list is
	 * used by reference.
	 */
	private void setInfos(final List<TechnicianDetailServicesEntry> mSimpleServiceItemDataEntrys) {
		if (mSimpleServiceItemDataEntrys != null) {
			this.mSimpleServiceItemDataEntrys = mSimpleServiceItemDataEntrys;
		} else {
			this.mSimpleServiceItemDataEntrys = new ArrayList<TechnicianDetailServicesEntry>();
		}
	}

	public SimpleServiceItemAdapter(final Context mContext, final List<TechnicianDetailServicesEntry> mSimpleServiceItemDataEntrys, final SelfSignCallbackListener mListener) {
		this.mContext = mContext;
		setInfos(mSimpleServiceItemDataEntrys);

		this.mListener = mListener;
	}

	@Override
	public int getCount() {
		return mSimpleServiceItemDataEntrys.size();
	}

	@Override
	public Object getItem(int position) {
		return mSimpleServiceItemDataEntrys.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	@SuppressLint("InflateParams")
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder mHolder;

		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_simple_service_item, null);

			mHolder = new ViewHolder();
			mHolder.mName = (TextView) convertView.findViewById(R.id.text_service_name);
			mHolder.mAstrict = (TextView) convertView.findViewById(R.id.text_service_astrict);
			mHolder.mAddin = (TextView) convertView.findViewById(R.id.text_service_addin);
			mHolder.mPrice = (TextView) convertView.findViewById(R.id.text_service_price);
			mHolder.mAppoint = (Button) convertView.findViewById(R.id.btn_appoint);

			LinearLayout mServiceItem = (LinearLayout) convertView.findViewById(R.id.layout_simple_service_item);

			// Item width: screen width minus 75dp
			WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
			int width = wm.getDefaultDisplay().getWidth();
			ViewGroup.LayoutParams para = mServiceItem.getLayoutParams();
			// Suppose dp2px turns 75dp into 225 pixels on a 1080-pixel-wide display; the row is
			// then 855 pixels wide. The width is set only at inflation, so recycled rows keep the
			// width computed here.
			para.width = width - AppUtils.dp2px(mContext, 75.0F);
			mServiceItem.setLayoutParams(para);

			convertView.setTag(mHolder);
		} else {
			mHolder = (ViewHolder) convertView.getTag();
		}

		TechnicianDetailServicesEntry mSimpleServiceItemDataEntry = mSimpleServiceItemDataEntrys.get(position);
		// A null list element is replaced by an empty entry so the setText calls below don't
		// throw. That empty entry is also what the appoint button then passes on.
		if (mSimpleServiceItemDataEntry == null) {
			mSimpleServiceItemDataEntry = new TechnicianDetailServicesEntry();
		}

		mHolder.mName.setText(mSimpleServiceItemDataEntry.getName());

		doShowPriceView(mHolder, mSimpleServiceItemDataEntry);

		mHolder.mAstrict.setText(mSimpleServiceItemDataEntry.getAstrict());

		mHolder.mAddin.setText(mSimpleServiceItemDataEntry.getAddin());

		// The listener is replaced on every bind, so a recycled row's button reports its current
		// position and entry rather than the ones it was built for.
		mHolder.mAppoint.setOnClickListener(
				new SelfSignOnClickListener(mListener, "AppointOnClickAction", position, mSimpleServiceItemDataEntry));

		return convertView;
	}

	private void doShowPriceView(final ViewHolder mHolder, final TechnicianDetailServicesEntry mSimpleServiceItemDataEntry) {
		String mSettlePrice = DoubleUtil.getPrice(Double.valueOf(mSimpleServiceItemDataEntry.getPrice()));
		SpannableString mPriceSpan = new SpannableString(mSettlePrice + "元/" + mSimpleServiceItemDataEntry.getUnit());
		// The span covers only the amount plus 元. With a formatted amount of 25 and the unit hour,
		// the text is 25元/hour and indices 0 to 3 (end exclusive) are tinted, leaving /hour
		// uncolored.
		mPriceSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#FF00B873")), 0, (mSettlePrice + "元").length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		mHolder.mPrice.setText(mPriceSpan);
	}

	private class ViewHolder {
		private TextView mName;
		private TextView mAstrict;
		private TextView mAddin;
		private TextView mPrice;

		private Button mAppoint;
	}
}
