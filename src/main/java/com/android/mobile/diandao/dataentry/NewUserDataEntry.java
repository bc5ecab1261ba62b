/*
 * Carries a lone new_user int, the same name and type LoginDataEntry uses, with accessors and a
 * toString; it reads 0 if never set.
 */
package com.android.mobile.diandao.dataentry;

public class NewUserDataEntry extends BaseDataEntry {

	private static final long serialVersionUID = 1L;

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
