/*
 * Renders each ServiceTagDataEntry as a one-line tag cell in a grid. The cell whose title equals
 * ConstantUtil.mCurrentTag is highlighted, and the divider under the final cell is hidden. getView
 * reuses inflated cells through a HolderView kept in the view tag, so each bind resets the color,
 * the divider visibility and the click listener that a recycled cell may still carry. A click is
 * handed to the SelfSignCallbackListener given at construction, with the action name
 * "TagsItemOnClickAction", the position and the entry.
 */
package com.android.mobile.diandao.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.mobile.diandao.R;
import com.android.mobile.diandao.dataentry.ServiceTagDataEntry;
import com.android.mobile.diandao.listener.SelfSignCallbackListener;
import com.android.mobile.diandao.listener.SelfSignOnClickListener;
import com.android.mobile.diandao.util.ConstantUtil;

import java.util.List;

/**
 * 
 * GridView标签适配器
 * 
 */
public class Adapter_GridView_tags extends BaseAdapter {

    /**
     * The list is stored as given, not copied, and getCount and getView read it directly, so a
     * null list makes getCount throw.
     */
    private List<ServiceTagDataEntry> tags;

    private Context context;

    /**
     * 自定义接口
     */
    private SelfSignCallbackListener mListener;

    public Adapter_GridView_tags(Context context, List<ServiceTagDataEntry> tags,
            SelfSignCallbackListener mListener) {
        this.context = context;
        this.tags = tags;
        this.mListener = mListener;
    }

    @Override
    public int getCount() {
        return tags.size();
    }

    @Override
    public Object getItem(int position) {
        return tags.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        HolderView holderView = null;
        if (convertView == null) {
            holderView = new HolderView();
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_grid_tags, null);
            holderView.txt_title = (TextView) convertView.findViewById(R.id.text_tag_title);
            holderView.v_split = convertView.findViewById(R.id.v_tags_split);
            convertView.setTag(holderView);
        } else {
            holderView = (HolderView) convertView.getTag();
        }

        ServiceTagDataEntry tag = tags.get(position);
        if (tag != null) {
            // Only the shown text is renamed: a title that trims to "推荐" is displayed as "热门推荐".
            String tag_str = tag.getTitle().trim();
            if (tag_str.equals("推荐")) {
                tag_str = "热门推荐";
            }
            holderView.txt_title.setText(tag_str);
            // The match uses the trimmed raw title, not tag_str. A "推荐" entry is therefore
            // highlighted when mCurrentTag is "推荐", not when it is "热门推荐".
            if (ConstantUtil.mCurrentTag.equals(tag.getTitle().trim())) {
                holderView.txt_title.setTextColor(Color.parseColor("#FF00B873"));
            } else {
                holderView.txt_title.setTextColor(Color.parseColor("#FFA9A9A9"));
            }
            // 添加监听回调
            convertView.setOnClickListener(new SelfSignOnClickListener(mListener,
                    "TagsItemOnClickAction", position, tag));
            // 设置最后一项的上下间隔显示
            if (position == getCount() - 1) {
                // With five tags, only position 4 hides the divider. The else branch restores it
                // because a recycled cell may have been the last one before.
                holderView.v_split.setVisibility(View.GONE);
            } else {
                holderView.v_split.setVisibility(View.VISIBLE);
            }
        }

        return convertView;
    }

    /**
     * Holds the two child views, looked up once per inflated cell, so rebinding a recycled cell
     * skips findViewById.
     */
    public class HolderView {
        private TextView txt_title;
        private View     v_split;
    }

}
