/*
 * Shows certificates as rows. Each row has a title prefixed with "证书 : " and a horizontal strip
 * holding one ImageView per image of the entry, loaded from HttpUtil.BASEIMGURL plus that image's
 * getMiddle path. getView binds the title and hands the strip to
 * doShowCertificationInformationPictureView, which clears and rebuilds it on each bind. Each
 * thumbnail click goes to the SelfSignCallbackListener with "CertificationInformationAction", the
 * image index and the row position, so a handler can find both the certificate and the picture.
 * The constructor initialises the shared ImageLoader before any row is drawn.
 */
package com.android.mobile.diandao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.mobile.diandao.R;
import com.android.mobile.diandao.dataentry.CertificationInformationDataEntry;
import com.android.mobile.diandao.dataentry.CertificationInformationImageEntry;
import com.android.mobile.diandao.listener.SelfSignCallbackListener;
import com.android.mobile.diandao.listener.SelfSignOnClickListener;
import com.android.mobile.diandao.util.HttpUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * CertificationInformationAdapter.java 的实现描述：证书信息Adapter
 * 
 */
public class CertificationInformationAdapter extends BaseAdapter {

    /**
     * 证书信息列表
     */
    private List<CertificationInformationDataEntry> mCertificationInformationDataEntrys;

    /**
     * 图片加载参数
     */
    private DisplayImageOptions                     mOptions;

    private Context                                 mContext;

    /**
     * 自定义回调接口
     */
    private SelfSignCallbackListener                mListener;
    /**
     * This is the process-wide ImageLoader singleton, set up in the constructor and used by every
     * thumbnail load.
     */
    private ImageLoader                             mImageLoader;

    /**
     * Called from the constructor. Null becomes an empty list, so getCount returns 0.
     */
    private void doSetInfos(
            List<CertificationInformationDataEntry> mCertificationInformationDataEntrys) {
        if (mCertificationInformationDataEntrys == null) {
            this.mCertificationInformationDataEntrys = new ArrayList<CertificationInformationDataEntry>();
        } else {
            this.mCertificationInformationDataEntrys = mCertificationInformationDataEntrys;
        }
    }

    public CertificationInformationAdapter(Context mContext,
            List<CertificationInformationDataEntry> mCertificationInformationDataEntrys,
            SelfSignCallbackListener mListener) {
        this.mContext = mContext;
        doSetInfos(mCertificationInformationDataEntrys);
        this.mListener = mListener;
        mImageLoader = ImageLoader.getInstance();
        // This is the same singleton the other image adapters initialise, here with a default
        // configuration built from this context.
        mImageLoader.init(ImageLoaderConfiguration.createDefault(mContext));
    }

    @Override
    public int getCount() {
        return mCertificationInformationDataEntrys.size();
    }

    @Override
    public Object getItem(int position) {
        return mCertificationInformationDataEntrys.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mHolder = null;
        if (convertView == null) {
            mHolder = new ViewHolder();
            // The row is inflated without a parent, so the root layout's layout_ attributes are
            // not applied.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_certification_information,
                    null);
            mHolder.mCertificationInformationName = (TextView) convertView
                    .findViewById(R.id.text_certification_name);
            mHolder.mCertificationInformationPicture = (LinearLayout) convertView
                    .findViewById(R.id.layout_certification_picture);
            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }
        CertificationInformationDataEntry mCertificationInformationDataEntry = mCertificationInformationDataEntrys
                .get(position);
        mHolder.mCertificationInformationName.setText("证书 : "
                + mCertificationInformationDataEntry.getTitle());
        // The strip is rebuilt rather than cached in the holder, because the number of images
        // differs from entry to entry.
        doShowCertificationInformationPictureView(mHolder, mCertificationInformationDataEntry,
                position);
        return convertView;
    }

    /**
     * Rebuilds the thumbnail strip from nothing on every bind, creating new ImageView objects each
     * time a row is shown.
     */
    private void doShowCertificationInformationPictureView(ViewHolder mHolder,
            CertificationInformationDataEntry mCertificationInformationDataEntry, int mPosition) {
        // 复用的条目先清除旧图片
        mHolder.mCertificationInformationPicture.removeAllViews();
        // With zero images the loop adds nothing, so the strip stays empty after the clear.
        // getImages must not return null, or size() throws.
        int mSize = mCertificationInformationDataEntry.getImages().size();
        for (int i = 0; i < mSize; i++) {
            CertificationInformationImageEntry mCertificationInformationImageEntry = mCertificationInformationDataEntry
                    .getImages().get(i);
            // One new ImageView per image, added in list order: a certificate with three images
            // gets three children.
            ImageView mImageView = new ImageView(mContext);
            String mUrl = HttpUtil.BASEIMGURL + mCertificationInformationImageEntry.getMiddle();
            // 配置加载图片
            mOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisc(true)
                    .build();
            // The options are rebuilt for every image and cache in memory and on disc. The URL is
            // the base URL joined directly to the image's middle-size path.
            mImageLoader.displayImage(mUrl, mImageView, mOptions);
            // 添加监听
            mImageView.setOnClickListener(new SelfSignOnClickListener(mListener,
                    "CertificationInformationAction", i, mPosition));
            // 添加填充
            mImageView.setPadding(10, 10, 10, 10);
            // Each image gets 10 pixels of padding per side and a listener carrying i and
            // mPosition. For example, the second image in row 3 reports index 1 with position 3.
            mHolder.mCertificationInformationPicture.addView(mImageView);
        }
    }

    /**
     * Caches the title view and the strip container, which is cleared and refilled on every bind.
     */
    private class ViewHolder {
        private TextView     mCertificationInformationName;
        private LinearLayout mCertificationInformationPicture;
    }

}
