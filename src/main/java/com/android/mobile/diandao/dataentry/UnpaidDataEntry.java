/*
 * Bean for one unpaid order: a string id and order_time as a long, which is 0 until set, unlike
 * CashOrderDataEntry's string order_time.
 */
package com.android.mobile.diandao.dataentry;

/**
 * 未支付订单 (order_time单位为秒)
 */
public class UnpaidDataEntry extends BaseDataEntry {

	private static final long serialVersionUID = 1L;

	private String id;
	private long order_time;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public long getOrder_time() {
		return order_time;
	}

	public void setOrder_time(long order_time) {
		this.order_time = order_time;
	}

}
