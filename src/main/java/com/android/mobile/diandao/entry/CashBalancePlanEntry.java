/*
 * A serializable description of one top-up plan, with five String fields: name, amount, plan id,
 * promotion flag and promotion label. Every value, including the amount and the flag, is kept as
 * text, so callers parse or compare the strings themselves. toString prints all five fields.
 */
package com.android.mobile.diandao.entry;

import java.io.Serializable;

public class CashBalancePlanEntry implements Serializable {

	/**
	 * Java serialization checks this id when reading, so changing it breaks loading of stored
	 * instances.
	 */
	private static final long serialVersionUID = 1L;

	private String topUpName;// 充值名称
	/**
	 * The amount is text, not a number, so arithmetic needs an explicit parse, which throws on a
	 * null or non-numeric value.
	 */
	private String topUpAmount;// 充值金额
	private String topUpID;// 充值套餐ID
	/**
	 * The flag is a String rather than a boolean, so it is tested by comparing text, and a null
	 * means it was never set.
	 */
	private String topUpActivity;// 是否为充值优惠活动
	private String activityTitle;// 优惠活动标签

	public String getTopUpName() {
		return topUpName;
	}

	public void setTopUpName(String topUpName) {
		this.topUpName = topUpName;
	}

	public String getTopUpAmount() {
		return topUpAmount;
	}

	public void setTopUpAmount(String topUpAmount) {
		this.topUpAmount = topUpAmount;
	}

	public String getTopUpID() {
		return topUpID;
	}

	public void setTopUpID(String topUpID) {
		this.topUpID = topUpID;
	}

	public String getTopUpActivity() {
		return topUpActivity;
	}

	public void setTopUpActivity(String topUpActivity) {
		this.topUpActivity = topUpActivity;
	}

	public String getActivityTitle() {
		return activityTitle;
	}

	public void setActivityTitle(String activityTitle) {
		this.activityTitle = activityTitle;
	}

	@Override
	public String toString() {
		return "CashBalancePlanEntry [topUpName=" + topUpName
				+ ", topUpAmount=" + topUpAmount + ", topUpID=" + topUpID
				+ ", topUpActivity=" + topUpActivity + ", activityTitle="
				+ activityTitle + "]";
	}

	 

}
