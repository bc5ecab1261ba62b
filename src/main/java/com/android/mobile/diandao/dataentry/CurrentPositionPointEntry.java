/*
 * Bean for a coordinate pair stored as doubles; both are 0.0 until set, so an unset point reads as
 * 0, 0.
 */
package com.android.mobile.diandao.dataentry;

/**
 * 地点坐标 (x为经度, y为纬度)
 */
public class CurrentPositionPointEntry extends BaseDataEntry {

	private static final long serialVersionUID = 1L;

	private double x;
	private double y;

	public double getX() {
		return x;
	}

	public void setX(double x) {
		this.x = x;
	}

	public double getY() {
		return y;
	}

	public void setY(double y) {
		this.y = y;
	}

}
