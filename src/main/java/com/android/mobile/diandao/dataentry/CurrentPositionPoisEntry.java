/*
 * Bean for one place near the current position: its name and addr strings and a nested point with
 * the coordinates, which stays null until setPoint is called.
 */
package com.android.mobile.diandao.dataentry;

/**
 * 当前位置附近的地点
 */
public class CurrentPositionPoisEntry extends BaseDataEntry {

	private static final long serialVersionUID = 1L;

	private String name;
	private String addr;
	private CurrentPositionPointEntry point;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAddr() {
		return addr;
	}

	public void setAddr(String addr) {
		this.addr = addr;
	}

	public CurrentPositionPointEntry getPoint() {
		return point;
	}

	public void setPoint(CurrentPositionPointEntry point) {
		this.point = point;
	}

}
