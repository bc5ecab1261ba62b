package com.android.mobile.diandao.mode;

/**
 * One item of the settings menu that the page sets (setmenu): its title, and the page's function
 * that a tap calls.
 */
public class DialogItemMode {

	private String title;

	private String callback;

	public String getTitle() {
		return title;
	}

	public String getCallback() {
		return callback;
	}
}
