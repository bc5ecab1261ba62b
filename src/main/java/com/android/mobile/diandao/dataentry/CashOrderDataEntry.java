/*
 * Bean for an order awaiting payment, read by AppointPayActivity: price is parsed into its total
 * fee, body becomes the shown name and payment description, and combo and order_time fill in the
 * service and time when the starting screen passed none.
 */
package com.android.mobile.diandao.dataentry;

/**
 * 待支付订单 (price为应付金额, 单位为分; combo为服务项目, order_time为服务时间, 单位为秒)
 */
public class CashOrderDataEntry extends BaseDataEntry {

	private static final long serialVersionUID = 1L;

	private String order_id;
	private String body;
	private String price;
	private String combo;
	private String order_time;

	public String getOrder_id() {
		return order_id;
	}

	public void setOrder_id(String order_id) {
		this.order_id = order_id;
	}

	public String getBody() {
		return body;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getCombo() {
		return combo;
	}

	public String getOrder_time() {
		return order_time;
	}

}
