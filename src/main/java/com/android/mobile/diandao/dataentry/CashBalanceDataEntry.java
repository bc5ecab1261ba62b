/*
 * Wraps the server's list of recharge plans; the list is stored as given and stays null until
 * setPlan is called.
 */
package com.android.mobile.diandao.dataentry;

import java.util.List;

/**
 * 充值方案列表
 */
public class CashBalanceDataEntry extends BaseDataEntry {

	private static final long serialVersionUID = 1L;

	private List<CashBalancePlanEntry> plan;

	public List<CashBalancePlanEntry> getPlan() {
		return plan;
	}

	public void setPlan(List<CashBalancePlanEntry> plan) {
		this.plan = plan;
	}

}
