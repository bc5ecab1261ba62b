/*
 * A serializable record with two String fields, an update time and a wallet fee, and plain
 * accessors. Neither value is parsed, so callers convert the time or the amount themselves.
 */
package com.android.mobile.diandao.entry;

import java.io.Serializable;

public class GiftDetailDataEntry implements Serializable {

	/**
	 * Java serialization checks this id when reading, so changing it breaks loading of stored
	 * records.
	 */
	private static final long serialVersionUID = 1L;

	private String update_time;
	private String wallet_fee;
	
	public String getUpdate_time() {
		return update_time;
	}
	public void setUpdate_time(String update_time) {
		this.update_time = update_time;
	}
	public String getWallet_fee() {
		return wallet_fee;
	}
	public void setWallet_fee(String wallet_fee) {
		this.wallet_fee = wallet_fee;
	}
	@Override
	public String toString() {
		return "GiftDataEntry [update_time=" + update_time + ", wallet_fee="
				+ wallet_fee + "]";
	}
	
}
