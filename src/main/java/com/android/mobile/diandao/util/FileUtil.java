package com.android.mobile.diandao.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.os.StrictMode;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.UUID;

/**
 * 
 * 文件操作
 * 
 */
public class FileUtil {

	/**
	 * 
	 * 从Assets中读取文件
	 * 
	 */
	public static AssetFileDescriptor doGetAssetsFile(Context mContext,
			String mFileName) {

		AssetFileDescriptor mAssetFileDescriptor = null;
		try {

			AssetManager mManager = mContext.getResources().getAssets();
			mAssetFileDescriptor = mManager.openFd(mFileName);

		} catch (IOException e) {
			e.printStackTrace();
		}

		// Returns null when the asset cannot be opened. openFd only works on assets stored
		// uncompressed. The asset is the descriptor's part from its start offset for its length;
		// the caller closes it.
		return mAssetFileDescriptor;
	}

	// 以multipart/form-data方式上传文件 , 返回响应码
	@SuppressLint("NewApi")
	public static int doUploadFile(Context mContext, File mFile,
			String mRequestUrl) {

		// The thread policy stays in force after this method returns. The VM policy's penaltyDeath
		// ends the whole process when a leaked closable or SQLite object is detected, so the VM
		// policy that was in force before is put back on return.
		StrictMode.VmPolicy mOldVmPolicy = StrictMode.getVmPolicy();
		StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
				.detectDiskReads().detectDiskWrites().detectNetwork()
				.penaltyLog().build());
		StrictMode
				.setVmPolicy(new StrictMode.VmPolicy.Builder()
						.detectLeakedSqlLiteObjects()
						.detectLeakedClosableObjects().penaltyLog()
						.penaltyDeath().build());

		// The boundary separates the parts of the body and must not occur inside the file data. A
		// random UUID makes that unlikely.
		String BOUNDARY = UUID.randomUUID().toString(); // 边界标识 随机生成
		String PREFIX = "--", LINE_END = "\r\n";
		String CONTENT_TYPE = "multipart/form-data"; // 内容类型
		// Stays 0 when mFile is null or when the request fails before a response arrives.
		int mRes = 0;

		try {

			URL mUrl = new URL(mRequestUrl);
			HttpURLConnection mConn = (HttpURLConnection) mUrl
					.openConnection();
			mConn.setReadTimeout(10 * 1000); // 读取超时时间
			mConn.setConnectTimeout(10 * 1000);
			mConn.setDoInput(true); // 允许输入
			mConn.setDoOutput(true); // 允许输出
			mConn.setUseCaches(false); // 不允许使用缓存
			mConn.setRequestMethod("POST");
			mConn.setRequestProperty("Charset", "UTF-8");
			mConn.setRequestProperty("connection", "keep-alive");
			mConn.setRequestProperty("Content-Type", CONTENT_TYPE
					+ " ;boundary=" + BOUNDARY);

			// With a null file, nothing is written and getResponseCode is never called.
			if (null != mFile) {
				DataOutputStream mDos = new DataOutputStream(
						mConn.getOutputStream());
				StringBuffer mBuffer = new StringBuffer();
				mBuffer.append(PREFIX);
				mBuffer.append(BOUNDARY);
				mBuffer.append(LINE_END);

				/**
				 * 这里重点注意： name里面的值为服务器端需要key 只有这个key 才可以得到对应的文件
				 * filename是文件的名字，包含后缀名的 比如:abc.png
				 */
				mBuffer.append("Content-Disposition: form-data; name=\"file\"; filename=\""
						+ mFile.getName() + "\"" + LINE_END);
				mBuffer.append("Content-Type: application/octet-stream; charset=UTF-8"
						+ LINE_END);
				// This blank line ends the part headers. The raw file bytes follow it.
				mBuffer.append(LINE_END);
				mDos.write(mBuffer.toString().getBytes());

				InputStream mIs = new FileInputStream(mFile);
				byte[] mBytes = new byte[1024];
				int mLen = 0;

				while ((mLen = mIs.read(mBytes)) != -1) {
					mDos.write(mBytes, 0, mLen);
				}

				mIs.close();
				// A CRLF closes the file data. Then "--" + boundary + "--" marks the end of the
				// whole body.
				mDos.write(LINE_END.getBytes());
				byte[] mEndData = (PREFIX + BOUNDARY + PREFIX + LINE_END)
						.getBytes();
				mDos.write(mEndData);
				mDos.flush();

				// This blocks on the calling thread until the server answers or the 10 s read
				// timeout expires.
				mRes = mConn.getResponseCode();
			}

		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		StrictMode.setVmPolicy(mOldVmPolicy);
		return mRes;
	}

}
