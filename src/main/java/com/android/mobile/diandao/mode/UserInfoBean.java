/*
 * Action bean named getuserinfo whose only field is a callback string.
 */
package com.android.mobile.diandao.mode;

public class UserInfoBean extends ActionBean {

	public UserInfoBean() {
		super("getuserinfo");
	}

	private String callback;

	public String getCallback() {
		return callback;
	}
}
