/*
 * Lists the combo lines of an order detail, showing each OrderDetailCombosEntry as a name and a
 * formatted price. The list is set once through the constructor, where null becomes an empty list,
 * and it backs getCount, getItem and getView. getView recycles rows through a ViewHolder kept in
 * the view tag.
 */
package com.android.mobile.diandao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.mobile.diandao.R;
import com.android.mobile.diandao.dataentry.OrderDetailCombosEntry;
import com.android.mobile.diandao.util.DoubleUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单详情界面
 */
public class ProjectComboAdapter extends BaseAdapter {

    private Context mContext;
    private List<OrderDetailCombosEntry> mProjectComboEntrys;

    private void doSetInfos(List<OrderDetailCombosEntry> mProjectComboEntrys) {

        // Null becomes an empty list, so the adapter shows no rows instead of throwing in
        // getCount.
        if (mProjectComboEntrys == null) {
            this.mProjectComboEntrys = new ArrayList<OrderDetailCombosEntry>();
        } else {
            this.mProjectComboEntrys = mProjectComboEntrys;
        }
    }

    public ProjectComboAdapter(Context mContext, List<OrderDetailCombosEntry> mProjectComboEntrys) {

        this.mContext = mContext;

        doSetInfos(mProjectComboEntrys);
    }

    @Override
    public int getCount() {
        return mProjectComboEntrys.size();
    }

    @Override
    public Object getItem(int position) {
        return mProjectComboEntrys.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
    	
        ViewHolder mHolder;
        // Inflate and look up the two TextViews only for a new row; recycled rows take their
        // holder from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_project_combos, null);

            mHolder = new ViewHolder();

            mHolder.mProjectComboName = (TextView) convertView.findViewById(R.id.text_project_combo_name);
            mHolder.mProjectComboValue = (TextView) convertView.findViewById(R.id.text_project_combo_value);

            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }

        /*
         * set data
         */
        OrderDetailCombosEntry mProjectComboEntry = mProjectComboEntrys.get(position);

        mHolder.mProjectComboName.setText(mProjectComboEntry.getName());
        // The price string is in hundredths: "2990" parses to 2990.0, and dividing by 100 gives
        // 29.9 before DoubleUtil.getPrice formats it. A null or non-numeric price makes
        // Double.parseDouble throw.
        mHolder.mProjectComboValue.setText(DoubleUtil.getPrice(Double.parseDouble(mProjectComboEntry.getPrice()) / 100));

        return convertView;
    }

    /**
     * Holds the two TextViews looked up once per inflated row and reused on every rebind.
     */
    private class ViewHolder {

        private TextView mProjectComboName;
        private TextView mProjectComboValue;
    }
}
