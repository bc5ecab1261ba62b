/*
 * Bean holding a single message string for a failed request; it stays null until set.
 */
package com.android.mobile.diandao.dataentry;

/**
 * 请求失败时的错误信息
 */
public class ErrorEntry extends BaseDataEntry {

	private static final long serialVersionUID = 1L;

	private String message;

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

}
