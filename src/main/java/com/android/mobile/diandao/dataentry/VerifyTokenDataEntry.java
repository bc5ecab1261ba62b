/*
 * Bean for a verification reply carrying one token string, which stays null until setToken is
 * called.
 */
package com.android.mobile.diandao.dataentry;

/**
 * 验证码凭证
 */
public class VerifyTokenDataEntry extends BaseDataEntry {

	private static final long serialVersionUID = 1L;

	private String token;

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

}
