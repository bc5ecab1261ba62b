/*
 * Action bean named clearcaches whose only field is a callback string.
 */
package com.android.mobile.diandao.mode;

public class ClearCachesBean extends ActionBean {

	public ClearCachesBean() {
		super("clearcaches");
	}

	private String callback;

	public String getCallback() {
		return callback;
	}
}
