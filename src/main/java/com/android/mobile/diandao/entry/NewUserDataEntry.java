/*
 * A serializable wrapper for a single int, new_user, with a getter, a setter and a toString that
 * prints it.
 */
package com.android.mobile.diandao.entry;

import java.io.Serializable;

public class NewUserDataEntry implements Serializable {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Defaults to 0, so a never-set value looks the same as an explicit 0.
	 */
	private int new_user;

	public int getNew_user() {
		return new_user;
	}

	public void setNew_user(int new_user) {
		this.new_user = new_user;
	}

	@Override
	public String toString() {
		return "NewUserDataEntry [new_user=" + new_user + "]";
	}
	
	
}
