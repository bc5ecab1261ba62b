/*
 * A serializable holder for three integer account figures: amount, coupon count and score. Each
 * field has a plain getter and setter, and any field never set reads as 0.
 */
package com.android.mobile.diandao.dataentry;

import java.io.Serializable;

public class AccountDataEntry implements Serializable {

	/**
	 * Java serialization checks this id when reading, so changing it stops older serialized
	 * instances from loading.
	 */
	private static final long serialVersionUID = 1L;

	private int amount;
	private int coupon_count;
	private int score;
	public int getAmount() {
		return amount;
	}
	public void setAmount(int amount) {
		this.amount = amount;
	}
	public int getCoupon_count() {
		return coupon_count;
	}
	public void setCoupon_count(int coupon_count) {
		this.coupon_count = coupon_count;
	}
	public int getScore() {
		return score;
	}
	public void setScore(int score) {
		this.score = score;
	}
	@Override
	public String toString() {
		return "AccountDataEntry [amount=" + amount + ", coupon_count="
				+ coupon_count + "]";
	}

	
	
}
