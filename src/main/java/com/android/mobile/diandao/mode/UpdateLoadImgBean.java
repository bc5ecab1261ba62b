/*
 * Action bean named updateimg with a url, an int imgVersion that is 0 unless filled, and a
 * callback.
 */
package com.android.mobile.diandao.mode;

public class UpdateLoadImgBean extends ActionBean {

	public UpdateLoadImgBean() {
		super("updateimg");
	}

	private String url;

	private int imgVersion;

	private String callback;

	public String getUrl() {
		return url;
	}

	public int getImgVersion() {
		return imgVersion;
	}

	public String getCallback() {
		return callback;
	}
}
