/*
 * Bean for the reply to recording how an order's payment is split; remote_fee is kept as a string,
 * so AppointPayActivity parses it with Integer.parseInt before comparing it with zero.
 */
package com.android.mobile.diandao.dataentry;

/**
 * 支付金额分配结果 (remote_fee为还需在线支付的金额, 单位为分; 0表示已付清)
 */
public class AppointPayChangeOrderInfoDataEntry extends BaseDataEntry {

	private static final long serialVersionUID = 1L;

	private String order_id;
	private String remote_fee;

	public String getOrder_id() {
		return order_id;
	}

	public void setOrder_id(String order_id) {
		this.order_id = order_id;
	}

	public String getRemote_fee() {
		return remote_fee;
	}

	public void setRemote_fee(String remote_fee) {
		this.remote_fee = remote_fee;
	}

}
