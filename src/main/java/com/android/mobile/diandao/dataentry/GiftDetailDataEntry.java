/*
 * Holds two string fields, update_time and wallet_fee, with plain accessors and a toString that
 * prints both.
 */
package com.android.mobile.diandao.dataentry;

public class GiftDetailDataEntry extends BaseDataEntry {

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
		// The output begins with the label GiftDataEntry, and a field that was never set prints as
		// null.
		return "GiftDataEntry [update_time=" + update_time + ", wallet_fee="
				+ wallet_fee + "]";
	}

}
