/*
 * Binds technician entries to list rows. Each row shows a rounded portrait from the shared
 * ImageLoader, the name, a star rating, and a line joining age, birthplace and am_pic. The
 * constructor normalises the list through setInfos and initialises the ImageLoader singleton with
 * a default configuration before any row is drawn. Rows are recycled through ViewHolder. Each row
 * click goes to the given SelfSignCallbackListener with the action "BookTechAction" and the row
 * position.
 */
package com.android.mobile.diandao.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.android.mobile.diandao.R;
import com.android.mobile.diandao.dataentry.BookTechDataEntry;
import com.android.mobile.diandao.listener.SelfSignCallbackListener;
import com.android.mobile.diandao.listener.SelfSignOnClickListener;
import com.android.mobile.diandao.util.DateTimeUtil;
import com.android.mobile.diandao.util.HttpUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * BookTechAdapter.java 的实现描述：预约技师
 * 
 */
public class BookTechAdapter extends BaseAdapter {

    /**
     * 技师列表信息
     */
    private List<BookTechDataEntry> mTechListEntrys;

    private Context                 mContext;

    /**
     * 图片加载器
     */
    private ImageLoader             mImageLoader;
    /**
     * This is rebuilt on every getView call. Each build caches in memory and on disc and draws the
     * bitmap through RoundedBitmapDisplayer with a corner radius of 200 pixels.
     */
    private DisplayImageOptions     mOptions;

    /**
     * 自定义接口
     */
    private SelfSignCallbackListener mListener;

    /**
     * Swaps in the list reference without copying it and without triggering a redraw. Null becomes
     * an empty list, so getCount returns 0 instead of throwing.
     */
    public void setInfos(List<BookTechDataEntry> mTechListEntrys) {
        if (mTechListEntrys != null) {
            this.mTechListEntrys = mTechListEntrys;
        } else {
            this.mTechListEntrys = new ArrayList<BookTechDataEntry>();
        }
    }

    public BookTechAdapter(Context mContext, List<BookTechDataEntry> mTechListEntrys,
            SelfSignCallbackListener mListener) {
        this.mContext = mContext;
        setInfos(mTechListEntrys);
        this.mListener = mListener;
        // 初始化图片加载器
        mImageLoader = ImageLoader.getInstance();
        // The loader is a process-wide singleton that the certificate adapters in this package
        // also initialise, here with a default configuration built from this context.
        mImageLoader.init(ImageLoaderConfiguration.createDefault(mContext));
    }

    @Override
    public int getCount() {
        return mTechListEntrys.size();
    }

    @Override
    public Object getItem(int position) {
        return mTechListEntrys.get(position);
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_book_tech, null);
            mHolder = new ViewHolder();
            mHolder.mTechFace = (ImageView) convertView.findViewById(R.id.img_technician_head);
            mHolder.mTechName = (TextView) convertView.findViewById(R.id.text_technician_name);
            mHolder.mTechProp = (TextView) convertView.findViewById(R.id.text_technician_property);
            mHolder.mTechComm = (RatingBar) convertView
                    .findViewById(R.id.ratingbar_technician_comment);
            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }
        BookTechDataEntry bt = mTechListEntrys.get(position);
        // 配置加载参数参数
        mOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisc(true)
                .displayer(new RoundedBitmapDisplayer(200)).build();
        // The URL is HttpUtil.BASEIMGURL followed directly by the portrait path, with nothing
        // inserted between them.
        mImageLoader.displayImage(HttpUtil.BASEIMGURL + bt.getPortrait(), mHolder.mTechFace,
                mOptions);
        mHolder.mTechName.setText(bt.getTruename());
        // Float.valueOf converts the star value for the RatingBar.
        mHolder.mTechComm.setRating(Float.valueOf(bt.getTecstar()));
        // 计算年龄
        String mBirthYear = bt.getBorthdate().substring(0, 4);
        String mNowYear = DateTimeUtil.doFormatNowDate("yyyy");
        // Age is a plain difference of calendar years: the first four characters of the birth date
        // against the current year formatted as "yyyy". A birth year 25 below the current year
        // shows 25, whatever the month. The birth date must have at least four characters that
        // parse as an int.
        int mAge = Integer.parseInt(mNowYear) - Integer.parseInt(mBirthYear);
        // The result has the form "<age>岁·<native_place>人·<am_pic>".
        mHolder.mTechProp.setText(mAge + "岁" + "·" + bt.getNative_place() + "人" + "·"
                + bt.getAm_pic());
        // 添加item 点击监听
        convertView.setOnClickListener(new SelfSignOnClickListener(mListener, "BookTechAction",
                position, null));
        // Each returned row carries a fresh click listener that passes null in place of the entry,
        // so the callback gets only the position to find the technician in mTechListEntrys.
        return convertView;
    }

    /**
     * Caches the four child views of an inflated row, so rebinding avoids findViewById.
     */
    private class ViewHolder {
        private ImageView    mTechFace;
        private TextView     mTechName;
        private TextView     mTechProp;
        private RatingBar    mTechComm;
    }

}
