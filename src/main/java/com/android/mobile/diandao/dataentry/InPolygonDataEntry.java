/*
 * Wraps a single int, reachable, with accessors and a toString; if it is never set it reads 0, the
 * int default.
 */
package com.android.mobile.diandao.dataentry;

public class InPolygonDataEntry extends BaseDataEntry {

	private static final long serialVersionUID = 1L;

	private int reachable;

	public int getReachable() {
		return reachable;
	}

	public void setReachable(int reachable) {
		this.reachable = reachable;
	}

	@Override
	public String toString() {
		return "InPolygonDataEntry [reachable=" + reachable + "]";
	}

}
