/*
 * Action bean named getLocation that carries only a callback string.
 */
package com.android.mobile.diandao.mode;

public class LocationBean extends ActionBean {

	public LocationBean() {
		super("getLocation");
	}

	private String callback;

	public String getCallback() {
		return callback;
	}
}
