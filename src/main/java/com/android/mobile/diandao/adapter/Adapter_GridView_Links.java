/*
 * Gives a GridView one text tile per LinkDataEntry. Views are recycled through a HolderView in
 * their tag. On every bind the click listener is replaced with one built from mListener,
 * "LinksItemOnClickAction", the position and the entry, so a tap reports the link shown now.
 */
package com.android.mobile.diandao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.mobile.diandao.R;
import com.android.mobile.diandao.dataentry.LinkDataEntry;
import com.android.mobile.diandao.listener.SelfSignCallbackListener;
import com.android.mobile.diandao.listener.SelfSignOnClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * GridView链接适配器
 * 
 */
public class Adapter_GridView_Links extends BaseAdapter {

    private List<LinkDataEntry> links;

    private Context context;

    /**
     * 自定义接口
     */
    private SelfSignCallbackListener mListener;

    public Adapter_GridView_Links(Context context, List<LinkDataEntry> links,
            SelfSignCallbackListener mListener) {
        this.context = context;
        // A null list is replaced by an empty one, so the grid is simply empty.
        this.links = links != null ? links : new ArrayList<LinkDataEntry>();
        this.mListener = mListener;
    }

    @Override
    public int getCount() {
        return links.size();
    }

    @Override
    public Object getItem(int position) {
        return links.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids change when items move.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        HolderView holderView = null;
        if (convertView == null) {
            holderView = new HolderView();
            // The null parent means the root layout params of the item XML are not applied here.
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_grid_links, null);
            holderView.txt_title = (TextView) convertView.findViewById(R.id.text_link_title);
            convertView.setTag(holderView);
        } else {
            // A recycled view already holds its HolderView from the branch above.
            holderView = (HolderView) convertView.getTag();
        }

        LinkDataEntry link = links.get(position);
        holderView.txt_title.setText(link.getTitle());
        // 添加监听回调
        convertView.setOnClickListener(new SelfSignOnClickListener(mListener,
                "LinksItemOnClickAction", position, link));

        return convertView;
    }

    /**
     * Keeps the title view found at inflation for reuse on rebinding.
     */
    public class HolderView {
        private TextView txt_title;
    }

}
