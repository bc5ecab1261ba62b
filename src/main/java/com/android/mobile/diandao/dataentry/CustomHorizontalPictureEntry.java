/*
 * Serializable holder for a single picture path string, stored and returned unchanged by its
 * accessors.
 */
package com.android.mobile.diandao.dataentry;

public class CustomHorizontalPictureEntry extends BaseDataEntry {

	private static final long serialVersionUID = 1L;

	private String mPicturePath;

	public void setPicturePath(String path) {
		mPicturePath = path;
	}

	public String getPicturePath() {
		return mPicturePath;
	}
}
