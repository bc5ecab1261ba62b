/*
 * A serializable login result with three String fields, mobile token, auth and local id, and one
 * int new_user. None of the values is validated on set. toString prints all four fields, including
 * the token and auth values exactly as stored.
 */
package com.android.mobile.diandao.entry;

import java.io.Serializable;

public class LoginDataEntry implements Serializable {

	/**
	 * Java serialization checks this id when reading, so changing it breaks loading of stored
	 * login data.
	 */
	private static final long serialVersionUID = 1L;

	private String mobile_token;
	private String auth;
	private String local_id;
	/**
	 * An int that reads 0 when never set.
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
		return "LoginDataEntry [mobile_token=" + mobile_token + ", auth="
				+ auth + ", local_id=" + local_id + ", new_user=" + new_user
				+ "]";
	}
	
	 
	
}
