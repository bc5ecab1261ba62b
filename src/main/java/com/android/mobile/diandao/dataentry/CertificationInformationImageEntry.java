/*
 * Bean for one certificate image, holding two image paths, middle and big, as strings; both stay
 * null until their setters run.
 */
package com.android.mobile.diandao.dataentry;

/**
 * 证书图片 (相对BASEIMGURL的路径)
 */
public class CertificationInformationImageEntry extends BaseDataEntry {

	private static final long serialVersionUID = 1L;

	private String middle;
	private String big;

	public String getMiddle() {
		return middle;
	}

	public void setMiddle(String middle) {
		this.middle = middle;
	}

	public String getBig() {
		return big;
	}

	public void setBig(String big) {
		this.big = big;
	}

}
