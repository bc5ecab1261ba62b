/*
 * Holds a single picture path String, set and read through one setter and getter; unlike its
 * neighbours it does not implement Serializable.
 */
package com.android.mobile.diandao.entry;

/**
 * 实体类的作用，存放地址
 *
 */
public class CustomHorizontalPictureEntry {

	/**
	 * This is null until setPicturePath is called, and no path check is made.
	 */
	private String mPicturePath;
	
	public void setPicturePath(String path){
		mPicturePath = path;
	}
	public String getPicturePath(){
		return mPicturePath;
	}
}
