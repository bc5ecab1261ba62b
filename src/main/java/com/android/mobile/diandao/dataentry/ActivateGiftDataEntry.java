/*
 * Plain bean for a gift card activation reply; its getters and setters only store and return the
 * description text and the integer amount.
 */
package com.android.mobile.diandao.dataentry;

/**
 * 激活礼品卡结果 (amount单位为分)
 */
public class ActivateGiftDataEntry extends BaseDataEntry {

	private static final long serialVersionUID = 1L;

	private String desc;
	private int amount;

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public int getAmount() {
		return amount;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

}
