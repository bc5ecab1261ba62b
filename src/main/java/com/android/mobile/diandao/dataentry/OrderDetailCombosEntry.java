/*
 * Bean for one extra item attached to an order: alias, name and price, all as strings. The price
 * must be parsed before any sum, since it is not numeric here.
 */
package com.android.mobile.diandao.dataentry;

/**
 * 订单附加项目 (price单位为分)
 */
public class OrderDetailCombosEntry extends BaseDataEntry {

	private static final long serialVersionUID = 1L;

	private String alias;
	private String name;
	private String price;

	public String getAlias() {
		return alias;
	}

	public void setAlias(String alias) {
		this.alias = alias;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

}
