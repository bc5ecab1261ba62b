/*
 * Bean for the coordinates of an earlier address, kept as lat and lng strings, unlike
 * SelectAddressLocationEntry, which holds doubles.
 */
package com.android.mobile.diandao.dataentry;

/**
 * 历史地址坐标
 */
public class HistoryAddressLocationEntry extends BaseDataEntry {

	private static final long serialVersionUID = 1L;

	private String lat;
	private String lng;

	public String getLat() {
		return lat;
	}

	public void setLat(String lat) {
		this.lat = lat;
	}

	public String getLng() {
		return lng;
	}

	public void setLng(String lng) {
		this.lng = lng;
	}

}
