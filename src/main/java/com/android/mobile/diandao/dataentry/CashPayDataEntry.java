/*
 * Bean for an online payment reply; AppointPayActivity reads only pay_info from it and hands that
 * string unchanged to the Alipay PayTask.
 */
package com.android.mobile.diandao.dataentry;

/**
 * 在线支付 (pay_info交给支付SDK)
 */
public class CashPayDataEntry extends BaseDataEntry {

	private static final long serialVersionUID = 1L;

	private String order_id;
	private String pay_info;

	public String getOrder_id() {
		return order_id;
	}

	public void setOrder_id(String order_id) {
		this.order_id = order_id;
	}

	public String getPay_info() {
		return pay_info;
	}

	public void setPay_info(String pay_info) {
		this.pay_info = pay_info;
	}

}
