package com.android.mobile.diandao.dataentry;

/**
 * 待支付订单 (price为应付金额, 单位为分)
 */
public class CashOrderDataEntry extends BaseDataEntry {

	private static final long serialVersionUID = 1L;

	private String order_id;
	private String body;
	private String price;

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

}
