/*
 * Bean for one extra item a technician offers: name, serName and an int price. Unlike the string
 * price in OrderDetailCombosEntry, this one needs no parsing.
 */
package com.android.mobile.diandao.dataentry;

/**
 * 技师附加项目 (price单位为元)
 */
public class TechnicianDetailAddinItemsEntry extends BaseDataEntry {

	private static final long serialVersionUID = 1L;

	private String name;
	private int price;
	private String serName;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getPrice() {
		return price;
	}

	public void setPrice(int price) {
		this.price = price;
	}

	public String getSerName() {
		return serName;
	}

	public void setSerName(String serName) {
		this.serName = serName;
	}

}
