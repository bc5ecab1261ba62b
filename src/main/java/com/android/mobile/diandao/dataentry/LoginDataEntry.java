/*
 * Holds a mobile token, an auth string, a local id and a new_user int, exposed through plain
 * accessors and printed together by toString.
 */
package com.android.mobile.diandao.dataentry;

public class LoginDataEntry extends BaseDataEntry {

	private static final long serialVersionUID = 1L;

	private String mobile_token;
	private String auth;
	private String local_id;
	/**
	 * This is a primitive int, so it reads 0 when never set and cannot be told apart from an
	 * explicit 0.
	 */
	private int new_user;

	public String getMobile_token() {
		return mobile_token;
	}

	public void setMobile_token(String mobile_token) {
		this.mobile_token = mobile_token;
	}

	public String getAuth() {
		return auth;
	}

	public void setAuth(String auth) {
		this.auth = auth;
	}

	public String getLocal_id() {
		return local_id;
	}

	public void setLocal_id(String local_id) {
		this.local_id = local_id;
	}

	public int getNew_user() {
		return new_user;
	}

	public void setNew_user(int new_user) {
		this.new_user = new_user;
	}

	@Override
	public String toString() {
		// String fields that were never set print as null in this output.
		return "LoginDataEntry [mobile_token=" + mobile_token + ", auth="
				+ auth + ", local_id=" + local_id + ", new_user=" + new_user
				+ "]";
	}

}
