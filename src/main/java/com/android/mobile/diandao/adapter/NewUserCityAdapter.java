/*
 * Lists CityDataEntry records as a city name with a check box mirroring each entry's isSelected
 * flag. Row taps go to the given SelfSignCallbackListener with the action "NewUserCityAction" and
 * the row position. setInfos is public, swaps in a new backing list (null becomes empty) and may
 * be called after construction, but the view only refreshes once notifyDataSetChanged is called.
 * Rows are recycled through a ViewHolder kept in the view tag.
 */
package com.android.mobile.diandao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.android.mobile.diandao.R;
import com.android.mobile.diandao.dataentry.CityDataEntry;
import com.android.mobile.diandao.listener.SelfSignCallbackListener;
import com.android.mobile.diandao.listener.SelfSignOnClickListener;

import java.util.ArrayList;
import java.util.List;

public class NewUserCityAdapter extends BaseAdapter {

    private Context mContext;
    private List<CityDataEntry> mCityDataEntrys;
    private SelfSignCallbackListener mListener;

    /**
     * set data
     *
     * @param mCityList
     */
    @SuppressWarnings("null")
    public void setInfos(List<CityDataEntry> mCityList) {
        if (mCityList != null) {
            this.mCityDataEntrys = mCityList;
        } else {
            this.mCityDataEntrys = new ArrayList<CityDataEntry>();
        }
    }

    /**
     * constructor
     *
     * @param mContext
     * @param mCityList
     * @param mListener
     */
    public NewUserCityAdapter(Context mContext, List<CityDataEntry> mCityList, SelfSignCallbackListener mListener) {
        this.mContext = mContext;
        setInfos(mCityList);
        this.mListener = mListener;
    }

    @Override
    public int getCount() {
        return mCityDataEntrys.size();
    }

    @Override
    public Object getItem(int position) {
        return mCityDataEntrys.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

	@Override
    public View getView(int position, View convertView, ViewGroup parent) {
    	
        ViewHolder mHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_new_user_city, null);

            mHolder = new ViewHolder();

            mHolder.mCityName = (TextView) convertView.findViewById(R.id.text_city_name);
            mHolder.mCityChoose = (CheckBox) convertView.findViewById(R.id.checkBox_city_choose);
            // The check box does not take taps itself, so its checked state only comes from
            // setChecked below. Changing a selection means updating the entry's isSelected flag
            // and redrawing.
            mHolder.mCityChoose.setClickable(false);

            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }

        CityDataEntry mCityDataEntry = mCityDataEntrys.get(position);

        mHolder.mCityName.setText(mCityDataEntry.getLocal_name());
        // Set on every bind, because a recycled row would otherwise keep the previous city's
        // checked state.
        mHolder.mCityChoose.setChecked(mCityDataEntry.isSelected());

        // A fresh listener per bind ties the tap to this row's current position.
        convertView.setOnClickListener(new SelfSignOnClickListener(mListener, "NewUserCityAction", position, null));

        return convertView;
    }

    private class ViewHolder {

        private TextView mCityName;
        private CheckBox mCityChoose;
    }
}
