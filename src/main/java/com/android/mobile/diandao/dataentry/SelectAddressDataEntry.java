/*
 * Bean for one address search hit: name, city and district strings plus a nested location with
 * double coordinates. The location stays null until setLocation runs, so a caller must check it
 * before reading lat or lng.
 */
package com.android.mobile.diandao.dataentry;

/**
 * 地址搜索结果
 */
public class SelectAddressDataEntry extends BaseDataEntry {

	private static final long serialVersionUID = 1L;

	private String name;
	private String city;
	private String district;
	private SelectAddressLocationEntry location;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getDistrict() {
		return district;
	}

	public void setDistrict(String district) {
		this.district = district;
	}

	public SelectAddressLocationEntry getLocation() {
		return location;
	}

	public void setLocation(SelectAddressLocationEntry location) {
		this.location = location;
	}

}
