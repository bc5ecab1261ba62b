/*
 * Bean for the good, mid and bad review counts; they are stored as strings, so a caller must parse
 * them before any arithmetic or comparison.
 */
package com.android.mobile.diandao.dataentry;

/**
 * 好评/中评/差评条数
 */
public class CommentStateEntry extends BaseDataEntry {

	private static final long serialVersionUID = 1L;

	private String good;
	private String mid;
	private String bad;

	public String getGood() {
		return good;
	}

	public void setGood(String good) {
		this.good = good;
	}

	public String getMid() {
		return mid;
	}

	public void setMid(String mid) {
		this.mid = mid;
	}

	public String getBad() {
		return bad;
	}

	public void setBad(String bad) {
		this.bad = bad;
	}

}
