/*
 * An array-backed adapter that shows one certificate picture per item. Each picture loads through
 * the shared ImageLoader from HttpUtil.BASEIMGURL plus the entry's getPicturePath. ArrayAdapter
 * holds the array and supplies getCount and getItem, so only getView is overridden; it reuses rows
 * through ViewHolder and attaches no click handling.
 */
package com.android.mobile.diandao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.android.mobile.diandao.R;
import com.android.mobile.diandao.dataentry.CustomHorizontalPictureEntry;
import com.android.mobile.diandao.util.HttpUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * 
 * 自定义横向图片Adapter
 * 
 */
public class CertificationInformationPictureAdapter extends ArrayAdapter<CustomHorizontalPictureEntry> {

    private DisplayImageOptions       mOptions;
    /**
     * Field initialisers run after the super constructor returns, so getContext() already holds
     * the context passed to the constructor.
     */
    private LayoutInflater            mLayoutInflater = (LayoutInflater) getContext().getSystemService(
                                                              Context.LAYOUT_INFLATER_SERVICE);
    private ImageLoader               mImageLoader;

    public CertificationInformationPictureAdapter(Context mContext,
            CustomHorizontalPictureEntry[] mCustomHorizontalPictureEntrys) {
        // ArrayAdapter keeps the array and layout id; items come back through getItem(position).
        super(mContext, R.layout.item_certification_picture, mCustomHorizontalPictureEntrys);
        this.mImageLoader = ImageLoader.getInstance();
        // This initialises the same process-wide singleton the other image adapters set up, using
        // a default configuration for this context.
        mImageLoader.init(ImageLoaderConfiguration.createDefault(mContext));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mHolder = null;
        if (convertView == null) {
            // Passing the parent with attachToRoot false applies the row's XML layout params
            // without adding the row, which the list does itself.
            convertView = mLayoutInflater.inflate(R.layout.item_certification_picture, parent, false);
            mHolder = new ViewHolder();
            mHolder.mCertificationPicture = (ImageView) convertView
                    .findViewById(R.id.img_certification_picture);
            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }
        // The options are rebuilt on every bind and cache in memory and on disc, with no rounding.
        mOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisc(true).build();
        mImageLoader
                .displayImage(HttpUtil.BASEIMGURL + getItem(position).getPicturePath(),
                        mHolder.mCertificationPicture, mOptions);
        return convertView;
    }

    /**
     * Caches the single picture view of an inflated row.
     */
    private class ViewHolder {
        private ImageView mCertificationPicture;
    }

}
