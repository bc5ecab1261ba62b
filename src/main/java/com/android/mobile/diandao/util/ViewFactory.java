/*
 * Builds one banner page: FIT_XY stretches the picture to the page's bounds without keeping its
 * aspect ratio, and ImageLoader fills the view after it is returned.
 */
package com.android.mobile.diandao.util;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 
 * 轮播图页面视图
 * 
 */
public class ViewFactory {

	// 创建一张轮播图, 图片由 ImageLoader 按已有配置异步加载
	public static ImageView getImageView(Context mContext, String mUrl) {
		ImageView mImageView = new ImageView(mContext);
		mImageView.setScaleType(ImageView.ScaleType.FIT_XY);
		ImageLoader.getInstance().displayImage(mUrl, mImageView);
		return mImageView;
	}

}
