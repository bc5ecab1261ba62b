/*
 * Loads a network image for an ImageView. It first looks in the save directory for a file named
 * after the URL's last path segment and returns that file decoded. Otherwise it starts a
 * background thread that downloads and decodes the image, passes it to the listener through a
 * Handler on the calling thread, and then writes it as a PNG into the save directory. A null
 * return means the bitmap will arrive later through the listener.
 */
package com.android.mobile.diandao.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import com.android.mobile.diandao.listener.ImageCallbackListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;

/**
 * 
 * 下载并显示网络图片
 * 
 */
public class DownloadImageUtil {

	public static Bitmap doDownloadImage(final ImageView mImageView,
			final String mImageUrl, final String mSavePath,
			final ImageCallbackListener mImageCallbackListener) {

		// 使用软引用缓存图片
		final HashMap<String, SoftReference<Bitmap>> mImageCache = new HashMap<String, SoftReference<Bitmap>>();

		if (mImageCache.containsKey(mImageUrl)) {
			SoftReference<Bitmap> mSoftReference = mImageCache.get(mImageUrl);
			Bitmap bitmap = mSoftReference.get();
			if (bitmap != null) {

				return bitmap;
			}
		} else { // 没有引用过图片 , 读取保存目录中是否已下载

			// 从图片地址获取文件名字
			String mBitmapName = mImageUrl.substring(mImageUrl.lastIndexOf("/") + 1);
			// mSavePath must end with a path separator, because file paths are built by plain
			// concatenation here and when saving, e.g. ".../img/" plus "a.png".
			File mCacheDir = new File(mSavePath);
			File[] mCacheFiles = mCacheDir.listFiles();
			int i = 0;
			if (null != mCacheFiles) {
				for (; i < mCacheFiles.length; i++) {
					if (mBitmapName.equals(mCacheFiles[i].getName())) {
						break;
					}
				}

				if (i < mCacheFiles.length) {
					return BitmapFactory.decodeFile(mSavePath + mBitmapName);
				}
			}
		}

		// A Handler made without a Looper binds to the calling thread, so this method must run on
		// a thread that has a Looper, normally the main thread, for doImageLoad to reach the UI.
		final Handler mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);

				mImageCallbackListener
						.doImageLoad(mImageView, (Bitmap) msg.obj);
			}
		};

		new Thread() {
			@Override
			public void run() {
				super.run();
				try {
					URL mUrl = new URL(mImageUrl);
					HttpURLConnection mConn = (HttpURLConnection) mUrl
							.openConnection();
					InputStream mInputStream = mConn.getInputStream();
					Bitmap mBitmap = BitmapFactory.decodeStream(mInputStream);

					mImageCache.put(mImageUrl, new SoftReference<Bitmap>(
							mBitmap));
					// 通过Handler发送图片
					Message mMsg = mHandler.obtainMessage(0, mBitmap);
					// The message is sent before the streams are closed and the file is written,
					// so the listener does not wait for the save to disk.
					mHandler.sendMessage(mMsg);
					mInputStream.close();
					mConn.disconnect();

					// 保存到本地目录中
					File mDir = new File(mSavePath);

					if (!mDir.exists()) {

						mDir.mkdirs();
					}

					File mBitmapFile = new File(mSavePath
							+ mImageUrl.substring(mImageUrl.lastIndexOf("/") + 1));
					if (!mBitmapFile.exists()) {
						try {
							mBitmapFile.createNewFile();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

					try {
						FileOutputStream mFileOutputStream = new FileOutputStream(
								mBitmapFile);
						mBitmap.compress(Bitmap.CompressFormat.PNG, 100,
								mFileOutputStream);
						mFileOutputStream.close();
					} catch (Exception e) {
						e.printStackTrace();
					}

				} catch (MalformedURLException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}

			}
		}.start();

		return null;

	}

}
