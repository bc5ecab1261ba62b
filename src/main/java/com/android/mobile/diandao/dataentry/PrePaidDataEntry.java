/*
 * Bean for a created recharge order, carrying only its order_id string, which is null until set.
 */
package com.android.mobile.diandao.dataentry;

/**
 * 充值订单
 */
public class PrePaidDataEntry extends BaseDataEntry {

	private static final long serialVersionUID = 1L;

	private String order_id;

	public String getOrder_id() {
		return order_id;
	}

	public void setOrder_id(String order_id) {
		this.order_id = order_id;
	}

}
