/*
 * Bean for one home page link, pairing a url with its title; both are plain strings stored without
 * any checks.
 */
package com.android.mobile.diandao.dataentry;

/**
 * 首页链接
 */
public class LinkDataEntry extends BaseDataEntry {

	private static final long serialVersionUID = 1L;

	private String url;
	private String title;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

}
