/*
 * Shows a network image in an ImageView through Universal Image Loader, using the given icon as a
 * placeholder and rounding the corners.
 */
package com.android.mobile.diandao.util;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

/**
 * 
 * 开源框架加载网络图片
 * 
 */
public class ImageLoaderUtil {

	/**
	 * 
	 * 加载网络图片
	 * 
	 */
	public static void doLoadImage(Context mContext, int mDefaultIcon,
			String mUrl, ImageView mImageView, int mRoundPixels) {

		ImageLoader mImageLoader = ImageLoader.getInstance();

		// The loader is a process-wide singleton, so the default configuration is applied only on
		// the first call.
		if (!mImageLoader.isInited()) { // 判断使用配置项是否初始化

			mImageLoader.init(ImageLoaderConfiguration
					.createDefault(mContext));

		}

		// mDefaultIcon covers loading, an empty URL and failure; with both caches off, each call
		// fetches the image again.
		DisplayImageOptions mOptions = new DisplayImageOptions.Builder()
				.showStubImage(mDefaultIcon).showImageForEmptyUri(mDefaultIcon)
				.showImageOnFail(mDefaultIcon).cacheInMemory(false)
				.cacheOnDisc(false)
				.displayer(new RoundedBitmapDisplayer(mRoundPixels)).build();

		mImageLoader.displayImage(mUrl, mImageView, mOptions);

	}

}
