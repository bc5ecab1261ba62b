/*
 * Gives a GridView one tile per BannerItemDataEntry, showing the image loaded by Universal Image
 * Loader from getShow together with the title. Recycled views are rebound through the HolderView
 * kept in their tag. Each bind sets a new SelfSignOnClickListener, built from mListener, the tag
 * "TofuItemOnClickAction", the position and the entry, so a tap carries the item that is bound
 * now.
 */
package com.android.mobile.diandao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.mobile.diandao.R;
import com.android.mobile.diandao.dataentry.BannerItemDataEntry;
import com.android.mobile.diandao.listener.SelfSignCallbackListener;
import com.android.mobile.diandao.listener.SelfSignOnClickListener;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * GridView分类(豆腐块)适配器
 * 
 */
public class Adapter_GridView extends BaseAdapter {

    private List<BannerItemDataEntry> tofus;

    private Context context;

    /**
     * 自定义接口
     */
    private SelfSignCallbackListener mListener;

    public Adapter_GridView(Context context, List<BannerItemDataEntry> tofus,
            SelfSignCallbackListener mListener) {
        this.context = context;
        // A null list becomes an empty one, so getCount is 0 and the grid shows nothing instead of
        // throwing.
        this.tofus = tofus != null ? tofus : new ArrayList<BannerItemDataEntry>();
        this.mListener = mListener;
    }

    @Override
    public int getCount() {
        return tofus.size();
    }

    @Override
    public Object getItem(int position) {
        return tofus.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they do not follow an item when the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        HolderView holderView = null;
        if (convertView == null) {
            holderView = new HolderView();
            // Inflated with a null parent, so the inflater does not apply the layout params of the
            // item XML's root.
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_grid_tofu, null);
            holderView.iv_icon = (ImageView) convertView.findViewById(R.id.img_tofu_icon);
            holderView.txt_title = (TextView) convertView.findViewById(R.id.text_tofu_title);
            convertView.setTag(holderView);
        } else {
            // A recycled view carries the HolderView set in the branch above, since this adapter
            // creates all its views there.
            holderView = (HolderView) convertView.getTag();
        }

        BannerItemDataEntry tofu = tofus.get(position);
        // Loads asynchronously by URL into the recycled ImageView.
        ImageLoader.getInstance().displayImage(tofu.getShow(), holderView.iv_icon);
        holderView.txt_title.setText(tofu.getTitle());
        // 添加监听回调
        convertView.setOnClickListener(new SelfSignOnClickListener(mListener,
                "TofuItemOnClickAction", position, tofu));

        return convertView;
    }

    /**
     * Holds the child views found once at inflation, so rebinding skips findViewById.
     */
    public class HolderView {
        private ImageView iv_icon;
        private TextView  txt_title;
    }

}
